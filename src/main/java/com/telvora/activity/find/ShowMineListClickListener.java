/*
 * Switches WorkFindIsMeActivity to tab "1", the tab whose list is jobList, filled by
 * MyWorkListCallback.
 */
package com.telvora.activity.find;

import android.view.View;

class ShowMineListClickListener implements View.OnClickListener {
  private final WorkFindIsMeActivity activity;

  ShowMineListClickListener(WorkFindIsMeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.switchTab("1");//其他为2
  }
}
