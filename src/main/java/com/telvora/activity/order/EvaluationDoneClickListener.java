/*
 * Leaves the evaluation flow: it asks ActivityStack to finish OrderDetialActivity instances,
 * starts MainActivity, then finishes the success screen itself.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.mainpage.MainActivity;
import com.telvora.intelligentfarmers.ActivityStack;

class EvaluationDoneClickListener implements View.OnClickListener {

    final EvaluationSuccessActivity activity;

    EvaluationDoneClickListener(EvaluationSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityStack.finishActivities(OrderDetialActivity.class);
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
