package com.telvora.activity;

import android.os.Bundle;
import android.webkit.WebView;

import app.http.ApiRequest;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

/**
 * Shows a page of the app's server: extra "title" is the title, optional extra "url" a path on the
 * server starting with "/" (e.g. "/trade/rule", "/protocol/42"). Without a url the page is chosen
 * by the title: the register agreement, otherwise the legal terms and privacy policy.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        setTitle(title, true);
        if (url == null) {
            url = "用户注册协议".equals(title) ? "/agreement/register" : "/agreement/privacy";
        }

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // SERVER already ends with "/".
        webView.loadUrl(ApiRequest.SERVER + url.substring(1));
    }
}
