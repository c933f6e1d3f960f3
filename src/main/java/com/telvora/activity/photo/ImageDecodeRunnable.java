/*
 * Background work for PhotoPicker.startImageTask. It resolves the image to a file path, records
 * its EXIF rotation in PhotoPicker.exifRotation, decodes it sampled down to the display size and
 * saves it through picker.saveBitmap. It then posts DismissLoadingRunnable with the outcome.
 */
package com.telvora.activity.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Display;
import android.view.WindowManager;

import com.telvora.intelligentfarmers.MyApplication;

class ImageDecodeRunnable implements Runnable {
    final PhotoPicker picker;

    final Activity activity;

    final int sourceType;

    final Uri imageUri;

    ImageDecodeRunnable(PhotoPicker picker, Activity activity, int sourceType, Uri imageUri) {
        this.picker = picker;
        this.activity = activity;
        this.sourceType = sourceType;
        this.imageUri = imageUri;
    }

    @Override
    public void run() {
        boolean success = false;

        try {
            // Display width and height are the decode target, so the sample size depends on the
            // screen the app runs on.
            Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)
).getDefaultDisplay();

            Bitmap bitmap;
            // Type 0 URIs are resolved through getRealPathFromUri; any other type uses the URI's
            // path part directly as a file path.
            if (sourceType == 0) {
                String path = PhotoPicker.getRealPathFromUri(activity, imageUri);

                // exifRotation must be set before saveBitmap, because saving reads it when
                // rotating.
                PhotoPicker.exifRotation = PhotoPicker.readPictureDegree(path);

                BitmapFactory.Options options = PhotoPicker.readBitmapOptions(path);
                bitmap = PhotoPicker.decodeSampledBitmap(path, options, display.getWidth(), display.getHeight());
            } else {
                PhotoPicker.exifRotation = PhotoPicker.readPictureDegree(imageUri.getPath());
                BitmapFactory.Options options = PhotoPicker.readBitmapOptions(imageUri.getPath());
                bitmap = PhotoPicker.decodeSampledBitmap(imageUri.getPath(), options, display.getWidth(), display.getHeight());
            }

            success = picker.saveBitmap(bitmap);
        } catch (Throwable ignored) {
        }

        // Posted whatever happened above: any throwable, such as an unresolved path or a missing
        // file, leaves success false, so the dialog still closes and onResult still runs.
        MyApplication.getInstance().postDelayed(new DismissLoadingRunnable(this, success), 1L);
    }
}
