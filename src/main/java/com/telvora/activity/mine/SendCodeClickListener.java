package com.telvora.activity.mine;

import android.view.View;

/** Requests an SMS code when the button is clicked. */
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
        // Any checking of the phone number is left to sendCode.
        activity.sendCode();
    }
}
