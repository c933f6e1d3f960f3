/*
 * Parses a notification response and, when it holds a data object, passes its id, title and
 * content to MainActivity.showNotificationDialog.
 */
package com.telvora.activity.mainpage;

import org.json.JSONObject;

import app.http.ApiRequest;

class NotificationCallback implements ApiRequest.ResultCallback {

    final MainActivity activity;

    NotificationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String json) {

        System.out.println("");
        // A null or empty response is ignored, and malformed JSON is caught and dropped, so in
        // both cases no dialog appears.
        if (json != null && json.length() > 0) {
            try {
                JSONObject result = new JSONObject(json);
                JSONObject data = result.optJSONObject("data");
                if (data != null) {

                    // optString returns empty strings for missing fields, so the dialog can still
                    // open with blank text.
                    String notificationId = data.optString("id");
                    String title = data.optString("title");
                    String content = data.optString("content");

                    activity.showNotificationDialog(notificationId, title, content);
                }
            } catch (Exception ignore) {

            }
        }
    }
}
