package com.norrerix.daiyu.entity;

/**
 * Amount due for an unpaid order and the seconds left before it is cancelled.
 */
public class OrderPayInfoEntity {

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

    /** The server's message: the payment screen shows a refusal through toString(). */
    @Override
    public String toString() {
        return msg;
    }

    public static class DataBean {

        /**
         * Text, so the amount is shown exactly as sent, with no float rounding.
         */
        private String money;
        /**
         * A long, so a missing key reads as 0 seconds left.
         */
        private long time;

        public String getMoney() {
            return money;
        }

        public long getTime() {
            return time;
        }
    }
}
