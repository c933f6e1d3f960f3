/*
 * Runs the first step of adding a machine: a read-only row shows the type from the "model" extra,
 * an input row takes the device monitoring number, and the two bottom buttons go to
 * DeviceNumberClickListener and NextStepClickListener. initData registers a JobTypeChooseReceiver
 * for "JOB_TYPE_CHOOSE_ACTION" broadcasts. The two request methods read the number at call time:
 * thirdMachine answers to MachineExistCallback and checkDevice answers to MachineSubmitCallback.
 */
package com.telvora.activity.machine;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.ChooseDeviceTypeModel;
import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;

public class AddMyMachineSetpOneActivity extends BaseActivity {
    @Override
    public void initData() {
        super.initData();

        receiver = new JobTypeChooseReceiver(AddMyMachineSetpOneActivity.this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("JOB_TYPE_CHOOSE_ACTION");

        registerReceiver(receiver, filter);
    }

    ChooseDeviceTypeModel chooseDeviceTypeModel;

    TextView typeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, since findView looks up item1, item2 and both
        // bottom buttons in it.
        setContentView(R.layout.activity_add_my_machine);

        // The "model" extra must be present, because initViews reads getMachineTypeName() from it.
        chooseDeviceTypeModel = (ChooseDeviceTypeModel) getIntent().getSerializableExtra("model");

        initViews();
    }

    EditText monitorNumberEdit;

    /**
     * Fills an included row found by layoutViewId: item_title gets the title, and item_value gets
     * the hint and value. The returned EditText is the field the request methods read later.
     */
    private EditText createEditItem(int layoutViewId, String title, String value, String hint) {
        View v = findView(layoutViewId);

        TextView titleView = (TextView) v.findViewById(R.id.item_title);
        titleView.setText(title);

        EditText valueView = (EditText) v.findViewById(R.id.item_value);
        valueView.setHint(hint);
        valueView.setText(value);

        return valueView;
    }

    private TextView createTextItem(int layoutViewId, String title, String value) {
        View v = findView(layoutViewId);

        TextView titleView = (TextView) v.findViewById(R.id.item_title);
        titleView.setText(title);

        TextView valueView = (TextView) v.findViewById(R.id.item_value);
        valueView.setText(value);

        View cv = v.findViewById(R.id.item_choose_layout);

        // The row's item_choose_layout area takes the click, which
        // OpenMachineSelectionClickListener handles.
        cv.setOnClickListener(new OpenMachineSelectionClickListener(AddMyMachineSetpOneActivity.this));

        return valueView;
    }

    private void initViews() {
        setTitle("请添加农机信息", true);

        typeView = createTextItem(R.id.item1, "农机类型", chooseDeviceTypeModel.getMachineTypeName());
        monitorNumberEdit = createEditItem(R.id.item2, "设备监测号", "", "请输入设备监测号");

        CommonUtils.applyInputFilter(monitorNumberEdit);

        findView(R.id.bottom_btn).setOnClickListener(new DeviceNumberClickListener(AddMyMachineSetpOneActivity.this));

        findView(R.id.bottom_btn2).setOnClickListener(new NextStepClickListener(AddMyMachineSetpOneActivity.this));
    }

    /**
     * The text goes out as typed, even when empty; nothing is checked here, and the answer arrives
     * later in MachineExistCallback.
     */
    public void submitMonitorNumber() {
        //硬件厂商的设备监测号
        ApiRequest request = ApiRequest.create(AddMyMachineSetpOneActivity.this, new MachineExistCallback(AddMyMachineSetpOneActivity.this));
        request.thirdMachine(monitorNumberEdit.getText().toString());
        request.executeAsync();
    }

    public void checkDeviceNumber() {
        ApiRequest request = ApiRequest.create(AddMyMachineSetpOneActivity.this, new MachineSubmitCallback(AddMyMachineSetpOneActivity.this));
        request.checkDevice(monitorNumberEdit.getText().toString());
        request.executeAsync();
    }
}
