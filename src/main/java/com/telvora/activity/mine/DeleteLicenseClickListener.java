package com.telvora.activity.mine;

import android.view.View;

/** Asks for confirmation before deleting the user's driver's license. */
class DeleteLicenseClickListener implements View.OnClickListener
{
    final DriverLicenseActivity activity;

    DeleteLicenseClickListener(DriverLicenseActivity outer)
    {
        activity = outer;
    }

    @Override
    public void onClick(View v)
    {
        // The callback deletes the license; the last two strings are the cancel and confirm
        // button labels.
        activity.showConfirmDialog(new DeleteConfirmCallback(this), null, "确定删除我的驾驶证？",
            "取消", "确定");
    }
}
