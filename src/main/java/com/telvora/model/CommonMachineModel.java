package com.telvora.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 机主常用农机类型
 */
public class CommonMachineModel implements Serializable {
    public DeviceTypeModel deviceTypeModel = new DeviceTypeModel();

    public String getName() {
        return deviceTypeModel.name;
    }

    /**
     * The device type keys are read from a nested deviceType{} when present, else from the entry
     * itself. A null entry leaves every field "".
     */
    public void jsonToModel(JSONObject obj) {
        JSONObject deviceType = obj == null ? null : obj.optJSONObject("deviceType");
        deviceTypeModel = new DeviceTypeModel();
        deviceTypeModel.jsonToModel(deviceType != null ? deviceType : obj);
    }
}
