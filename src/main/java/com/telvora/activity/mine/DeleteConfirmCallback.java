package com.telvora.activity.mine;

import com.telvora.intelligentfarmers.BaseActivity;

/** Runs the activity's follow-up when deletion is confirmed. */
class DeleteConfirmCallback implements BaseActivity.ResultCallback
{
    final DeleteLicenseClickListener owner;

    DeleteConfirmCallback(DeleteLicenseClickListener outer)
    {
        owner = outer;
    }

    @Override
    public void onResult(Object result)
    {
        // The result value is ignored; the license is deleted whenever this callback runs.
        owner.activity.deleteLicense();
    }
}
