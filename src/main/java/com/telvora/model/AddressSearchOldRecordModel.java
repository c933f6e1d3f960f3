package com.telvora.model;

import com.telvora.utils.CommonUtils;

import java.io.Serializable;

/**
 * 地址搜索记录 (a searched or picked place)
 */
public class AddressSearchOldRecordModel implements Serializable {
    /**
     * 地点名称
     */
    public String key;
    public String address;
    /**
     * GCJ coordinates as text
     */
    public String lat;
    public String lng;
    /**
     * POI id
     */
    public String uid;
    public String province;
    public String city;
    public String district;

    /**
     * Logs the record.
     */
    public void logRecord() {
        CommonUtils.logMessage("AddressSearchOldRecordModel{key=" + key + ", address=" + address + ", lat=" + lat
                + ", lng=" + lng + ", uid=" + uid + ", province=" + province + ", city=" + city
                + ", district=" + district + "}");
    }
}
