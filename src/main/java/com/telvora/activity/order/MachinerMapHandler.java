/*
 * Handler callback for the machiner map. Message 0 zooms out one step when an order is set; any
 * other message starts PendingMarkerLoopTask on a new thread.
 */
package com.telvora.activity.order;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.CameraUpdateFactory;

class MachinerMapHandler implements Handler.Callback {
    final NearbyMachinerListActivity activity;

    MachinerMapHandler(NearbyMachinerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            if (this.activity.order != null) {
                this.activity.aMap.moveCamera(CameraUpdateFactory.zoomOut());
            }
        } else {
            new Thread(new PendingMarkerLoopTask(this)).start();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
