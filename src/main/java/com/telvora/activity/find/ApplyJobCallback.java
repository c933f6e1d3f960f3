/*
 * Runs after the application dialog reports a result. It broadcasts a list reload, sets the
 * model's meIsapply to "0", relabels the apply button when the model now reports an application,
 * and shows a success dialog.
 */
package com.telvora.activity.find;

import android.content.Intent;

import app.dialog.WorkFindDialog;

class ApplyJobCallback implements WorkFindDialog.OnResultListener {

  private final ApplyJobCheckCallback parent;

  ApplyJobCallback(ApplyJobCheckCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onResult(int resultCode) {
    // parent.parent is the ApplyButtonClickListener, which holds both the activity and the button.
    parent.parent.activity.sendBroadcast(new Intent("WorkFindListActivity.ACTION_DATA_RELOAD"));
    parent.parent.activity.model.meIsapply ="0";
    if (parent.parent.activity.model.meIsApplyJob()) {//申请完之后修改按键状态
      parent.parent.button.setText("您已申请过该工作");
    }
    parent.parent.activity.showCallbackDialog(
      new ApplyDialogCallback(this), "申请成功", "请耐心等待雇主答复！", "确定", null);
  }
}
