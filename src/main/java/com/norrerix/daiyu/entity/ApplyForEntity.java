package com.norrerix.daiyu.entity;

import java.io.Serializable;

/**
 * A withdrawal request: its id and the phone the confirmation code goes to.
 */
public class ApplyForEntity {

    /**
     * There are no setters, so a field the reply leaves out stays null, or 0 for code.
     */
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

    /**
     * Serializable because it is passed as the "data" extra.
     */
    public static class DataBean implements Serializable {

        /**
         * Keep this at 1L. A copy serialized under a different id will not deserialize into this
         * class.
         */
        private static final long serialVersionUID = 1L;

        private String orderId;
        private String phone;

        public String getOrderId() {
            return orderId;
        }

        public String getPhone() {
            return phone;
        }
    }
}
