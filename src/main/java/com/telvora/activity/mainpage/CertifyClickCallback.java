/*
 * Handles the result of a login check made from the machine-owner tab. Owners, including those
 * still under audit, switch straight to that tab, while everyone else gets a prompt to certify.
 */
package com.telvora.activity.mainpage;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.utils.PrefsHelper;

import app.http.UserSession;

class CertifyClickCallback implements BaseActivity.ResultCallback {
    final MachinerTabClickListener host;

    CertifyClickCallback(MachinerTabClickListener host) {
        this.host = host;
    }

    @Override
    public void onResult(Object result) {
        if (UserSession.isMachineOwner() || UserSession.isMachineOwnerAuditing()) {
            // The tab label is stored under displayPageName before switchTab(true) runs.
            PrefsHelper.putString("displayPageName", host.activity.machinerTab.getText().toString());
            host.activity.switchTab(true);
            return;
        }

        host.activity.showConfirmDialog(new OpenMachineSelectCallback(this), null, "是否马上验证成为机主？", "取消", "马上认证");

    }
}
