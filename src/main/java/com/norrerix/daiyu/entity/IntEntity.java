package com.norrerix.daiyu.entity;

/**
 * Result whose data is a plain number, e.g. 0 when the account has no password.
 */
public class IntEntity {

    private String msg;
    private int code;
    /**
     * An absent data field also reads as 0, which cannot be told apart from a real 0.
     */
    private int data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
