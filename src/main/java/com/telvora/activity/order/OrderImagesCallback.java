/*
 * Loads an order's work images. The reply's "images" field holds semicolon-separated URLs, which
 * replace imageUrls. The banner is built only when at least one URL results; otherwise a toast is
 * shown.
 */
package com.telvora.activity.order;

import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;
import app.http.ApiResponse;

class OrderImagesCallback implements ApiRequest.ResultCallback { final OrderDetialActivity activity;

    OrderImagesCallback(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse reponse = ApiRequest.parseResult(result, "");
        if (reponse.isSuccess()) {
            String images = reponse.getJson().optString("images");
            // imageUrls is cleared before parsing, so images from an earlier load never mix with
            // this one. A failed reply skips this, and the old list stays.
            activity.imageUrls.clear();
            if (images != null && !images.isEmpty()) {
                // For example, "a.jpg;b.jpg" yields two URLs. Java's split drops trailing empty
                // pieces, so "a.jpg;" yields just one.
                String[] arr = images.split(";");
                for (int i = 0; i < arr.length; i++) {
                    activity.imageUrls.add(arr[i]);
                }
            }
            if (activity.imageUrls.isEmpty()) {
                CommonUtils.showToastDelayed("暂无作业图像信息");
                return;
            }
            activity.setupBannerPager();
        }
    }
}
