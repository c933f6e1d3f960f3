/*
 * Opens the in-app web view on the work agreement for the current order. The url extra is a
 * relative path: for example, taskId 57 gives "/protocol/57".
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.WebViewActivity;

class OrderProtocolClickListener implements View.OnClickListener {
    final OrderDetialActivity activity;

    OrderProtocolClickListener(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", "智慧农林APP服务平台作业协议");
        intent.putExtra("url", "/protocol/" + activity.order.taskId);
        activity.startActivity(intent);
    }
}
