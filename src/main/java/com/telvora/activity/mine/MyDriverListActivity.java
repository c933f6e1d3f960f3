/*
 * Shows the user's drivers in a pull-to-refresh list, ten per request, and keeps it in step with
 * the detail screen. onCreate sets the layout, then initTitleBar builds the title bar and calls
 * initList, which creates the adapter and starts an automatic refresh. The refresh listener resets
 * or keeps pageIndex and calls loadDrivers, whose reply goes to MyDriverListCallback. initData
 * registers DriverListReloadReceiver, which edits drivers in place when a detail screen broadcasts
 * a change.
 */
package com.telvora.activity.mine;

import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.Farm_Machine_UserModel;

import java.util.ArrayList;
import java.util.List;

public class MyDriverListActivity extends BaseActivity {
    /**
     * Shared with DriverListReloadReceiver, which replaces or removes entries and then sets this
     * list on the adapter again.
     */
    List<Farm_Machine_UserModel> drivers = new ArrayList<>();
    public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;
    ListItemAdapter<Farm_Machine_UserModel> adapter;

    private void initList() {
        ListView list = findViewById(R.id.list);
        list.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        list.setDividerHeight((int) getResources().getDimension(R.dimen.y8));
        adapter = new DriverListAdapter(this, this, R.layout.views_my_driver_list_item);
        list.setAdapter(adapter);

        // The refresh listener is wired in before autoRefresh so the first load goes through
        // onRefresh and starts at page 1.
        refreshLayout = initRefreshLayout(new DriverListRefreshListener(this), getContentView());
        // Marks the list as having no more data before anything loads, so load-more is not offered
        // at the start.
        refreshLayout.setNoMoreData(true);
        refreshLayout.autoRefresh();
    }

    private void initTitleBar() {
        setTitle("机手列表", true);

        final TextView rightTxt = findView(R.id.right_btnTx);
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setText("创建机手");
        rightTxt.setTextColor(Color.parseColor("#02a044"));
        rightTxt.setOnClickListener(new AddDriverClickListener(this));
        initList();
    }

    /**
     * 1-based page number sent to the server; onRefresh resets it to 1.
     */
    int pageIndex = 1;

    final void loadDrivers() {
        // Hides the empty view with blank text while the request is in flight.
        setEmptyView(findViewById(R.id.empty_layout), "", false);

        final ApiRequest req = ApiRequest.create(this, new MyDriverListCallback(this));
        // Page and size go out as strings; "10" is the page size.
        req.driversByPage("" + pageIndex, "10");
        req.executeAsync();
    }

    @Override
    public void initData() {
        super.initData();

        IntentFilter filter = new IntentFilter();
        filter.addAction("MyDriverListActivity.LIST_RELOAD");
        receiver = new DriverListReloadReceiver(this);
        // Listens for the same action string that the detail-screen callbacks broadcast.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_driver_list);

        initTitleBar();
    }
}
