/*
 * Gets an image from the gallery or camera, optionally crops it, and reports it through the
 * abstract onPhotoResult. showBottomDialog wires its buttons to OpenGalleryListener and
 * TakePhotoListener, and openPhotoPicker requests storage permissions with a PermissionCallback.
 * openGallery and takePhoto each create a timestamped file and Uri, save the name and path in
 * PrefsHelper, and start an activity for result. The host must forward its onActivityResult here;
 * picked or taken images go to PhotoPickerResultHandler through startCrop, and crop results call
 * onPhotoResult.
 */
package com.telvora.activity.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;
import com.telvora.utils.PrefsHelper;
import com.telvora.utils.StoragePaths;
import app.ui.permission.PermissionBuilder;

import java.io.File;

public abstract class ChoosePhotoHelper {

    private Context context;
    /**
     * Request codes for each result; the constructor rewrites all of them but cropSmallRequest,
     * which stays 4.
     */
    private int takePhotoRequest = 1;
    private int cropBigRequest = 3;
    private int cropSmallRequest = 4;
    private int chooseRequest = 5;
    private String fileName;
    private File imageFile;
    private Uri imageUri;

    /**
     * Read by every startCrop call, so a change applies from the next pick.
     */
    public boolean cropEnabled = true;
    public boolean compressEnabled = false;
    public int outputSize = -1;

    /**
     * Codes are built by joining text, e.g. requestBase 7 gives 3017, 3027 and 3037; a base of
     * 1234567 gives "3011234567", above int range, and a negative base gives text like "301-1",
     * and both throw NumberFormatException.
     */
    public ChoosePhotoHelper(Context context, int requestBase) {
        chooseRequest = new Integer("301" + requestBase);
        takePhotoRequest = new Integer("302" + requestBase);
        cropBigRequest = new Integer("303" + requestBase);
        this.context = context;
    }

    /**
     * A new PhotoPickerResultHandler is made per call and given this helper; context must be an
     * Activity because of the cast, and both callers here pass 0 as the request code.
     */
    private void startCrop(Uri uri, int requestCode) {
        PhotoPicker helper = new PhotoPickerResultHandler(this);
        helper.setNeedCrop(cropEnabled);
        helper.startImageTask(uri, requestCode, (Activity) context);
    }

