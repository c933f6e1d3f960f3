/*
 * Farmer home page: a FrameLayout that inflates its layout, fills a grid of recommended device
 * types and a list of the farmer's orders, and wires pull-to-refresh. Data is fetched by
 * asynchronous ApiRequest calls whose callbacks are handed this view, and the package-private
 * lists and adapter are visible to them. Order rows bind their clicks to the activity given to
 * setMainActivity, so rows drawn before that call get null. onResume auto-refreshes on its first
 * call and calls reload after that. onPause stops any running refresh or load-more indicator.
 */
package com.telvora.activity.mainpage;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.ChooseDeviceTypeModel;
import com.telvora.model.OrderModel;
import com.telvora.utils.ClockView;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.MyGridView;
import com.telvora.activity.order.OrderTypeItemHolder;

import app.http.ApiRequest;
import app.http.UserSession;
import app.ui.adapter.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class FarmerPageView extends FrameLayout {

    private MainActivity activity;
    ListItemAdapter<ChooseDeviceTypeModel> gridAdapter;
    List<ChooseDeviceTypeModel> recommendList = new ArrayList<>();
    /**
     * Starts empty, so the refreshOrderSection call made during construction shows the empty
     * state.
     */
    List<OrderModel> orderList = new ArrayList<>();
    private LinearLayout orderListView;
    com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;
    /**
     * Assigned in every refreshOrderSection call, which the constructor already makes, so
     * setAdImage has a target once construction ends.
     */
    private ImageView advImage;

    public void setMainActivity(MainActivity activity) {
        this.activity = activity;
    }

    public FarmerPageView(Context context) {
        super(context);
        // Both constructors inflate the same layout before init, because init finds every child
        // view by id.
        inflate(context, R.layout.activity_main_farmer, this);
        init();
    }

    public FarmerPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.activity_main_farmer, this);
        init();
    }

    private void initRecommendGrid() {
        MyGridView recommendGrid = (MyGridView) findViewById(R.id.gridview);
        recommendGrid.setFocusable(false);
        recommendGrid.setFocusableInTouchMode(false);

        // The field is replaced by the loaded list before the adapter exists, so setItems below
        // receives this new instance.
        recommendList = ChooseDeviceTypeModel.loadRecommendList();
        gridAdapter = new DeviceTypeAdapter(this, getContext(), R.layout.views_main_farmer_gridview_item);
        recommendGrid.setAdapter(gridAdapter);
        gridAdapter.setItems(this.recommendList);
    }

    private void initOrderList() {
        orderListView = (LinearLayout) findViewById(R.id.order_listview);
        orderListView.removeAllViews();
        ((ImageView) findViewById(R.id.order_list_layout_icon)).setImageResource(R.mipmap.arr_up);
        refreshOrderSection();
    }

    private void init() {
        initRecommendGrid();
        initOrderList();
        // The refresh layout is created only after the grid and order list are built, and its
        // listener is handed this view.
        refreshLayout = BaseActivity.initRefreshLayout(new FarmerRefreshListener(this), getRootView());
        refreshLayout.setRefreshEnabled(true);

        findViewById(R.id.rl_nearby).setOnClickListener(new NearbyMachinerClickListener(this));
    }

    private void loadFarmerOrders() {
        ApiRequest request = ApiRequest.create(getContext(), new OrderListCallback(this));
        // The arguments are passed as strings, and the callback is handed this view.
        request.farmerOrders("-1", "1", "1000");
        request.executeAsync();
    }

    private void loadTaskTypes() {
        // Unlike the other two requests, this one uses the create overload that takes two false
        // flags.
        ApiRequest request = ApiRequest.create(getContext(), false, false, new TaskTypeCallback(this));
        request.taskTypes();
        request.executeAsync();
    }

    private void loadRecommendList() {
        ApiRequest request = ApiRequest.create(getContext(), new RecommendListCallback(this));
        request.recommendList();
        request.executeAsync();
    }

    /**
     * Rebuilds every row from orderList on each call. It clears the container, inflates one farmer
     * row per model, binds it with OrderTypeItemHolder and adds it at full width. Rows after the
     * first get a y4 top margin, so three orders give two gaps.
     */
    private void renderOrderItems() {
        orderListView.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < orderList.size(); i++) {
            OrderModel model = orderList.get(i);
            View itemLayout = layoutInflater.inflate(R.layout.views_order_list_item_farmer, null, false);
            OrderTypeItemHolder holder = new OrderTypeItemHolder(itemLayout);
            holder.bind(model);
            holder.setRootClick(activity);

            // Only orders whose status equals "2" show the countdown clock, which ends at
            // willStartTime parsed by toLongSafe. status must be non-null, because equals is
            // called on it.
            if (model.status.equals("2")) {
                ClockView clockView = (ClockView) itemLayout.findViewById(R.id.order_resttime);
                clockView.setVisibility(VISIBLE);
                clockView.setEndTime(CommonUtils.toLongSafe(model.willStartTime));
            }

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) linearParams.topMargin = (int) getResources().getDimension(R.dimen.y4);
            orderListView.addView(itemLayout, linearParams);
        }
    }

    /**
     * With no orders, the list block is hidden. Otherwise it is shown under a header holding the
     * count, so two orders give a header ending in （2）, and the toggle listener is attached again.
     * Rows are rendered last in both branches, so an emptied list also removes old rows.
     */
    final void refreshOrderSection() {

        if (orderList.isEmpty()) {
            advImage = (ImageView) findViewById(R.id.adv_image);
            advImage.setVisibility(VISIBLE);
            findViewById(R.id.order_list_layout).setVisibility(GONE);
        } else {
            advImage = (ImageView) findViewById(R.id.adv_image);
            advImage.setVisibility(VISIBLE);
            findViewById(R.id.order_list_layout).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.order_list_layout_number)).setText("未完成订单 （" + orderList.size() + "）");
            findViewById(R.id.order_list_layout_hide).setOnClickListener(new FarmerOrderListToggleListener(this));
        }
        renderOrderItems();
    }

    public void onReceive(Context context, Intent intent) {

    }

    public void onPause() {
        // Ends both indicators so neither keeps spinning while the page is paused.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Separates the first onResume, which uses autoRefresh, from later ones, which call reload
     * directly.
     */
    private boolean firstLoad = true;

    /**
     * The recommendations always load. Logged-out users get an emptied, redrawn list, so no orders from an
     * earlier session stay on screen.
     */
    public void reload() {

        loadRecommendList();

        // Orders and task types are requested only when a session is logged in.
        if (UserSession.isLoggedIn()) {

            loadFarmerOrders();
            loadTaskTypes();
        } else {

            orderList.clear();
            refreshOrderSection();
        }
    }

    public void onResume() {
        if (firstLoad) {
            firstLoad = false;
            // The first resume goes through autoRefresh and leaves the work to the refresh
            // listener that init gave this view.
            refreshLayout.autoRefresh();// 第一次加载时自动加载
        } else {
            reload();
        }
    }

    /**
     * Draws the image into whichever advert view the last refreshOrderSection call found.
     */
    public void setAdImage(String url) {
        ImageLoader.getInstance().displayImage(url, advImage);
    }
}
