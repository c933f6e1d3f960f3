/*
 * Phone-button handler for one row of the driver list: it keeps that row's model so the
 * confirmation callback dials the right driver, and shows the dialog through the list activity.
 */
package com.telvora.activity.mine;

import android.view.View;

import com.telvora.model.Farm_Machine_UserModel;

class DriverCallClickListener implements View.OnClickListener {
    final DriverListAdapter adapter;
    final Farm_Machine_UserModel model;

    DriverCallClickListener(DriverListAdapter owner, Farm_Machine_UserModel model) {
        adapter = owner;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showCallbackDialog(new CallDriverCallback(this), "确定联系机手?", null, "取消", "确定");
    }
}
