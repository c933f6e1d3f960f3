package com.telvora.model;

/**
 * 作业任务类型
 */
public class TaskTypeItem extends BaseItemModel {
}
