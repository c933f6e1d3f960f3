/*
 * Final page of the password flow. Its title says the password was forgotten or changed, depending
 * on whether a "titleName" extra is present, and the bottom button is wired to
 * ForgetPwdSuccessLoginListener.
 */
package com.telvora.activity.setting;

import android.os.Bundle;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

public class ForgetPwdSuccessActivity extends BaseActivity {

    private void initViews() {
        String title = "忘记密码成功";
        setTitle(title, false);

        // 判断从哪里点开，默认从忘记密码,titleName为null则为忘记密码
        if (getIntent().getStringExtra("titleName") != null) {
            // Any non-null titleName picks the changed-password title; the extra's text itself is
            // not shown.
            title = "修改密码成功";
            setTitle(title, false);
        }

        // 修改密码成功：页面底部按钮
        findViewById(R.id.bottom_btn)
            .setOnClickListener(new ForgetPwdSuccessLoginListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_success);

        initViews();
    }
}
