/*
 * Turns an order's track reply into RouteData routes and opens the track screen. Each record in
 * each task's orderTaskRecordItemList becomes one route, carrying its isOnWork flag and the points
 * parsed from its trajectory string. Routes go into the application's shared routeList before
 * OrderJobTrackActivity starts. If no record yields a point, a toast shows instead and routeList
 * is left as it was.
 */
package com.telvora.activity.order;

import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.model.RouteData;
import com.telvora.utils.CommonUtils;

import app.http.ApiRequest;
import app.http.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class OrderTrackCallback implements ApiRequest.ResultCallback { final OrderDetialActivity activity;

    OrderTrackCallback(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        List<RouteData> list = new ArrayList<RouteData>();
        // hasAddress becomes true once any point from any record parses, and it alone decides
        // between the toast and the track screen.
        boolean hasAddress = false;
        // A failed reply skips parsing, so hasAddress stays false and the same toast appears as
        // for an empty track.
        if (response.isSuccess()) {
            JSONArray array = response.getJson().optJSONArray("taskList");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONArray arrs = array.optJSONObject(i).optJSONArray("orderTaskRecordItemList");
                    if (arrs != null) {
                        for (int j = 0; j < arrs.length(); j++) {
                            JSONObject record = arrs.optJSONObject(j);
                            // optBoolean gives false when "isOnWork" is missing or not a boolean.
                            Boolean isOnWork = record.optBoolean("isOnWork");
                            List<LatLng> latLngs = new ArrayList<LatLng>();
                            RouteData data = new RouteData();
                            data.isOnWork = isOnWork;
                            data.latLngs = latLngs;

                            // A trajectory is a ";"-separated list of points, each written as
                            // "longitude,latitude".
                            String[] arr = BaseActivity.getStringOrEmpty(record, "trajectory").split(";");
                            for (int k = 0; k < arr.length; k++) {
                                String[] latlng = arr[k].split(",");
                                // Pieces that do not split into exactly two parts are skipped. The
                                // halves are swapped for LatLng's (latitude, longitude) order, so
                                // "116.4,39.9" becomes LatLng(39.9, 116.4).
                                if (latlng.length == 2) {
                                    latLngs.add(new LatLng(CommonUtils.toDoubleSafe(latlng[1]), CommonUtils.toDoubleSafe(latlng[0])));
                                    hasAddress = true;
                                }
                            }
                            // Only routes with points are kept: the track screen starts on the
                            // first point of the first route.
                            if (!latLngs.isEmpty()) {
                                list.add(data);
                            }
                        }
                    }
                }
            }
        }
        if (!hasAddress) {
            CommonUtils.showToastDelayed("暂无作业轨迹信息");
        } else {
            // The list is cleared before adding, so routes from an earlier order do not linger.
            MyApplication.getInstance().routeList.clear();
            MyApplication.getInstance().routeList.addAll(list);
            activity.startActivity(new Intent(activity, OrderJobTrackActivity.class));
        }
    }
}
