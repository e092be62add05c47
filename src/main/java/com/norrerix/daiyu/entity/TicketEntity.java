package com.norrerix.daiyu.entity;

import java.util.List;

/**
 * The user's coupons by status.
 */
public class TicketEntity {

    private String msg;
    private int code;
    /**
     * Stays null, not empty, when the reply has no data.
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
     * discount is a JSON string that the adapters parse into DiscountsEntity.
     */
    public static class DataBean {

        private String name;
        /**
         * Kept as text as sent; it is not parsed into a date here.
         */
        private String assignTime;
        private String discount;

        public String getName() {
            return name;
        }

        public String getAssignTime() {
            return assignTime;
        }

        public String getDiscount() {
            return discount;
        }
    }
}
