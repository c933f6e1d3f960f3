package com.telvora.model;

import java.io.Serializable;

/**
 * 行政区域
 */
public class AreaModel implements Serializable {
    /**
     * 区域编码
     */
    public String areaId = "";
    public String areaName = "";
    /**
     * 上级区域编码
     */
    public String parentCode = "";
    public String province = "";
    public String city = "";
    public String county = "";
    public String town = "";
    /**
     * 地理编码得到的坐标 (GCJ, text)
     */
    public String lat = "";
    public String lng = "";

    /**
     * 省市县乡 joined with no separator; null parts count as "".
     */
    public String loaction() {
        return part(province) + part(city) + part(county) + part(town);
    }

    /**
     * True once geocoding has filled both coordinates.
     */
    public boolean checkHasLatLng() {
        return lat != null && !lat.isEmpty() && lng != null && !lng.isEmpty();
    }

    private static String part(String s) {
        return s == null ? "" : s;
    }
}
