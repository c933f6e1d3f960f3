/*
 * Collects a new job posting in a form and submits it. initViews builds the rows with
 * ListItemBinder, each with a binder or picker object given this activity. Address choice goes
 * through AddressSearchClickListener and an AddressChosenReceiver registered in initData. The
 * bottom button runs submitRelease through checkLogin's callback. submitRelease validates fields
 * in form order, stops at the first empty one with a toast, and otherwise sends the assembled map
 * with ReleaseSuccessCallback.
 */
package com.telvora.activity.find;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.ListSelectDialog;
import app.http.ApiRequest;
import app.http.ApiResponse;
import app.http.UserSession;
import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddressSearchOldRecordModel;
import com.telvora.model.TagModel;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.ListItemBinder;
import com.telvora.utils.LocationHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkFindReleaseActivity extends BaseActivity {

    /**
     * submitRelease reads every one of these views, so each must be non-null by the time the
     * bottom button's login callback runs.
     */
    EditText jobOfferEdit;
    TextView undercarriageTimeView;
    TextView jobTimeView;
    TextView settlementView;
    EditText salaryEdit;
    EditText headCountEdit;
    TextView ageView;
    TextView educationView;
    TextView genderView;

    TextView line4Value;

    /**
     * Null until an address is chosen; submitRelease refuses to send while it is null and
     * otherwise uses its key and coordinates.
     */
    AddressSearchOldRecordModel address;

    private EditText instructionsEdit;

    TextView headerView;

    private void initViews() {

        setTitle("发布用工信息", true);
        TextView rightBtn = (TextView) findView(R.id.right_btnTx);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("我的企业");
        rightBtn.setTextColor(Color.parseColor("#02a044"));
        // The right button also goes through checkLogin before opening MyCompayActivity.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkLogin(new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        Intent intent = new Intent(WorkFindReleaseActivity.this, MyCompayActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

        // Each row gets its own helper object built with this activity, and the choose rows start
        // with empty text.
        ListItemBinder binder = new ListItemBinder(this);

        // ReleaseEditTextBinder caps the field at 25 characters; submitRelease checks only for an
        // empty value.
        binder.addEditItem(findView(R.id.item1), "招工岗位", "不多于25字符", "", new ReleaseEditTextBinder(this));

        binder.addChooseItem(findView(R.id.item2), "下架时间", "", new ReleaseDateViewBinder(this));

        binder.addChooseItem(findView(R.id.item3), "作业工种", "", new ReleaseListViewBinder(this));
        binder.addChooseItem(findView(R.id.item4), "作业时间", "", new JobTimeSelector(this));
        binder.addChooseItem(findView(R.id.item5), "结算方式", "", new SettlementPicker(this));
        binder.addChooseItem(findView(R.id.item9), "学历要求", "", new EducationPicker(this));

        binder.addEditItem(findView(R.id.item6), "薪酬", "请输入薪酬，如：100元1天", "", new EditTextBinder(this));
        binder.addEditItem(findView(R.id.item7), "招聘人数", "请输入", "", new ReleaseEditBinder(this));
        binder.addChooseItem(findView(R.id.item8), "要求年龄", "", new AgePickerBinder(this));
        binder.addChooseItem(findView(R.id.item10), "要求性别", "", new GenderPickerBinder(this));

        line4Value = (TextView) findView(R.id.line4_value);
        findView(R.id.line4_layout).setOnClickListener(new AddressSearchClickListener(this));

        instructionsEdit = (EditText) findView(R.id.work_find_msg);

        // Submission is reached only through checkLogin's result callback, not directly from the
        // click.
        findView(R.id.bottom_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkLogin(new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        submitRelease();
                    }
                });
            }
        });
    }

    /**
     * Null until a work type is picked; submitRelease requires it and sends its tagId as
     * workTypeId.
     */
    TagModel selectedTag;


    List<TagModel> tagList = new ArrayList<>();

    /**
     * The checks run in form order, and the first failure returns after one toast, so only that
     * field is reported. For example, with a job offer but no undercarriage time, the user sees
     * the undercarriage-time prompt and no request is made. Nothing is sent until every check
     * passes.
     */
    final void submitRelease() {
        HashMap<String, String> params = new HashMap<>();
        // userId goes in before any check; the map is simply dropped if a later check fails.
        params.put("userId", UserSession.getUserId());
        // Emptiness is the only test, so whitespace-only text passes, and numeric fields such as
        // headCount are sent as typed.
        if (jobOfferEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入招工岗位信息");
            return;
        }
        params.put("jobOffer", jobOfferEdit.getText().toString());
        if (undercarriageTimeView.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请选择下架时间");
            return;
        }
        params.put("undercarriageTime", undercarriageTimeView.getText().toString());
        if (selectedTag == null) {
            CommonUtils.showToastDelayed("请选择作业工种");
            return;
        }
        params.put("workTypeId", selectedTag.tagId);
        if (jobTimeView.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请选择作业时间");
            return;
        }
        params.put("jobTime", jobTimeView.getText().toString());
        if (settlementView.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请选择结算方式");
            return;
        }
        params.put("settlementType", settlementView.getText().toString());
        if (salaryEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入薪酬信息");
            return;
        }
        params.put("salary", salaryEdit.getText().toString());
        if (headCountEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入招聘人数");
            return;
        }
        params.put("headCount", headCountEdit.getText().toString());
        if (ageView.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请选择要求年龄");
            return;
        }
        params.put("age", ageView.getText().toString());
        if (educationView.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请选择学历要求");
            return;
        }
        params.put("education", educationView.getText().toString());
        if (genderView.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请选择要求性别");
            return;
        }
        params.put("gender", genderView.getText().toString());
        // The address is required; its key becomes taskAddress and its lat and lng feed the
        // conversion below.
        if (address == null) {
            CommonUtils.showToastDelayed("请选择作业地点");
            return;

        }
        params.put("taskAddress", address.key);
        // Coordinates are converted from GCJ-02 to WGS-84 before sending. The detail screen passes
        // the stored values to AddressInMapActivity, which converts them back.
        LatLng latLng = LocationHelper.gcjToWgsLatLng(address.lat, address.lng);
        // Coordinates are sent as strings built by concatenation, so 30.5 becomes "30.5".
        params.put("taskLatitude", "" + latLng.latitude);
        params.put("taskLongitude", "" + latLng.longitude);
        // Instructions are checked after the conversion, so a missing instruction still runs the
        // conversion but sends nothing.
        if (instructionsEdit.getText().toString().isEmpty()) {
            CommonUtils.showToastDelayed("请输入作业说明");
            return;
        }
        params.put("instructions", instructionsEdit.getText().toString());

        // Uses createWithLoading and hands the result to ReleaseSuccessCallback; addWorkFromMap
        // takes the whole parameter map.
        ApiRequest request = ApiRequest.createWithLoading(WorkFindReleaseActivity.this, new ReleaseSuccessCallback(this));
        request.addWorkFromMap(params);
        request.executeAsync();
    }

    /**
     * Registers AddressChosenReceiver, built with this activity, for
     * "ACTION_CHOOSE_ADDRESS_BACK_2" and keeps it in the inherited receiver field.
     */
    @Override
    public void initData() {
        super.initData();

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CHOOSE_ADDRESS_BACK_2");
        receiver = new AddressChosenReceiver(this);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_find_release);
        initViews();
    }

    /**
     * Names come from tagList in list order, so dialog position i matches tagList.get(i).
     */
    public void showTagPicker() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < tagList.size(); i++) {
            items.add(tagList.get(i).tagName);
        }
        new ListSelectDialog(this, items, new TagPickListener(this)).show(getContentView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * ReleaseTagListCallback refills tagList; an empty result shows a toast instead of the picker.
     */
    public void loadTags() {
        ApiRequest request = ApiRequest.createWithLoading(WorkFindReleaseActivity.this, new ReleaseTagListCallback(this));
        request.workTags();
        request.executeAsync();
    }

}
