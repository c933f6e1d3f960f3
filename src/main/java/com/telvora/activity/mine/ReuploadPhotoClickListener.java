package com.telvora.activity.mine;

import android.view.View;

/**
 * Reads the entered license number into the activity and shows the sample dialog.
 */
class ReuploadPhotoClickListener implements View.OnClickListener
{
    final DriverLicenseActivity activity;

    ReuploadPhotoClickListener(DriverLicenseActivity outer)
    {
        activity = outer;
    }

    @Override
    public void onClick(View v)
    {
        // This does the same as AddPhotoClickListener; numberInput has to be bound before a click.
        activity.licenseNumber = activity.numberInput.getText().toString();
        // licenseNumber is assigned before the dialog opens.
        activity.showSampleDialog();
    }
}
