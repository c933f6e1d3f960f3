package com.telvora.model;

import java.io.Serializable;

/**
 * 用户绑定银行卡model
 */
public class UserAccountBindModel implements Serializable{

    /**
     * id
     */
    public int id;
    /**
     * 账号
     */
    public String cardNumber;
    /**
     * 账户状态
     */
    public int status;

    /**
     * 银行名称
     */
    public String bankName;

    /**
     * 卡类型
     */
    public int cardType;
}
