/*
 * Machine management screen with two tabbed lists: the user's own machines (type 0) and other
 * people's machines (type 1). Each tab is a MachineListSection holding its own items, page
 * counter, adapter and refresh layout. Own machines load on creation. The leased list loads the
 * first time its tab is opened empty. A DATA_RELOAD broadcast only sets reloadPending, and the
 * next onResume reloads the own list.
 */
package com.telvora.activity.machine;

import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;
import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.MyMachineModel;

import java.util.ArrayList;
import java.util.List;

public class MyMachineListActivity extends BaseActivity {

    /**
     * Each section pages separately: MachineListRefreshListener drives loadData, and
     * MachineListLoadCallback handles the replies.
     */
    public class MachineListSection {

        List<MyMachineModel> machines = new ArrayList<>();
        ListItemAdapter<MyMachineModel> adapter;
        private ListView listView;

        /**
         * Next page to request. It is reset to 1 by refresh paths before loadData.
         */
        int page = 1;
        public RefreshLayout refreshLayout;
        public boolean loadEnabled = true;

        /**
         * Picks the request in loadData and the row format in MyMachineAdapter.
         */
        public int type = 0;//0 自有农机 1 他人农机
        public View view;
        public MyMachineListActivity activity;

        /**
         * view must itself be the refresh layout, since initView casts it to RefreshLayout. The
         * list is looked up inside it.
         */
        public MachineListSection(MyMachineListActivity activity, View view, int type) {
            this.view = view;
            this.type = type;
            this.activity = activity;
        }

        /**
         * Must run before refreshIfEmpty or resetAndRefresh, which use refreshLayout set here.
         */
        public void initView() {
            listView = (ListView) view.findViewById(R.id.list);
            listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
            listView.setDividerHeight((int) getResources().getDimension(R.dimen.y8));
            adapter = new MyMachineAdapter(this, activity, R.layout.views_my_machine_item);
            listView.setAdapter(adapter);
            RefreshLayout refreshView = (RefreshLayout) view;
            setupRefreshLayout(new MachineListRefreshListener(this), refreshView);
            refreshLayout = refreshView;
        }

        public void setVisible(int visibility) {
            view.setVisibility(visibility);
        }

        //删除农机
        public void deleteMachine(MyMachineModel model) {
            // The delete reply goes to MachineListRefreshCallback with this section.
            ApiRequest request = ApiRequest.create(activity, new MachineListRefreshCallback(this));
            request.deleteMachine(model.id);
            request.executeAsync();
        }

        public boolean isVisible() {
            return view.getVisibility() == View.VISIBLE;
        }

        public void loadData() {

            // Hides the placeholder while the request runs.
            setEmptyView(view.findViewById(R.id.empty_layout), "", false);
            ApiRequest request = ApiRequest.create(activity, new MachineListLoadCallback(this));
            if (this.type == 0) {
                // Own machines and other people's machines use different endpoints but the same
                // paging and callback.
                request.machinesByPage(page + "");
            } else {
                request.driverMachines(page + "");
            }
            request.executeAsync();
        }

        /**
         * Refreshes only when nothing is loaded, so switching back to a tab keeps its rows and
         * scroll.
         */
        public void refreshIfEmpty() {
            if (machines.isEmpty()) {
                page = 1;
                refreshLayout.autoRefresh();
            }
        }

        public void resetAndRefresh() {
            page = 1;
            // autoRefresh runs onRefresh, which sets page to 1 again before loading.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Built in initView, and read by both tab listeners and onResume.
     */
    public MachineListSection ownMachineSection;
    public MachineListSection leasedMachineSection;

    private void initView() {
        setTitle("农机管理", true);

        ImageButton btn = (ImageButton) findView(R.id.right_btn);
        btn.setVisibility(View.VISIBLE);
        btn.setImageResource(R.mipmap.btn_plus);
        btn.setOnClickListener(new AddMachineClickListener(this));

        ImageButton btn1 = (ImageButton) findView(R.id.right_btn1);
        btn1.setVisibility(View.VISIBLE);
        btn1.setImageResource(R.mipmap.icon_location);
        btn1.setOnClickListener(new NearbyMachineClickListener(this));

        ownMachineSection = new MachineListSection(this, findView(R.id.layout1), 0);
        ownMachineSection.initView();

        leasedMachineSection = new MachineListSection(this, findView(R.id.layout2), 1);
        leasedMachineSection.initView();

        findView(R.id.tab1).setOnClickListener(new OwnTabClickListener(this));
        findView(R.id.tab2).setOnClickListener(new LeasedTabClickListener(this));

        // Own tab is shown and loaded at start. The leased section waits for its tab.
        switchTab(0);
        ownMachineSection.resetAndRefresh(); //刷新
    }

    /**
     * Returns early when the requested section is already visible. Otherwise it recolors the two
     * tab titles, moves the underline, and shows only the chosen section. Index 0 is own, and any
     * other value selects leased.
     */
    public void switchTab(int index) {
        if (ownMachineSection.isVisible() && index == 0) {
            return;
        }
        if (leasedMachineSection.isVisible() && index == 1) {
            return;
        }

        TextView titleTv = (TextView) findView(R.id.tab1_title);
        titleTv.setTextColor(Color.parseColor(index == 0 ? "#4dc27c" : "#4c4c4c"));
        findView(R.id.tab1_line).setVisibility(index == 0 ? View.VISIBLE : View.GONE);

        titleTv = (TextView) findView(R.id.tab2_title);
        titleTv.setTextColor(Color.parseColor(index == 0 ? "#4c4c4c" : "#4dc27c"));
        findView(R.id.tab2_line).setVisibility(index == 0 ? View.GONE : View.VISIBLE);

        ownMachineSection.setVisible(index == 0 ? View.VISIBLE : View.GONE);
        leasedMachineSection.setVisible(index == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Set by DataReloadReceiver and cleared in onResume once the own list has been reloaded.
     */
    public boolean reloadPending = false;

    @Override
    public void initData() {
        super.initData();
        IntentFilter filter = new IntentFilter();
        filter.addAction("MyMachineListActivity.DATA_RELOAD");
        // Stored in the inherited receiver field.
        receiver = new DataReloadReceiver(this);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_machine_list);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the own-machines list is reloaded. The flag is cleared after the refresh starts, so
        // one broadcast causes one reload.
        if (reloadPending) {
            ownMachineSection.resetAndRefresh();
            reloadPending = false;
        }
    }
}
