package com.telvora.activity.mine;

import android.view.View;

/**
 * Reads the entered license number into the activity and shows the sample dialog.
 */
class SaveInfoAltClickListener implements View.OnClickListener
{
    final DriverLicenseActivity activity;

    SaveInfoAltClickListener(DriverLicenseActivity outer)
    {
        activity = outer;
    }

    @Override
    public void onClick(View v)
    {
        // This does the same as SaveInfoClickListener; numberInput has to be bound before a click.
        activity.licenseNumber = activity.numberInput.getText().toString();
        // licenseNumber is assigned before the dialog opens.
        activity.showSampleDialog();
    }
}
