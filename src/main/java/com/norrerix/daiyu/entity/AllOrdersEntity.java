/*
 * Holds one response of orders: a message, a numeric code and a list of rows. The class has only
 * getters, so every field stays null or zero unless something outside these shown methods fills
 * it. The nested row type is Serializable so that a whole row can travel in an Intent extra.
 */
package com.norrerix.daiyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of orders; the same row shape serves the merchant and the online lists.
 */
public class AllOrdersEntity {

    private String msg;
    /**
     * An int field, so a response without a code reads as 0, not null.
     */
    private int code;
    /**
     * Null when the response carries no list; callers must check before iterating.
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
     * Serializable because a row is passed as the "OnLineData" extra. type is the order status.
     */
    public static class DataBean implements Serializable {

        /**
         * Keeping this fixed at 1L lets a serialized row still be read after its fields change.
         * Changing the value makes older serialized rows fail with InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        private String orderId;
        private int type;
        /**
         * An int field, so a missing id reads as 0.
         */
        private int personalId;
        private String personalPicImg;
        private String personalNickName;
        private String businessPicImg;
        private String businessNickName;
        private String shopName;
        private String modeOfDelivery;
        private String platformOfShop;
        private String startTime;
        private String endTime;
        private int number;
        /**
         * Prices and amounts are kept as strings, so any arithmetic on them needs parsing first,
         * and that parsing can fail on empty or non-numeric text.
         */
        private String unitPrice;
        private String commission;
        private String totalPrice;
        private String discount;
        private String favorablePrice;

        public String getOrderId() {
            return orderId;
        }

        public int getType() {
            return type;
        }

        public int getPersonalId() {
            return personalId;
        }

        public String getPersonalPicImg() {
            return personalPicImg;
        }

        public String getPersonalNickName() {
            return personalNickName;
        }

        public String getBusinessPicImg() {
            return businessPicImg;
        }

        public String getBusinessNickName() {
            return businessNickName;
        }

        public String getShopName() {
            return shopName;
        }

        public String getModeOfDelivery() {
            return modeOfDelivery;
        }

        public String getPlatformOfShop() {
            return platformOfShop;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getNumber() {
            return number;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getCommission() {
            return commission;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public String getFavorablePrice() {
            return favorablePrice;
        }
    }
}
