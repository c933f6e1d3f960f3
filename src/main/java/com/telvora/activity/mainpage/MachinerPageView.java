/*
 * Machine-operator home page: inflates its layout, shows a list of CommonMachineModel rows and a
 * list of orders, and opens a search for acceptable orders near an address the user picks.
 * loadMachineOrders and loadMachineTypes send asynchronous requests whose callbacks are handed
 * this view, and refreshMachineSection and refreshOrderSection rebuild the rows from the
 * package-private machineList and orderList. onReceive handles the choose-address broadcast by
 * opening AcceptableOrderListActivity at the chosen coordinates. onResume auto-refreshes on its
 * first call and calls reload after that, while onPause stops the refresh indicators.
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

import com.hzy.common.views.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvora.activity.order.AcceptableOrderListActivity;
import com.telvora.activity.order.FarmerOrderItemHolder;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddressSearchOldRecordModel;
import com.telvora.model.CommonMachineModel;
import com.telvora.model.OrderModel;
import com.telvora.utils.ClockView;
import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class MachinerPageView extends FrameLayout {

    private MainActivity activity;
    /**
     * Starts empty, so the refreshMachineSection call made during construction hides the machine
     * block.
     */
    List<CommonMachineModel> machineList = new ArrayList<>();
    List<OrderModel> orderList = new ArrayList<>();
    private LinearLayout orderListView;
    com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;
    private ImageView advImage;
    private TextView addChooseButton;
    /**
     * The last address taken from the choose-address broadcast. It stays null until the first
     * broadcast arrives.
     */
    private AddressSearchOldRecordModel selectedAddress;

    public void setMainActivity(MainActivity activity) {
        this.activity = activity;
    }

    public MachinerPageView(Context context) {
        super(context);
        inflate(context, R.layout.activity_main_machiner, this);
        init();
    }

    public MachinerPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.activity_main_machiner, this);
        init();
    }

    /**
     * Re-renders the rows first, then hides the whole machine block when machineList is empty, so
     * an empty result leaves no bare header.
     */
    final void refreshMachineSection() {
        renderMachineItems();
        findViewById(R.id.common_list_layout).setVisibility(machineList.isEmpty() ? GONE : VISIBLE);
    }

    private void initOrderList() {
        orderListView = (LinearLayout) findViewById(R.id.order_listview);
        orderListView.removeAllViews();
        ((ImageView) findViewById(R.id.order_list_layout_icon)).setImageResource(R.mipmap.arr_up);
        refreshOrderSection();
    }

    /**
     * refreshMachineSection and initOrderList run before the refresh layout exists, and
     * addChooseButton is assigned last. onReceive writes to that button, so it depends on
     * construction having finished.
     */
    private void init() {

        // The button gets a ReleaseOrderClickListener that is handed this view.
        findViewById(R.id.sendself).setOnClickListener(new ReleaseOrderClickListener(this));
        refreshMachineSection();
        initOrderList();
        refreshLayout = BaseActivity.initRefreshLayout(new MachinerRefreshListener(this), getRootView());
        refreshLayout.setRefreshEnabled(true);
        addChooseButton = (TextView) findViewById(R.id.add_choose_btn);
        addChooseButton.setOnClickListener(new SearchOrderClickListener(this));
    }

    final void loadMachineTypes() {

        // The callback is handed this view, which lets it reach machineList and
        // refreshMachineSection.
        ApiRequest request = ApiRequest.create(getContext(), new LoadMachineTypesCallback(this));
        request.machineTypes();
        request.executeAsync();
    }

    /**
     * Clears the machine list view first so re-rendering never duplicates rows.
     */
    private void renderMachineItems() {
        LinearLayout machineListView = (LinearLayout) findViewById(R.id.listview2);
        machineListView.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < machineList.size(); i++) {
            CommonMachineModel model = machineList.get(i);

            // Each machine row reuses the acceptable-order item layout and puts the model's name
            // into acceptable_type.
            View itemLayout = layoutInflater.inflate(R.layout.views_acceptable_order_list_item, null, false);
            ((TextView) itemLayout.findViewById(R.id.acceptable_type)).setText(model.getName());
            RoundedImageView icon = (RoundedImageView) itemLayout.findViewById(R.id.icon);
            // Oval rounding combined with FIT_XY stretches the image to fill the circle.
            icon.setOval(true);
            icon.setScaleType(ImageView.ScaleType.FIT_XY);
            // The default icon shows until loadImage replaces it with the model's columnImage.
            icon.setImageResource(R.mipmap.icon_farmer_default);
            // model.deviceTypeModel must be non-null. Its columnImage URL is loaded with the
            // default farmer icon as fallback.
            BaseActivity.loadImage(model.deviceTypeModel.columnImage, icon, R.mipmap.icon_farmer_default);
            // Each row gets its own listener that holds the row's model, so a click acts on that
            // machine.
            itemLayout.setOnClickListener(new OrderListClickListener(this, model));

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Rows after the first get a y1 top margin, while order rows use y4.
            if (i != 0) linearParams.topMargin = (int) getResources().getDimension(R.dimen.y1);
            machineListView.addView(itemLayout, linearParams);
        }
    }

    /**
     * Rebuilds the order rows the same way as the farmer page, but with the machiner row layout
     * and FarmerOrderItemHolder bound with false.
     */
    private void renderOrderItems() {
        orderListView.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < orderList.size(); i++) {
            OrderModel model = orderList.get(i);
            View itemLayout = layoutInflater.inflate(R.layout.views_order_list_item_machiner, null, false);

            FarmerOrderItemHolder holder = new FarmerOrderItemHolder(itemLayout);
            holder.bind(model, false);
            holder.setRootClick(activity);

            // The countdown shows only for status "2" and ends at willStartTime. status must be
            // non-null.
            if (model.status.equals("2")) {
                ClockView clockView = (ClockView) itemLayout.findViewById(R.id.order_resttime);
                clockView.setVisibility(VISIBLE);
                clockView.setEndTime(CommonUtils.toLongSafe(model.willStartTime));
            }

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) linearParams.topMargin = (int) getResources().getDimension(R.dimen.y4);
            this.orderListView.addView(itemLayout, linearParams);
        }
    }

    /**
     * Hides the order block when the list is empty. Otherwise it shows the block under a header
     * with the count, so two orders give a header ending in （2）, and attaches
     * MachinerOrderListToggleListener again. The rows are rebuilt afterwards in both cases.
     */
    final void refreshOrderSection() {

        if (this.orderList.isEmpty()) {

            advImage = (ImageView) findViewById(R.id.adv_image);
            advImage.setVisibility(VISIBLE);
            findViewById(R.id.order_list_layout).setVisibility(GONE);
        } else {

            advImage = (ImageView) findViewById(R.id.adv_image);
            advImage.setVisibility(VISIBLE);
            findViewById(R.id.order_list_layout).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.order_list_layout_number)).setText("未完成订单 （" + this.orderList.size() + "）");
            findViewById(R.id.order_list_layout_hide).setOnClickListener(new MachinerOrderListToggleListener(this));
        }
        renderOrderItems();
    }

    /**
     * Unlike the farmer page, this requests orders and machine types with no login check.
     */
    public void reload() {
        loadMachineOrders();
        loadMachineTypes();


    }

    public void onReceive(Context context, Intent intent) {

        // Only the ACTION_CHOOSE_ADDRESS_BACK_1 action is handled. getAction must be non-null, and
        // the model extra must be present, because its key, lng and lat are read directly.
        if (intent.getAction().equals("ACTION_CHOOSE_ADDRESS_BACK_1")) {

            selectedAddress = (AddressSearchOldRecordModel) intent.getSerializableExtra("model");
            // The search button now shows the chosen address's key.
            addChooseButton.setText(selectedAddress.key);
            Intent listIntent = new Intent(getContext(), AcceptableOrderListActivity.class);
            // The chosen coordinates go to the order list under LOCATION_LNG and LOCATION_LAT.
            listIntent.putExtra("LOCATION_LNG", selectedAddress.lng);
            listIntent.putExtra("LOCATION_LAT", selectedAddress.lat);
            getContext().startActivity(listIntent);
        }
    }

    public void onPause() {
        // Ends both indicators so neither keeps spinning while the page is paused.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Requests machine orders through LoadOrdersCallback.
     */
    public void loadMachineOrders() {
        ApiRequest request = ApiRequest.create(getContext(), new LoadOrdersCallback(this));
        // The arguments are passed as strings, and the callback is handed this view.
        request.machineOrders("-1", "1", "1000");
        request.executeAsync();
    }

    /**
     * Separates the first onResume, which uses autoRefresh, from later ones, which call reload
     * directly.
     */
    private boolean firstLoad = true;

    public void onResume() {
        if (firstLoad) {
            firstLoad = false;
            // The first resume leaves loading to the refresh listener that init gave this view.
            refreshLayout.autoRefresh();// 第一次加载时自动加载
        } else {
            reload();
        }
    }

    public void setAdImage(String url) {
        // Logs the URL, then draws the image into the advert view found by the last
        // refreshOrderSection call.
        CommonUtils.logMessage("url>" + url);
        ImageLoader.getInstance().displayImage(url, advImage);
    }
}
