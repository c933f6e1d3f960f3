/*
 * On the WorkFindIsMeActivity.ACTION_DATA_RELOAD broadcast it only sets needReload on the
 * activity. No data is fetched here; the reload is left to code that reads that flag.
 */
package com.telvora.activity.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
  private final WorkFindIsMeActivity activity;

  ReloadReceiver(WorkFindIsMeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("WorkFindIsMeActivity.ACTION_DATA_RELOAD")) {
      activity.needReload = true;
    }
  }
}
