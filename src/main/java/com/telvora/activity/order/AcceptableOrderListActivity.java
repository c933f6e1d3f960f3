/*
 * Shows a paged list of orders open for acceptance, for the machine and location passed in the
 * intent. Three tabs change the filter: tab clicks call switchTab, which recolors the tabs and
 * posts a reset task. loadOrders then requests the current page for the chosen tab. Besides the
 * first load, the list refreshes through the refresh layout on later resumes and through a
 * broadcast receiver registered in initData.
 */
package com.telvora.activity.order;

import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.CommonMachineModel;
import com.telvora.model.OrderModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity used to show a list of orders open for acceptance.
 * The list is filtered by one of three tabs.
 */
public class AcceptableOrderListActivity extends BaseActivity
{
    private ListView listView;
    private CommonMachineModel machine;
    /**
     * Both values come as strings from intent extras and are passed unchanged to the request; they
     * are null when the extras are missing.
     */
    private String lng, lat;
    ListItemAdapter<OrderModel> adapter;
    public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;
    List<OrderModel> orders = new ArrayList<>();
    /**
     * loadOrders sends this as text, so page 1 goes out as "1".
     */
    int page = 1;
    /**
     * Starts at "0", which matches no tab, so the first switchTab("1") from initViews gets past
     * the equality guard and selects tab 1.
     */
    private String tabType = "0";
    /**
     * The first onResume follows onCreate, which already switched to tab 1, so only later resumes
     * call autoRefresh.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptable_order_list);
        Serializable model = getIntent().getSerializableExtra("model");
        lng = getIntent().getStringExtra("LOCATION_LNG");
        lat = getIntent().getStringExtra("LOCATION_LAT");
        // Without the extra, machine stays null and is passed as null to acceptableOrders.
        if (model != null)
        {
            machine = (CommonMachineModel) model;
        }

        initViews();
    }

    private void initViews()
    {
        setTitle("需求列表", true);
        bindTabClicks();

        listView = findViewById(R.id.list);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        listView.setDividerHeight((int) getResources().getDimension(R.dimen.y8));
        adapter = new AcceptableOrderListAdapter(this, this,
            R.layout.views_order_list_item_machiner);
        listView.setAdapter(adapter);

        // refreshLayout has to be set here, because every onResume after the first calls
        // autoRefresh on it.
        refreshLayout = initRefreshLayout(new AcceptableOrderRefreshListener(this), getContentView());

        switchTab("1");
    }

    private void bindTabClicks()
    {
        findView(R.id.tab1).setOnClickListener(new AcceptableOrderDefaultTabClickListener(this));
        findView(R.id.tab2).setOnClickListener(new AcceptableOrderDistanceTabClickListener(this));
        findView(R.id.tab3).setOnClickListener(new AcceptableOrderPriceTabClickListener(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (firstResume)
        {
            firstResume = false;
            return;
        }

        refreshLayout.autoRefresh();
    }

    @Override
    public void initData()
    {
        super.initData();

        // Register a receiver to reload the activity.
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this exact action string reaches the receiver; the receiver is kept
        // in the inherited receiver field.
        filter.addAction("AcceptableOrderListActivity.ACTION_DATA_RELOAD");
        receiver = new AcceptableOrderReloadReceiver(this);
        registerReceiver(receiver, filter);
    }

    /**
     * Switches the tab being viewed by the current user.
     *
     * @param type new tab type being viewed by the user.
     */
    void switchTab(String type)
    {
        // Picking the tab that is already selected returns early, so nothing is reset or reloaded.
        if (type.equals(tabType))
        {
            return;
        }

        setEmptyView(findViewById(R.id.empty_layout), "", false);

        tabType = type;
        TextView tab1 = (TextView) findView(R.id.tab1);
        TextView tab2 = (TextView) findView(R.id.tab2);
        TextView tab3 = (TextView) findView(R.id.tab3);

        // The selected tab turns green and the other two turn grey; for type "2", tab2 gets
        // #00cc51 and tab1 and tab3 get #656565.
        tab1.setTextColor(tabType.equals("1") ? Color.parseColor("#00cc51")
            : Color.parseColor("#656565"));
        tab2.setTextColor(tabType.equals("2") ? Color.parseColor("#00cc51")
            : Color.parseColor("#656565"));
        tab3.setTextColor(tabType.equals("3") ? Color.parseColor("#00cc51")
            : Color.parseColor("#656565"));

        // Post the list reset task with a 1 ms delay.
        MyApplication.getInstance().postDelayed(new AcceptableListResetTask(this), 1L);
    }

    /**
     * Loads the current page of orders for the machine, the selected tab and the user's location.
     */
    public void loadOrders()
    {
        // The empty view is reset with blank text before each request, as switchTab also does.
        setEmptyView(findViewById(R.id.empty_layout), "", false);

        ApiRequest request = ApiRequest.create(this, new AcceptableOrderLoadCallback(this));
        // The request carries the machine, the tab type, the longitude, the latitude and the page
        // number.
        request.acceptableOrders(machine, tabType, lng, lat, "" + page);
        request.executeAsync();
    }
}
