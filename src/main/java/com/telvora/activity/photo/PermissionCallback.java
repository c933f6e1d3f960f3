/*
 * Reacts to the permission request made for ChoosePhotoHelper. When every permission is granted,
 * it calls ChoosePhotoHelper.showBottomDialog. When permissions are denied, whether a rationale is
 * due or the user chose never to be asked again, it logs each one and shows a toast for camera or
 * storage entries.
 */
package com.telvora.activity.photo;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.utils.CommonUtils;

import java.util.List;

final class PermissionCallback implements app.ui.permission.PermissionCallback {
    final ChoosePhotoHelper controller;

    final BaseActivity activity;

    PermissionCallback(ChoosePhotoHelper controller, BaseActivity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onPermissionsAllGranted() {
        ChoosePhotoHelper.showBottomDialog(controller, activity);

    }

    @Override
    public void onNeverAskAgain(List<String> permissions) {
        // Each matching entry shows its own toast, so a list holding both storage permissions
        // shows the storage message twice; permissions other than camera and storage are skipped
        // by continue.
        for (int i = 0; i < permissions.size(); i++) {
            System.out.println("onShouldShowRationale:" + permissions.get(i));

            String reason;

            if (permissions.get(i).equals("android.permission.CAMERA")) {
                reason = "您禁止的相机权限！";
            } else {
                if (permissions.get(i).equals("android.permission.READ_EXTERNAL_STORAGE") ||
                        permissions.get(i).equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    reason = "您禁止的存储权限！";
                } else {
                    continue;
                }
            }
            CommonUtils.showToastDelayed(reason);
        }
    }

    @Override
    public void onShowRationale(List<String> permissions) {
        // Same mapping as onNeverAskAgain, so the user sees the same message whether or not the
        // system will ask again.
        for (int i = 0; i < permissions.size(); i++) {
            System.out.println("onDenied:" + permissions.get(i));

            String reason;

            if (permissions.get(i).equals("android.permission.CAMERA")) {
                reason = "您禁止的相机权限！";
            } else {
                if (permissions.get(i).equals("android.permission.READ_EXTERNAL_STORAGE") ||
                        permissions.get(i).equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    reason = "您禁止的存储权限！";
                } else {
                    continue;
                }
            }
            CommonUtils.showToastDelayed(reason);
        }
    }
}
