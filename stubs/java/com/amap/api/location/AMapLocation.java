// Stand-in for the AMap location SDK (a device): one fix with its city and province; errorCode 0
// means a fix was had, anything else means none.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** No fix was available (no last known GPS location, or no permission to read it). */
    static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private int errorCode;
    private String city = "";
    private String province = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    void setAddress(String province, String city) {
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
    }
}
