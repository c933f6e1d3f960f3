package com.telvora.activity.find;

import com.telvora.intelligentfarmers.BaseActivity;

/**
 * Ignores extra and always calls takeDownJob on the activity.
 */
class RefreshCallback implements BaseActivity.ResultCallback {

  private final OffShelfClick parent;

  RefreshCallback(OffShelfClick parent) {
    this.parent = parent;
  }

  @Override
  public void onResult(Object extra) {
    parent.activity.takeDownJob();
  }
}
