/*
 * Handles the redo-job dialog result by asking the order detail activity to send the machine
 * assignment again.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.BaseActivity;

class RedoJobCallback implements BaseActivity.ResultCallback {

    final RedoJobClickListener clickListener;

    RedoJobCallback(RedoJobClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Object result) {
        clickListener.activity.sendMachineAssignment();
    }
};
