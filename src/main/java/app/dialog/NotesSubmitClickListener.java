/*
 * Submit button of JobNotesDialog: it hands the tag layout's current selection to the listener, if
 * there is one, and then always dismisses.
 */
package app.dialog;

import android.view.View;

class NotesSubmitClickListener implements View.OnClickListener {
        final JobNotesDialog owner;

        NotesSubmitClickListener(JobNotesDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            if (owner.listener != null) {
                owner.listener.onTagsSelected(owner.tagLayout.getLableSelected());
            }

            owner.dismiss();
        }
    }
