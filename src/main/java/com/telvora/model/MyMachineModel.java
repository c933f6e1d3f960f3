/*
 * Holds one machine's details as public fields, with helpers for a display name, a location string
 * and the device type image. The helpers turn missing values into empty strings instead of
 * returning null text.
 */
package com.telvora.model;

import java.io.Serializable;

/**
 * 车手的每一台机器
 */
public class MyMachineModel implements Serializable{
    public String id;
    public String userId;
    /**
     * 品牌
     */
    public String carBrand;
    /**
     * 型号
     */
    public String carModel;
    public ChooseDeviceTypeModel chooseDeviceTypeModel;



    /**
     * Returns "" when either the chosen type or its device type is missing; otherwise it returns
     * columnImage as stored, which may itself be null.
     */
    public String deviceTypeColumnImage(){
        if(null == chooseDeviceTypeModel)return "";
        if(null == chooseDeviceTypeModel.deviceTypeModel)return "";
        return chooseDeviceTypeModel.deviceTypeModel.columnImage;//车型图片
    }
    public String plateNumber;
    public String platenum;
    /**
     * A non-empty toolName wins. Otherwise it returns brand and model joined by a hyphen, so
     * carBrand null with carModel "630" gives "-630". Null brand or model fields are overwritten
     * with "" as a side effect.
     */
    public String getName(){
        if(null != toolName && !toolName.isEmpty()){
            return toolName;
        }
        if(null == carBrand)carBrand = "";
        if(null == carModel)carModel = "";
        return carBrand +"-"+ carModel;

    }

    /**
     * 机器图片
     */
    public String carImg;
    public String rackNumber;//机架编号
    public String owner;//机主姓名
    public String toolRow;
    public String toolWidth;
    public String latitude;
    public String longitude;
    /**
     * 状态
     */
    public String status;
    /**
     * 车手
     */
    public String driver;
    /**
     *机器编号
     */
    public String deviceNumber;
    public String machineVerify;
    /**
     *购买时间
     */
    public String buyDate;
    public String buydate;
    /**
     *数据同步
     */
    public String dataList;
    public String taskTypeId;
    public String njyDataList;
    /**
     *省
     */
    public String province;
    /**
     *市
     */
    public String city;
    /**
     *区
     */
    public String county;
    /**
     *乡
     */
    public String town;
    public String address;
    /**
     *大品牌
     */
    public String toolBrand;
    /**
     *型号
     */
    public String toolModel;
    /**
     * 机型
     */
    public String toolName;
    /**
     *来源
     */
    public String source;

    /**
     * Concatenates the four parts with no separator, so province "A", city "B" and empty county
     * and town give "AB". Like getName, it writes "" back into any null part.
     */
    public String location(){
        if(null == province)province = "";
        if(null == city)city = "";
        if(null == county)county = "";
        if(null == town)town = "";
        return province+city+county+town;
    }
}
