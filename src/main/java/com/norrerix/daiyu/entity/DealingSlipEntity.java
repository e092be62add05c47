/*
 * Holds one page of transactions: code, msg and a list of entries, each carrying a type flag, an
 * amount and a time, all three as strings.
 */
package com.norrerix.daiyu.entity;

import java.util.List;

/**
 * One page of the account's transactions.
 */
public class DealingSlipEntity {

    private String msg;
    private int code;
    /**
     * Stays null if nothing assigns it; check before appending a page.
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
     * type "1" is an expense, anything else income.
     */
    public static class DataBean {

        private String type;
        /**
         * amount and time are raw strings; nothing here parses or formats them.
         */
        private String amount;
        private String time;

        public String getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }
    }
}
