package com.norrerix.daiyu.entity;

/**
 * Generic result: callers read code and msg, and data only through toString().
 */
public class RegisterEntity {

    private String msg;
    private int code;
    /**
     * Declared as Object so that data of any shape parses; nothing here inspects it.
     */
    private Object data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    /** The server's message: the payment screen shows a refusal through toString(). */
    @Override
    public String toString() {
        return msg;
    }
}
