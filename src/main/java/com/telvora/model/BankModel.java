/*
 * Holds one bank's name as a serializable bean with a public no-arg constructor.
 */
package com.telvora.model;

import java.io.Serializable;

/**
 * 银行 (fastjson bean)
 */
public class BankModel implements Serializable {
    public String bankName;

    public BankModel() {
    }
}
