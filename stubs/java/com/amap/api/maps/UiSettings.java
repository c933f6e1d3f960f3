// Stand-in for the AMap SDK (a renderer): the map's on-screen controls (kept as flags only).
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
