/*
 * Holds a tag's id and name with a price that starts at "0". hasPrice treats null, "" and "0" as
 * no price.
 */
package com.telvora.model;

import java.io.Serializable;

public class TagModel implements Serializable {
    public String tagId;
    public String tagName;
    public String price = "0";
    public TagModel(){
    }
    public TagModel(String tagId,String tagName){
        this.tagId = tagId;
        this.tagName = tagName;
    }
    /**
     * The check compares text only, so "0.00" counts as having a price.
     */
    public boolean hasPrice(){
        if(price == null)return false;
        if(price.equals(""))return false;
        return !price.equals("0");
    }
}
