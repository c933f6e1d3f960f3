package com.telvora.activity.mainpage;

import android.view.View;

import com.telvora.activity.photo.ChoosePhotoHelper;

/**
 * Shows the photo bottom dialog with the activity's photoHelper; unlike the other listeners, it
 * never calls closeDrawerLater.
 */
class AvatarClickListener implements View.OnClickListener {

    final MainActivity activity;

    AvatarClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        ChoosePhotoHelper.openPhotoPicker(activity, activity.photoHelper);
    }
}
