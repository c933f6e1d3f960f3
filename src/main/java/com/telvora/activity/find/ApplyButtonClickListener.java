/*
 * Starts a job application from the detail screen. A click does nothing once the model reports an
 * existing application; otherwise the activity's login check runs with ApplyJobCheckCallback,
 * which carries the flow on.
 */
package com.telvora.activity.find;

import android.view.View;
import android.widget.Button;

class ApplyButtonClickListener implements View.OnClickListener {
  final WorkFindListDetailActivity activity;
  final Button button;

  ApplyButtonClickListener(WorkFindListDetailActivity activity, Button button) {
      this.activity = activity;
    this.button = button;
  }

  @Override
  public void onClick(View v) {
    if (activity.model.meIsApplyJob()) {
      return;
    }
    activity.checkLogin(new ApplyJobCheckCallback(ApplyButtonClickListener.this));
  }
}
