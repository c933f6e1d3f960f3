/*
 * Dialog callback used by CommonUtils.ensureOverlayPermission: whatever the result value is, it
 * opens the permission settings screen for the stored context.
 */
package com.telvora.utils;

import android.content.Context;

import com.telvora.intelligentfarmers.BaseActivity;

final class PermissionCallback implements BaseActivity.ResultCallback {
    final Context context;

    PermissionCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(Object result) {
        CommonUtils.openPermissionSettings(context);
    }
}
