/*
 * Opens WorkFindListActivity with no extras; MainActivity attaches this listener to the view with
 * id kefu.
 */
package com.telvora.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.find.WorkFindListActivity;

class WorkFindClickListener implements View.OnClickListener {
    final MainActivity activity;
    WorkFindClickListener(MainActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, WorkFindListActivity.class);
        activity.startActivity(intent);
    }
}
