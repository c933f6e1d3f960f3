/*
 * If checkTaskLatlngIsOk accepts the order's task coordinates, opens AddressInMapActivity at them.
 * Otherwise it shows a toast and does not open the map.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.utils.CommonUtils;

/**
 * 点击查看任务地图信息
 */
class OrderMapClickListener implements View.OnClickListener{
    private OrderDetialActivity activity;

    OrderMapClickListener(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.order.checkTaskLatlngIsOk()){
            Intent intent=new Intent(activity, AddressInMapActivity.class);
            // Longitude and latitude are passed as separate extras under LOCATION_LNG and
            // LOCATION_LAT.
            intent.putExtra("LOCATION_LNG",activity.order.taskLongitude);
            intent.putExtra("LOCATION_LAT",activity.order.taskLatitude);
            activity.startActivity(intent);
        }else {
            CommonUtils.showToastDelayed("任务经纬度有误");
        }
    }
}
