/*
 * Background loop that zooms the map out until every marker in markerSnapshot is on screen. After
 * waiting one second, it keeps taking the first entry of the snapshot. An entry already on screen
 * is removed; otherwise message 0 asks MachinerMapHandler to zoom out, and the thread waits 100 ms
 * before checking again.
 */
package com.telvora.activity.order;

import com.telvora.utils.CommonUtils;
import com.telvora.utils.LocationHelper;

import java.util.Iterator;
import java.util.Map;

class PendingMarkerLoopTask implements Runnable {
    final MachinerMapHandler handler;

    PendingMarkerLoopTask(MachinerMapHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            // Zoom out until every pending marker is visible on the map
            while (!this.handler.activity.markerSnapshot.isEmpty()) {
                Iterator iterator = this.handler.activity.markerSnapshot.entrySet().iterator();
                if (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    CommonUtils.logMessage(((MachinerMarker) entry.getValue()).position.toString());
                    // Only a visible marker leaves the snapshot, so the same entry is rechecked
                    // after each zoom step.
                    if (LocationHelper.isOnScreen(((MachinerMarker) entry.getValue()).position, this.handler.activity.aMap, this.handler.activity.mapView)) {
                        this.handler.activity.markerSnapshot.remove(entry.getKey());
                    } else {
                        // Zooming is requested through message 0, which MachinerMapHandler acts on
                        // only while the activity has an order.
                        this.handler.activity.handler.sendEmptyMessage(0);
                        Thread.sleep(100);
                    }
                }
            }
        } catch (Throwable th) {
            // Any throwable, including an interrupt during a sleep, ends the loop after its stack
            // trace is printed.
            th.printStackTrace();
        }
    }
}
