/*
 * Routes a tap on a settings row by the row's display name. 版本更新 runs a manual update check, and
 * the legal-terms and about rows open WebViewActivity or AboutActivity with a title extra. 修改密码
 * opens the password flow with a titleName extra, while 农田信息 and 实名认证 open their own activities.
 */
package com.telvora.activity.setting;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.WebViewActivity;

import app.http.UpdateDialogManager;

/**
 * 功能项点击监听器
 */
class SettingItemClickListener implements View.OnClickListener {
    final PersonalSettingsActivity activity;
    /**
     * Must exactly equal one of the labels compared in onClick; any other name makes the click do
     * nothing.
     */
    final String itemName;

    SettingItemClickListener(PersonalSettingsActivity activity, String name) {
        this.activity = activity;
        this.itemName = name;
    }

    @Override
    public void onClick(View v) {
        if (itemName.equals("版本更新")) {
            // 手动检查更新
            UpdateDialogManager updateDialogManager = new UpdateDialogManager(activity);
            updateDialogManager.checkUpdate(true, true, null);
        } else if (itemName.equals("法律条款与隐私政策")) { // 跳 webview 页面
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("title", "法律条款与隐私政策");
            activity.startActivity(intent);
        } else if (itemName.equals("关于智慧农林")) { // 跳关于智慧农林页面
            Intent intent = new Intent(activity, AboutActivity.class);
            intent.putExtra("title", "关于智慧农林");
            activity.startActivity(intent);
        } else if (itemName.equals("修改密码")) {
            // 打开修改密码页面
            Intent intent = new Intent(activity, ForgetPwdStepOneActivity.class);
            // This extra switches the password pages from forgot-password wording to
            // change-password wording.
            intent.putExtra("titleName", "修改密码");
            activity.startActivity(intent);
        } else if (itemName.equals("农田信息")) {
            // 打开农田信息页面
            Intent intent = new Intent(activity, UserInfoSetActivity.class);
            activity.startActivity(intent);
        } else if (itemName.equals("实名认证")) {
            // 打开实名认证页面
            activity.startActivity(new Intent(activity, RealNameAuthActivity.class));
        }
    }
}
