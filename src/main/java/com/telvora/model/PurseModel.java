/*
 * Holds one wallet entry, with its title, time and signed balance text, as a serializable bean
 * whose getters return the public fields unchanged.
 */
package com.telvora.model;

import java.io.Serializable;

/**
 * 钱包明细 (fastjson bean)
 */
public class PurseModel implements Serializable {
    public String title = "";
    public String time = "";
    /**
     * 金额, "+" 开头为收入
     */
    public String balance = "";

    public PurseModel() {
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getBalance() {
        return balance;
    }
}
