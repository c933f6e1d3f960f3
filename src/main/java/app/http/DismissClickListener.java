/*
 * Click handler for the update dialog's close button that dismisses the dialog;
 * UpdateDialogManager registers it only when the update is optional.
 */
package app.http;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final UpdateDialogManager manager;
    final UpdateDialogManager.UpdateDialog dialog;

    DismissClickListener(UpdateDialogManager manager, UpdateDialogManager.UpdateDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
