package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

class EmptyCallback implements BaseActivity.ConfirmCallback {
    final MachinerPhoneCallClick owner;

    EmptyCallback(MachinerPhoneCallClick owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(Object object) {
    }
}
