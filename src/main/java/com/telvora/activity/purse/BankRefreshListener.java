package com.telvora.activity.purse;

class BankRefreshListener implements com.hzy.common.smartrefresh.layout.e.e {

    final BindAddChooseBankActivity activity;

    BankRefreshListener(BindAddChooseBankActivity activity) {
        this.activity = activity;
    }

    /**
     * a reloads the bank list, and b is left empty.
     */
    @Override
    public void a(com.hzy.common.smartrefresh.layout.a.h refreshLayout) {
        activity.loadBankList();
    }

    @Override
    public void b(com.hzy.common.smartrefresh.layout.a.h refreshLayout) {
    }
}
