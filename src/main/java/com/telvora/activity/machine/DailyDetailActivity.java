/*
 * Shows one machine's daily work report for a date that the user can step back and forth. onCreate
 * reads the machine from the "model" extra, fills the header, and lays out the report rows.
 * onResume then asks the server for the shown date's areas through HectarageCallback. The date
 * lives only as the text of timeText, in Chinese form, and is rewritten to a dash form before each
 * request. Previous and next clicks go to PreviousDayClickListener and NextDateClickListener,
 * which hold this activity.
 */
package com.telvora.activity.machine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.http.ApiRequest;
import app.util.DateUtils;
import com.hzy.common.views.RoundedImageView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.MyMachineModel;
import com.telvora.utils.ListItemBinder;

//农机作业日报
public class DailyDetailActivity extends BaseActivity {

    /**
     * Set from the "model" extra in onCreate. It must be non-null before initContent, since both
     * the header and fillItems read it.
     */
    public MyMachineModel machine; //农机信息
    /**
     * Holds the shown date in DateUtils.DATE_CHINESE_PATTERN. Both requests take their date from
     * this text, so it is the only record of which day is shown.
     */
    public TextView timeText; //时间文本框

    private ListItemBinder itemHelper;

    /**
     * Binds the six report rows through itemHelper, so initTimeBar must create the helper first.
     * After binding, it hides rows by machine source.
     */
    void fillItems(String workArea, String effectiveArea, String qualifiedRate,
                   String subsidyArea, String declaredArea, String driverName) {

        itemHelper.addTextItem(findView(R.id.item1), "作业面积", workArea, null);
        itemHelper.addTextItem(findView(R.id.item2), "有效面积", effectiveArea, null);
        itemHelper.addTextItem(findView(R.id.item3), "合格率", qualifiedRate, null);
        itemHelper.addTextItem(findView(R.id.item4), "预计补助面积", subsidyArea, null);
        itemHelper.addTextItem(findView(R.id.item5), "申报面积", declaredArea, null);
        itemHelper.addTextItem(findView(R.id.item6), "驾驶员", driverName, null);

        // When source is "1", rows 2 to 6 are all hidden and only the work area row stays. Any
        // other value shows all six rows. source must not be null, because equals is called on it.
        findView(R.id.item2).setVisibility((machine.source.equals("1") ? View.GONE : View.VISIBLE));
        findView(R.id.item3).setVisibility((machine.source.equals("1") ? View.GONE : View.VISIBLE));
        findView(R.id.item4).setVisibility((machine.source.equals("1") ? View.GONE : View.VISIBLE));
        findView(R.id.item5).setVisibility((machine.source.equals("1") ? View.GONE : View.VISIBLE));

        findView(R.id.item6).setVisibility(machine.source.equals("1") ? View.GONE : View.VISIBLE);
    }

    private void initTimeBar() {
        findView(R.id.time_left).setOnClickListener(new PreviousDayClickListener(this)); //前一天

        findView(R.id.time_right).setOnClickListener(new NextDateClickListener(this));

        timeText = (TextView) findView(R.id.time_text);
        // Starts on today. The day-step listeners change this text, and refreshDayReport then
        // reloads from it.
        timeText.setText(DateUtils.formatNow(DateUtils.DATE_CHINESE_PATTERN));

        // Created here, before the first fillItems call, which dereferences it.
        itemHelper = new ListItemBinder(this);
        // Lays out every row with an empty value, so the rows exist before any report arrives.
        fillItems("", "", "", "", "", "");
    }

    //农机头部
    private void bindMachineHeader() {
        View machineLayout = findView(R.id.machine_layout);
        RoundedImageView iconType = (RoundedImageView) machineLayout.findViewById(R.id.icon_type);
        String columnImage = machine.deviceTypeColumnImage();
        loadAvatar(columnImage, iconType, R.mipmap.icon_type_def);

        TextView machineName = (TextView) machineLayout.findViewById(R.id.machine_name);
        TextView machineNumber = (TextView) machineLayout.findViewById(R.id.machine_number);
        TextView machineBuyTime = (TextView) machineLayout.findViewById(R.id.machine_buyTime);
        machineName.setText(machine.getName());
        machineNumber.setText(String.format(getResources().getString(R.string.cph), machine.platenum));
        machineBuyTime.setText(String.format(getResources().getString(R.string.deviceNumber), machine.deviceNumber));
    }

    //加载农机统计
    final void loadJobTrack() {
        // Turns text like Y年M月D日 into Y-M-D: 年 and 月 become dashes and 日 is dropped. The result
        // and the machine id go to dailyRoute, and the reply is handled by JobTrackCallback.
        String currentTime = timeText.getText().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");

        ApiRequest request = ApiRequest.create(this, new JobTrackCallback(this));
        request.dailyRoute(machine.id, currentTime);
        request.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_detail_activity);
        // If the extra is missing, machine is null, and bindMachineHeader fails on its first use.
        machine = (MyMachineModel) getIntent().getSerializableExtra("model");

        ImageButton btn = (ImageButton) findView(R.id.right_btn);
        btn.setVisibility(View.VISIBLE);
        btn.setImageResource(R.mipmap.icon_location);
        // The location button hands this activity to DailyDetailClickListener.
        btn.setOnClickListener(new DailyDetailClickListener(this));

        initContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, not only the first. timeText already exists here because
        // onCreate ran initTimeBar through initContent.
        refreshDayReport();
    }

    /**
     * bindMachineHeader runs before initTimeBar, but neither depends on the other. Only
     * initTimeBar must finish before onResume.
     */
    public void initContent() {
        setTitle("作业日报", true);
        bindMachineHeader();
        initTimeBar(); //时间行
    }

    //刷新日报
    public void refreshDayReport() {
        // Same rewrite as in loadJobTrack. Keep the two in step.
        String currentTime = timeText.getText().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
        // The next-day arrow is hidden only when the rewritten date equals this string. That needs
        // DATE_PATTERN to produce the same dash form as the rewrite above; otherwise the arrow
        // stays visible on today.
        String today = DateUtils.formatNow(DateUtils.DATE_PATTERN);
        findView(R.id.time_right).setVisibility(today.equals(currentTime) ? View.INVISIBLE : View.VISIBLE);
        ApiRequest request = ApiRequest.create(this, new HectarageCallback(this));
        // Asks for the day's hectarage for this machine and date. HectarageCallback receives the
        // result.
        request.dailyHectarage(machine.id, currentTime);
        request.setLoadingText("");
        request.executeAsync();
    }
}
