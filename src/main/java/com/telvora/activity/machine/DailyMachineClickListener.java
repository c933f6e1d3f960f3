/*
 * Click handler for one row of DailyMachineListAdapter: it opens DailyDetailActivity with that
 * row's MyMachineModel as the "model" extra, starting it from the adapter's activity.
 */
package com.telvora.activity.machine;

import android.content.Intent;
import android.view.View;

import com.telvora.model.MyMachineModel;

class DailyMachineClickListener implements View.OnClickListener {
    final DailyMachineListAdapter parent;

    final MyMachineModel model;

    DailyMachineClickListener(DailyMachineListAdapter parentVal, MyMachineModel modelVal) {
        parent = parentVal;
        model = modelVal;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity, DailyDetailActivity.class);
        intent.putExtra("model", model);
        parent.activity.startActivity(intent);
    }
}
