/*
 * Shows a company profile form that either edits the signed-in user's company or shows another
 * user's company read-only. onCreate reads the optional userId extra, initView builds the rows and
 * picks the mode, and loadCompanyInfo then requests that company's data. saveCompany checks the
 * four fields in order and sends them under the session user's id.
 */
package com.telvora.activity.find;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.ListItemBinder;

import app.http.ApiRequest;
import app.http.UserSession;

public class MyCompayActivity extends BaseActivity {
    /**
     * Only introEdit is assigned in this class's own statements; the other three must already be
     * set when initView's read-only branch or saveCompany uses them.
     */
    EditText addressEdit;
    EditText introEdit;
    EditText nameEdit;
    EditText phoneEdit;
    /**
     * A null userId after onCreate means the user's own company; initView then swaps in the
     * session id.
     */
    private String userId;

    /**
     * Locks a field by removing focus and click ability; setEnabled is not called.
     */
    private void setEditEnabled(EditText editText, boolean enabled) {
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        editText.setClickable(enabled);
    }

    private void loadCompanyInfo() {
        ApiRequest request = ApiRequest.createWithLoading(this, new CompanyInfoCallback(this));
        request.getCompanyInfo(userId);
        request.executeAsync();
    }

    private void initView() {
        // The title is chosen before userId is replaced below, so a null userId gives the
        // own-company title.
        setTitle(userId == null ? "我的企业" : "企业信息", true);
        TextView textView = (TextView) findView(R.id.right_btnTx);
        textView.setVisibility(View.VISIBLE);
        textView.setText("保存");
        textView.setTextColor(Color.parseColor("#02a044"));
        textView.setOnClickListener(new CompanyClickListener(this));
        ListItemBinder listItemBinder = new ListItemBinder(this);
        listItemBinder.addEditItem(findView(R.id.item1), "企业名称", "不多于50字符", "", new CompanyNameFilterBinder(this));
        listItemBinder.addEditItem(findView(R.id.item2), "企业地址", "不多于100字符", "", new CompanyAddressFilterBinder(this));
        listItemBinder.addEditItem(findView(R.id.item3), "企业电话", "请输入", "", new CompanyPhoneBinder(this));
        this.introEdit = (EditText) findView(R.id.item4);
        if (this.userId == null) {
            this.userId = UserSession.getUserId();
            return;
        }
        // Another user's company: the save button is hidden, hints are cleared and all four fields
        // are locked.
        textView.setVisibility(View.GONE);
        this.nameEdit.setHint("");
        this.addressEdit.setHint("");
        this.phoneEdit.setHint("");
        this.introEdit.setHint("");
        setEditEnabled(this.nameEdit, false);
        setEditEnabled(this.addressEdit, false);
        setEditEnabled(this.phoneEdit, false);
        setEditEnabled(this.introEdit, false);
    }

    final void saveCompany() {
        String name = this.nameEdit.getText().toString();
        String address = this.addressEdit.getText().toString();
        String phone = this.phoneEdit.getText().toString();
        String intro = this.introEdit.getText().toString();
        // Checks run in form order and only the first empty field is reported; for example, a
        // filled name with an empty address shows only the address toast.
        if (name.isEmpty()) {
            CommonUtils.showToastDelayed("请输入企业名称");
        } else if (address.isEmpty()) {
            CommonUtils.showToastDelayed("请输入企业地址");
        } else if (phone.isEmpty()) {
            CommonUtils.showToastDelayed("请输入企业电话");
        } else if (intro.isEmpty()) {
            CommonUtils.showToastDelayed("请输入企业简介");
        } else {
            ApiRequest request = ApiRequest.createWithLoading(this, new CompanyFinishCallback(this));
            // The save is sent under the session user id, not the userId field.
            request.saveCompanyInfo(UserSession.getUserId(), name, address, phone, intro);
            request.executeAsync();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_compay);
        this.userId = getIntent().getStringExtra("userId");
        // initView must run first because it replaces a null userId, so loadCompanyInfo uses the
        // session id when the extra is missing.
        initView();
        loadCompanyInfo();
    }
}
