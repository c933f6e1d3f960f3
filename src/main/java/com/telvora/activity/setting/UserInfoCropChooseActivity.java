/*
 * Lets the user pick crops from a list fetched from the server on every resume and shown through
 * CropChooseAdapter. A confirm button in the title bar finishes the choice. The adapter and the
 * confirm listener are both built with this activity, so they can reach its package-visible lists
 * and adapter. The refresh layout only wraps the list, with pull-to-refresh and load-more turned
 * off.
 */
package com.telvora.activity.setting;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.BaseItemModel;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserInfoCropChooseActivity extends BaseActivity {

    List<BaseItemModel> cropList = new ArrayList<>();
    List<BaseItemModel> selectedCrops = new ArrayList<>();
    /**
     * Created in setupList, so it is null until onCreate has run.
     */
    ListItemAdapter<BaseItemModel> cropAdapter;

    private void setupList() {
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.line)));
        listView.setDividerHeight(1);
        cropAdapter = new CropChooseAdapter(this, this, R.layout.views_crops_item);
        // The layout goes into the inherited refreshLayout field. Both gestures are disabled right
        // after creation.
        this.refreshLayout = BaseActivity.initRefreshLayout(new CropRefreshListener(this), getContentView());
        this.refreshLayout.setRefreshEnabled(false);
        this.refreshLayout.setLoadMoreEnabled(false);
        listView.setAdapter(cropAdapter);
        // The adapter receives cropList while it is still empty. Items arrive later through
        // CropListCallback.
        cropAdapter.setItems(cropList);
    }

    private void setupTitleBar() {
        setTitle("请选择农作物", true);
        TextView rightBtn = (TextView) findView(R.id.right_btnTx);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("确定");
        rightBtn.setOnClickListener(new CropChooseConfirmListener(this));
        // The list is set up from the title setup, which runs after setContentView, so the list
        // view exists.
        setupList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_crop_choose);
        setupTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCrops();
    }

    public void loadCrops() {
        // The empty view is reset before each fetch. CropListCallback handles the response.
        BaseActivity.setEmptyView(findViewById(R.id.empty_layout), "", false);
        ApiRequest req = ApiRequest.create(this, new CropListCallback(this));
        req.cropList();
        req.executeAsync();
    }
}
