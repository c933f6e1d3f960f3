/*
 * Opens a WebView screen titled with the service agreement and pointed at a path built from the
 * order's task id.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.WebViewActivity;

class ProtocolClick implements View.OnClickListener {
	final AcceptOrderSuccessActivity activity;

	ProtocolClick(AcceptOrderSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("title", "智慧农林APP服务平台作业协议");
        // A relative path; for example, taskId 42 gives "/protocol/42".
        intent.putExtra("url", "/protocol/" + this.activity.order.taskId);
        this.activity.startActivity(intent);
	}
}
