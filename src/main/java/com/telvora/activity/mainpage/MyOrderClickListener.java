package com.telvora.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.order.MyOrderListActivity;

/**
 * Opens the user's order list from the menu.
 */
class MyOrderClickListener implements View.OnClickListener {

    final MainActivity activity;

    MyOrderClickListener(MainActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, MyOrderListActivity.class);
        activity.startActivity(intent);
        // startActivity only queues the launch, so closeDrawerLater runs before the new screen appears.
        activity.closeDrawerLater();
    }
}
