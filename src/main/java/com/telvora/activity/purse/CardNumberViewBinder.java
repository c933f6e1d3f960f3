package com.telvora.activity.purse;

import android.view.View;
import android.widget.TextView;

import com.telvora.utils.ListItemBinder;

/**
 * Keeps the card number row's value view so the activity can update its text later.
 */
class CardNumberViewBinder implements ListItemBinder.ItemBindListener {

    final WithdrawalsMainActivity activity;

    CardNumberViewBinder(WithdrawalsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(View itemView, View valueView) {
        activity.cardNumberView = (TextView) valueView;
    }
}
