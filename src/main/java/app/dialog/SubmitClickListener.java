/*
 * Send button of WorkFindDialog; it starts the application request, and ApplyCallback closes the
 * dialog on success.
 */
package app.dialog;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
        final WorkFindDialog owner;

        SubmitClickListener(WorkFindDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.submit();
        }
    }
