/*
 * Holds one job posting's details as strings, along with a nested work type and a list of
 * applications. Two helpers read these values without failing on missing ones. meIsApplyJob reads
 * the meIsapply code, and workTypName reads the name of the nested work type.
 */
package com.telvora.model;

import java.io.Serializable;
import java.util.List;

/**
 * 找工作列表
 */
public class WorkFindModel implements Serializable {

    /**
     * 申请数量
     */
    public String applyNum;
    /**
     * 性别要求
     */
    public String gender;
    /**
     * 工作时间段
     */
    public String jobTime;
    /**
     * 用户编号
     */
    public String userId;
    /**
     * 状态
     */
    public String status;
    /**
     * 薪资待遇
     */
    public String salary;
    public String settlementType;
    /**
     * 职位描述
     */
    public String instructions;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 下架时间
     */
    public String undercarriageTime;
    public String age;//年龄要求
    /**
     * 上岗地点
     */
    public String taskAddress;
    /**
     * 编号
     */
    public String id;
    public String taskLatitude;
    public String taskLongitude;
    public String meIsapply;
    /**
     * 上岗时间
     */
    public String jobOffer;
    /**
     * 招聘人数
     */
    public String headCount;
    /**
     * 教育程度
     */
    public String education;
    /**
     * 工种
     */
    public WorkTypeBean workType;
    /**
     * 距离
     */
    public String distance;
    /**
     * 报名信息列表
     */
    public List<WorkApplicationInfoListBean> workApplicationInfoList;

    /**
     * 我有没有报名这个工作了
     */
    public boolean meIsApplyJob(){
        // Null gives false, and only the exact text "0" gives true, so "1" means not applied.
        if(meIsapply == null)return false;
        return meIsapply.equals("0");
    }

    /**
     * 工种
     */
    public String workTypName(){
        // Returns "" when no work type is attached; otherwise it returns its name as stored, which
        // may be null.
        if(workType != null){
            return workType.name;
        }
        return "";
    }

    /**
     * 工种
     */
    public static class WorkTypeBean implements Serializable{
        public String id;
        public String name;
    }

    /**
     * Holds one application's summary, id, sex and creation time.
     */
    public static class WorkApplicationInfoListBean implements Serializable {
        /**
         * 简介
         */
        public String about;
        /**
         * 编号
         */
        public String id;
        /**
         * 性别
         */
        public String sex;
        /**
         * 创建时间
         */
        public String createTime;
    }


}
