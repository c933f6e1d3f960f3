/*
 * Pairs one driver with one machine and that pair's task records, which are kept as a JSON array
 * string. Each helper parses taskRecordList again on every call. totalHectarage returns the
 * server's totalHectarageNew when it is present, and otherwise adds up the per-record values.
 */
package com.telvora.model;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.utils.CommonUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserToMachineListModel implements Serializable {
    public Farm_Machine_UserModel userModel;
    public MyMachineModel machineModel;

    /**
     * 作业记录的json数组
     */
    public String taskRecordList;


    public String totalHectarageNew;

    /**
     * Needs machineModel to be non-null; a machine counts as present when its id is non-null.
     */
    public  boolean hasMachine(){
        return machineModel.id != null;
    }
    /**
     * True only when the string parses as a non-empty JSON array; null data or a parse error gives
     * false.
     */
    public boolean hasTaskRecordList(){
        if(null != taskRecordList){
            try{
                JSONArray array = new JSONArray(taskRecordList);
                if(array.length() == 0)return false;
                if(array.length() == 0)return false;
                return true;
            }catch (Throwable e){
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * 最后一条 taskRecord 是否已结束
     */
    public boolean isWorkStop() {

        // Same rule as OrderModel.isWorkStop, but applied to this pair's records: the last
        // record's finishTime decides.
        if(null != taskRecordList){
            try{
                JSONArray array = new JSONArray(taskRecordList);
                if(array.length() == 0)return false;
                JSONObject obj = array.optJSONObject(array.length()-1);
                String finishTime = BaseActivity.getStringOrEmpty(obj,"finishTime");
                if(!finishTime.equals("")){
                    return true;
                }
            }catch (Throwable e){
                e.printStackTrace();
            }

        }
        return false;
    }


    /**
     * Returns the taskCode of the last record, or "" when there is no data or parsing fails.
     */
    public String lastTaskCodet() {
        if(null != taskRecordList){
            try{
                JSONArray array = new JSONArray(taskRecordList);
                if(array.length() == 0)return "";
                JSONObject obj = array.optJSONObject(array.length()-1);
                return BaseActivity.getStringOrEmpty(obj,"taskCode");
            }catch (Throwable e){
                e.printStackTrace();
            }

        }
        return "";
    }



    /**
     * 机器来源是否为 "1"
     */
    public boolean machineModelSource1() {
        // Null-safe at each level; only a source of exactly "1" gives true.
        return machineModel != null && machineModel.source != null && machineModel.source.equals("1");
    }




    /**
     * 总作业亩数：优先取 totalHectarageNew，否则累加各作业记录
     */
    public String totalHectarage() {
        // totalHectarageNew is consulted only when records exist, so with no records the result is
        // formatPrice(0.0) even if totalHectarageNew is set. Otherwise the per-record
        // totalHectarage values are summed, so "1.5" and "2" give 3.5, which is then passed
        // through formatDecimal.
        double total = 0;
        if(hasTaskRecordList()){
            if(totalHectarageNew != null && totalHectarageNew.length()>0){
                return totalHectarageNew;
            }
            try{
                JSONArray array = new JSONArray(taskRecordList);
                if(array.length() == 0)return CommonUtils.formatPrice(0.0);
                for(int i=0; i< array.length(); i++){
                    JSONObject obj = array.optJSONObject(i);
                    total += CommonUtils.toDoubleSafe(BaseActivity.getStringOrEmpty(obj,"totalHectarage"));
                }
                return CommonUtils.formatDecimal(total);
            }catch (Throwable e){
                e.printStackTrace();
            }

        }
        return CommonUtils.formatPrice(0.0);

    }
}
