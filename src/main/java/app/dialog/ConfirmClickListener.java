/*
 * Confirm button of CardTipsDialog: taps within a second of the last accepted one are dropped,
 * otherwise it dismisses the dialog and then confirms.
 */
package app.dialog;

import android.view.View;

import app.util.DebouncedClickListener;

class ConfirmClickListener extends DebouncedClickListener {
        final CardTipsDialog owner;

        ConfirmClickListener(CardTipsDialog owner) {
            this.owner = owner;
        }

        @Override
        protected void onSingleClick(View v) {
            owner.dismiss();
            owner.listener.onConfirm();
        }
    }
