package com.telvora.activity.order;

class OrderListRefreshListener implements com.hzy.common.smartrefresh.layout.e.e {
	final MyOrderListActivity activity;
	
	OrderListRefreshListener(MyOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.hzy.common.smartrefresh.layout.a.h refreshLayout) {
		// Resets to page 1 before loading. b below loads with pageIndex unchanged.
		activity.pageIndex = 1;
		activity.loadData();
	}

	@Override
	public void b(com.hzy.common.smartrefresh.layout.a.h refreshLayout) {
		activity.loadData();
	}
}
