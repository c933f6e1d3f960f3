/*
 * Handles an image reply for the license screen: on success it stores the returned imagePath on
 * the activity and loads it into photoView. It then hides the first choose-image button and shows
 * the second.
 */
package com.telvora.activity.mine;

import android.view.View;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

import app.http.ApiRequest;
import app.http.ApiResponse;

class LicenseImageCallback implements ApiRequest.ResultCallback {
    final DriverLicenseActivity activity;

    LicenseImageCallback(DriverLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            // The path is kept on the activity so later steps can read it; a failed reply leaves
            // the earlier path, photo and buttons unchanged.
            this.activity.imagePath = response.getJson().optString("imagePath");
            this.activity.photoView.setVisibility(View.VISIBLE);
            BaseActivity.loadImage(this.activity.imagePath, this.activity.photoView, R.mipmap.common_img_load);
            this.activity.findView(R.id.chooseImage_btn).setVisibility(View.INVISIBLE);
            this.activity.findView(R.id.chooseImage_btn2).setVisibility(View.VISIBLE);
        }

    }
}
