/*
 * Opens the photo picker for one image field when its button is tapped, first setting the
 * activity's current field so the upload reply can find the matching view by subKey.
 */
package com.telvora.activity.machine;

import android.view.View;
import android.widget.ImageView;

import app.dialog.CardTipsDialog;

import com.telvora.activity.photo.ChoosePhotoHelper;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddMchineTagModel;

class PhotoButtonClickListener implements View.OnClickListener {
    final AddMyMachineSetpTwoActivity activity;
    final ImageView imageView;
    final AddMchineTagModel model;

    PhotoButtonClickListener(AddMyMachineSetpTwoActivity activity, ImageView imageView, AddMchineTagModel model){
        this.activity = activity;
        this.imageView = imageView;
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        // The image view's tag is read here as a Boolean flag; false ends the tap with no effect.
        Boolean canPick = (Boolean)imageView.getTag();
        if (!canPick) {
            return;
        } else {
            activity.currentTagModel = model;
            // For the field with exactly this title, a tips dialog with a sample card is shown
            // first, and the picker opens only if the user confirms.
            if (model.titleName.equals("行驶证图片")) {
                new CardTipsDialog(activity, "行驶证实例", "上传行驶证", R.mipmap.card_xingshizheng, new PhotoButtonDialogCallback(PhotoButtonClickListener.this)).show();
            } else {
                ChoosePhotoHelper.openPhotoPicker(activity, activity.photoHelper);
            }
        }
    }
}
