/*
 * Wallet home screen. It shows the session's balance and gives the title area the page background,
 * adding a status-bar spacer when the status bar is translucent. The two bottom buttons get
 * OpenPurseDetailListener and OpenWithdrawalListener. Each onResume asks the user session to
 * refresh, passing a BalanceUpdateListener built around this activity.
 */
package com.telvora.activity.purse;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.http.UserSession;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

public class PurseMainActivity extends BaseActivity {
    TextView balanceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purse_main);
        initViews();
    }

    private void initViews() {
        setTitle("钱包", true);

        View titleSpace = findView(R.id.views_title_space);
        // 沉浸式状态栏
        if (BaseActivity.usesTranslucentStatusBar()) {
            titleSpace.setVisibility(View.VISIBLE);
            this.hideTitleBar();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)titleSpace.getLayoutParams();
            params.height = statusBarHeight;
            titleSpace.setLayoutParams(params);
        }
        // Title area and spacer take the pageBg colour and the top divider is hidden, so the
        // header blends into the page.
        findView(R.id.views_title_layout).setBackgroundColor(getResources().getColor(R.color.pageBg));
        findView(R.id.topline).setVisibility(View.GONE);
        titleSpace.setBackgroundColor(getResources().getColor(R.color.pageBg));

        balanceView = (TextView)findView(R.id.balance);

        // The balance is stored as a string and is parsed, then formatted. This shows whatever the
        // session holds at creation, until a refresh changes it.
        balanceView.setText(CommonUtils.formatDecimal(CommonUtils.toDoubleSafe(UserSession.getBalance())));

        findView(R.id.bottom_btn1).setOnClickListener(new OpenPurseDetailListener(this));
        findView(R.id.bottom_btn2).setOnClickListener(new OpenWithdrawalListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the session is refreshed again after coming back
        // from the detail or withdrawal screens.
        UserSession.refresh(this, new BalanceUpdateListener(this));
    }
}
