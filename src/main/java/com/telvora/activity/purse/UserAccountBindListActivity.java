/*
 * Lists the user's bound accounts page by page, and switches to an empty page when there are none.
 * Loading runs from loadData to a bankCards request to UserAccountBindListCallback. deleteAccount
 * sends a delete request that UserAccountDeleteCallback handles. updateEmptyState picks the empty
 * page's text and button based on whether the session holds an ID card. initData registers a
 * receiver for the DATA_RELOAD broadcast.
 */
package com.telvora.activity.purse;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.UserAccountBindModel;
import com.telvora.utils.ListItemBinder;
import app.http.ApiRequest;
import app.http.UserSession;
import app.ui.adapter.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserAccountBindListActivity extends BaseActivity {

    private ListView listView;
    public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;

    ListItemAdapter<UserAccountBindModel> adapter;
    List<UserAccountBindModel> bindList = new ArrayList<>();
    /**
     * pageNum is sent as the page number, with 10 rows requested per page.
     */
    int pageNum = 1;
    ListItemBinder itemHelper;
    /**
     * needReload starts true, so the first resume refreshes. It is public, so code outside this
     * class can set it again to force another refresh.
     */
    public boolean needReload = true;
    /**
     * chooseMode is false unless the starting intent's isChooseModel extra is true.
     */
    boolean chooseMode = false;  // 选择模式

    /**
     * 删除已绑定的
     */
    void deleteAccount(UserAccountBindModel model) {
        ApiRequest request = ApiRequest.create(this,
                new UserAccountDeleteCallback(this, model));
        request.deleteBankCard("" + model.id);
        request.executeAsync();
    }

    /**
     * 检查底部按钮状态
     */
    final void updateEmptyState() {
        if (bindList.isEmpty()) {
            // With no bindings, the add button is hidden and the empty page takes the place of the
            // list.
            findView(R.id.right_btn).setVisibility(View.GONE);
            findView(R.id.layout_empty).setVisibility(View.VISIBLE);
            findView(R.id.refreshLayout).setVisibility(View.GONE);

            // realNameRequired is true when the session identity is empty. In that case the
            // empty page asks for real-name verification instead of offering to bind.
            boolean realNameRequired = UserSession.getIdCard().isEmpty();
            Button bottomButton = (Button) findView(R.id.bottom_btn);
            TextView topText = (TextView) findView(R.id.empty_text);
            topText.setText(realNameRequired ? "绑定账号需先实名认证" : "暂无绑定");
            bottomButton.setText(realNameRequired ? "实名认证" : "去绑定");

            // One listener class serves both cases, and realNameRequired tells it which case
            // applies.
            View.OnClickListener listener = new BindAccountAddClickListener(this, realNameRequired);
            bottomButton.setOnClickListener(listener);
        } else {
            // Only the add button is restored here. Showing the list again is left to loadData and
            // onResume.
            findView(R.id.right_btn).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 列表的初始化
     */
    private void initList() {
        listView = (ListView) findViewById(R.id.list);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        listView.setDividerHeight((int) getResources().getDimension(R.dimen.y8));

        // 刷新初始化
        refreshLayout = BaseActivity.initRefreshLayout(new BindListRefreshListener(this), getContentView());

        adapter = new UserAccountBindAdapter(this, this, R.layout.views_user_account_bind_list_item);
        listView.setAdapter(adapter);
    }

    /**
     * 界面的初始化
     */
    private void initTitle() {
        setTitle("账号绑定", true);

        // 右上角
        ImageButton actionButton = (ImageButton) findView(R.id.right_btn);
        // The add button stays hidden until updateEmptyState finds at least one binding.
        actionButton.setVisibility(View.GONE);
        actionButton.setImageResource(R.mipmap.btn_plus);
        actionButton.setOnClickListener(new AddBindClickListener(this));

        itemHelper = new ListItemBinder(this);
        // initList assigns refreshLayout, which onResume uses, so this has to run in onCreate
        // before the first resume.
        initList();
    }

    /**
     * 数据加载
     */
    final void loadData() {
        // Shows the list area before the request, so an empty page left from an earlier load does
        // not stay on screen during loading.
        findView(R.id.layout_empty).setVisibility(View.GONE);
        findView(R.id.refreshLayout).setVisibility(View.VISIBLE);

        ApiRequest request = ApiRequest.create(this, new UserAccountBindListCallback(this));
        request.bankCards("" + pageNum, "10");
        request.executeAsync();
    }

    @Override
    public void initData() {
        super.initData();

        // 广播注册
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UserAccountBindListActivity.DATA_RELOAD");
        receiver = new DataReloadReceiver(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_bind_list);

        chooseMode = getIntent().getBooleanExtra("isChooseModel", false);
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A refresh runs when needReload is set, and needReload is then cleared. Later resumes
        // also refresh while the list is still empty. Otherwise the list already shown is kept.
        if (needReload) {
            findView(R.id.layout_empty).setVisibility(View.GONE);
            findView(R.id.refreshLayout).setVisibility(View.VISIBLE);
            refreshLayout.autoRefresh();
            needReload = false;
        } else if (bindList.isEmpty()) {
            findView(R.id.layout_empty).setVisibility(View.GONE);
            findView(R.id.refreshLayout).setVisibility(View.VISIBLE);
            refreshLayout.autoRefresh();
        }
    }
}
