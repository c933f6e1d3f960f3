/*
 * Each tap flips the activity's takeStatus between "0" and "1" and shows the matching switch image
 * on the given button.
 */
package com.telvora.activity.mine;

import android.view.View;
import android.widget.Button;

import com.telvora.intelligentfarmers.R;

class ToggleTakeStatusClickListener implements View.OnClickListener {
    final MyDriverAddActivity activity;
    final Button button;

    ToggleTakeStatusClickListener(MyDriverAddActivity activity, Button button) {
        this.activity = activity;
        this.button = button;

    }

    @Override
    public void onClick(View view) {
        // Any value other than "0", including an unexpected one, becomes "0", so the first tap
        // also normalises the value.
        this.activity.takeStatus = this.activity.takeStatus.equals("0") ? "1" : "0";
        if (this.activity.takeStatus.equals("0"))
            this.button.setBackgroundResource(R.mipmap.btn_clsoe);
        else
            this.button.setBackgroundResource(R.mipmap.btn_open);
    }
}
