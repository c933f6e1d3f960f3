/*
 * Opens the registration agreement page from the second registration step. It starts
 * WebViewActivity from the owning activity and passes only a "title" extra naming the user
 * registration agreement.
 */
package com.telvora.activity.setting;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.WebViewActivity;

class AgreementClickListener implements View.OnClickListener {
    final RegisterSetpTwoActivity activity;

    AgreementClickListener(RegisterSetpTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", "用户注册协议");
        activity.startActivity(intent);
    }
}
