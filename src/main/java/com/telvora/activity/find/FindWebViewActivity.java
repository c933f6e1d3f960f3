/*
 * Shows one discovery article, taken from the "model" extra, in a WebView and offers sharing.
 * onCreate creates the WeChat API handle and makes the article image URL absolute. initWebView
 * then sets up the share button, loads SERVER plus the article url and starts an asynchronous
 * image load. ShareButtonListener and ImageLoadListener both receive this activity.
 */
package com.telvora.activity.find;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.http.ApiRequest;
import app.dialog.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.FindModel;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class FindWebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_web_view);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // The "model" extra is required; without it the model.img read below fails.
        model = (FindModel) getIntent().getSerializableExtra("model");

        String imgUrl = model.img;
        // A relative image path gets SERVER in front, e.g. "/a.jpg" becomes SERVER + "/a.jpg",
        // while http and https URLs are kept; the result is written back to model.img for later
        // readers.
        if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
            imgUrl = ApiRequest.SERVER + imgUrl;
        }
        model.img = imgUrl;
        url = model.url;

        initWebView();
    }

    private void initWebView() {
        setTitle("发现", true);
        TextView shareTxV = (TextView) findView(R.id.right_btnTx);
        shareTxV.setVisibility(View.VISIBLE);
        shareTxV.setText("分享");
        shareTxV.setTextColor(Color.parseColor("#5c5c5c"));
        shareTxV.setOnClickListener(new ShareButtonListener(this));

        WebView webView;
        //获得webView对象
        webView = (WebView) findViewById(R.id.webView);
        //设置可以支持js
        webView.getSettings().setJavaScriptEnabled(true);
        //设置网页自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放至屏幕的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        //设置支持缩放
        webView.getSettings().setSupportZoom(true);
        //设置自适应屏幕，两者合用
        webView.getSettings().setUseWideViewPort(true);
        //设置缩放按钮
        webView.getSettings().setBuiltInZoomControls(true);
        //不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Unlike the image, the page URL always gets SERVER in front, so model.url must be a
        // server-relative path.
        webView.loadUrl(ApiRequest.SERVER + url);

        // The image loads asynchronously, and its result goes to ImageLoadListener rather than
        // back to this method.
        ImageLoader.getInstance().loadImage(model.img, new ImageLoadListener(this));

    }


    private String url;
    IWXAPI wxApi;
    FindModel model;
    Bitmap shareThumb;
    ShareDialog shareHelper;
}
