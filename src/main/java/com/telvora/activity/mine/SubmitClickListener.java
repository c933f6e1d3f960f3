package com.telvora.activity.mine;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final MyDriverAddActivity activity;

    SubmitClickListener(MyDriverAddActivity activity) {
        this.activity = activity;
    }

    /**
     * The click only calls addDriver() on the activity.
     */
    @Override
    public void onClick(View v) {
        this.activity.addDriver();
    }
}
