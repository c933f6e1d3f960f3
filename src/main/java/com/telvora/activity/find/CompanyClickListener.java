/*
 * Passes each click straight to MyCompayActivity.saveCompany; the listener keeps no state of its
 * own.
 */
package com.telvora.activity.find;

import android.view.View;

class CompanyClickListener implements View.OnClickListener {
  private final MyCompayActivity activity;

  CompanyClickListener(MyCompayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.saveCompany();
  }
}
