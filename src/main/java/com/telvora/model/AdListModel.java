package com.telvora.model;

/**
 * 首页广告
 */
public class AdListModel {
}
