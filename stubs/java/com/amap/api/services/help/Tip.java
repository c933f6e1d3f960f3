// Stand-in for the AMap search SDK (a server): one suggested place for a typed keyword.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String name;
    private final String district;
    private final String address;
    private final LatLonPoint point;
    private final String poiID;

    Tip(String name, String district, String address, LatLonPoint point, String poiID) {
        this.name = name;
        this.district = district;
        this.address = address;
        this.point = point;
        this.poiID = poiID;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getPoiID() {
        return poiID;
    }
}
