/*
 * Shows a list of areas, starting from the root code "0", and lets the user walk down the levels
 * to pick a location. Row taps go through AreaAdapter and AreaItemClickListener, and the back
 * button goes through BackClickListener. Both reload the list via loadAreas, whose replies go to
 * AreaCallback. The activity's lists are the shared state these helpers read and change.
 */
package com.telvora.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;
import com.telvora.intelligentfarmers.R;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.model.AreaModel;

import java.util.ArrayList;
import java.util.List;

public class ArerChooseActivity extends BaseActivity {

    ListView listView;
    TextView rightBtnText;

    ListItemAdapter<AreaModel> adapter;

    List<AreaModel> areaList = new ArrayList<>();
    List<String> codeStack = new ArrayList<>();

    int chooseType = 0; // 0:省市，1:全地址

    /**
     * Areas chosen so far, in level order. BackClickListener drops the last one, and full-address
     * mode reads indexes 0 to 3.
     */
    List<AreaModel> selectedAreas = new ArrayList<>();

    void loadAreas(final String parentCode, final AreaModel previous, final boolean isBack) {
        // The callback receives the parent code, the back flag and the tapped model, so it has all
        // three when the reply arrives.
        ApiRequest request = ApiRequest.createWithLoading(this, new AreaCallback(this, parentCode, isBack, previous));
        request.districts(parentCode);
        request.executeAsync();
    }

    private void initViews() {
        setTitle("所在地区", true);

        rightBtnText = (TextView) findView(R.id.right_btnTx);
        rightBtnText.setVisibility(View.GONE);
        rightBtnText.setText("上一级");
        rightBtnText.setOnClickListener(new BackClickListener(this));

        listView = (ListView) findViewById(R.id.list);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.line)));
        listView.setDividerHeight(1);

        adapter = new AreaAdapter(this, this, R.layout.views_area_item);
        listView.setAdapter(adapter);

        loadAreas("0", null, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arer_choose);

        // Must be read before initViews starts the first load. A missing extra means
        // province-and-city mode.
        chooseType = this.getIntent().getIntExtra("chooseType", 0);

        initViews();
    }
}
