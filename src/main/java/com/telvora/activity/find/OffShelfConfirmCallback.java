/*
 * Runs when the take-down confirmation is accepted and calls takeDownJob on the activity held by
 * the OffShelfClick that created it.
 */
package com.telvora.activity.find;

import com.telvora.intelligentfarmers.BaseActivity;

class OffShelfConfirmCallback implements BaseActivity.ResultCallback {

  private final OffShelfClick parent;

  OffShelfConfirmCallback(OffShelfClick parent) {
    this.parent = parent;
  }

  @Override
  public void onResult(Object extra) {
    parent.activity.takeDownJob();
  }
}
