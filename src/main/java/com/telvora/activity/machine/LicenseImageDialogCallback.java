package com.telvora.activity.machine;

import app.dialog.CardTipsDialog;

import com.telvora.activity.photo.ChoosePhotoHelper;

class LicenseImageDialogCallback implements CardTipsDialog.OnConfirmListener{
    final LicenseImageClickListener owner;

    LicenseImageDialogCallback(LicenseImageClickListener owner){
        this.owner = owner;
    }

    public void onConfirm() {
        // After the example card is confirmed, the same photo picker as other image fields opens.
        ChoosePhotoHelper.openPhotoPicker(owner.activity, owner.activity.pageLoader);
    }
}
