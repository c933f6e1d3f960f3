/*
 * Photo button of the chooser dialog. It calls ChoosePhotoHelper.takePhoto and then cancels the
 * given dialog, in the same order as OpenGalleryListener.
 */
package com.telvora.activity.photo;

import android.app.Dialog;
import android.view.View;

final class TakePhotoListener implements View.OnClickListener {
    final ChoosePhotoHelper controller;

    final Dialog dialog;

    TakePhotoListener(ChoosePhotoHelper controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Calls takePhoto, then closes the chooser dialog.
        controller.takePhoto();
        dialog.cancel();
    }
}
