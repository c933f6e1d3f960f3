/*
 * Switches to tab "2"; every tab value other than "1" uses appliedJobs, filled by
 * OtherWorkListCallback.
 */
package com.telvora.activity.find;

import android.view.View;

class ShowOtherListClickListener implements View.OnClickListener {
  private final WorkFindIsMeActivity activity;

  ShowOtherListClickListener(WorkFindIsMeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.switchTab("2");//1为我发布的
  }
}
