package com.telvora.model;

/**
 * 农作物
 */
public class CropItem extends BaseItemModel {
}
