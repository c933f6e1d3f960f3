/*
 * Handles the server reply to an image upload: on success it reads imagePath from the JSON,
 * records it on the matching field's tag model and shows the image there. A failed reply changes
 * nothing.
 */
package com.telvora.activity.machine;

import android.view.View;
import android.widget.ImageView;

import app.http.ApiRequest;
import app.http.ApiResponse;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddMchineTagModel;

class ImageUploadCallback implements ApiRequest.ResultCallback {
    final AddMyMachineSetpTwoActivity activity;

    ImageUploadCallback(AddMyMachineSetpTwoActivity activity){
        this.activity = activity;
    }

    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            String imgPath = response.getJson().optString("imagePath");
            for (int i = 0; i < activity.itemViews.size(); i++) {
                // Only ImageViews are checked, and each is expected to hold its AddMchineTagModel
                // as its plain tag.
                if (activity.itemViews.get(i) instanceof ImageView) {
                    ImageView imageView = (ImageView) activity.itemViews.get(i);
                    AddMchineTagModel tag = (AddMchineTagModel)imageView.getTag();
                    // Each ImageView whose tag subKey matches activity.currentTagModel gets the uploaded
                    // path, so several matching views all update.
                    if (tag.subKey.equals(activity.currentTagModel.subKey)) {
                        tag.subValue = imgPath;
                        BaseActivity.loadImage(imgPath, imageView, R.mipmap.common_img_load);
                        imageView.setVisibility(View.VISIBLE);
                        // A second tag under R.id.key holds this image's delete icon, which is
                        // hidden once the new image is loaded.
                        ImageView delImg = (ImageView) imageView.getTag(R.id.key);
                        delImg.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
