/*
 * Shows the user's withdrawal records in a paged list that starts refreshing as soon as initList
 * runs. loadData requests page pageNum with 10 records, and the result goes to
 * WithdrawalsListCallback. records, pageNum and refreshLayout are reachable from the listener and
 * callback classes in this package.
 */
package com.telvora.activity.purse;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.WithdrawalsModel;
import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsListActivity extends BaseActivity {

    public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;
    ListItemAdapter<WithdrawalsModel> adapter;
    List<WithdrawalsModel> records = new ArrayList<>();
    /**
     * pageNum is the page number loadData sends, and it starts at 1.
     */
    int pageNum = 1;

    /**
     * 初始化列表
     */
    private void initList() {
        // 结果列表
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        listView.setDividerHeight((int) getResources().getDimension(R.dimen.y8));

        // 列表绑定
        adapter = new WithdrawalsAdapter(this, this, R.layout.views_withdrawals_list_item);
        listView.setAdapter(adapter);

        // 刷新加载
        refreshLayout = initRefreshLayout(new WithdrawalsRefreshListener(this), getContentView());
        // Load-more starts switched off, and autoRefresh then begins the first load.
        refreshLayout.setNoMoreData(true);
        refreshLayout.autoRefresh();
    }

    /**
     * 界面的初始化
     */
    private void initTitle() {
        setTitle("提现明细", true);
        initList();
    }

    /**
     * 数据加载
     */
    final void loadData() {
        // Hides the empty message before each request so it does not linger over the new results.
        setEmptyView(findViewById(R.id.empty_layout), "", false);

        ApiRequest request = ApiRequest.create(this, new WithdrawalsListCallback(this));
        request.depositDetail("" + pageNum, "10");
        request.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_list);

        initTitle();
    }

}
