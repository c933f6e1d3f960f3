/*
 * Turns a downloaded image into the map icon of one MachinerMarker. The descriptor is stored on
 * the holder only if it has none yet, and it is applied to the map marker at most once, guarded by
 * iconApplied. If marker is still null when the image arrives, the icon stays in the holder and
 * nothing is applied here. Start, failure and completion are only logged, and a failed load leaves
 * the marker's icon unchanged.
 */
package com.telvora.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.telvora.utils.CommonUtils;

class MarkerIconLoadingListener implements ImageLoadingListener {

    final MachinerMarker machinerMarker;
    final String imageUri;

    MarkerIconLoadingListener(MachinerMarker machinerMarker, String imageUri) {
        this.machinerMarker = machinerMarker;
        this.imageUri = imageUri;

    }

    @Override
    public void onLoadingCancelled(String uri, View view) {

    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {

        CommonUtils.logMessage("onLoadingComplete:" + this.imageUri);

        if (this.machinerMarker.icon == null) {
            this.machinerMarker.icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        }

        if (this.machinerMarker.marker != null) {

            CommonUtils.logMessage("onLoadingComplete:" + this.imageUri + "  marker != null");

            if (!this.machinerMarker.iconApplied) {
                this.machinerMarker.iconApplied = true;
                this.machinerMarker.marker.setIcon(this.machinerMarker.icon);
            }

        }

    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {

        CommonUtils.logMessage("onLoadingFailed:" + this.imageUri);

    }

    @Override
    public void onLoadingStarted(String uri, View view) {
        CommonUtils.logMessage("onLoadingStarted:" + this.imageUri);
    }
}
