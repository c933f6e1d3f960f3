/*
 * Handles the reply to a company save. On success it closes MyCompayActivity; on failure nothing
 * runs, so the screen stays open with the entered values.
 */
package com.telvora.activity.find;

import app.http.ApiRequest;
import app.http.ApiResponse;

class CompanyFinishCallback implements ApiRequest.ResultCallback {
  private final MyCompayActivity activity;

  CompanyFinishCallback(MyCompayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void callBack(String result) {
    ApiResponse response = ApiRequest.parseResult(result, "");
    if (response.isSuccess()) {
      activity.finish();
    }
  }
}
