/*
 * Holds the login reply and, in DataBean, the signed-in user's whole profile, which is also what
 * the profile updates send back. Because DataBean is stored by Java serialization, its field names
 * and types form a persisted format: the fixed serialVersionUID lets added fields load from older
 * copies with default values, while removing or retyping a field can make a saved copy unreadable.
 * Only commodityImg has a setter; every other field stays as filled.
 */
package com.norrerix.daiyu.entity;

import java.io.Serializable;

/**
 * Login reply: data is the signed-in user, kept in SPUtil under "loginData" and also returned
 * by the profile updates.
 */
public class LoginEntity {

    private String msg;
    private int code;
    /**
     * Stays null if nothing assigns it, so read getCode and check getData before use.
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

    /**
     * Serializable because SPUtil.saveObject stores it. commodityImg holds ";"-joined image names.
     */
    public static class DataBean implements Serializable {

        /**
         * Fixed at 1 so a saved copy still reads after compatible changes; changing it makes
         * reading any older copy throw InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        /**
         * userType and type are two separate ints; absent values read as 0.
         */
        private int userType;
        private int type;
        private int userId;
        /**
         * token and resultToken are plain strings inside the serialized object, so they are stored
         * wherever the object is saved.
         */
        private String token;
        private String resultToken;
        private String nickName;
        private String picImg;
        private String introduce;
        private String commission;
        private String liveBroadcastWeek;
        private String liveBroadcastTime;
        private String platform;
        private String category;
        private String platformOfDelivery;
        private String platformOfDeliveryId;
        private String numberOfFans;
        private String shopName;
        private String platformOfShop;
        /**
         * Splitting with String.split(";") turns "a.jpg;b.jpg" into two names; an empty string
         * yields one empty element, and a trailing ";" adds nothing because split drops trailing
         * empty strings.
         */
        private String commodityImg;

        public int getUserType() {
            return userType;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getResultToken() {
            return resultToken;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPicImg() {
            return picImg;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getCommission() {
            return commission;
        }

        public String getLiveBroadcastWeek() {
            return liveBroadcastWeek;
        }

        public String getLiveBroadcastTime() {
            return liveBroadcastTime;
        }

        public String getPlatform() {
            return platform;
        }

        public String getCategory() {
            return category;
        }

        public String getPlatformOfDelivery() {
            return platformOfDelivery;
        }

        public String getPlatformOfDeliveryId() {
            return platformOfDeliveryId;
        }

        public String getNumberOfFans() {
            return numberOfFans;
        }

        public String getShopName() {
            return shopName;
        }

        public String getPlatformOfShop() {
            return platformOfShop;
        }

        public String getCommodityImg() {
            return commodityImg;
        }

        /**
         * Replaces the whole joined list, e.g. joining "a.jpg" and "b.jpg" with ";" gives
         * "a.jpg;b.jpg"; a name that itself contains ";" would later split into two.
         */
        public void setCommodityImg(String commodityImg) {
            this.commodityImg = commodityImg;
        }
    }
}
