package com.telvora.model;

import java.io.Serializable;

/**
 * One field row of the add-machine form.
 */
public class AddMchineTagModel implements Serializable {
    /**
     * 标题
     */
    public String titleName;
    /**
     * 提交时的参数名
     */
    public String subKey;
    /**
     * 值
     */
    public String subValue;
    /**
     * 值类型: string, number, float, date, address, select, img
     */
    public String format;
    /**
     * true = 可不填
     */
    public boolean isNull;
    /**
     * select 类型的可选值, 逗号分隔
     */
    public String selectValue;

    public AddMchineTagModel() {
    }

    public AddMchineTagModel(String titleName, String subKey, String subValue, String format) {
        this.titleName = titleName;
        this.subKey = subKey;
        this.subValue = subValue;
        this.format = format;
    }
}
