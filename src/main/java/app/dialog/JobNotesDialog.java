/*
 * Bottom dialog of multi-select tags for job notes. The constructor only copies the tags;
 * createDialog must run before setSelectedTags or show, since it builds the Dialog and finds the
 * tag layout they use. The submit button passes the layout's current selection to
 * OnTagsSelectedListener and closes, while the close button just closes. The dialog is not
 * cancelable, so these two buttons are the way out.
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

import com.telvora.intelligentfarmers.R;
import com.telvora.model.TagModel;
import com.telvora.utils.ButtonLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class JobNotesDialog {
    private Context context;
    private Dialog dialog;
    /**
     * Own copy of the caller's list, so later additions or removals there do not change the
     * offered tags.
     */
    private List<TagModel> tags = new ArrayList<>();
    ButtonLinearLayout tagLayout;

    OnTagsSelectedListener listener;

    public JobNotesDialog(Context context, List<TagModel> tags, OnTagsSelectedListener listener) {
        this.context = context;
        this.tags.addAll(tags);

        this.listener = listener;
    }

    /**
     * Drops the Dialog after closing it, so createDialog has to run again before another show.
     */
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
     * Marks the given tags as selected first, then builds buttons from all tags so they draw with
     * that selection.
     */
    public void setSelectedTags(List<TagModel> lableSelected) {
        tagLayout.setLableSelected(lableSelected);
        tagLayout.setButtonDatasMultiselect(this.tags);
    }

    public void createDialog() {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.time_dialog);

            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.views_order_job_notes_dialog);
        }

        tagLayout = dialog.findViewById(R.id.item_choose_layout);

        dialog.findViewById(R.id.pop_close).setOnClickListener(new NotesCloseClickListener(this));
        dialog.findViewById(R.id.bottom_btn).setOnClickListener(new NotesSubmitClickListener(this));

        // Fixed sheet height taken from the y250 dimension resource.
        int height = (int) context.getResources().getDimension(R.dimen.y250);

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


    public interface OnTagsSelectedListener {
        void onTagsSelected(List<TagModel> tags);
    }
}
