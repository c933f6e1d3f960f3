package com.telvora.utils;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import com.telvora.intelligentfarmers.MyApplication;

import java.io.File;

/**
 * Permission groups the screens ask for, and the app's local storage folders.
 */
public class StoragePaths {
    /**
     * 启动时申请: 存储, 定位, 手机状态
     */
    public static String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * 拍照/选图: 相机, 存储
     */
    public static String[] storagePermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * 地址搜索: 定位, 存储 (地图缓存)
     */
    public static String[] ADDRESS_SEARCH = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * 地图选点: 定位, 存储 (地图缓存)
     */
    public static String[] ADDRESS_IN_MAP = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * 图片目录 (photos taken, picked or cropped): the root folder, see getDirPath("")
     */
    public static String imageDir = getDirPath("");

    /**
     * The folder sub (may be "") under the app's external files folder, or under external storage
     * when that is not available; the folders are created.
     */
    public static String getDirPath(String sub) {
        Context context = MyApplication.getInstance();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        }
        File dir = sub == null || sub.isEmpty() ? root : new File(root, sub);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
