/*
 * Turns a job track answer into route segments for OrderJobTrackActivity. Each task in "taskList"
 * holds records in "orderTaskRecordItemList", and each record becomes a RouteData with its
 * isOnWork flag and the points parsed from its "trajectory" text. The segments pass through
 * MyApplication's routeList, which is replaced before the track screen is started with a plain
 * intent. If no point was found, including on a failed response, only a toast is shown and the
 * list is left untouched.
 */
package com.telvora.activity.machine;

import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.telvora.activity.order.OrderJobTrackActivity;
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

class JobTrackCallback implements ApiRequest.ResultCallback {
    final DailyDetailActivity activity;

    JobTrackCallback(DailyDetailActivity activityVal) {
        activity = activityVal;
    }

    @Override
    public void callBack(String content) {
        ApiResponse response = ApiRequest.parseResult(content, "");

        List<RouteData> routeList = new ArrayList<RouteData>();
        List<LatLng> latLngList;

        RouteData routeData;

        boolean hasPoints = false;

        if (response.isSuccess()) {
            JSONArray array = response.getJson().optJSONArray("taskList");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);

                    JSONArray traceArray = item.optJSONArray("orderTaskRecordItemList");

                    if (traceArray != null) {
                        for (int j = 0; j < traceArray.length(); j++) {
                            JSONObject traceObj = traceArray.optJSONObject(j);

                            // A missing isOnWork reads as false.
                            Boolean isOnWork = traceObj.optBoolean("isOnWork");

                            // A segment is kept only when its trajectory yields points: the track
                            // screen starts on the first point of the first segment.
                            latLngList = new ArrayList<LatLng>();
                            routeData = new RouteData();

                            routeData.isOnWork = isOnWork;
                            routeData.latLngs = latLngList;

                            String trajectory = BaseActivity.getStringOrEmpty(traceObj, "trajectory");

                            // Points are separated by ";" and each is "lng,lat". For example,
                            // "116.3,39.9;116.4,40.0" gives two points, the first with latitude
                            // 39.9 and longitude 116.3.
                            String[] trajectoryStr = trajectory.split(";");

                            for (int k = 0; k < trajectoryStr.length; k++) {
                                String[] latLngArray = trajectoryStr[k].split(",");

                                // Pieces without exactly two parts are skipped, so an empty
                                // trajectory, which splits into one empty string, adds nothing.
                                if (latLngArray.length == 2) {
                                    LatLng latLng = new LatLng(
                                            CommonUtils.toDoubleSafe(latLngArray[1]),
                                            CommonUtils.toDoubleSafe(latLngArray[0]));
                                    latLngList.add(latLng);
                                    // hasPoints is true exactly when at least one segment reaches
                                    // routeList.
                                    hasPoints = true;
                                }
                            }
                            if (!latLngList.isEmpty()) {
                                routeList.add(routeData);
                            }
                        }
                    }
                }
            }
        }

        if (!hasPoints) {
            CommonUtils.showToastDelayed("暂无作业轨迹信息");
            return;
        }

        // The list is cleared before the copy, so segments from an earlier track do not remain.
        MyApplication.getInstance().routeList.clear();
        MyApplication.getInstance().routeList.addAll(routeList);

        activity.startActivity(new Intent(activity, OrderJobTrackActivity.class));
    }
}
