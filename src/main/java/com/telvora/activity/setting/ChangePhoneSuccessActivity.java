/*
 * Final page of the phone change: shows the new number from the "phone" extra and wires the bottom
 * button to ChangePhoneSuccessCloseListener.
 */
package com.telvora.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

/**
 * 修改手机号成功页面
 */
public class ChangePhoneSuccessActivity extends BaseActivity {

    private void initViews() {
        setTitle("修改手机号成功", false);

        // 显示新手机号 tip2
        TextView tip2 = (TextView) findView(R.id.success_text2);

        // If the extra is missing this is null, which TextView shows as empty text.
        tip2.setText(getIntent().getStringExtra("phone"));

        findViewById(R.id.bottom_btn).setOnClickListener(new ChangePhoneSuccessCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_success);

        initViews();
    }
}
