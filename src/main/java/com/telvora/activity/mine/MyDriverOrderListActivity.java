/*
 * Lists the work orders of one driver, passed in as the serialized "model" extra, with the same
 * refresh pattern as the driver list. onCreate reads driver before initViews, which shows the
 * driver's name and order count in the top bar and then calls initList to start an automatic
 * refresh. Refresh gestures go through OrderListRefreshListener, and loadOrders sends its reply to
 * OrderListCallback.
 */
package com.telvora.activity.mine;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.Farm_Machine_UserModel;
import com.telvora.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class MyDriverOrderListActivity extends BaseActivity {
    public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;
    List<OrderModel> orders = new ArrayList<>();
    ListItemAdapter<OrderModel> adapter;

    Farm_Machine_UserModel driver;

    private void initList() {
        ListView list = findViewById(R.id.list);
        list.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        list.setDividerHeight((int) getResources().getDimension(R.dimen.y8));
        adapter = new DriverOrderAdapter(this, this, R.layout.views_my_driver_orderlist_item);
        list.setAdapter(adapter);

        refreshLayout = initRefreshLayout(new OrderListRefreshListener(this), getContentView());
        // As in the driver list, load-more is marked finished before the first page arrives.
        refreshLayout.setNoMoreData(true);
        refreshLayout.autoRefresh();
    }

    private void initViews() {
        setTitle("作业订单", true);
        TextView topTitle = findView(R.id.topLayout_txt);
        // Example: a driver named X with driverordercount 5 shows as 姓名：X（5单）.
        topTitle.setText("姓名：" + driver.name + "（" + driver.driverordercount + "单）");
        initList();
    }

    int pageIndex = 1;

    final void loadOrders() {
        // Hides the empty view before the request so an earlier empty state does not linger.
        setEmptyView(findViewById(R.id.empty_layout), "", false);

        final ApiRequest req = ApiRequest.create(this, new OrderListCallback(this));
        // Asks for page pageIndex of ten orders for this driver's id.
        req.driverWork(driver.id, "" + pageIndex, "10");
        req.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_driver_order_list);

        driver = (Farm_Machine_UserModel)getIntent().getSerializableExtra("model");
        initViews();
    }
}
