/*
 * Lists the user's jobs under two tabs, "1" and "2", that share one list view and one refresh
 * layout. switchTab swaps the paging state between the tabs and restyles the tab labels, while
 * loadJobs and loadAppliedJobs each request one page of 10 rows for the current page number.
 * initData registers a receiver for this screen's reload action, and onResume triggers one
 * automatic refresh when needReload is set.
 */
package com.telvora.activity.find;

import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.WorkFindModel;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;

public class WorkFindIsMeActivity extends BaseActivity {
    ListItemAdapter<WorkFindModel> adapter;
    private ListView listView;
    public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;
    List<WorkFindModel> jobList = new ArrayList();
    List<WorkFindModel> appliedJobs = new ArrayList();
    /**
     * page is the next page for the tab in view and otherTabPage the one for the hidden tab;
     * switchTab exchanges them.
     */
    int page = 1;
    int otherTabPage = 1;
    /**
     * Starts as "0", which matches no tab, so the first switchTab("1") passes its guard.
     */
    String currentTab = "0";
    boolean needReload = false;

    public void switchTab(String tab) {
        if (!tab.equals(this.currentTab)) {
            // Stops any refresh or load-more indicator still running from the tab being left.
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
            BaseActivity.setEmptyView(findViewById(R.id.empty_layout), "", false);
            // Each tab keeps its own next page; its cached rows tell whether more may follow.
            int otherPage = this.page;
            this.page = this.otherTabPage;
            this.otherTabPage = otherPage;
            this.currentTab = tab;
            // Example: page 3 means two pages of 10 were taken, so 20 cached rows keep loading
            // open while 17 mark the end; the 10 must match the page size sent by loadJobs and
            // loadAppliedJobs.
            this.refreshLayout.setNoMoreData((tab.equals("1") ? jobList : appliedJobs).size() != (page - 1) * 10);
            TextView tab1 = (TextView) findView(R.id.tab1);
            TextView tab2 = (TextView) findView(R.id.tab2);
            tab1.setTextColor(this.currentTab.equals("1") ? Color.parseColor("#00cc51") : Color.parseColor("#656565"));
            tab2.setTextColor(this.currentTab.equals("2") ? Color.parseColor("#00cc51") : Color.parseColor("#656565"));
            // The posted runnable runs 100 ms later, after the tab state above has been updated.
            MyApplication.getInstance().postDelayed(new EmptyCheckRunnable(this), 100);
        }
    }

    private void bindTabListeners() {
        findView(R.id.tab1).setOnClickListener(new ShowMineListClickListener(this));
        findView(R.id.tab2).setOnClickListener(new ShowOtherListClickListener(this));
    }

    private void initView() {
        setTitle("我的工作", true);
        TextView textView = (TextView) findView(R.id.right_btnTx);
        textView.setVisibility(View.VISIBLE);
        textView.setText("去发布");
        textView.setTextColor(Color.parseColor("#02a044"));
        textView.setOnClickListener(new ReleaseClickListener(this));
        bindTabListeners();
        this.listView = (ListView) findViewById(R.id.list);
        this.listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        this.listView.setDividerHeight((int) getResources().getDimension(R.dimen.y8));
        this.adapter = new WorkFindIsMeAdapter(this, this, R.layout.views_work_find_list_item);
        this.listView.setAdapter(this.adapter);
        this.refreshLayout = BaseActivity.initRefreshLayout(new RefreshLoadListener(this), getContentView());
        // This must run after refreshLayout is assigned, because switchTab uses it.
        switchTab("1");
    }

    @Override
    public void initData() {
        super.initData();
        // super.initData runs first, and the receiver is kept in the inherited receiver field.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WorkFindIsMeActivity.ACTION_DATA_RELOAD");
        this.receiver = new ReloadReceiver(this);
        registerReceiver(this.receiver, intentFilter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_work_find_is_me);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.needReload) {
            // The flag is cleared before autoRefresh, so each raised flag causes only one refresh.
            this.needReload = false;
            this.refreshLayout.autoRefresh();
        }
    }

    public void loadAppliedJobs() {
        BaseActivity.setEmptyView(findViewById(R.id.empty_layout), "", false);
        ApiRequest request = ApiRequest.create(this, new OtherWorkListCallback(this));
        // The page is sent as a string with a fixed page size of 10, the same size switchTab uses
        // for its no-more-data check.
        request.getOtherWorkList("" + this.page, "10");
        request.executeAsync();
    }

    public void loadJobs() {
        BaseActivity.setEmptyView(findViewById(R.id.empty_layout), "", false);
        ApiRequest request = ApiRequest.create(this, new MyWorkListCallback(this));
        // Same request shape as loadAppliedJobs, but with the other list call and callback.
        request.getMyWorkList("" + this.page, "10");
        request.executeAsync();
    }
}
