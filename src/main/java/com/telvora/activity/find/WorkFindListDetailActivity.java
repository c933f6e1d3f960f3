/*
 * Shows one job posting read from the "model" Serializable extra. The title depends on status, and
 * ListItemBinder fills labeled rows whose value colors are set in callbacks. Tapping the task
 * address goes to OpenMapListener, the instructions appear below, and the bottom apply button
 * depends on who is viewing. ViewCompanyClickListener handles the right title button.
 */
package com.telvora.activity.find;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.http.ApiRequest;
import app.http.ApiResponse;
import app.http.UserSession;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.WorkFindModel;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.ListItemBinder;

public class WorkFindListDetailActivity extends BaseActivity {

    WorkFindModel model;

    private void initViews() {
        // Status "3" selects a different title and, further down, hides the bottom button;
        // model.status must be non-null, since equals is called on it.
        setTitle(model.status.equals("3") ? "用工信息" : "找工作", true);
        TextView rightBtn = (TextView) findView(R.id.right_btnTx);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("企业信息");
        rightBtn.setTextColor(Color.parseColor("#02a044"));
        rightBtn.setOnClickListener(new ViewCompanyClickListener(this));

        // One binder fills every row below; each addTextItem call takes the row view, a label, the
        // value and a callback that recolors the value view.
        itemRowHelper = new ListItemBinder(this);
        TextView titleTx = (TextView) findView(R.id.work_find_name);

        titleTx.setText(model.jobOffer);

        // The work type value uses the highlight color of the selected tab in
        // WorkFindListActivity, work time gets its own color, and the remaining rows share the
        // unselected-tab text color.
        itemRowHelper.addTextItem(findView(R.id.item1), "作业工种", model.workTypName(), new ListItemBinder.ItemBindListener() {
            @Override
            public void onBind(View titleView, View textView) {
                ((TextView) textView).setTextColor(Color.parseColor("#00cc51"));
            }
        });
        itemRowHelper.addTextItem(findView(R.id.item2), "作业时间", model.jobTime, new ListItemBinder.ItemBindListener() {
            @Override
            public void onBind(View titleView, View textView) {
                ((TextView) textView).setTextColor(Color.parseColor("#ea6d00"));
            }
        });

        itemRowHelper.addTextItem(findView(R.id.item3), "结算方式", model.settlementType, new ListItemBinder.ItemBindListener() {
            @Override
            public void onBind(View titleView, View textView) {
                ((TextView) textView).setTextColor(Color.parseColor("#656565"));
            }
        });

        itemRowHelper.addTextItem(findView(R.id.item9), "学历要求", model.education, new ListItemBinder.ItemBindListener() {
            @Override
            public void onBind(View titleView, View textView) {
                ((TextView) textView).setTextColor(Color.parseColor("#656565"));
            }
        });

        itemRowHelper.addTextItem(findView(R.id.item4), "薪酬", model.salary, new ListItemBinder.ItemBindListener() {
            @Override
            public void onBind(View titleView, View textView) {
                ((TextView) textView).setTextColor(Color.parseColor("#656565"));
            }
        });

        itemRowHelper.addTextItem(findView(R.id.item5), "招聘人数", model.headCount, new ListItemBinder.ItemBindListener() {
            @Override
            public void onBind(View titleView, View textView) {
                ((TextView) textView).setTextColor(Color.parseColor("#656565"));
            }
        });

        itemRowHelper.addTextItem(findView(R.id.item6), "要求年龄", model.age, new ListItemBinder.ItemBindListener() {
            @Override
            public void onBind(View titleView, View textView) {
                ((TextView) textView).setTextColor(Color.parseColor("#656565"));
            }
        });
        itemRowHelper.addTextItem(findView(R.id.item7), "要求性别", model.gender, new ListItemBinder.ItemBindListener() {
            @Override
            public void onBind(View titleView, View textView) {
                ((TextView) textView).setTextColor(Color.parseColor("#656565"));
            }
        });
        // Taps on the address text are handled by OpenMapListener.
        TextView locationTx = (TextView) findView(R.id.add_choose_btn);
        locationTx.setText(model.taskAddress);
        locationTx.setOnClickListener(new OpenMapListener(this));
        TextView detailTx = (TextView) findView(R.id.work_find_msg_detail);
        detailTx.setText(model.instructions);
        // On the viewer's own listing the button is hidden. For anyone else, a past application
        // only relabels the button and returns before any listener is set, so the status check
        // below is not reached and the button stays visible. Otherwise ApplyButtonClickListener
        // handles taps. model.userId must be non-null.
        if (!model.userId.equals(UserSession.getUserId())) {
            final Button applyBtn = (Button) findView(R.id.bottom_btn);
            if (model.meIsApplyJob()) {
                applyBtn.setText("您已申请过该工作");
                return;
            }
            findView(R.id.bottom_btn).setOnClickListener(new ApplyButtonClickListener(this, applyBtn));
        } else {
            findView(R.id.bottom_btn).setVisibility(View.GONE);
        }
        // Reached only when the method did not return early; a status of "3" then hides the
        // button, even for viewers who have not applied.
        if (model.status.equals("3")) {
            findView(R.id.bottom_btn).setVisibility(View.GONE);
        }
    }

    private ListItemBinder itemRowHelper;

    /**
     * model must be read before initViews, which dereferences it on its first line, so a missing
     * extra makes that call throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_find_list_detail);
        model = (WorkFindModel) getIntent().getSerializableExtra("model");
        initViews();
    }
}
