/*
 * Runs once the pause is confirmed: it calls pauseJob with "0" and the owning listener's task
 * code.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

class PauseJobCallback implements BaseActivity.ResultCallback {
    final PauseClickListener owner;

    PauseJobCallback(PauseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object object) {
        this.owner.activity.pauseJob("0", this.owner.taskCode);
    }

}