    /**
     * 底部dialog视图
     *
     * @param helper  ChoosePhotoHelper
     * @param context Context
     */
    public static void showBottomDialog(final ChoosePhotoHelper helper, final Context context) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.views_bottom_dialog, null);
        //将布局加入dialog
        dialog.setContentView(contentView);
        //在dialog上获取window，并设置它的属性
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //重新设置位置和大小
        lp.x = 0;
        lp.y = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) uses UNSPECIFIED specs, so the dialog takes the layout's natural height
        // and the full screen width.
        contentView.measure(0, 0);
        lp.height = contentView.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);

        contentView.findViewById(R.id.btn1).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.btn1).setOnClickListener(new OpenGalleryListener(helper, dialog));

        contentView.findViewById(R.id.btn2).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.btn2).setOnClickListener(new TakePhotoListener(helper, dialog));

        //显示dialog
        dialog.show();

        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(dialog));
    }

    /**
     * Nothing opens here directly; what follows the permission result is up to PermissionCallback,
     * which gets the helper and the activity.
     */
    public static void openPhotoPicker(BaseActivity activity, ChoosePhotoHelper photoHelper) {
        PermissionBuilder builder = PermissionBuilder.with(activity);
        builder.setPermissions(StoragePaths.storagePermissions);
        builder.setCallback(new PermissionCallback(photoHelper, activity));
        builder.request();
    }

    // 生成图片文件及其Uri，并保存到本地存储
    private void prepareImageUri() {
        // The name is the current time in milliseconds, so two calls within one millisecond share
        // a file.
        fileName = "" + System.currentTimeMillis();
        PrefsHelper.getInstance();
        PrefsHelper.putString("ChoosePhotoUtilsfileName", fileName);
        StoragePaths.getDirPath("");
        imageFile = new File(StoragePaths.imageDir, fileName + ".jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(
                    context,
                    "com.telvora.intelligentfarmers.fileprovider",
                    imageFile);
        } else {
            imageUri = Uri.fromFile(imageFile);
        }
        CommonUtils.logMessage("imageUri>>" + imageUri.toString());
        PrefsHelper.getInstance();
        // The key "imageUri" holds the file path, not the Uri; onActivityResult turns it back into
        // a file Uri.
        PrefsHelper.putString("imageUri", imageFile.getPath());
    }

    /**
     * fileName 为空时从本地存储读取
     */
    final String getSavedFileName() {
        // The in-memory name wins; otherwise the saved name is read, and if none was saved a fresh
        // timestamp string is returned.
        if (fileName == null || fileName.equals("")) {
            PrefsHelper.getInstance();
            return PrefsHelper.getString("ChoosePhotoUtilsfileName", "" + System.currentTimeMillis());
        } else {
            return fileName;
        }
    }

    public void openGallery() {
        prepareImageUri();
        if (imageUri == null) {
            CommonUtils.logMessage("图片获取失败！image uri can't be null");
            CommonUtils.showToastDelayed("图片获取失败！image uri can't be null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, chooseRequest);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CommonUtils.logMessage("choose image onActivityResult");
        // Cancelled or failed results return without any callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The fields are empty when this helper was created anew; the saved path rebuilds
        // imageUri, using an empty path if nothing was saved.
        if (imageUri == null){
            PrefsHelper.getInstance();
            String imageUriStr = PrefsHelper.getString("imageUri", "");
            imageUri = Uri.fromFile(new File(imageUriStr));
        }
        if (requestCode == takePhotoRequest) {
            CommonUtils.logMessage("TAKE_BIG_PICTURE: data = " + data);
            // The photo is read from its file: a provider uri's path is not a file path.
            startCrop(Uri.fromFile(new File(PrefsHelper.getString("imageUri", ""))), 0);
            return;
        } else if (requestCode == cropBigRequest) {
            CommonUtils.logMessage("CROP_BIG_PICTURE: data = " + data);
            if (imageUri == null) {
                return;
            }
            // A crop result reports the prepared file's path with no bitmap and result code 0.
            onPhotoResult(imageUri.getPath(), getSavedFileName(), null, 0);
            return;
        } else if (requestCode == cropSmallRequest) {
            CommonUtils.logMessage("CROP_SMALL_PICTURE: data = " + data);
            if (imageUri == null) {
                return;
            }
            onPhotoResult(imageUri.getPath(), getSavedFileName(), null, 0);
            return;
        } else if (requestCode == chooseRequest) {
            // With null data the pick is only logged and onPhotoResult is not called.
            if (data != null) {
                try {
                    final Uri uri = data.getData();
                    CommonUtils.logMessage("CHOOSE_SMALL_PICTURE>>" + uri);
                    startCrop(uri, 0);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Result code 1 marks this path, where starting the crop threw; the other
                    // calls in this class pass 0.
                    onPhotoResult(imageUri.getPath(), getSavedFileName(), null, 1);
                }
            } else {
                CommonUtils.logMessage("CHOOSE_SMALL_PICTURE: data = " + data);
            }
        }
    }

    /**
     * In this class's own calls bitmap is null and path is the prepared file's path;
     * PhotoPickerResultHandler also receives this helper.
     */
    public abstract void onPhotoResult(String path, String fileName, Bitmap bitmap, int resultCode);

    public void takePhoto() {
        prepareImageUri();
        if (imageUri == null) {
            CommonUtils.logMessage("图片获取失败！image uri can't be null");
            CommonUtils.showToastDelayed("图片获取失败！image uri can't be null");
            return;
        }
        // The action string equals MediaStore.ACTION_IMAGE_CAPTURE; with EXTRA_OUTPUT set the
        // camera writes to imageUri, and the returned data may be null.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 指定调用相机拍照后照片的储存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        ((Activity) context).startActivityForResult(intent, takePhotoRequest);
    }
}
