/*
 * Gallery button of a photo chooser dialog. It asks ChoosePhotoHelper to open the gallery, then
 * cancels the dialog it was given.
 */
package com.telvora.activity.photo;

import android.app.Dialog;
import android.view.View;

final class OpenGalleryListener implements View.OnClickListener {
    final ChoosePhotoHelper controller;

    final Dialog dialog;

    OpenGalleryListener(ChoosePhotoHelper controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Opens the gallery, then closes the chooser dialog.
        controller.openGallery();

        // Dialog.cancel also fires any cancel listener set on that dialog.
        dialog.cancel();
    }
}
