/*
 * Lists the drivers that can be assigned to one order, identified by the orderId extra. The
 * refresh layout's auto-refresh goes through UserChooseRefreshListener, and loadUsers sends the
 * orderAssign request. UserChooseLoadCallback then handles the reply. The adapter and the confirm
 * button's listener work from the same users and selectedUsers lists.
 */
package com.telvora.activity.order;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.Farm_Machine_UserModel;

import java.util.ArrayList;
import java.util.List;

public class OrderAcceptChooseUserActivity extends BaseActivity {
    public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;
    ListItemAdapter<Farm_Machine_UserModel> adapter;
    List<Farm_Machine_UserModel> users = new ArrayList<>();
    int pageIndex = 1;
    /**
     * Kept apart from users so that reloading the list does not by itself drop selections.
     */
    List<Farm_Machine_UserModel> selectedUsers = new ArrayList<>();
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_accept_choose_user);
        orderId = getIntent().getStringExtra("orderId");
        initViews();
    }

    private void initViews(){
        setTitle("选择指派机手", true);
        initList();
        // The confirm button starts hidden; its listener is attached now so it works once
        // something shows the button.
        findView(R.id.step_one_btn).setVisibility(View.GONE);
        findView(R.id.step_one_btn).setOnClickListener(new ChooseUserConfirmClickListener(this));
    }

    private void initList(){

        ListView listView = (ListView) findViewById(R.id.list);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        listView.setDividerHeight((int) getResources().getDimension(R.dimen.y8));
        adapter = new UserChooseAdapter(this, this, R.layout.views_order_accept_choose_user_item);
        listView.setAdapter(adapter);
        refreshLayout = initRefreshLayout(new UserChooseRefreshListener(this), getContentView());
        // Load-more is off because the request below has no paging.
        refreshLayout.setNoMoreData(true);
        refreshLayout.autoRefresh();

    }

    final void loadUsers(){
        setEmptyView(findViewById(R.id.empty_layout), "", false);
        ApiRequest command = ApiRequest.create(this, new UserChooseLoadCallback(this));
        // Sends only the order id; pageIndex is not part of this request.
        command.orderAssign(orderId);
        command.executeAsync();
    }
}
