/*
 * Holds the create-order reply: code, msg and a data object whose only field is the new order's
 * id, kept as a string.
 */
package com.norrerix.daiyu.entity;

/**
 * The id of the order just created.
 */
public class CreateOrderEntity {

    private String msg;
    private int code;
    /**
     * Stays null if nothing assigns it, so getData().getOrderId() needs a null check first.
     */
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

        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
