package com.telvora.activity.purse;

import com.telvora.utils.CommonUtils;
import app.http.UserSession;

class BalanceUpdateListener implements UserSession.UserRefreshCallback {

    final PurseMainActivity activity;

    BalanceUpdateListener(PurseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // 钱包余额
        activity.balanceView.setText(CommonUtils.formatDecimal(CommonUtils.toDoubleSafe(UserSession.getBalance())));
    }
}
