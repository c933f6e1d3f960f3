/*
 * Opens MyCompayActivity for the poster of the shown job and passes model.userId as the userId
 * extra. With that extra set, CompanyInfoCallback shows an empty notice when the company data is
 * blank.
 */
package com.telvora.activity.find;

import android.content.Intent;
import android.view.View;

class ViewCompanyClickListener implements View.OnClickListener {

  private final WorkFindListDetailActivity activity;

  ViewCompanyClickListener(WorkFindListDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, MyCompayActivity.class);
    intent.putExtra("userId", activity.model.userId);
    activity.startActivity(intent);
  }
}
