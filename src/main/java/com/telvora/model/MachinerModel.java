/*
 * Groups a driver's user record, one machine and a device type, and formats the driver's distance
 * for display.
 */
package com.telvora.model;

import java.io.Serializable;

/**
 * 农机司机信息
 */
public class MachinerModel implements Serializable{
    public Farm_Machine_UserModel userModel;
    public MyMachineModel myMachineModel;

    public DeviceTypeModel deviceTypeModel;

    /**
     * Needs userModel to be non-null. Values above 1 keep the original text in km, so "2.0"
     * becomes "2km"; values up to 1 are multiplied by 1000, so "0.5" gives 500.0 and then "500m",
     * and "1" gives "1000m". Text that does not parse is returned unchanged with "km" appended.
     */
    public String getDistance() {
        if(userModel.distance ==null || userModel.distance .isEmpty()){
            return "";
        }
        try{
            double distance = Double.parseDouble(userModel.distance);
            if(distance>1){//大于1km
                String str = ""+userModel.distance;
                if(str.endsWith(".00")){
                    str = str.replace(".00","");
                }else if(str.endsWith(".0")){
                    str = str.replace(".0","");
                }
                return str+"km";
            }
            String str = ""+(distance*1000);
            if(str.endsWith(".00")){
                str = str.replace(".00","");
            }else if(str.endsWith(".0")){
                str = str.replace(".0","");
            }
            return str+"m";

        }catch (Throwable e){
            e.printStackTrace();
            return userModel.distance+"km";
        }


    }


}
