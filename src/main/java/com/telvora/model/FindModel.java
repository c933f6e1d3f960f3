/*
 * Holds one discovery or feed entry as plain public fields, with an image, title, link, publisher,
 * source, type label, creation time and numeric id.
 */
package com.telvora.model;

import java.io.Serializable;

public class FindModel implements Serializable{
    /**
     * 图片地址
     */
    public String img;
    /**
     * 标题
     */
    public String title;
    /**
     * 网址
     */
    public String url;
    /**
     * 发布者
     */
    public String publisher;
    /**
     * 来源
     */
    public String source;
    /**
     * 类型中文
     */
    public String type;

    /**
     * 创建时间
     */
    public String createTime;

    public int id;

}
