package com.telvora.model;

import com.telvora.intelligentfarmers.BaseActivity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 农机设备类型
 */
public class DeviceTypeModel implements Serializable {
    /**
     * 类型编号; "more" marks the local "更多" grid entry.
     */
    public String id = "";
    public String name = "";
    /**
     * 推荐宫格图标
     */
    public String bannerImage = "";
    /**
     * 列表图标
     */
    public String columnImage = "";
    /**
     * 地图标记图标
     */
    public String mapImage = "";

    /**
     * A null object leaves every field "".
     */
    public void jsonToModel(JSONObject obj) {
        id = BaseActivity.getStringOrEmpty(obj, "id");
        name = BaseActivity.getStringOrEmpty(obj, "name");
        bannerImage = BaseActivity.getStringOrEmpty(obj, "bannerImage");
        columnImage = BaseActivity.getStringOrEmpty(obj, "columnImage");
        mapImage = BaseActivity.getStringOrEmpty(obj, "mapImage");
    }
}
