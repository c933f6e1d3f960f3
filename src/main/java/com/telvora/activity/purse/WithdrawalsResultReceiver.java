/*
 * Applies results sent back to the withdrawal screen, chosen by the intent action. A chosen
 * account fills the account name and card number and shows row item4. A chosen coupon is stored,
 * its amount is added to the displayed received amount, and its description fills the coupon row.
 */
package com.telvora.activity.purse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvora.intelligentfarmers.R;
import com.telvora.model.CouponModel;
import com.telvora.model.UserAccountBindModel;
import com.telvora.utils.CommonUtils;

class WithdrawalsResultReceiver extends BroadcastReceiver {
    final WithdrawalsMainActivity activity;

    WithdrawalsResultReceiver(WithdrawalsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("WithdrawalsMainActivity.CHOOSE_BACK")) {
            activity.selectedAccount = (UserAccountBindModel)intent.getSerializableExtra("model");
            // Type 1 shows 微信 and type 2 shows 支付宝; other types show the bank name. This is the
            // same mapping the bound-account list rows use.
            String typeStr = activity.selectedAccount.cardType == 1 ? "微信"
                    : (activity.selectedAccount.cardType == 2 ? "支付宝" : activity.selectedAccount.bankName) ;
            activity.accountView.setText(typeStr);
            activity.cardNumberView.setText(activity.selectedAccount.cardNumber);
            activity.findView(R.id.item4).setVisibility(View.VISIBLE);
        } else if (intent.getAction().equals("CouponListActivity.CALL_BACK")) {
            activity.selectedCoupon = (CouponModel)intent.getSerializableExtra("model");
            // Starts from the received amount already on screen. With 497 shown and a coupon
            // amountPrice of 5, the text becomes 502.
            double oldAmount = CommonUtils.toDoubleSafe(activity.receivedView.getText().toString());
            activity.receivedView.setText(CommonUtils.formatPrice(oldAmount + activity.selectedCoupon.amountPrice()));
            activity.couponView.setText(activity.selectedCoupon.couponDesc());
        }
    }
}
