/*
 * Holds one parsed reply carrying a user's audited profile: msg and code give the result, and data
 * gives the delivery-platform details or the shop details. There are no setters, so the fields are
 * filled only by a JSON parser and are read back through the getters.
 */
package com.norrerix.daiyu.entity;

/**
 * The audited data of a user's profile: delivery platform for online users, shop for merchants.
 */
public class PimEntity {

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

        private int userId;
        private String platformOfDelivery;
        private String platformOfDeliveryId;
        /**
         * The fan count is kept as a string, so anything that compares or sums it must parse it
         * first.
         */
        private String numberOfFans;
        private String shopName;
        private String platformOfShop;

        public int getUserId() {
            return userId;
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
    }
}
