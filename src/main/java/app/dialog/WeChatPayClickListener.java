/*
 * Click handler for the WeChat option of an OrderPayDialog: it closes the dialog first, then
 * starts the WeChat payment.
 */
package app.dialog;

import android.view.View;

class WeChatPayClickListener implements View.OnClickListener {
        final OrderPayDialog owner;

        WeChatPayClickListener(OrderPayDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            owner.dismiss();
            owner.payWithWeChat();
        }
    }
