/*
 * Keeps the loaded share image on FindWebViewActivity. On completion the bitmap is stored as
 * shareThumb and, when a share dialog already exists, set as its thumbnail. Start, failure and
 * cancel do nothing, so shareThumb keeps its previous value.
 */
package com.telvora.activity.find;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.telvora.utils.CommonUtils;

class ImageLoadListener implements ImageLoadingListener {
  private final FindWebViewActivity activity;

  ImageLoadListener(FindWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    activity.shareThumb = loadedImage;
    CommonUtils.logMessage("--onLoadingComplete------");
    // shareHelper stays null until the share button is first pressed; ShareButtonListener then
    // reads shareThumb itself.
    if (activity.shareHelper != null){
      activity.shareHelper.setThumbnail(loadedImage);
    }
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {
  }
}
