/*
 * Routes the refresh layout's pull-down and load-more gestures to MyOrderListActivity.loadData;
 * the two differ only in whether pageIndex is reset first.
 */
package com.telvora.activity.order;

class OrderListRefreshListener implements com.hzy.common.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
	final MyOrderListActivity activity;
	
	OrderListRefreshListener(MyOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
		// Resets to page 1 before loading. onLoadMore below loads with pageIndex unchanged.
		activity.pageIndex = 1;
		// loadData itself picks the farmer or machiner request.
		activity.loadData();
	}

	@Override
	public void onLoadMore(com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout) {
		activity.loadData();
	}
}
