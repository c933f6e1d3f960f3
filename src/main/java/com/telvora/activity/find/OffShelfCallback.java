/*
 * Handles the off-shelf request result. On success it hides the top-right button, sets the job
 * status to "2" and turns the bottom bar into a gray "已下架" label. It then broadcasts the two
 * ACTION_DATA_RELOAD actions. A failed response changes nothing.
 */
package com.telvora.activity.find;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.http.ApiRequest;
import app.http.ApiResponse;
import com.telvora.intelligentfarmers.R;

class OffShelfCallback implements ApiRequest.ResultCallback {
    final WorkFindIsMeReleaseActivity activity;

    OffShelfCallback(WorkFindIsMeReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            activity.findView(R.id.right_btnTx).setVisibility(View.GONE);
            TextView bottomTextView = (TextView) activity.findView(R.id.bottom_text);
            activity.job.status = "2";
            bottomTextView.setText("已下架");
            bottomTextView.setBackgroundColor(Color.parseColor("#767877"));
            // Receivers match on these exact action strings, so renaming one stops the matching
            // screen from reloading.
            activity.sendBroadcast(new Intent("WorkFindListActivity.ACTION_DATA_RELOAD"));
            activity.sendBroadcast(new Intent("WorkFindIsMeActivity.ACTION_DATA_RELOAD"));
        }
    }
}
