/*
 * Opens MyMachineDetailActivity for a tapped machine row. It passes the row's model as the "model"
 * extra, which that activity requires.
 */
package com.telvora.activity.machine;

import android.content.Intent;
import android.view.View;

import com.telvora.model.MyMachineModel;

class MyMachineDetailClickListener implements View.OnClickListener {

    final MyMachineAdapter adapter;
    final MyMachineModel model;

    MyMachineDetailClickListener(MyMachineAdapter adapter, MyMachineModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.section.activity, MyMachineDetailActivity.class);
        // The model goes in as a Serializable extra, which the detail screen casts back.
        intent.putExtra("model", model);
        adapter.section.activity.startActivity(intent);
    }
}
