/*
 * Displays the activity_machine_daily layout when created and adds nothing else to BaseActivity.
 */
package com.telvora.activity.mine;

import android.os.Bundle;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

public class MachineDailyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_daily);
    }
}
