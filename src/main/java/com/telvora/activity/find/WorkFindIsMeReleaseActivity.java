/*
 * Shows one job the user released, passed in as the "model" extra, with a job-info tab and an
 * applicants tab. onCreate reads the job, and initJobView wires the title button, the tab labels,
 * the detail rows and the applicant list before switching to the info tab. Tab "1" shows the
 * detail layout and hides the refresh layout, and tab "2" reverses that and schedules an
 * empty-list check. loadApplicants pages through applicants ten at a time, and takeDownJob sends
 * the take-down request.
 */
package com.telvora.activity.find;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.WorkFindApplyPersonModel;
import com.telvora.model.WorkFindModel;
import com.telvora.utils.ListItemBinder;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;

public class WorkFindIsMeReleaseActivity extends BaseActivity {
    ListItemAdapter<WorkFindApplyPersonModel> applicantAdapter;
    private ListView listView;
    /**
     * Read from the intent in onCreate, and it must be present before initJobView, which reads its
     * fields at once.
     */
    WorkFindModel job;
    public com.hzy.common.smartrefresh.layout.api.RefreshLayout refreshLayout;
    List<WorkFindApplyPersonModel> applicants = new ArrayList();
    /**
     * Starts as "0" so the first switchTab("1") is not skipped by the same-tab guard.
     */
    private String currentTab = "0";
    /**
     * Page number sent by loadApplicants, shared by all applicant requests.
     */
    int page = 1;
    private boolean firstLoad = true;

    public void switchTab(String tab) {
        if (!tab.equals(this.currentTab)) {
            BaseActivity.setEmptyView(findViewById(R.id.empty_layout), "", false);
            this.currentTab = tab;
            TextView tab1 = (TextView) findView(R.id.tab1);
            TextView tab2 = (TextView) findView(R.id.tab2);
            tab1.setTextColor(this.currentTab.equals("1") ? Color.parseColor("#00cc51") : Color.parseColor("#656565"));
            tab2.setTextColor(this.currentTab.equals("2") ? Color.parseColor("#00cc51") : Color.parseColor("#656565"));
            // The info tab returns early, so the empty check below runs only for the applicants
            // tab.
            if (this.currentTab.equals("1")) {
                findView(R.id.refreshLayout).setVisibility(View.GONE);
                findView(R.id.layou1).setVisibility(View.VISIBLE);
                return;
            }
            findView(R.id.refreshLayout).setVisibility(View.VISIBLE);
            findView(R.id.layou1).setVisibility(View.GONE);
            // Posted with a 1 ms delay, after the visibility changes above.
            MyApplication.getInstance().postDelayed(new IsMeEmptyCheckTask(this), 1);
        }
    }

    private void bindJobDetail() {
        ListItemBinder listItemBinder = new ListItemBinder(this);
        ((TextView) findView(R.id.work_find_name)).setText(this.job.jobOffer);
        // Each row gets its own bind hook, and all of them give the title text #3c3c3c; rows are
        // added by id, with item9 (education) placed between item3 and item4.
        listItemBinder.addTextItem(findView(R.id.item1), "作业工种", this.job.workTypName(), new IsMeTextColorBinder(this));
        listItemBinder.addTextItem(findView(R.id.item2), "作业时间", this.job.jobTime, new WorkTimeStyler(this));
        listItemBinder.addTextItem(findView(R.id.item3), "结算方式", this.job.settlementType, new SettlementStyler(this));
        listItemBinder.addTextItem(findView(R.id.item9), "学历要求", this.job.education, new EducationStyler(this));
        listItemBinder.addTextItem(findView(R.id.item4), "薪酬", this.job.salary, new SalaryStyler(this));
        listItemBinder.addTextItem(findView(R.id.item5), "招聘人数", this.job.headCount, new HeadCountStyler(this));
        listItemBinder.addTextItem(findView(R.id.item6), "要求年龄", this.job.age, new AgeStyler(this));
        listItemBinder.addTextItem(findView(R.id.item7), "要求性别", this.job.gender, new GenderStyler(this));
        TextView textView = (TextView) findView(R.id.add_choose_btn);
        textView.setText(this.job.taskAddress);
        textView.setOnClickListener(new IsMeReleaseNoOpClick(this));
        ((TextView) findView(R.id.work_find_msg_detail)).setText(this.job.instructions);
        TextView textView2 = (TextView) findView(R.id.bottom_text);
        // Only status "1" counts as published; any other value shows the taken-down label and the
        // grey background.
        if (this.job.status.equals("1")) {
            textView2.setBackgroundColor(Color.parseColor("#16ca4e"));
            textView2.setText("发布中");
            return;
        }
        textView2.setText("已下架");
        textView2.setBackgroundColor(Color.parseColor("#767877"));
    }

    private void initList() {
        this.listView = (ListView) findViewById(R.id.list);
        this.listView.setDivider(new ColorDrawable(getResources().getColor(R.color.pageBg)));
        this.listView.setDividerHeight((int) getResources().getDimension(R.dimen.y8));
        this.applicantAdapter = new ApplyPersonAdapter(this, this, R.layout.views_word_find_person);
        this.listView.setAdapter(this.applicantAdapter);
        this.refreshLayout = BaseActivity.initRefreshLayout(new IsMeRefreshListener(this), getContentView());
    }

    private void bindTabs() {
        findView(R.id.tab1).setOnClickListener(new IsMeJobInfoTabClick(this));
        // tab2's label, set just below, is built once from job.applyNum.
        findView(R.id.tab2).setOnClickListener(new IsMeApplicantsTabClick(this));
        ((TextView) findView(R.id.tab2)).setText("申请人员(" + this.job.applyNum + ")");
    }

    private void initJobView() {
        setTitle("发布详情", true);
        // The take-down button is shown only while the job is published (status "1").
        if (this.job.status.equals("1")) {
            TextView textView = (TextView) findView(R.id.right_btnTx);
            textView.setVisibility(View.VISIBLE);
            textView.setText("下架");
            textView.setTextColor(Color.parseColor("#02a044"));
            textView.setOnClickListener(new OffShelfClick(this));
        }
        // bindTabs and bindJobDetail read job fields, and initList creates the adapter and refresh
        // layout, all before switchTab("1") shows the info tab.
        bindTabs();
        bindJobDetail();
        initList();
        switchTab("1");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_work_find_is_me_release);
        this.job = (WorkFindModel) getIntent().getSerializableExtra("model");
        initJobView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void loadApplicants() {
        BaseActivity.setEmptyView(findViewById(R.id.empty_layout), "", false);
        ApiRequest request = ApiRequest.create(this, new ApplyListCallback(this));
        // Requests this job's applicants by its id, using the page field and a page size of 10.
        request.getApplyPersonList(this.job.id, "" + this.page, "10");
        request.executeAsync();
    }

    public void takeDownJob() {
        // Uses the loading variant of the request, and OffShelfCallback handles the reply.
        ApiRequest request = ApiRequest.createWithLoading(this, new OffShelfCallback(this));
        request.takeDownWork(this.job.id);
        request.executeAsync();
    }
}
