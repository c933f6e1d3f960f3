/*
 * Opens WebViewActivity with a fixed title and the protocol path for the released order.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.WebViewActivity;

/**
 * 发布成功后查看服务协议
 */
class ProtocolLinkClickListener implements View.OnClickListener{

    private ReleaseSuccessActivity activity;

    ProtocolLinkClickListener(ReleaseSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity, WebViewActivity.class);
        intent.putExtra("title","智慧农林APP服务平台作业协议");
        // Only a path is built here, e.g. taskId 57 gives /protocol/57. This code adds no host.
        intent.putExtra("url","/protocol/"+activity.order.taskId);
        activity.startActivity(intent);
    }
}
