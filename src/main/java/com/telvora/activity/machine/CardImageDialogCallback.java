package com.telvora.activity.machine;

import app.dialog.CardTipsDialog;

import com.telvora.activity.photo.ChoosePhotoHelper;

class CardImageDialogCallback implements CardTipsDialog.OnConfirmListener{
    final CardImageClickListener owner;

    CardImageDialogCallback(CardImageClickListener owner){
        this.owner = owner;
    }
    @Override
    public void onConfirm() {
        // After the example card is confirmed, the same photo picker as other image fields opens.
        ChoosePhotoHelper.openPhotoPicker(owner.activity, owner.activity.pageLoader);
    }
}
