package com.telvora.activity.machine;

import android.content.Context;
import android.graphics.Bitmap;

import com.telvora.activity.photo.ChoosePhotoHelper;

class PhotoPickCallback extends ChoosePhotoHelper {
    final AddMyMachineSetpTwoActivity activity;

    PhotoPickCallback(AddMyMachineSetpTwoActivity activity, Context context, int requestCode){
        super(context, requestCode);
        this.activity = activity;
    }

    @Override
    public void onPhotoResult(String pathName, String fileName, Bitmap bitmap, int resultCode) {
        // Only result code 0 opens the picked image; results for any other code are ignored.
        if (resultCode == 0) {
            activity.openImage(pathName);
        }
    }
}
