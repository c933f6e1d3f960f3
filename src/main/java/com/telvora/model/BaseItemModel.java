package com.telvora.model;

import com.telvora.intelligentfarmers.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 农作物/作业类型条目. Public no-arg constructor and public fields so fastjson can fill it.
 */
public class BaseItemModel implements Serializable {
    public String id = "";
    public String name = "";
    /**
     * 单价, read from the "price" key by jsonToModel
     */
    public String typePrice = "";
    /**
     * Task types of a crop; filled by JobTypeModel.jsonToCropList, not by jsonToModel.
     */
    public List<BaseItemModel> taskTypeList = new ArrayList<BaseItemModel>();

    public BaseItemModel() {
    }

    /**
     * A null object leaves every field "".
     */
    public void jsonToModel(JSONObject obj) {
        id = BaseActivity.getStringOrEmpty(obj, "id");
        name = BaseActivity.getStringOrEmpty(obj, "name");
        typePrice = BaseActivity.getStringOrEmpty(obj, "price");
    }

    /**
     * One item by its id, so a pick still matches the item after the list reloads.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BaseItemModel && id.equals(((BaseItemModel) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
