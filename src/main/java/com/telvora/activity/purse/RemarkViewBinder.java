package com.telvora.activity.purse;

import android.view.View;
import android.widget.TextView;

import com.telvora.utils.ListItemBinder;

/**
 * Keeps the remark row's value view so the activity can update its text later.
 */
class RemarkViewBinder implements ListItemBinder.ItemBindListener {

    final WithdrawalsMainActivity activity;

    RemarkViewBinder(WithdrawalsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(View itemView, View valueView) {
        activity.remarkView = (TextView) valueView;
    }
}
