/*
 * Result handler for the success dialog shown after applying; its onResult is empty, so closing
 * that dialog triggers nothing further.
 */
package com.telvora.activity.find;

import com.telvora.intelligentfarmers.BaseActivity;

class ApplyDialogCallback implements BaseActivity.ResultCallback {

  private final ApplyJobCallback parent;

  ApplyDialogCallback(ApplyJobCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onResult(Object extra) {
  }
}
