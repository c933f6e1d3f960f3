package com.telvora.model;

import com.telvora.intelligentfarmers.BaseActivity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 农主/机主/机手用户信息
 * Every field starts as "" and jsonToModel reads each key with getStringOrEmpty, so a missing user
 * object still gives non-null fields (id is compared with UserSession.getUserId()).
 */
public class Farm_Machine_UserModel implements Serializable {
    public String id = "";
    public String name = "";
    /**
     * 手机号
     */
    public String cellphone = "";
    /**
     * 头像
     */
    public String image = "";
    /**
     * 信任分
     */
    public String trustScore = "";
    /**
     * 累计订单数
     */
    public String orderCount = "";
    /**
     * 距离(km)
     */
    public String distance = "";
    /**
     * 加入时间
     */
    public String createTime = "";
    /**
     * 机手接单数
     */
    public String driverordercount = "";
    /**
     * 机手作业亩数
     */
    public String drivertaskhectarage = "";
    /**
     * 是否接单 "0"/"1"
     */
    public String istake = "";

    /**
     * True when the reply carried a user, i.e. the parsed object had an id.
     */
    public boolean hasModel() {
        return id != null && !id.isEmpty();
    }

    /**
     * A null object leaves every field "".
     */
    public void jsonToModel(JSONObject obj) {
        id = BaseActivity.getStringOrEmpty(obj, "id");
        name = BaseActivity.getStringOrEmpty(obj, "name");
        cellphone = BaseActivity.getStringOrEmpty(obj, "cellphone");
        image = BaseActivity.getStringOrEmpty(obj, "image");
        trustScore = BaseActivity.getStringOrEmpty(obj, "trustScore");
        orderCount = BaseActivity.getStringOrEmpty(obj, "orderCount");
        distance = BaseActivity.getStringOrEmpty(obj, "distance");
        createTime = BaseActivity.getStringOrEmpty(obj, "createTime");
        driverordercount = BaseActivity.getStringOrEmpty(obj, "driverordercount");
        drivertaskhectarage = BaseActivity.getStringOrEmpty(obj, "drivertaskhectarage");
        istake = BaseActivity.getStringOrEmpty(obj, "istake");
    }

    /**
     * The same user by id, so a selection (UserChooseAdapter, UserSelectClickListener) survives a
     * reload of the list.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Farm_Machine_UserModel && id.equals(((Farm_Machine_UserModel) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
