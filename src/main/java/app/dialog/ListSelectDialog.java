/*
 * Bottom dialog listing strings, built and filled in the constructor. StringListAdapter draws each
 * string and gives its row a SelectItemClickListener, which reports the row position to
 * OnItemSelectedListener and then dismisses. The window height depends on how many items there
 * are.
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
import android.widget.ListView;

import com.telvora.intelligentfarmers.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.ListItemAdapter;

public class ListSelectDialog {
    private Context context;
    private Dialog dialog;
    /**
     * Copy of the titles, so the shown list does not follow later changes to the caller's list.
     */
    private List<String> items = new ArrayList<>();

    /**
     * Package-private so SelectItemClickListener can reach it; with a null listener a row tap
     * still closes the dialog.
     */
    OnItemSelectedListener listener;

    public ListSelectDialog(Context context, List<String> titles, OnItemSelectedListener listener) {
        this.context = context;
        this.items.addAll(titles);
        this.listener = listener;
        createDialog();
        setupList();
    }

    private void createDialog() {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.time_dialog);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.views_add_machine_item_select_dialog);
        }
    }

    private void setupList() {
        ListView listView = dialog.findViewById(R.id.lvGroup);
        ListItemAdapter adpater = new StringListAdapter(this, context, R.layout.views_crops_item);
        listView.setAdapter(adpater);
        adpater.setItems(items);

        int height;
        // More than four items cap the height at the y200 dimension so the list scrolls inside it;
        // four or fewer wrap their content. With six items the sheet stays at y200, with three it
        // is just tall enough for them.
        if (items.size() > 4) {
            height = (int) context.getResources().getDimension(R.dimen.y200);
        } else {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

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

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void show(View parent, int x, int y, int type) {
        dialog.show();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
