package com.telvora.activity.mine;

import android.view.View;

/** Calls the license submit method when the button is clicked. */
class DriverLicenseActionClickListener implements View.OnClickListener
{
    final DriverLicenseActivity activity;

    DriverLicenseActionClickListener(DriverLicenseActivity outer)
    {
        activity = outer;
    }

    @Override
    public void onClick(View v)
    {
        // The clicked view is not used; every click calls submit again, including repeated taps.
        activity.submit();
    }
}
