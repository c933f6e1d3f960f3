package com.telvora.activity.mine;

import android.view.View;
import android.widget.EditText;

import com.telvora.utils.ListItemBinder;

/**
 * Stores a reference to the number input view on the activity when it is bound.
 */
class DriverLicenseEditBinder implements ListItemBinder.ItemBindListener
{
    final DriverLicenseActivity activity;

    DriverLicenseEditBinder(DriverLicenseActivity outer)
    {
        activity = outer;
    }

    @Override
    public void onBind(View v, View convertView)
    {
        // The bound row view is used as the number input, so that row's layout must be an
        // EditText.
        activity.numberInput = (EditText) convertView;
    }
}
