/*
 * Runs once the login check passes. A user who is real-name verified gets a WorkFindDialog built
 * from the detail model, with ApplyJobCallback receiving its result. Anyone else gets a toast and
 * is sent to the real-name verification screen, and no application dialog opens.
 */
package com.telvora.activity.find;

import android.content.Intent;

import app.dialog.WorkFindDialog;
import app.http.UserSession;
import com.telvora.activity.setting.RealNameAuthActivity;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.utils.CommonUtils;

class ApplyJobCheckCallback implements BaseActivity.ResultCallback {

  final ApplyButtonClickListener parent;

  ApplyJobCheckCallback(ApplyButtonClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onResult(Object extra) {
    if (UserSession.isRealNameVerified()) {
      new WorkFindDialog(parent.activity, parent.activity.model, new ApplyJobCallback(ApplyJobCheckCallback.this)).show();

    } else {
      CommonUtils.showToastDelayed("您还没实名认证！");
      Intent intent = new Intent(parent.activity, RealNameAuthActivity.class);
      parent.activity.startActivity(intent);
    }
  }
}
