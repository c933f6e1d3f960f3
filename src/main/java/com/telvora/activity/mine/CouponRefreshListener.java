package com.telvora.activity.mine;

/**
 * Both entry points reload this tab's coupons; only onRefresh resets the page first.
 */
class CouponRefreshListener implements com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
    final CouponListActivity.CouponPage host;

    CouponRefreshListener(CouponListActivity.CouponPage host) {
        this.host = host;
    }

    @Override
    public void onRefresh(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // With pageIndex at 1, CouponListCallback replaces this page's coupons instead of
        // appending.
        this.host.pageIndex = 1;
        this.host.loadPage();
    }

    @Override
    public void onLoadMore(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.host.loadPage();
    }
}
