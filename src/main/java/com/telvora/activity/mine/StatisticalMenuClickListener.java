/*
 * Routes a tap on a statistics-screen menu item by its display label. Most labels open a screen
 * directly, while 我的驾驶证 first shows a bottom dialog for picking a license type. Each listener is
 * bound to one label when it is created, and a label with no match does nothing.
 */
package com.telvora.activity.mine;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.telvora.activity.machine.DailyMachineListActivity;
import com.telvora.activity.machine.MyMachineListActivity;
import com.telvora.activity.purse.UserAccountBindListActivity;
import com.telvora.activity.setting.RealNameAuthActivity;

import app.dialog.ListSelectDialog;

import java.util.ArrayList;

class StatisticalMenuClickListener implements View.OnClickListener {
    final MyStatisticalActivity activity;
    final String itemName;

    StatisticalMenuClickListener(MyStatisticalActivity activity, String itemName) {
        this.activity = activity;
        this.itemName = itemName;
    }

    @Override
    public void onClick(View view) {
        // Labels are matched exactly by equals, so if a menu label's text changes, the same text
        // must change here.
        if (this.itemName.equals("农机管理")) {
            this.activity.startActivity(new Intent(this.activity, MyMachineListActivity.class));
        } else if (this.itemName.equals("农机日报")) {
            this.activity.startActivity(new Intent(this.activity, DailyMachineListActivity.class));
        } else if (this.itemName.equals("实名认证")) {
            this.activity.startActivity(new Intent(this.activity, RealNameAuthActivity.class));
        } else if (this.itemName.equals("账号绑定")) {
            Intent intent = new Intent(this.activity, UserAccountBindListActivity.class);
            this.activity.startActivity(intent);
        } else if (this.itemName.equals("我的驾驶证")) {
            // These two entries are the dialog's choices; LicenseTypeSelectedCallback receives the
            // selection and starts the license screen with it as the type extra.
            ArrayList licenseTypes = new ArrayList();
            licenseTypes.add("拖拉机驾驶证");
            licenseTypes.add("收获机驾驶证");
            (new ListSelectDialog(this.activity, licenseTypes, new LicenseTypeSelectedCallback(this))).show(this.activity.getContentView(), Gravity.BOTTOM, 0, 0);
        } else if (this.itemName.equals("我的机手")) {
            this.activity.startActivity(new Intent(this.activity, MyDriverListActivity.class));
        } else if (this.itemName.equals("我的推广员")) {
            this.activity.startActivity(new Intent(this.activity, MyPromotersActivity.class));
        }

    }
}
