/*
 * Title-bar click handler that passes a fixed customer-service number and a confirmation prompt to
 * MainActivity.confirmPhoneCall.
 */
package com.telvora.activity.mainpage;

import android.view.View;

class CustomerServiceClickListener implements View.OnClickListener {
    final MainActivity activity;
    CustomerServiceClickListener(MainActivity activity){
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.confirmPhoneCall("4001234567", "确定联系客服？");
    }
}
