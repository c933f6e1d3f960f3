/*
 * Lets the user edit their name. The field starts with the name from UserSession, and
 * ChangeNameClickListener calls submitName, which checks that the entry is not empty and sends it
 * with ApiRequest.updateName to ChangeNameSubmitCallback.
 */
package com.telvora.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;
import app.http.UserSession;

/**
 * 修改姓名
 */
public class ChangeNameActivity extends BaseActivity {
    public EditText nameEdit;

    private void initViews() {
        setTitle("", true);
        findView(R.id.topline).setVisibility(View.GONE);

        // The name field uses the view id R.id.edit_phone from this layout.
        nameEdit = (EditText) findView(R.id.edit_phone);
        nameEdit.setText(UserSession.getUserName());

        findView(R.id.step_one_btn).setOnClickListener(new ChangeNameClickListener(this));
    }

    final void submitName() {
        // An empty field shows only a toast and sends nothing; text made only of spaces is not
        // empty and is sent.
        if (nameEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入您的姓名");
            return;
        }

        ApiRequest request = ApiRequest.create(this, new ChangeNameSubmitCallback(this));
        request.updateName(nameEdit.getText().toString());
        request.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);

        initViews();
    }
}
