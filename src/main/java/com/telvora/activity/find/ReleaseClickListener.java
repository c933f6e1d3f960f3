/*
 * Opens the posting release screen for a user who is real-name verified. Otherwise it shows a
 * toast and opens the real-name verification screen. Both branches share one startActivity call,
 * so each click opens exactly one screen.
 */
package com.telvora.activity.find;

import android.content.Intent;
import android.view.View;

import app.http.UserSession;
import com.telvora.activity.setting.RealNameAuthActivity;
import com.telvora.utils.CommonUtils;

class ReleaseClickListener implements View.OnClickListener {
  private final WorkFindIsMeActivity activity;

  ReleaseClickListener(WorkFindIsMeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
      Intent intent;
      if (UserSession.isRealNameVerified()) {
          intent = new Intent(activity, WorkFindReleaseActivity.class);
      }else {
          CommonUtils.showToastDelayed("您还没实名认证！");
          intent = new Intent(activity, RealNameAuthActivity.class);
      }
      activity.startActivity(intent);

  }
}
