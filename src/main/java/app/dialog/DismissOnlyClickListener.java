/*
 * Closes an OrderPayDialog without starting any payment, unlike the Alipay and WeChat handlers.
 */
package app.dialog;

import android.view.View;

class DismissOnlyClickListener implements View.OnClickListener {
        final OrderPayDialog owner;

        DismissOnlyClickListener(OrderPayDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.dismiss();
        }
    }
