/*
 * Holds one order from the online user's side. It mirrors the merchant-side order but carries the
 * merchant's id, name and picture instead of the personal user's, adds the delivery platform and
 * orderUpdateTime, lacks the favorable price and refund time, and prefixes its result prices with
 * resultPersonal. The two order types are separate classes with different fields, so a serialized
 * copy of one cannot be read back as the other. The fixed serialVersionUID keeps added fields
 * compatible with older copies, and no field has a setter.
 */
package com.norrerix.daiyu.entity;

import java.io.Serializable;

/**
 * One order as the online (personal) user sees it.
 */
public class OrderDetailOnlineEntity {

    private String msg;
    private int code;
    /**
     * Stays null if nothing assigns it; check before reading or passing it on.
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
     * Serializable because it is passed as the "Data" and "OnLineData" extras. time is the
     * number of seconds left on the current state's countdown.
     */
    public static class DataBean implements Serializable {

        /**
         * Fixed at 1; changing it makes reading an older serialized copy throw
         * InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        private String orderId;
        /**
         * The order state as an int; an absent value reads as 0.
         */
        private int type;
        /**
         * A long count of seconds, e.g. 90 gives 1 minute and 30 seconds by /60 and %60.
         */
        private long time;
        /**
         * businessId is an int, so an absent id reads as 0.
         */
        private int businessId;
        private String businessNickName;
        private String businessPicImg;
        private String personalNickName;
        private String platformOfDelivery;
        private String shopName;
        private String modeOfDelivery;
        private String platformOfShop;
        private String startTime;
        private String endTime;
        private String commodityName;
        private String commodityUrl;
        /**
         * payTime is a raw string like the other timestamps; nothing here parses it.
         */
        private String payTime;
        /**
         * Money values are strings, so totals need parsing: "3.00" times number 2 is 6.00 only
         * after conversion.
         */
        private String unitPrice;
        private int number;
        private String commission;
        private String totalPrice;
        private String discount;
        private String createdTime;
        /**
         * updatedTime and orderUpdateTime are two separate strings; nothing here links or compares
         * them.
         */
        private String updatedTime;
        private String orderUpdateTime;
        private String remarks;
        /**
         * payType is an int; an absent value reads as 0.
         */
        private int payType;
        private int resultActualNumber;
        /**
         * These result prices are strings, so compare them only after parsing: as text "5" sorts
         * after "10".
         */
        private String resultPersonalFavorablePrice;
        private String resultPersonalDiscountPrice;
        private String resultPersonalRefundPrice;
        /**
         * The after-sale and complaint times are raw strings, like the other timestamps.
         */
        private String resultAfterSaleTime;
        private String resultComplaintTime;

        public String getOrderId() {
            return orderId;
        }

        public int getType() {
            return type;
        }

        public long getTime() {
            return time;
        }

        public int getBusinessId() {
            return businessId;
        }

        public String getBusinessNickName() {
            return businessNickName;
        }

        public String getBusinessPicImg() {
            return businessPicImg;
        }

        public String getPersonalNickName() {
            return personalNickName;
        }

        public String getPlatformOfDelivery() {
            return platformOfDelivery;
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

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityUrl() {
            return commodityUrl;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public int getNumber() {
            return number;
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

        public String getCreatedTime() {
            return createdTime;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public String getOrderUpdateTime() {
            return orderUpdateTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getPayType() {
            return payType;
        }

        public int getResultActualNumber() {
            return resultActualNumber;
        }

        public String getResultPersonalFavorablePrice() {
            return resultPersonalFavorablePrice;
        }

        public String getResultPersonalDiscountPrice() {
            return resultPersonalDiscountPrice;
        }

        public String getResultPersonalRefundPrice() {
            return resultPersonalRefundPrice;
        }

        public String getResultAfterSaleTime() {
            return resultAfterSaleTime;
        }

        public String getResultComplaintTime() {
            return resultComplaintTime;
        }
    }
}
