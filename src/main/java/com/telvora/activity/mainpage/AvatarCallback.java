/*
 * Handles the avatar upload response. On success it stores the returned imagePath in UserSession
 * and reloads the avatar image from UserSession's avatar URL, with the default farmer icon as
 * fallback.
 */
package com.telvora.activity.mainpage;

import org.json.JSONObject;

import app.http.ApiRequest;
import app.http.ApiResponse;
import app.http.UserSession;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

class AvatarCallback implements ApiRequest.ResultCallback {

    final MainActivity activity;

    AvatarCallback(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void callBack(String result) {

        ApiResponse response = ApiRequest.parseResult(result, "");

        // A failed response changes nothing, so the avatar already on screen stays.
        if (response.isSuccess()) {

            JSONObject data = response.getJson();
            // optString gives an empty string when imagePath is missing, and that value is still
            // stored.
            String imagePath = data.optString("imagePath");
            UserSession.setImagePath(imagePath);

            BaseActivity.loadImage(UserSession.getAvatarUrl(), activity.avatarImage,
                    R.mipmap.icon_farmer_default);
        }
    }
}
