/*
 * Fills the company form from the server reply, then chooses between an empty notice and the form.
 * The four fields are read with optString, so a missing key yields an empty string rather than
 * null. They are written into the EditTexts stored on the activity, which must already be bound. A
 * failed reply changes nothing.
 */
package com.telvora.activity.find;

import android.view.View;

import app.http.ApiRequest;
import app.http.ApiResponse;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

class CompanyInfoCallback implements ApiRequest.ResultCallback {
  private final MyCompayActivity activity;

  CompanyInfoCallback(MyCompayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void callBack(String result) {
    ApiResponse response = ApiRequest.parseResult(result, "");
    if (response.isSuccess()) {
      String companyName = response.getJson().optString("companyName");
      String companyAddress = response.getJson().optString("companyAddress");
      String companyPhone = response.getJson().optString("companyPhone");
      String companyIntroduce = response.getJson().optString("companyIntroduce");
      activity.nameEdit.setText(companyName);
      activity.addressEdit.setText(companyAddress);
      activity.phoneEdit.setText(companyPhone);
      activity.introEdit.setText(companyIntroduce);
      // The empty notice appears only when all four fields are empty and a userId extra was
      // passed; without that extra the form is shown even when blank.
      if (companyName.isEmpty() && companyAddress.isEmpty()
        && companyPhone.isEmpty() && companyIntroduce.isEmpty() && activity.getIntent().getStringExtra("userId") != null) {
        BaseActivity.setEmptyView(activity.findViewById(R.id.empty_layout), "暂无企业信息", true);
      }else {
        activity.findView(R.id.scrollView).setVisibility(View.VISIBLE);
      }
    }
  }
}
