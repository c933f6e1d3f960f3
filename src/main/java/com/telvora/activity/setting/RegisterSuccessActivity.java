/*
 * Shows the registration-success layout with its title. It wires the bottom button to
 * SuccessBackClickListener, which opens the login screen and finishes this one.
 */
package com.telvora.activity.setting;

import android.os.Bundle;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

public class RegisterSuccessActivity extends BaseActivity {
    private void setupViews() {
        setTitle("注册成功", false);
        findViewById(R.id.bottom_btn).setOnClickListener(new SuccessBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        setupViews();
    }
}
