/*
 * Bottom tip dialog showing a title, a card image and one button; the constructor builds the
 * Dialog and fills its views at once, so show can follow directly. A button tap goes through the
 * debounced ConfirmClickListener, which dismisses the dialog and then calls OnConfirmListener.
 * show needs the Dialog that dismiss releases.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvora.intelligentfarmers.R;

public class CardTipsDialog {
    private Context context;
    private Dialog dialog;

    /**
     * Package-private so ConfirmClickListener can call it; that call has no null check, so a
     * listener must be supplied.
     */
    OnConfirmListener listener;
    private int cardImageRes;
    private String buttonText;
    private String title;


    public CardTipsDialog(Context context, String title, String btnText, int cardRes,OnConfirmListener listener) {
        this.context = context;
        this.listener = listener;
        this.cardImageRes = cardRes;
        this.title = title;
        this.buttonText = btnText;

        createDialog();
        setupViews();
    }

    private void createDialog() {
        // Builds the Dialog only once; it is cancelable, so the back key can also close it.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.time_dialog);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.views_card_tips_dialog);
        }
    }

    private void setupViews() {
        ((TextView)dialog.findViewById(R.id.dialog_name)).setText(title);
        ((ImageView)dialog.findViewById(R.id.dialog_card)).setImageResource(cardImageRes);
        Button bt = dialog.findViewById(R.id.dialog_btn);
        bt.setText(buttonText);
        bt.setOnClickListener(new ConfirmClickListener(this));

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogAnimation); //添加动画
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);

        WindowManager.LayoutParams p = window.getAttributes();
        // Full screen width and content height, held to the bottom edge by the gravity set above.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;

        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void show() {
        dialog.show();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
