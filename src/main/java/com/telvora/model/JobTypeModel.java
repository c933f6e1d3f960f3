/*
 * Turns a JSON object describing a job type into this model. jsonToModel builds a fresh
 * DeviceTypeModel from the same object, then fills the three lists from the "cropList",
 * "taskTypeList" and "fieldList" arrays. Each crop also gets its own nested task types through
 * jsonToTaskTypeList, so task types appear both at the top level and per crop. The lists are
 * appended to and never cleared, so calling jsonToModel twice on one instance adds every entry
 * twice.
 */
package com.telvora.model;

import com.telvora.intelligentfarmers.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工种model
 */
public class JobTypeModel implements Serializable {


    /**
     * 设备类型信息
     */
    public DeviceTypeModel deviceTypeModel;


    /**
     * 自定义字段
     */
    public List<AddMchineTagModel> fieldList = new ArrayList<AddMchineTagModel>();

    /**
     * 农产品分类
     */
    public List<BaseItemModel> cropList = new ArrayList<BaseItemModel>();
    /**
     * 作业任务类型
     */
    public List<BaseItemModel> taskTypeList = new ArrayList<BaseItemModel>();

    /**
     * json转农产品分类
     */
    public List<CropItem> jsonToCropList(JSONArray array){
        // Returns a new list on each call; a null array gives an empty list rather than null.
        List<CropItem> result = new ArrayList<CropItem>();
        if(null == array)return result;

        for(int i=0;i<array.length();i++){
            JSONObject obj = array.optJSONObject(i);
            CropItem item = new CropItem();
            item.jsonToModel(obj);
            // Each crop's own "taskTypeList" array is parsed with the same helper used for the
            // top-level task types and appended to that crop's list.
            item.taskTypeList.addAll(jsonToTaskTypeList(obj.optJSONArray("taskTypeList")));
            result.add(item);
        }
        return result;
    }

    /**
     * json转作业类型
     */
    public List<TaskTypeItem> jsonToTaskTypeList(JSONArray array){
        // Builds one TaskTypeItem per array element through its own jsonToModel; null input gives
        // an empty list.
        List<TaskTypeItem> result = new ArrayList<TaskTypeItem>();
        if(null == array)return result;

        for(int i=0;i<array.length();i++){
            JSONObject obj = array.optJSONObject(i);
            TaskTypeItem item = new TaskTypeItem();
            item.jsonToModel(obj);
            result.add(item);
        }
        return result;
    }


    /**
     * json转自定义字段
     */
    public void jsonToFiedlList(JSONArray array){
        // Unlike the two converters above, this writes straight into fieldList instead of
        // returning a list, and a null array leaves the list unchanged.
        if(null == array)return;
        for(int i=0;i<array.length();i++){
            JSONObject obj = array.optJSONObject(i);
            AddMchineTagModel item = new AddMchineTagModel();
            item.titleName = BaseActivity.getStringOrEmpty(obj,"fieldName");//标题
            item.subKey = BaseActivity.getStringOrEmpty(obj,"fieldKey");//key
            item.format = BaseActivity.getStringOrEmpty(obj,"fieldType");//value类型

            item.titleName = BaseActivity.getStringOrEmpty(obj,"fieldName");//名称
            item.selectValue = BaseActivity.getStringOrEmpty(obj,"selectVal");//遍历的值
            // isNull becomes true only when the "isNull" value is exactly "0"; any other text,
            // including an empty value, gives false.
            item.isNull = BaseActivity.getStringOrEmpty(obj,"isNull").equals("0");
            fieldList.add(item);
        }
    }

    public void jsonToModel(JSONObject obj){

        // A new DeviceTypeModel is created on every call, replacing any earlier one, while the
        // lists below keep their old entries.
        deviceTypeModel = new DeviceTypeModel();
        deviceTypeModel.jsonToModel(obj);

        cropList.addAll(jsonToCropList(obj.optJSONArray("cropList")));
        taskTypeList.addAll(jsonToTaskTypeList(obj.optJSONArray("taskTypeList")));
        jsonToFiedlList(obj.optJSONArray("fieldList"));
    }
}
