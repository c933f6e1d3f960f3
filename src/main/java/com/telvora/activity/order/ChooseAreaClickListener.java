/*
 * Opens ArerChooseActivity with a plain startActivity, so no activity result comes back here.
 * AreaChooseReceiver is the code that reacts to an ACTION_CHOOSE_AREA_BACK broadcast.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.ArerChooseActivity;

/**
 * 点击选择地区
 */
class ChooseAreaClickListener implements View.OnClickListener {

    private AcceptableOrderSearchActivity activity;

    ChooseAreaClickListener(AcceptableOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ArerChooseActivity.class));
    }
}
