/*
 * Click handler for the Alipay option of an OrderPayDialog: it closes the dialog first, then
 * starts the Alipay payment.
 */
package app.dialog;

import android.view.View;

class AlipayClickListener implements View.OnClickListener {
        final OrderPayDialog owner;

        AlipayClickListener(OrderPayDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.dismiss();
            owner.payWithAlipay();
        }
    }
