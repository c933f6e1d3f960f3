/*
 * Gives a view a click handler whose onClick ignores the click, while holding the
 * DriverLicenseActivity it was built for.
 */
package com.telvora.activity.mine;

import android.view.View;

/** Click listener that does nothing. */
class NoOpClickListener implements View.OnClickListener
{
    final DriverLicenseActivity activity;

    NoOpClickListener(DriverLicenseActivity outer)
    {
        activity = outer;
    }

    @Override
    public void onClick(View v)
    {
    }
}
