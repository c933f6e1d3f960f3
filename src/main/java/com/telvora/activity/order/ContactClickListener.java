/*
 * Click listener for one row of the machine-operator list. It passes that operator's cellphone,
 * and a prompt containing the operator's name, to confirmPhoneCall on OrderDetialActivity.
 */
package com.telvora.activity.order;

import android.view.View;

import com.telvora.model.UserToMachineListModel;

/**
 * 机手列表点击单个机手联系
 */
class ContactClickListener implements View.OnClickListener {

    private OrderDetialActivity activity;
    private UserToMachineListModel model;

    ContactClickListener(OrderDetialActivity activity, UserToMachineListModel item) {
        this.activity = activity;
        this.model = item;
    }

    @Override
    public void onClick(View v) {
        activity.confirmPhoneCall(model.userModel.cellphone, "确定联系 " + model.userModel.name + " ？");
    }
}
