/*
 * Connects the choose-bank screen's pull-to-refresh to loadBankList. BankListCallback then uses
 * the response to end the refresh and replace the banks shown.
 */
package com.telvora.activity.purse;

class BankRefreshListener implements com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    final BindAddChooseBankActivity activity;

    BankRefreshListener(BindAddChooseBankActivity activity) {
        this.activity = activity;
    }

    /**
     * onRefresh reloads the bank list, and onLoadMore is left empty.
     */
    @Override
    public void onRefresh(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.loadBankList();
    }

    @Override
    public void onLoadMore(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
    }
}
