/*
 * Holds a route's list of map points and whether work is currently under way, which starts as
 * true.
 */
package com.telvora.model;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteData {
    public List<LatLng> latLngs = new ArrayList<LatLng>();
    public Boolean isOnWork = true;//当前作业状态
}
