/*
 * Opens FindListActivity with no extras and no login check; MainActivity attaches this listener to
 * the findMain view.
 */
package com.telvora.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.find.FindListActivity;

class FindClickListener implements View.OnClickListener {
    final MainActivity activity;
    FindClickListener(MainActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, FindListActivity.class);
        activity.startActivity(intent);
    }
}
