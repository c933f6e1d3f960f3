/*
 * Forwards PhotoPicker results to ChoosePhotoHelper.onPhotoResult with the saved file name, a null
 * third argument and status 0 on success or 1 on failure. A failure also shows a toast.
 */
package com.telvora.activity.photo;

import com.telvora.utils.CommonUtils;

class PhotoPickerResultHandler extends PhotoPicker {
    final ChoosePhotoHelper controller;

    PhotoPickerResultHandler(ChoosePhotoHelper controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(String imagePath, boolean success) {
        controller.onPhotoResult(imagePath, controller.getSavedFileName(), null, !success ? 1 : 0);

        if (!success) {
            CommonUtils.showToastDelayed("图片获取失败！");
        }
    }
}
