package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

class PauseJobCallback implements BaseActivity.ConfirmCallback {
    final PauseClickListener owner;

    PauseJobCallback(PauseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(Object object) {
        OrderDetialActivity.pauseJob(this.owner.activity, "0", this.owner.orderId);
    }

}
