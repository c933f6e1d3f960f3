package com.telvora.activity.mine;

import app.dialog.CardTipsDialog;
import com.telvora.activity.photo.ChoosePhotoHelper;

/** Presents the photo chooser dialog after the user confirms the card prompt. */
class DriverLicenseRequestCallback implements CardTipsDialog.OnConfirmListener
{
    final DriverLicenseActivity activity;

    DriverLicenseRequestCallback(DriverLicenseActivity outer)
    {
        activity = outer;
    }

    @Override
    public void onConfirm()
    {
        // imageChooser is read when the prompt is confirmed, so it has to be set before then.
        ChoosePhotoHelper.openPhotoPicker(activity, activity.imageChooser);
    }
}
