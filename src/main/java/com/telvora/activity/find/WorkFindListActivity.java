/*
 * Lists jobs page by page under one of three tabs, with tab "2" narrowed to a work-type tag.
 * selectTab records the tab and posts ResetListRunnable, whose autoRefresh reaches
 * WorkRefreshListener. That listener resets pageIndex and calls loadWorkList, and WorkListCallback
 * then fills workList and advances pageIndex. Tags are fetched by loadTags and offered by
 * showTagPicker. initData registers DataReloadReceiver, and onResume refreshes once when
 * needRefresh is set.
 */
package com.telvora.activity.find;

import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.dialog.ListSelectDialog;
import app.http.ApiRequest;
import app.http.ApiResponse;
import app.ui.adapter.ListItemAdapter;
import com.alibaba.fastjson.JSON;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.TagModel;
import com.telvora.model.WorkFindModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WorkFindListActivity extends BaseActivity {

    private ListView listView;
    ListItemAdapter<WorkFindModel> adapter;
    public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;
    List<WorkFindModel> workList = new ArrayList<>();
    /**
     * One-based page sent with each request. WorkRefreshListener.onRefresh resets it to 1, and
     * WorkListCallback advances it only after a full page of 10.
     */
    int pageIndex = 1;

    /**
     * Starts as "0", which matches no tab, so the first selectTab("1") from initViews gets past
     * the early return and runs in full.
     */
    private String tabType = "0";

    // Tab "2" (by work type) is re-applied even when already selected, since the chosen tag may differ.
    void selectTab(String type) {
        if (type.equals(tabType) && !type.equals("2")) return;
        setEmptyView(findViewById(R.id.empty_layout), "", false);

        tabType = type;

        TextView tab1 = (TextView) findView(R.id.tab1);
        TextView tab2 = (TextView) findView(R.id.tab2);
        TextView tab3 = (TextView) findView(R.id.tab3);

        // Tab 2 shows the chosen tag's name in place of its default label, so selectedTag must be
        // non-null whenever selectTab("2") is called.
        tab2.setText(tabType.equals("2") ? selectedTag.tagName : "按工种查找");

        tab1.setTextColor(tabType.equals("1") ? Color.parseColor("#00cc51") : Color.parseColor("#656565"));
        tab2.setTextColor(tabType.equals("2") ? Color.parseColor("#00cc51") : Color.parseColor("#656565"));
        tab3.setTextColor(tabType.equals("3") ? Color.parseColor("#00cc51") : Color.parseColor("#656565"));
        // Clearing the list is left to ResetListRunnable via postDelayed. pageIndex is not reset
        // here.
        MyApplication.getInstance().postDelayed(new ResetListRunnable(this), 1L);
    }

    /**
     * Empty until loadTags completes; WorkTypeTabClickListener uses the empty case to choose
     * between fetching tags and opening the picker.
     */
    List<TagModel> tagList = new ArrayList<>();
    /**
     * Null until a tag is chosen; loadWorkList then sends null as the tag id.
     */
    TagModel selectedTag;

    /**
     * Names are added in tagList order, so position i in the dialog names tagList.get(i).
     */
    public void showTagPicker() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < tagList.size(); i++) {
            items.add(tagList.get(i).tagName);
        }
        new ListSelectDialog(this, items, new TagSelectListener(this)).show(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    private void initTabListeners() {
        findView(R.id.tab1).setOnClickListener(new LatestTabClickListener(this));
        findView(R.id.tab2).setOnClickListener(new WorkTypeTabClickListener(this));

        findView(R.id.tab3).setOnClickListener(new NearbyTabClickListener(this));
    }

    /**
     * Consumed once: it is cleared before refreshLayout.autoRefresh() so a later resume does not repeat the
     * call.
     */
    boolean needRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            refreshLayout.autoRefresh();
        }
    }

    private void initViews() {
        setTitle("找工作", true);
        TextView rightBtn = (TextView) findView(R.id.right_btnTx);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("我的工作");
        rightBtn.setTextColor(Color.parseColor("#02a044"));
        rightBtn.setOnClickListener(new RightButtonListener(this));
        initTabListeners();

        listView = (ListView) findViewById(R.id.list);
        // Rows are separated by a divider in the page background color; getDimension returns a
        // float, which the int cast truncates, so 8.7 becomes 8 pixels.
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        float divideHeight = getResources().getDimension(R.dimen.y8);
        listView.setDividerHeight((int) divideHeight);
        // Set before selectTab("1"), since the ResetListRunnable it posts calls adapter.setItems.
        adapter = new WorkFindAdapter(this, this, R.layout.views_work_find_list_item);
        listView.setAdapter(adapter);

        // Must be assigned before selectTab below, because ResetListRunnable and WorkListCallback
        // both use refreshLayout.
        refreshLayout = BaseActivity.initRefreshLayout(new WorkRefreshListener(this), getContentView());

        selectTab("1");
    }

    /**
     * Registers DataReloadReceiver for the "WorkFindListActivity.ACTION_DATA_RELOAD" action and
     * keeps it in the inherited receiver field.
     */
    @Override
    public void initData() {
        super.initData();

        IntentFilter filter = new IntentFilter();
        filter.addAction("WorkFindListActivity.ACTION_DATA_RELOAD");
        receiver = new DataReloadReceiver(this);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_find_list);
        initViews();
    }

    /**
     * Sends tabType, the selected tag's id or null, pageIndex as a string and a page size of "10".
     * The size must match the 10 that WorkListCallback compares against: a size of 5 would always
     * count as a short page and turn off load-more after the first request.
     */
    public void loadWorkList() {
        setEmptyView(findViewById(R.id.empty_layout), "", false);
        ApiRequest request = ApiRequest.create(WorkFindListActivity.this, new WorkListCallback(this));
        request.workList(tabType, selectedTag != null ? selectedTag.tagId : null, "" + pageIndex, "10");
        request.executeAsync();
    }

    public void loadTags() {
        ApiRequest request = ApiRequest.createWithLoading(WorkFindListActivity.this, new WorkTagListCallback(this));
        request.workTags();
        request.executeAsync();
    }

}
