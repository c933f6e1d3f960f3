/*
 * Opens the photo picker with the activity's photo helper after the user confirms the card tips
 * dialog raised by PhotoImageClickListener.
 */
package com.telvora.activity.machine;

import app.dialog.CardTipsDialog;

import com.telvora.activity.photo.ChoosePhotoHelper;

class PhotoImageDialogCallback implements CardTipsDialog.OnConfirmListener{
    final PhotoImageClickListener owner;

    PhotoImageDialogCallback(PhotoImageClickListener owner){
        this.owner = owner;
    }
    @Override
    public void onConfirm() {
        ChoosePhotoHelper.openPhotoPicker(owner.activity, owner.activity.photoHelper);
    }
}
