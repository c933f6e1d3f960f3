/*
 * Shows the list of banks to choose from when binding an account. onCreate sets the layout, then
 * setup gives the list a BankListAdapter and a refresh layout that uses a BankRefreshListener.
 * autoRefresh starts the first fetch. loadBankList hides the empty view and sends an asynchronous
 * bank-list request, and the reply goes to BankListCallback.
 */
package com.telvora.activity.purse;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.BankModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表，用来选择绑定账号的银行
 */
public class BindAddChooseBankActivity extends BaseActivity {
    /**
     * Adapter shown by the list view. The bank models are kept separately in banks.
     */
    ListItemAdapter<BankModel> bankAdapter;
    List<BankModel> banks = new ArrayList<>();
    public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_add_choose_bank);
        initViews();
    }

    private void initViews() {
        setTitle("银行列表", true);
        initList();
    }

    private void initList() {
        ListView listView = (ListView)findViewById(R.id.list);
        // The page background colour is used as the divider, so rows appear separated by gaps of
        // y8 height.
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        listView.setDividerHeight((int)getResources().getDimension(R.dimen.y8));
        bankAdapter = new BankListAdapter(this, this, R.layout.views_area_item);
        listView.setAdapter(bankAdapter);
        // 注册刷新事件
        refreshLayout = BaseActivity.initRefreshLayout(new BankRefreshListener(this), this.getContentView());
        // No-more-data is set before loading, so the list offers pull-to-refresh but no load-more
        // paging. getBankList takes no page arguments.
        refreshLayout.setNoMoreData(true);
        // autoRefresh fires the refresh listener, so onCreate needs no direct load call.
        refreshLayout.autoRefresh();
    }

    final void loadBankList() {
        // The empty view is hidden before each fetch, so an earlier empty state does not stay
        // visible while loading.
        BaseActivity.setEmptyView(findViewById(R.id.empty_layout), "", false);

        ApiRequest request = ApiRequest.create(this, new BankListCallback(this));
        request.getBankList();
        request.executeAsync();
    }
}
