/*
 * Passes photos picked through the inherited chooser to the main activity, which uploads the
 * chosen path as the new avatar.
 */
package com.telvora.activity.mainpage;

import android.content.Context;
import android.graphics.Bitmap;

import com.telvora.activity.photo.ChoosePhotoHelper;

class AvatarPhotoHelper extends ChoosePhotoHelper {

    final MainActivity activity;

    AvatarPhotoHelper(MainActivity activity, Context context, int photoSize) {
        super(context, photoSize);
        this.activity = activity;
    }

    @Override
    public void onPhotoResult(String path, String fileName, Bitmap bitmap, int requestCode) {
        // A result under any other request code is dropped, and fileName and bitmap are never
        // read.
        if (requestCode == 0)
            activity.uploadAvatar(path);
    }
}
