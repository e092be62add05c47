/*
 * Holds one page of online (personal) search results: code, msg and a list of items carrying id,
 * avatar, nickname, delivery mode, category and commission. It mirrors the home page's personal
 * item, but userId is an int here, so no Integer.parseInt step is needed.
 */
package com.norrerix.daiyu.entity;

import java.util.List;

/**
 * One page of the online (personal) search list.
 */
public class HomeOnLineEntity {

    private String msg;
    private int code;
    /**
     * Stays null if nothing assigns it; check for both null and empty before appending.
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

    public static class DataBean {

        private int userId;
        private String picImg;
        private String nickName;
        private String modeOfDelivery;
        private String category;
        /**
         * commission stays a string; formatting or arithmetic belongs to the caller.
         */
        private String commission;

        public int getUserId() {
            return userId;
        }

        public String getPicImg() {
            return picImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getModeOfDelivery() {
            return modeOfDelivery;
        }

        public String getCategory() {
            return category;
        }

        public String getCommission() {
            return commission;
        }
    }
}
