/*
 * Click listener that finishes the given activity on any click of the view it is attached to.
 */
package com.telvora.intelligentfarmers;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
