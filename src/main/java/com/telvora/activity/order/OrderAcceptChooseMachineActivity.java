/*
 * Lets the user pick a machine for accepting an order. The intent's status selects one of three
 * setups, each built from MachineTab instances. Each MachineTab owns its own list, adapter,
 * refresh layout and page counter. The tab type decides which API call loads that tab's page. In
 * the two-tab setup, switchTab shows one tab and hides the other, and the first tab loads right
 * away.
 */
package com.telvora.activity.order;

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
import com.telvora.model.MyMachineModel;
import com.telvora.model.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class OrderAcceptChooseMachineActivity extends BaseActivity {
    public OrderModel order;
    /**
     * 1 and 4 give a single tab with tab bar hidden (tab types 2 and 4); any other value gives the
     * two tabs of types 0 and 1.
     */
    public int status = 0;
    public String typeId;
    public String taskTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_accept_choose_machine);
        order = (OrderModel) getIntent().getSerializableExtra("model");
        status = getIntent().getIntExtra("status", 0);
        if (status == 1) {
            findView(R.id.tab_layout).setVisibility(View.GONE);
            setupTab(2);
        } else if (status == 4) {
            findView(R.id.tab_layout).setVisibility(View.GONE);
            // Only status 4 reads these extras; the tab type 4 request uses them instead of the
            // order.
            typeId = getIntent().getStringExtra("typeId");
            taskTypeId = getIntent().getStringExtra("taskTypeId");
            setupTab(4);
        }else {
            setupTabs();
        }

    }

    public MachineTab firstTab;
    public MachineTab secondTab;

    /**
     * Single-tab setup: secondTab stays null here, so switchTab must not be reached on this path.
     */
    private void setupTab(int status){
        setTitle("请选择接单农机", true);
        firstTab = new MachineTab(this, findView(R.id.layout1), status);
        firstTab.initList();
        firstTab.setVisibility(View.VISIBLE);
        firstTab.reload();
    }

    private void setupTabs(){
        setTitle("请选择接单农机", true);
        firstTab = new MachineTab(this, findView(R.id.layout1), 0);
        firstTab.initList();
        secondTab = new MachineTab(this, findView(R.id.layout2), 1);
        secondTab.initList();
        findView(R.id.tab1).setOnClickListener(new OwnMachineTabClickListener(this));
        findView(R.id.tab2).setOnClickListener(new OtherMachineTabClickListener(this));
        // Shows the first tab before its first load.
        switchTab(0);
        firstTab.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads secondTab, which only setupTabs creates. The index is 0 for the first tab and 1 for
     * the second.
     */
    public void switchTab(int index){
        // Nothing to do when the requested tab is already the visible one.
        if (firstTab.isVisible() && index == 0){
            return;
        }
        if (secondTab.isVisible() && index == 1){
            return;
        }
        ((TextView) findView(R.id.tab1_title)).setTextColor(Color.parseColor(index == 0 ? "#4dc27c" : "#4c4c4c"));
        findView(R.id.tab1_line).setVisibility(index == 0 ? View.VISIBLE : View.GONE);

        ((TextView) findView(R.id.tab2_title)).setTextColor(Color.parseColor(index == 0 ? "#4c4c4c" : "#4dc27c"));
        findView(R.id.tab2_line).setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        firstTab.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        secondTab.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * One selectable list of machines. pageIndex is kept per tab, so the two tabs page
     * independently.
     */
    public class MachineTab {
        public View tabView;
        public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;
        public OrderAcceptChooseMachineActivity activity;
        private ListView listView;
        ListItemAdapter<MyMachineModel> adapter;
        List<MyMachineModel> items = new ArrayList<>();
        int pageIndex = 1;
        public boolean enabled = true;
        public int tabType = 0;

        public MachineTab(OrderAcceptChooseMachineActivity activity, View tabView, int tabType){
            this.tabView = tabView;
            this.tabType = tabType;
            this.activity = activity;
        }

        public void initList(){
            listView = (ListView) tabView.findViewById(R.id.list);
            // getResources resolves against the enclosing activity.
            listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
            listView.setDividerHeight((int) getResources().getDimension(R.dimen.y8));
            adapter = new MachineListAdapter(this, activity, R.layout.views_my_machine_item);
            listView.setAdapter(adapter);
            MachineListRefreshListener listener = new MachineListRefreshListener(this);
            // The tab's root view must itself be the refresh layout, or this cast fails.
            com.hzy.common.smartrefresh.layout.api.RefreshLayout layout = (com.hzy.common.smartrefresh.layout.api.RefreshLayout) tabView;
            setupRefreshLayout(listener, layout);
            refreshLayout = layout;
        }
        public void setVisibility(int visibility){
            tabView.setVisibility(visibility);
        }

        public boolean isVisible(){
            return tabView.getVisibility() == View.VISIBLE;
        }

        /**
         * Maps tabType to a request. Types 0, 1 and 2 read activity.order.taskId, so those need
         * the order extra; type 4 uses typeId and taskTypeId. Any other type sends nothing.
         */
        public void loadPage(){
            setEmptyView(tabView.findViewById(R.id.empty_layout), "", false);
            ApiRequest command = ApiRequest.create(activity, new MachineListLoadCallback(this));
            if (tabType == 0) {
                command.freeMachineOrder(activity.order.taskId, pageIndex + "");
            } else if (tabType == 1) {
                command.freeDriverMachines(activity.order.taskId, pageIndex + "");
            } else if (tabType == 4) {
                command.selfOrders(typeId, taskTypeId, pageIndex + "");
            } else if (tabType == 2) {
                command.machineFree(activity.order.taskId, pageIndex + "");
            } else {
                return;
            }
            command.executeAsync();
        }



        /**
         * Reloads from page 1 only when the tab has no items yet, so switching back to a filled
         * tab keeps its rows.
         */
        public void refreshIfEmpty(){
            if (items.isEmpty()){
                // let refresh layout do the refresh
                pageIndex = 1;
                refreshLayout.autoRefresh();
            }
        }

        /**
         * Always reloads from page 1; autoRefresh drives the load through the refresh listener.
         */
        public void reload(){
            pageIndex = 1;
            refreshLayout.autoRefresh();
        }
    }

}
