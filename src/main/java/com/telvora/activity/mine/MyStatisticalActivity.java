/*
 * Personal center screen: it shows the user's avatar, name and four statistics from UserSession,
 * plus seven menu entries whose taps go to StatisticalMenuClickListener with the entry's title.
 * The statistic views are filled first from cached session values, then loadStatistics requests
 * homeInfo and StatisticsCallback receives the reply together with this activity. onResume asks
 * UserSession to refresh, passing null as the second argument.
 */
package com.telvora.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.http.ApiRequest;
import app.http.UserSession;
import com.hzy.common.views.RoundedImageView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

public class MyStatisticalActivity extends BaseActivity {
    /**
     * Package-visible, unlike the name and avatar views, so other classes in this package that
     * hold the activity can update them.
     */
    TextView orderCountView;
    TextView taskAreaView;
    TextView totalIncomeView;
    TextView workTimeView;
    private TextView nameView;
    private RoundedImageView avatarView;

    /**
     * The menu title is also what the click listener receives, so renaming an entry changes the
     * value the listener gets.
     */
    private TextView buildMenuItem(int id, String name, String value) {
        final View item = findView(id);
        final TextView txt = item.findViewById(R.id.item_title);
        txt.setText(name);

        final TextView edit = item.findViewById(R.id.item_value);
        edit.setText(value);
        // Clears the hint so the value slot stays blank, since each menu entry here is built with
        // an empty value.
        edit.setHint("");
        item.setOnClickListener(new StatisticalMenuClickListener(this, name));
        return edit;
    }

    private void initViews() {
        setTitle("个人中心", true);

        avatarView = findView(R.id.user_def_icon);
        avatarView.setOval(true); // 圆角还是直角
        avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The default image is set first and is also passed to loadImage as its fallback.
        avatarView.setImageResource(R.mipmap.icon_farmer_default);
        loadImage(UserSession.getAvatarUrl(), avatarView, R.mipmap.icon_farmer_default);

        nameView = findView(R.id.user_def_name);
        nameView.setText(UserSession.getUserName());

        orderCountView = findView(R.id.statistical_2_1_value);
        taskAreaView = findView(R.id.statistical_2_2_value);
        totalIncomeView = findView(R.id.statistical_2_3_value);
        workTimeView = findView(R.id.statistical_2_4_value);
        // Cached session values fill the screen before the homeInfo reply arrives.
        orderCountView.setText(UserSession.getOrderCount());
        taskAreaView.setText(UserSession.getTaskArea());
        totalIncomeView.setText(UserSession.getTotalIncome());
        workTimeView.setText(UserSession.getWorkTime());

        buildMenuItem(R.id.item1, "农机日报", "");
        buildMenuItem(R.id.item2, "农机管理", "");
        buildMenuItem(R.id.item3, "我的驾驶证", "");
        buildMenuItem(R.id.item4, "我的机手", "");
        buildMenuItem(R.id.item5, "实名认证", "");
        buildMenuItem(R.id.item6, "账号绑定", "");
        buildMenuItem(R.id.item7, "我的推广员", "");

        // Runs last, after every view the reply may update has been looked up.
        loadStatistics();
    }

    private void loadStatistics() {
        final ApiRequest req = ApiRequest.create(this, new StatisticsCallback(this));
        req.homeInfo();
        req.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_statistical);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        UserSession.refresh(this, null);
    }
}
