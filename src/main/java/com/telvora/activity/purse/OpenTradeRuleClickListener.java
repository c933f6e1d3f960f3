/*
 * On a click, opens the in-app web view for the trade rules. The title and the relative path
 * "/trade/rule" are passed as extras.
 */
package com.telvora.activity.purse;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.WebViewActivity;

class OpenTradeRuleClickListener implements View.OnClickListener {
    final WithdrawalsMainActivity activity;

    OpenTradeRuleClickListener(WithdrawalsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", "智慧农林APP服务平台交易细则");
        intent.putExtra("url", "/trade/rule");
        activity.startActivity(intent);
    }
}
