/*
 * Listener for ShareDialog's cancel button: a click only dismisses the dialog and shares nothing.
 */
package app.dialog;

import android.view.View;

class ShareCancelClick implements View.OnClickListener {
    final ShareDialog dialog;

    ShareCancelClick(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
