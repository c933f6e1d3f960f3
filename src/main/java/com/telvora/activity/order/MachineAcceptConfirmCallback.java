package com.telvora.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.telvora.intelligentfarmers.BaseActivity;

class MachineAcceptConfirmCallback implements BaseActivity.ResultCallback { final MachineItemClickListener itemClickListener;

    MachineAcceptConfirmCallback(MachineItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onResult(Object data) {
        // Tab type 2 returns the machine by broadcast. Other tabs return it as an activity result
        // with RESULT_OK. The chooser closes in both cases.
        if (itemClickListener.adapter.host.tabType == 2) {
            Intent intent = new Intent("OrderDetialActivity.CHOOSE_ACCEPT_MACHINE_CALLBACK");
            intent.putExtra("model", itemClickListener.machine);
            itemClickListener.adapter.host.activity.sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("model", itemClickListener.machine);
            itemClickListener.adapter.host.activity.setResult(Activity.RESULT_OK, intent);
        }
        itemClickListener.adapter.host.activity.finish();
    }
}
