/*
 * Close icon of JobNotesDialog; it dismisses without reporting any selected tags to the listener.
 */
package app.dialog;

import android.view.View;

class NotesCloseClickListener implements View.OnClickListener {
        final JobNotesDialog owner;

        NotesCloseClickListener(JobNotesDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.dismiss();
        }
    }
