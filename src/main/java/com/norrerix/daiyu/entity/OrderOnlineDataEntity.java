/*
 * Carries one parsed server reply for the online user an order is placed with: msg and code give
 * the result, and data holds that user's details. No setter or constructor assigns the fields, so
 * their values come only from a JSON parser writing the private fields directly. Callers then read
 * them through the getters.
 */
package com.norrerix.daiyu.entity;

/**
 * The online user an order is being placed with; random is echoed back in createOrder.
 */
public class OrderOnlineDataEntity {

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

        /**
         * userId is the only numeric field here; every other detail, commission included, is held
         * as a string and is never converted by this class.
         */
        private int userId;
        private String picImg;
        private String nickName;
        private String modeOfDelivery;
        private String platformOfDelivery;
        private String platform;
        private String commission;
        private String random;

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

        public String getPlatformOfDelivery() {
            return platformOfDelivery;
        }

        public String getPlatform() {
            return platform;
        }

        public String getCommission() {
            return commission;
        }

        public String getRandom() {
            return random;
        }
    }
}
