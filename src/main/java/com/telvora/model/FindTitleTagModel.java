/*
 * Holds a tag's id and display name as plain strings.
 */
package com.telvora.model;

import java.io.Serializable;

/**
 * 农情标签
 */
public class FindTitleTagModel implements Serializable{
    public String id;
    public String name;
}
