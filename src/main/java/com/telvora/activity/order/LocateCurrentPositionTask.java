package com.telvora.activity.order;

import com.telvora.utils.CommonUtils;
import com.telvora.utils.PrefsHelper;

class LocateCurrentPositionTask implements Runnable {

    final AcceptableOrderSearchActivity activity;

    LocateCurrentPositionTask(AcceptableOrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Coordinates are stored as strings, with "" as the default when none was saved.
        this.activity.locateAt(CommonUtils.toDoubleSafe(PrefsHelper.getString("LOCATION_LAT", new String[]{""})), CommonUtils.toDoubleSafe(PrefsHelper.getString("LOCATION_LNG", new String[]{""})));
    }
}
