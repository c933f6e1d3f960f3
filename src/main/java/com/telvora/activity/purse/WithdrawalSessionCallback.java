/*
 * Runs after a user session refresh completes and updates the withdrawal screen. The account hint
 * depends on whether any account is bound. Row item4 is hidden when no account is selected or none
 * is bound. The daily limit text is rebuilt from the session.
 */
package com.telvora.activity.purse;

import android.view.View;
import android.widget.TextView;

import app.http.UserSession;

import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

/**
 * 刷新提现账号提示和当日提现上限
 */
class WithdrawalSessionCallback implements UserSession.UserRefreshCallback {
    final WithdrawalsMainActivity activity;

    WithdrawalSessionCallback(WithdrawalsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        boolean bindAccountFlag = CommonUtils.toDoubleSafe(UserSession.getBindAccountCount()) > 0;
        if (bindAccountFlag) {
            activity.accountView.setHint("请选择提现账号");

            // With accounts bound, an existing selection keeps item4 visible; only a missing
            // selection hides it.
            if (activity.selectedAccount == null) {
                activity.findView(R.id.item4).setVisibility(View.GONE);
            }
        } else {
            activity.accountView.setHint("尚未绑定账号");
            // With the bound count at zero, a selection made earlier is dropped, so the screen
            // does not keep showing it.
            activity.selectedAccount = null;
            activity.findView(R.id.item4).setVisibility(View.GONE);
        }
        ((TextView)activity.findView(R.id.maxcash_txt)).setText("当日最多可提现" + UserSession.getDailyLimit() +"元整");
    }
}
