/*
 * Centered dialog for applying to a work posting, showing the user's name, a gender choice and a
 * message box. The gender starts from UserSession and is changed by FemaleClickListener and
 * MaleClickListener; submit sends the message, the posting id and the gender through ApiRequest,
 * and ApplyCallback closes the dialog on success. The constructor builds everything, so show can
 * follow at once; dismiss releases the Dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import app.http.ApiRequest;
import app.http.UserSession;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.WorkFindModel;
import com.telvora.utils.ListItemBinder;

public class WorkFindDialog {
    Context context;
    private Dialog dialog;
    private EditText messageEdit;
    private WorkFindModel model;

    /**
     * Read once when the dialog is built; holds "男" or "女" after a gender button is tapped.
     */
    String gender = UserSession.getGender();

    OnResultListener listener;

    public WorkFindDialog(Context context, WorkFindModel work, OnResultListener listener) {
        this.context = context;
        this.listener = listener;

        this.model = work;

        createDialog();
        setupViews();
    }

    /**
     * Only "男" highlights the male button; any other value highlights the female one. The
     * highlighted button gets the selected state and white text, the other one grey #666666 text.
     */
    final void updateGenderSelection(Button femaleButton, Button maleButton) {
        if (gender.equals("男")) {
            femaleButton.setSelected(false);
            maleButton.setSelected(true);

            femaleButton.setTextColor(Color.parseColor("#666666"));
            maleButton.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            femaleButton.setSelected(true);
            maleButton.setSelected(false);

            femaleButton.setTextColor(Color.parseColor("#FFFFFF"));
            maleButton.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * The request runs asynchronously; nothing changes here when it is sent, and the reply is
     * handled only in ApplyCallback.
     */
    final void submit() {
        ApiRequest request = ApiRequest.create(context, new ApplyCallback(this));
        request.addWork(messageEdit.getText().toString(), model.id, gender);

        request.executeAsync();
    }

    private void createDialog() {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.time_dialog);
            // Not cancelable, so the cancel button or a successful submit is the way to close it.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.views_work_find_add_dialog);
        }
    }

    private void setupViews() {

        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new DismissClickListener(this));
        dialog.findViewById(R.id.bottom_btn).setOnClickListener(new SubmitClickListener(this));

        // Casts context to BaseActivity, so the dialog must be created from such an activity or
        // this throws ClassCastException.
        new ListItemBinder((BaseActivity) context)
                .addTextItem(dialog.findViewById(R.id.item1), "姓名", UserSession.getUserName(), null);

        Button femaleButton = dialog.findViewById(R.id.nv);
        Button maleButton = dialog.findViewById(R.id.nan);
        // Drawn once before the listeners are attached, so the starting gender is shown.
        updateGenderSelection(femaleButton, maleButton);
        femaleButton.setOnClickListener(new FemaleClickListener(this, femaleButton, maleButton));
        maleButton.setOnClickListener(new MaleClickListener(this, femaleButton, maleButton));

        messageEdit = dialog.findViewById(R.id.work_find_msg);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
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

    public interface OnResultListener {
        void onResult(int value);
    }
}
