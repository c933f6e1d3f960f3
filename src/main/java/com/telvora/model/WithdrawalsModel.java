/*
 * Holds one withdrawal entry as plain strings: cash amount, balance, time, status, failure reason
 * and a coupon description.
 */
package com.telvora.model;

import java.io.Serializable;

/**
 * 提现列表model
 */
public class WithdrawalsModel implements Serializable{

    /**
     * 提现现金
     */
    public String cash;
    /**
     * 可用余额
     */
    public String balance;

    public String time;
    /**
     * 状态
     */
    public String status;


    /**
     *失败原因
     */
    public String reason;
    public String couponDesc;
}
