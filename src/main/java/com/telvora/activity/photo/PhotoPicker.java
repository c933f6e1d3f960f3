/*
 * Turns a picked image into a downscaled, rotation-corrected JPEG file and reports the result.
 * startImageTask picks a timestamped file in StoragePaths.imageDir, posts a loading dialog and
 * runs ImageDecodeRunnable on a new thread. That thread resolves the URI, stores the EXIF rotation
 * in static exifRotation, decodes with a sample size fitted to the display and calls saveBitmap,
 * which shrinks and rotates through compressBitmap and scaleBitmap. DismissLoadingRunnable then
 * closes the dialog and calls the abstract onResult. Because exifRotation is static, every picker
 * shares it.
 */
package com.telvora.activity.photo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.utils.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class PhotoPicker {
    /**
     * Degrees applied by scaleBitmap, where -1 means no rotation. It is written before each decode
     * and read when saving, so a save must follow the decode that set it.
     */
    public static int exifRotation = -1;

    /**
     * Output file path, set by startImageTask before the worker thread starts and later handed to
     * onResult.
     */
    String imagePath;

    /**
     * Created by ShowLoadingRunnable, then cancelled and set back to null by
     * DismissLoadingRunnable.
     */
    public Dialog loadingDialog;

    public boolean needCrop = false;

    /**
     * Rounds computeSampleSize up. A value of at most 8 becomes the next power of two, e.g. 3
     * gives 4 and 5 gives 8. A larger value becomes the next multiple of 8, e.g. 13 gives 16.
     */
    public static int calculateInSampleSize(Options options, int sideLength, int maxPixels) {
        int initialSize = computeSampleSize(options, sideLength, maxPixels);

        int sampleSize;

        if (initialSize <= 8) {
            // Empty body: the loop only doubles sampleSize until it reaches initialSize.
            for (sampleSize = 1; sampleSize < initialSize; sampleSize <<= 1) {
            }
        } else {
            sampleSize = (initialSize + 7) / 8 * 8;
        }

        return sampleSize;
    }

    /**
     * Encodes once at quality 100 only to measure the size. Above 300 KB both sides are divided by
     * sqrt(size/300), which cuts the pixel count by that ratio. For example, 1200 KB gives a ratio
     * of 4 and a scale of 2, so 4000x3000 becomes 2000x1500. A smaller image keeps its size and
     * is only turned by exifRotation.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        // Integer division floors to whole kilobytes first, so up to 300 KB plus 1023 bytes still
        // counts as 300 and is not shrunk.
        double sizeKb = stream.toByteArray().length / 1024;

        if (sizeKb > 300.0) {
            double ratio = sizeKb / 300.0;

            double width = bitmap.getWidth();

            double widthScale = Math.sqrt(ratio);

            double height = bitmap.getHeight();

            double heightScale = Math.sqrt(ratio);

            bitmap = scaleBitmap(bitmap, width / widthScale, height / heightScale);
        } else if (exifRotation > 0) {
            bitmap = scaleBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
        }

        return bitmap;
    }

    /**
     * Builds a new bitmap from the whole source with a matrix that first rotates by exifRotation
     * and then scales by target over source size, with filtering on. Only -1 skips the rotation.
     * Equal targets give a pure rotation, and the output size comes from the transformed bounds,
     * so a 90 or 270 degree turn swaps width and height.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double targetWidth, double targetHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

        int rotation = exifRotation;
        Matrix matrix = new Matrix();
        if (rotation != -1) {
            matrix.postRotate(rotation);
        }

        float scaledWidth = (float) targetWidth;
        float scaledHeight = (float) targetHeight;
        matrix.postScale(scaledWidth / width, scaledHeight / height);

        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * Decodes the file at path with a sample size fitted to the target box: the longer box side is
     * the side limit and width times height is the pixel limit. For a 1080x1920 display and a
     * 4000x3000 image, the pixel bound is ceil(sqrt(12000000/2073600)) = 3 and the side bound is
     * min(4000/1920, 3000/1920) floored = 1. So 3 wins, rounds to 4 and decodes about 1000x750.
     * options must come from readBitmapOptions; null options decode at full size.
     */
    public static Bitmap decodeSampledBitmap(String path, Options options,
                                             int targetWidth, int targetHeight) throws FileNotFoundException {
        File file = new File(path);

        if (file.exists()) {
            FileInputStream stream = new FileInputStream(file);

            if (options != null) {
                Rect rect = buildRect(targetWidth, targetHeight);
                int rectWidth = rect.width();
                int rectHeight = rect.height();

                // targetHeight now holds the longer side, rectWidth the pixel count
                if (rectWidth > rectHeight) {
                    targetHeight = rectWidth;
                } else {
                    targetHeight = rectHeight;
                }

                rectWidth = rectWidth * rectHeight;

                options.inSampleSize = calculateInSampleSize(options, targetHeight, rectWidth);
                // Clears the bounds-only flag that readBitmapOptions set, so this decode returns
                // pixels.
                options.inJustDecodeBounds = false;
            }

            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);

            try {
                // A failed close is only logged; the decoded bitmap is still returned.
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bitmap;
        } else {
            throw new FileNotFoundException();
        }
    }

    /**
     * Reads only the header. With inJustDecodeBounds set, decodeFile fills outWidth and outHeight
     * without allocating pixels, and decodeSampledBitmap needs those to pick inSampleSize.
     */
    public static Options readBitmapOptions(String path) {
        Options options = new Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);

        return options;
    }

    private static Rect buildRect(int width, int height) {
        return new Rect(0, 0, width, height);
    }

    /**
     * Resolves a picked URI to a file path, checked in this order: this app's file-provider
     * prefix, whose path part is returned as is, then document URIs on KitKat and later, then
     * other content URIs, then file URIs. A null activity, a null uri or any unmatched case gives
     * null.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getRealPathFromUri(Activity activity, Uri uri) {
        if ((activity != null) && (uri != null)) {
            if (uri.toString().startsWith("content://com.telvora.intelligentfarmers.fileprovider/")) {
                return uri.getPath();
            }

            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && (DocumentsContract.isDocumentUri(activity, uri))) {
                Uri contentUri;
                if (isExternalStorageDocument(uri)) {
                    // A document id like primary:DCIM/a.jpg maps to the external storage directory
                    // plus /DCIM/a.jpg; other volumes fall through to the media check below and
                    // get null.
                    String[] parts = DocumentsContract.getDocumentId(uri).split(":");

                    if ("primary".equalsIgnoreCase(parts[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + parts[1];
                    }
                } else if (isDownloadsDocument(uri)) {
                    contentUri = Uri.parse("content://downloads/public_downloads");
                    // Download document ids must parse as a long. The id is appended to the public
                    // downloads URI and that row's _data column is read.
                    return getDataColumn(activity, ContentUris.withAppendedId(contentUri, Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), null, null);
                }
                if (!isMediaDocument(uri)) {
                    return null;
                }
                // Media ids look like image:42: the type picks the MediaStore table and the number
                // is matched against _id. An unknown type leaves contentUri null.
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                String type = parts[0];

                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = null;
                }
                return getDataColumn(activity, contentUri, "_id=?", new String[]{parts[1]});
            }
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                if (isGooglePhotosUri(uri)) {
                    // For this authority the last path segment is returned instead of a queried
                    // path.
                    return uri.getLastPathSegment();
                }
                return getDataColumn(activity, uri, null, null);
            }
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * Queries only the _data column and returns it from the first row, or null when the cursor is
     * null or empty. The finally block closes the cursor on every path, including the early return
     * and exceptions.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = "_data";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Combines two bounds. lowerBound is the smallest whole factor that keeps width times height
     * within maxPixels, or 1 when maxPixels is -1. The side bound is the smaller of width and
     * height divided by sideLength and floored, or 128 when sideLength is -1. The lower bound wins
     * when the side bound is below it. With both limits -1 the result is 1, with only sideLength
     * -1 it is lowerBound, and otherwise it is the side bound.
     */
    private static int computeSampleSize(Options options, int sideLength, int maxPixels) {
        int width = options.outWidth;
        int height = options.outHeight;

        double value;

        int lowerBound;

        if (maxPixels == -1) {
            lowerBound = 1;
        } else {
            double widthValue = width;

            double heightValue = height;

            value = maxPixels;

            lowerBound = (int) Math.ceil(Math.sqrt(widthValue * heightValue / value));
        }

        // width now holds the upper bound
        if (sideLength == -1) {
            width = 128;
        } else {
            value = width;

            value /= sideLength;

            value = Math.floor(value);
            double heightValue = height;

            width = (int) Math.min(value, Math.floor(heightValue / sideLength));
        }
        if (width < lowerBound) {
            return lowerBound;
        }

        if ((maxPixels == -1) && (sideLength == -1)) {
            return 1;
        }

        if (sideLength == -1) {
            width = lowerBound;
        }
        return width;
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Any other value, including a
     * missing tag or a flip orientation, gives 0, and so does an IOException while reading.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation != ExifInterface.ORIENTATION_ROTATE_180) {
                if (orientation != ExifInterface.ORIENTATION_ROTATE_90) {
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {

                        degree = 270;
                    }
                } else {
                    degree = 90;
                }
            } else {
                degree = 180;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * Runs on the worker thread: shrinks or rotates the bitmap through compressBitmap, then writes
     * it as a quality-100 JPEG to imagePath. A null bitmap, or any exception while compressing or
     * writing, gives false.
     */
    boolean saveBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                bitmap = compressBitmap(bitmap);

                FileOutputStream stream = new FileOutputStream(imagePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                stream.close();

                return true;
            } catch (Exception e) {
                e.printStackTrace();

                return false;
            }
        }
        return false;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Receives imagePath and whether saving succeeded. DismissLoadingRunnable calls it after the
     * loading dialog is closed, also when decoding failed.
     */
    public abstract void onResult(String path, boolean success);

    /**
     * Returns this so the setter can be chained after construction.
     */
    public PhotoPicker setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
        return this;
    }

    /**
     * imagePath is set before the thread starts so the worker and onResult see it, and the dialog
     * is posted before decoding begins. sourceType 0 resolves the URI through getRealPathFromUri,
     * and any other value uses its path directly. Each call gets a new millisecond-stamped file
     * name.
     */
    public void startImageTask(Uri uri, int sourceType, Activity activity) {
        imagePath = new File(StoragePaths.imageDir, "/" + System.currentTimeMillis() + ".jpg").getPath();

        MyApplication.getInstance().postDelayed(new ShowLoadingRunnable(this, activity), 1L);

        new Thread(new ImageDecodeRunnable(this, activity, sourceType, uri)).start();
    }
}
