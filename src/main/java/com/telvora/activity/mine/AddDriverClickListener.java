/*
 * Opens the add-driver screen when the list activity's title-bar button is tapped, starting
 * MyDriverAddActivity from the owning MyDriverListActivity.
 */
package com.telvora.activity.mine;

import android.content.Intent;
import android.view.View;

class AddDriverClickListener implements View.OnClickListener
{
    final MyDriverListActivity activity;

    AddDriverClickListener(MyDriverListActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MyDriverAddActivity.class));
    }
}
