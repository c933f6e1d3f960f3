/*
 * Opens the photo picker with the activity's photo helper once the user confirms the card tips
 * dialog raised by PhotoButtonClickListener.
 */
package com.telvora.activity.machine;

import app.dialog.CardTipsDialog;

import com.telvora.activity.photo.ChoosePhotoHelper;

class PhotoButtonDialogCallback implements CardTipsDialog.OnConfirmListener{
    final PhotoButtonClickListener owner;

    PhotoButtonDialogCallback(PhotoButtonClickListener owner){
        this.owner = owner;
    }

    public void onConfirm() {
        ChoosePhotoHelper.openPhotoPicker(owner.activity, owner.activity.photoHelper);
    }
}
