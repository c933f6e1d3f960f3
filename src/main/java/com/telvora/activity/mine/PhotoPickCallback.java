package com.telvora.activity.mine;

import android.content.Context;
import android.graphics.Bitmap;

import com.telvora.activity.photo.ChoosePhotoHelper;

/**
 * Uploads the chosen photo's original path when the result type is 0.
 */
class PhotoPickCallback extends ChoosePhotoHelper
{
    final DriverLicenseActivity activity;

    PhotoPickCallback(DriverLicenseActivity outer, Context context, int requestBase)
    {
        super(context, requestBase);
        activity = outer;
    }

    @Override
    public void onPhotoResult(String originalPath, String fileName, Bitmap bitmap, int type)
    {
        // Results of any other type are ignored; only the original path is uploaded, never the
        // file name or the bitmap.
        if (type == 0)
        {
            activity.uploadPhoto(originalPath);
        }
    }
}
