/*
 * Builds a new ShareDialog on each click and stores it as shareHelper, so ImageLoadListener can
 * update its thumbnail when an image arrives later. It passes the current shareThumb, then shows
 * the dialog at the bottom of the content view.
 */
package com.telvora.activity.find;

import android.view.Gravity;
import android.view.View;

import app.dialog.ShareDialog;

class ShareButtonListener implements View.OnClickListener {
  private final FindWebViewActivity activity;

  ShareButtonListener(FindWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.shareHelper = new ShareDialog(activity, activity.model, activity.wxApi, new FindShareCallback(this));
    activity.shareHelper.setThumbnail(activity.shareThumb);

    activity.shareHelper.show(activity.getContentView(), Gravity.BOTTOM, 0, 0);
  }
}
