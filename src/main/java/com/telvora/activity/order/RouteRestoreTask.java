/*
 * Redraws every route kept in the application-wide routeList onto an OrderJobTrackActivity, after
 * setting its destroyed flag to false. Routes are drawn in list order. An exception stops the
 * loop, is logged, and leaves the later routes undrawn.
 */
package com.telvora.activity.order;

import com.telvora.intelligentfarmers.MyApplication;
import com.telvora.model.RouteData;

import java.util.List;

class RouteRestoreTask implements Runnable {

    final OrderJobTrackActivity activity;

    RouteRestoreTask(OrderJobTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        try {
            this.activity.destroyed = false;
            List<RouteData> routeList = MyApplication.getInstance().routeList;
            for (int i = 0; i < routeList.size(); i++) {
                this.activity.drawRoute(routeList.get(i));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
