package com.telvora.activity.mine;

import android.view.View;

/**
 * Reads the entered license number into the activity and shows the sample dialog.
 */
class AddPhotoClickListener implements View.OnClickListener
{
    final DriverLicenseActivity activity;

    AddPhotoClickListener(DriverLicenseActivity outer)
    {
        activity = outer;
    }

    @Override
    public void onClick(View v)
    {
        // numberInput has to be set before any click, or reading its text fails with a
        // NullPointerException.
        activity.licenseNumber = activity.numberInput.getText().toString();
        // The number is stored first so the dialog can read it.
        activity.showSampleDialog();
    }
}
