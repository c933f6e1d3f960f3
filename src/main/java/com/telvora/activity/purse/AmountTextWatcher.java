/*
 * Watches the withdrawal amount box and does its work in onTextChanged; the other two callbacks
 * are empty. On each change it recomputes the fee and the received amount on the withdrawal screen
 * and switches the input text size. It also drops a selected coupon once the amount no longer
 * meets that coupon's condition.
 */
package com.telvora.activity.purse;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;

import app.http.UserSession;

import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

class AmountTextWatcher implements TextWatcher {
    final WithdrawalAmountBinder parent;

    AmountTextWatcher(WithdrawalAmountBinder parent) {
        this.parent = parent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text goes down the calculating branch. Only a fully empty box resets
        // everything.
        if (s.length() > 0) {
            //输入金额时，显示金额，手续费，到帐金额
            double input = CommonUtils.toDoubleSafe(s.toString());
            CommonUtils.logMessage("--" + (CommonUtils.toDoubleSafe(UserSession.getFeeRate()) * input));
            // The session fee rate is applied per thousand. With rate "6" and input 500, the fee
            // is 6*500/1000 = 3, and 497 is shown as received.
            double fee = (CommonUtils.toDoubleSafe(UserSession.getFeeRate()) * input) / 1000;
            parent.activity.receivedView.setText(CommonUtils.formatPrice(input - fee));
            // Text size switches to the larger ts22 dimension while an amount is present, and back
            // to ts15 when the box is empty.
            parent.activity.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.activity.getResources().getDimension(R.dimen.ts22));
            parent.activity.feeView.setText(CommonUtils.formatPrice(fee));

            // 输入金额小于条件金额的时候要清空优惠券
            if (parent.activity.selectedCoupon != null && (input < parent.activity.selectedCoupon.conditionPrice())) {
                parent.activity.selectedCoupon = null;
                parent.activity.couponView.setText("");
            }
        } else {
            // With the box emptied, fee and received amount show zero. Any coupon is cleared
            // without checking its condition.
            parent.activity.receivedView.setText(CommonUtils.formatPrice(0.0));
            parent.activity.amountInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.activity.getResources().getDimension(R.dimen.ts15));
            parent.activity.feeView.setText(CommonUtils.formatPrice(0.0));

            // 清空优惠券
            parent.activity.selectedCoupon = null;
            parent.activity.couponView.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
