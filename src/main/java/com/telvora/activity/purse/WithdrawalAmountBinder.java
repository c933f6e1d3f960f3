/*
 * Binds the amount row on the withdrawal screen. It keeps the input widget as the activity's
 * amountInput, restyles the label in larger bold text and limits input to decimal numbers. It also
 * attaches an AmountTextWatcher so the fee and received amount follow the typing.
 */
package com.telvora.activity.purse;

import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvora.intelligentfarmers.R;
import com.telvora.utils.ListItemBinder;

/**
 * 提现金额输入事件
 */
class WithdrawalAmountBinder implements ListItemBinder.ItemBindListener {
    final WithdrawalsMainActivity activity;

    WithdrawalAmountBinder(WithdrawalsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(View label, View widget) {
        // Must run before anything reads amountInput, such as CouponSelectCallback.onChoose or the
        // AmountTextWatcher attached below.
        activity.amountInput = (EditText)widget;
        ((TextView)label).setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.ts20));
        ((TextView)label).setTextColor(Color.parseColor("#3c3c3c"));
        ((TextView)label).getPaint().setFakeBoldText(true);
        // The decimal flag allows a decimal point, so 12.5 can be typed. Without the signed flag,
        // no minus sign is accepted.
        activity.amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        activity.amountInput.setTextColor(Color.parseColor("#333333"));
        activity.amountInput.addTextChangedListener(new AmountTextWatcher(this));
    }
}
