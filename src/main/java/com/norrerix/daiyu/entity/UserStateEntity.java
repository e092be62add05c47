/*
 * Holds one parsed reply with the signed-in user's audit state and role, both plain ints. Fields
 * are filled by a JSON parser and read through the getters.
 */
package com.norrerix.daiyu.entity;

/**
 * The signed-in user's audit state (type) and role (userType).
 */
public class UserStateEntity {

    private String msg;
    private int code;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int type;
        private int userType;

        public int getType() {
            return type;
        }

        public int getUserType() {
            return userType;
        }
    }
}
