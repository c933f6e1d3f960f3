/*
 * Cancel button of WorkFindDialog; it closes the dialog without sending the application.
 */
package app.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
        final WorkFindDialog owner;

        DismissClickListener(WorkFindDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.dismiss();
        }
    }
