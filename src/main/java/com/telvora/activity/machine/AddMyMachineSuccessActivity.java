/*
 * Shows the result of adding a machine from the "model" extra, which must be present: its
 * toolName, platenum and buydate fill three labels. Setup also asks ActivityStack to finish both
 * step activities and the two selection screens, wires the two bottom buttons to navigation
 * listeners, and broadcasts "MyMachineListActivity.DATA_RELOAD".
 */
package com.telvora.activity.machine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.telvora.intelligentfarmers.ActivityStack;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.MyMachineModel;

public class AddMyMachineSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_my_machine_success);

        machine = (MyMachineModel) getIntent().getSerializableExtra("model");
        initViews();
    }

    private MyMachineModel machine;

    private void initViews() {
        setTitle("添加成功", false);

        ActivityStack.finishActivities(
                AddMyMachineSetpOneActivity.class,
                AddMyMachineSetpTwoActivity.class,
                SelectionMachineActivity.class,
                SelectionCropsActivity.class
        );

        TextView item1 = (TextView) findView(R.id.success_msg1_value);
        item1.setText(machine.toolName);

        TextView item2 = (TextView) findView(R.id.success_msg2_value);
        item2.setText(machine.platenum);

        TextView item3 = (TextView) findView(R.id.success_msg3_value);
        item3.setText(machine.buydate);

        findView(R.id.bottom_btn1).setOnClickListener(new NavigateToMachineSelectListener(AddMyMachineSuccessActivity.this));
        findView(R.id.bottom_btn2).setOnClickListener(new NavigateToMainListener(AddMyMachineSuccessActivity.this));

        // The broadcast carries no extras and goes out each time this screen is created.
        sendBroadcast(new Intent("MyMachineListActivity.DATA_RELOAD"));
    }
}
