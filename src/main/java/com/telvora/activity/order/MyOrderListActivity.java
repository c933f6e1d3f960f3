/*
 * Lists the user's orders in a pull-to-refresh list, choosing farmer or machiner rows and requests
 * from MainActivity.isFarmerMode(). The refresh listener sets pageIndex and calls loadData, which
 * sends an async request for that page with a callback that matches the mode. needReload links a
 * broadcast to this screen: the receiver sets the flag, and the next onResume starts one refresh.
 */
package com.telvora.activity.order;

import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;

import com.telvora.activity.mainpage.MainActivity;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseActivity {
    /**
     * Set once in initView to a MyOrderAdapter or an OrderStatusAdapter, depending on the mode.
     */
    ListItemAdapter<OrderModel> adapter;

    List<OrderModel> orders = new ArrayList<>();
	public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;
	/**
	 * Page number sent with each request, counted from 1.
	 */
	int pageIndex = 1;
    /**
     * True at start, so the first onResume triggers refreshLayout. OrderDataReloadReceiver sets
     * it again later.
     */
    public boolean needReload = true;

	private void setupFarmerAdapter() {
		adapter = new MyOrderAdapter(this, this, R.layout.views_order_list_item_farmer);
        listView.setAdapter(adapter);
	}

	private void setupMachinerAdapter() {
	    adapter = new OrderStatusAdapter(this, this, R.layout.views_order_list_item_machiner);
        listView.setAdapter(adapter);
	}

    private ListView listView;
    
	private void initView() {
        setTitle("订单列表", true);
        listView = (ListView) findViewById(R.id.list);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        listView.setDividerHeight((int) getResources().getDimension(R.dimen.y8));
		
		if (MainActivity.isFarmerMode()) {
			setupFarmerAdapter();
		} else {
			setupMachinerAdapter();
		}
		// onResume and showTip both call refreshLayout, so it must be assigned here in onCreate
		// before either of them runs.
		refreshLayout = initRefreshLayout(new OrderListRefreshListener(this), getContentView());
	}
	
	final void loadData() {
		if (MainActivity.isFarmerMode()) {
			loadFarmerOrders();
		} else {
			loadMachinerOrders();
		}
	}
	
	private void loadFarmerOrders() {
        View emptyLayout = findViewById(R.id.empty_layout);
        setEmptyView(emptyLayout, "", false);
        ApiRequest request = ApiRequest.create(this, new FarmerOrderListCallback(this));
        // Sends the current pageIndex as a string, so page 2 is sent as "2", together with the
        // constants "0" and "10".
        request.farmerOrders("0", "" + pageIndex, "10");
        request.executeAsync();
	}
	
	private void loadMachinerOrders() {
        View emptyLayout = findViewById(R.id.empty_layout);
        setEmptyView(emptyLayout, "", false);
	    ApiRequest request = ApiRequest.create(this, new MachinerOrderListCallback(this));
	    request.machineOrders("0", "" + pageIndex, "10");
	    request.executeAsync();
	}

	@Override
	public void showTip(String content) {
		super.showTip(content);
		// Each tip shown here is followed by an automatic refresh of the list.
		refreshLayout.autoRefresh();
	}
	
    @Override
    public void initData() {
    	super.initData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("MyOrderListActivity.DATA_RELOAD");
        receiver = new OrderDataReloadReceiver(this);
        // The receiver only sets needReload, so the list reloads on the next resume rather than
        // when the broadcast arrives.
        registerReceiver(receiver, filter);
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_list);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag after refreshing means ordinary returns to this screen do not fetch
		// the list again.
		if (needReload) {
			refreshLayout.autoRefresh();
			needReload = false;
		}
	}

}
