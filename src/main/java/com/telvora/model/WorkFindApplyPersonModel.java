/*
 * Holds one applicant's profile for a job posting as plain strings, including contact and age.
 */
package com.telvora.model;

import java.io.Serializable;

/**
 * 找工作报名人员
 */
public class WorkFindApplyPersonModel implements Serializable {

    public String about;
    public String name;
    public String createTime;
    public String headImage;
    public String trustScore;
    public String sex;
    public String age;
    public String cellphone;

}
