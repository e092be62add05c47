/*
 * Holds a coupon list reply: code and msg plus a list of coupons, each with a coupon code, a
 * category, a start and end time and two amount strings. Only checked can change after the object
 * is filled; the other fields have no setters, so only reflection-based mapping can write them.
 */
package com.norrerix.daiyu.entity;

import java.util.List;

/**
 * Coupons usable for an order.
 */
public class CouponsEntity {

    private String msg;
    private int code;
    /**
     * Stays null if nothing assigns it, so check it before iterating.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * category: 1 满减券, 2 折扣券, 3 立减券. checked is set on the client by the coupon dialog.
     */
    public static class DataBean {

        private String couponCode;
        private int category;
        private String startTime;
        private String endTime;
        /**
         * base and quota are strings, so any comparison or sum needs parsing by the caller, which
         * throws on non-numeric text.
         */
        private String base;
        private String quota;
        /**
         * A boolean field defaults to false, so each coupon starts unchecked unless something sets
         * it.
         */
        private boolean checked;

        public String getCouponCode() {
            return couponCode;
        }

        public int getCategory() {
            return category;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getBase() {
            return base;
        }

        public String getQuota() {
            return quota;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
