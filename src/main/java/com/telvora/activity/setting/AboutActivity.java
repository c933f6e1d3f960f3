/*
 * Shows the about screen: a title bar with its top line hidden, and a version label built from
 * CommonUtils.getVersionName, such as "当前版本V" followed by the version name.
 */
package com.telvora.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

public class AboutActivity extends BaseActivity {

    private void initViews() {
        setTitle("关于智慧农林", true);
        findView(R.id.topline).setVisibility(View.GONE);

        // 显示版本号
        ((TextView) findView(R.id.version)).setText(
            "当前版本V" + CommonUtils.getVersionName(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up its views.
        setContentView(R.layout.activity_about);

        initViews();
    }
}
