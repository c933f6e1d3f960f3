package com.telvora.activity.order;

import android.view.View;
import android.widget.ImageView;

import com.telvora.intelligentfarmers.BaseActivity;

/**
 * Passes its view and image to BaseActivity.toggleArrowVisibility on click.
 */
class ZoomImageClickListener implements View.OnClickListener
{
    final OrderDetialActivity activity;
    final View image;
    final ImageView imageView;

    ZoomImageClickListener(OrderDetialActivity activity, View imagemap, ImageView clickimageview)
    {
        this.activity = activity;
        image = imagemap;
        imageView = clickimageview;
    }

    @Override
    public void onClick(View v)
    {
        // The clicked view is ignored; the view and image given at construction are always the
        // ones passed.
        BaseActivity.toggleArrowVisibility(image, imageView);
    }
}
