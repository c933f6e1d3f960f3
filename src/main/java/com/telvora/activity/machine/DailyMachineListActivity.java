/*
 * Lists the user's machines page by page so that one can be picked for a daily report.
 * DailyMachineListAdapter draws each row. DailyMachineRefreshListener resets or advances loading,
 * and each loadMachines reply goes to DailyMachineListCallback. That callback appends to machines,
 * moves page forward, and toggles whether more data can load.
 */
package com.telvora.activity.machine;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;
import com.hzy.common.smartrefresh.layout.api.RefreshLayout;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.MyMachineModel;

import java.util.ArrayList;
import java.util.List;

//农机作业日报选择农机
public class DailyMachineListActivity extends BaseActivity {

    /**
     * Accumulates every page loaded so far. The callback clears it only when a page-1 reply
     * arrives.
     */
    List<MyMachineModel> machines = new ArrayList<>();

    ListItemAdapter<MyMachineModel> adapter;

    /**
     * The next page to request. The refresh listener resets it to 1, and the callback advances it
     * after each full page.
     */
    int page = 1;
    public RefreshLayout refreshLayout;


    private void initList() {
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        listView.setDividerHeight((int) getResources().getDimension(R.dimen.y8));
        adapter = new DailyMachineListAdapter(this, this, R.layout.views_daily_machine_list_item);

        listView.setAdapter(adapter);

        refreshLayout = initRefreshLayout(new DailyMachineRefreshListener(this), getContentView());
        // Load-more stays off until a first reply shows a full page, so paging cannot start before
        // the initial refresh.
        refreshLayout.setNoMoreData(true);
        // Triggers onRefresh, which sets page to 1 and calls loadMachines.
        refreshLayout.autoRefresh();
    }

    private void initView() {
        setTitle("请选择农机", true);
        initList();
    }

    //加载作业农机
    final void loadMachines() {
        // Hides the empty placeholder while a request runs. The callback shows it again if the
        // list is still empty.
        setEmptyView(findViewById(R.id.empty_layout), "", false);
        ApiRequest request = ApiRequest.create(this, new DailyMachineListCallback(this));
        request.machinesByPage("" + page);
        request.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_machine_list);
        initView();
    }
}
