/*
 * Shows the wallet transaction detail list. onCreate sets the layout, then setup gives the list a
 * PurseDetailAdapter and a refresh layout that uses a PurseDetailRefreshListener. autoRefresh
 * starts the first fetch. loadDetailList hides the empty view and requests page pageIndex with a
 * page size of 10, and the reply goes to PurseDetailCallback.
 */
package com.telvora.activity.purse;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.PurseModel;

import java.util.ArrayList;
import java.util.List;

public class PurseDetailedListActivity extends BaseActivity {
    ListItemAdapter<PurseModel> detailAdapter;
    /**
     * Page numbers start at 1. This class only reads pageIndex when building the request and never
     * changes it itself.
     */
    int pageIndex = 1;
    /**
     * Holds the fetched detail models. The adapter is created separately and does not take this
     * list at construction.
     */
    List<PurseModel> details = new ArrayList<>();
    public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purse_detailed_list);
        initViews();
    }

    private void initViews() {
        setTitle("钱包明细", true);
        initList();
    }

    private void initList() {
        ListView listView = (ListView)findViewById(R.id.list);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        listView.setDividerHeight((int)getResources().getDimension(R.dimen.y8));
        detailAdapter = new PurseDetailAdapter(this, this, R.layout.views_purse_detailed_list_item);
        listView.setAdapter(detailAdapter);
        // 注册刷新事件
        refreshLayout = BaseActivity.initRefreshLayout(new PurseDetailRefreshListener(this), this.getContentView());
        // Load-more starts switched off, before the first page has arrived.
        refreshLayout.setNoMoreData(true);
        // autoRefresh fires the refresh listener, so onCreate needs no direct load call.
        refreshLayout.autoRefresh();
    }

    final void loadDetailList() {
        BaseActivity.setEmptyView(findViewById(R.id.empty_layout), "", false);
        ApiRequest request = ApiRequest.create(this, new PurseDetailCallback(this));
        // Page and size go out as strings. On first load that is page "1" with size "10".
        request.cashDetail(pageIndex + "", "10");
        request.executeAsync();
    }

}
