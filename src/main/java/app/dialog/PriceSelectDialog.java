/*
 * Bottom dialog for picking a fee from tags: a percentage tag takes that share of an order amount,
 * and the "其他" tag carries a price the user types. After the constructor builds the window,
 * bindTags must run, since it sets priceEdit and wires the tag layout and the edit buttons. Tag
 * changes and the edit buttons update selectedTag and call refreshPrice to redraw the total, and
 * the submit button reports selectedTag and closes. showCustomInput switches to a typed-amount
 * mode in which the edit buttons close the dialog themselves.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.util.KeyboardUtils;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.TagModel;
import com.telvora.utils.ButtonLinearLayout;
import com.telvora.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PriceSelectDialog {
    Context context;
    /**
     * Package-private, like context, listener and customMode, so the click handlers in this
     * package can use it; dismiss sets it to null.
     */
    Dialog dialog;
    private List<TagModel> tags = new ArrayList<>();
    public EditText priceEdit;
    private ButtonLinearLayout tagLayout;

    PriceSelectDialog.OnTagSelectedListener listener;
    public TagModel selectedTag;

    /**
     * Set by showCustomInput; while true the edit buttons report or cancel a typed amount and
     * close the dialog.
     */
    boolean customMode = false;

    /**
     * Returns the price as text, "0" for no tag or a non-positive result. For "其他" it is the tag's
     * own price; otherwise the "%" is stripped from the name and applied to the amount, e.g. tag
     * "5%" with amount "200" gives 5 × 200 × 0.01 = 10, formatted by CommonUtils.formatDecimal.
     */
    public static String calculatePrice(String amount, TagModel selected) {
        if (selected == null) {
            return "0";
        }

        if (selected.tagName.equals("其他")) {
            double price = CommonUtils.toDoubleSafe(selected.price);
            if (price <= 0) {
                return "0";
            }

            return CommonUtils.formatDecimal(price);
        }

        double all = CommonUtils.toDoubleSafe(amount);
        double per = CommonUtils.toDoubleSafe(selected.tagName.replace("%", ""));
        CommonUtils.logMessage("per:" + per + " all:" + all + " ");
        double ret = per * all * 0.01;
        if (ret <= 0) {
            return "0";
        }

        return CommonUtils.formatDecimal(ret);
    }

    public PriceSelectDialog(Context context, List<TagModel> tags, PriceSelectDialog.OnTagSelectedListener listener) {
        this.context = context;
        this.tags.addAll(tags);

        this.listener = listener;

        createDialog();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void show(View parent, int x, int y, int type) {
        dialog.show();
    }

    /**
     * Call once after construction: it stores the initial tag, hands the amount to the selection
     * callback and both edit buttons, finds priceEdit and draws the first total.
     */
    public void bindTags(TagModel selectedTag, String amount) {
        this.selectedTag = selectedTag;
        if (selectedTag != null) {
            tagLayout.setLableSelected(this.selectedTag);
        }

        this.tagLayout.setTagsAndListener(tags, new TagSelectCallback(this, amount));

        priceEdit = dialog.findViewById(R.id.view_custom_alter_dialog_content_edit);

        refreshPrice(amount, true);

        dialog.findViewById(R.id.view_custom_alter_dialog_cancel).setOnClickListener(new CancelEditClickListener(this, amount));

        dialog.findViewById(R.id.view_custom_alter_dialog_sure).setOnClickListener(new SureEditClickListener(this, amount));
    }

    /**
     * Redraws the title total from selectedTag. For the "其他" tag it also relabels the layout's
     * lastView, showing the price with "元" when hasPrice() is true, and otherwise restoring the
     * tag name, clearing the layout selection and blanking the total.
     */
    public void refreshPrice(String amount, boolean selected) {
        TextView textView = dialog.findViewById(R.id.pop_title);
        if (selectedTag != null) {
            if (!selectedTag.tagName.equals("其他")) {
                textView.setText("¥" + calculatePrice(amount, selectedTag));
                dialog.findViewById(R.id.edit_layout).setVisibility(View.GONE);
            } else {
                if (selectedTag.hasPrice()) {
                    if (tagLayout.lastView != null) {
                        tagLayout.lastView.setText(selectedTag.price + "元");
                    }

                    textView.setText("¥" + calculatePrice(amount, selectedTag));
                } else {
                    if (tagLayout.lastView != null) {
                        tagLayout.lastView.setText(selectedTag.tagName);
                    }

                    tagLayout.setLableSelected(new ArrayList<TagModel>());
                    tagLayout.refreshViews();
                    textView.setText("");
                }
            }
        } else {
            textView.setText("");
        }
    }

    /**
     * Reuses an existing Dialog but finds the tag layout and rebinds close and submit on each
     * call; not cancelable, so closing goes through these buttons or the edit buttons.
     */
    public void createDialog() {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.transparent_dialog);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.views_order_add_price_dialog);
        }

        tagLayout = dialog.findViewById(R.id.item_choose_layout);

        dialog.findViewById(R.id.pop_close).setOnClickListener(new CloseClickListener(this));

        dialog.findViewById(R.id.bottom_btn).setOnClickListener(new SubmitPriceClickListener(this));

        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogAnimation); //添加动画
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);

        WindowManager.LayoutParams p = window.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;

        p.height = height;
        window.setAttributes(p);
    }

    /**
     * Retitles and opens the edit area, hides the bottom bar and focuses priceEdit with the
     * keyboard up; priceEdit comes from bindTags, which must run first.
     */
    public void showCustomInput() {
        customMode = true;
        TextView title = dialog.findViewById(R.id.view_custom_alter_dialog_title);
        title.setText("感谢费金额（元)");

        TextView title2 = dialog.findViewById(R.id.view_custom_alter_dialog_title2);
        title2.setText("感谢费");

        dialog.findViewById(R.id.bottom).setVisibility(View.INVISIBLE);
        dialog.findViewById(R.id.edit_layout).setVisibility(View.VISIBLE);

        KeyboardUtils.showKeyboard(priceEdit, context);

        priceEdit.setFocusable(true);
        priceEdit.setFocusableInTouchMode(true);
        priceEdit.requestFocus();
    }

    /**
     * Runs after each tag change. A preset tag returns at once; the "其他" tag clears the input,
     * opens the edit area with focus and stays selected; no tag hides the edit area and keyboard
     * and clears the layout selection. Both later cases then redraw the layout.
     */
    public void resetCustomInput() {
        if (selectedTag != null) {
            if (!selectedTag.tagName.equals("其他")) {
                return;
            }

            priceEdit.setText("");
            dialog.findViewById(R.id.edit_layout).setVisibility(View.VISIBLE);

            KeyboardUtils.showKeyboard(priceEdit, context);

            priceEdit.setFocusable(true);
            priceEdit.setFocusableInTouchMode(true);
            priceEdit.requestFocus();

            tagLayout.setLableSelected(selectedTag);
        } else {
            dialog.findViewById(R.id.edit_layout).setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(priceEdit, context);

            tagLayout.setLableSelected(new ArrayList<TagModel>());
        }

        tagLayout.refreshViews();
    }

    public interface OnTagSelectedListener {
        void onTagSelected(TagModel tag);
    }
}
