package com.telvora.activity.mine;

import android.view.View;

/** Submits the add driver form when the button is clicked. */
class SendCodeClickListener implements View.OnClickListener
{
    final MyDriverAddActivity activity;

    SendCodeClickListener(MyDriverAddActivity outer)
    {
        activity = outer;
    }

    @Override
    public void onClick(View v)
    {
        // Any checking of the form is left to submitAddDriver.
        activity.submitAddDriver();
    }
}
