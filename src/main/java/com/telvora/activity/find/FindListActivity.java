/*
 * Shows the discovery feed as a scrollable tab strip of categories above a paged, refreshable
 * list. onCreate builds both, then draws the tabs and starts an auto-refresh while the article
 * types are requested asynchronously. TagTabListener, FindRefreshListener, FindListCallback and
 * FindTagListCallback each receive this activity and share its package-visible state: pageIndex,
 * tagId, tagList, findList, findAdapter and refreshLayout.
 */
package com.telvora.activity.find;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.FindModel;
import com.telvora.model.FindTitleTagModel;

import java.util.ArrayList;
import java.util.List;

public class FindListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_list);
        initViews();
    }

    private void initViews() {
        setTitle("发现", true);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TagTabListener(this));
        // initList must come before loadTabs, because loadTabs calls autoRefresh on refreshLayout,
        // which only initList assigns.
        initList();

        loadTabs(true);
        loadTags();
    }

    // 供同包的回调类调用私有的 loadTabs
    static void reloadTabs(FindListActivity activity, boolean needRefresh) {
        activity.loadTabs(needRefresh);
    }

    /**
     * Rebuilds tagList as a "全部" entry with id "0" followed by the current entries, then recreates
     * every tab from it; e.g. tags A and B become tabs 全部, A, B with tags 0, 1, 2.
     */
    private void loadTabs(boolean needRefresh) {
        List<FindTitleTagModel> newTagList = new ArrayList<>();
        FindTitleTagModel allTag = new FindTitleTagModel();
        allTag.id = "0";
        allTag.name = "全部";
        newTagList.add(allTag);
        newTagList.addAll(tagList);
        tagList.clear();
        tagList.addAll(newTagList);

        tabLayout.removeAllTabs();
        for (int i = 0; i < tagList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tagList.get(i).name);
            // Each tab's tag is its index in tagList, so a selected tab can be mapped back to its
            // model.
            tab.setTag(i);
            tabLayout.addTab(tab);
        }
        // With needRefresh false the tabs are redrawn but no list load starts.
        if (!needRefresh) {
            return;
        }
        refreshLayout.autoRefresh();
    }

    private void initList() {
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        listView.setDividerHeight((int) getResources().getDimension(R.dimen.y8));
        findAdapter = new FindAdapter(this, this, R.layout.views_find_list_item);

        listView.setAdapter(findAdapter);

        refreshLayout = initRefreshLayout(new FindRefreshListener(this), getContentView());
        refreshLayout.setNoMoreData(true);
    }


    /**
     * 加载当前页的发现列表
     */
    final void loadFindPage() {
        // The empty view is hidden before each request.
        BaseActivity.setEmptyView(findViewById(R.id.empty_layout), "", false);
        ApiRequest request = ApiRequest.create(this, new FindListCallback(this));
        // The page size is fixed at "10", and pageIndex and tagId are read at call time, so they
        // must be set before this call.
        request.articleList("" + pageIndex, "10", tagId);
        request.executeAsync();
    }

    private void loadTags() {
        BaseActivity.setEmptyView(findViewById(R.id.empty_layout), "", false);
        ApiRequest request = ApiRequest.create(this, new FindTagListCallback(this));
        request.articleTypes();
        request.executeAsync();
    }

    public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;
    ListItemAdapter<FindModel> findAdapter;
    List<FindTitleTagModel> tagList = new ArrayList<>();
    List<FindModel> findList = new ArrayList<>();
    int pageIndex = 1;
    private TabLayout tabLayout = null;
    /**
     * "0" matches the id of the "全部" entry that loadTabs puts first.
     */
    String tagId = "0";
}
