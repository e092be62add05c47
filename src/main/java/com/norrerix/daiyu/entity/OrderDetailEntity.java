/*
 * Holds one order from the merchant's side: order id and state, the personal user on the other
 * end, the goods and shop, prices and commission, a set of timestamps, and result fields for the
 * final amounts and after-sale and complaint times. DataBean is Java-serialized, so sending and
 * receiving code must share its field set; the fixed serialVersionUID keeps added fields
 * compatible with older copies. No field has a setter.
 */
package com.norrerix.daiyu.entity;

import java.io.Serializable;

/**
 * One order as the merchant sees it.
 */
public class OrderDetailEntity {

    private String msg;
    private int code;
    /**
     * Stays null if nothing assigns it, so check it before reading or passing it on.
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
     * Serializable because it is passed as the "Data" and "MerchantData" extras. time is the
     * number of seconds left on the current state's countdown.
     */
    public static class DataBean implements Serializable {

        /**
         * Fixed at 1 so a serialized copy still reads after compatible field additions; a mismatch
         * on reading throws InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        private String orderId;
        /**
         * The order state as an int; an absent value reads as 0.
         */
        private int type;
        /**
         * A long count of seconds, e.g. 3725 splits into 1 hour, 2 minutes and 5 seconds by /3600,
         * then %3600/60, then %60.
         */
        private long time;
        /**
         * personalId is an int, so an absent id reads as 0.
         */
        private int personalId;
        private String personalNickName;
        private String personalPicImg;
        private String businessNickName;
        private String shopName;
        private String modeOfDelivery;
        private String platformOfShop;
        private String startTime;
        private String endTime;
        private String commodityName;
        private String commodityUrl;
        /**
         * Money values are strings; unitPrice "12.50" with number 3 gives 37.50 only after
         * parsing, since nothing here multiplies them, and BigDecimal avoids binary rounding of
         * such amounts.
         */
        private String unitPrice;
        /**
         * number and resultActualNumber are the two int quantities; both read as 0 when absent.
         */
        private int number;
        private String commission;
        private String totalPrice;
        private String discount;
        private String favorablePrice;
        /**
         * Timestamps are raw strings as received; nothing here parses or compares them.
         */
        private String createdTime;
        private String payTime;
        private String updatedTime;
        private String remarks;
        /**
         * payType is an int; an absent value reads as 0, which cannot be told apart from a real 0.
         */
        private int payType;
        private String refundTime;
        /**
         * Of the result fields only resultActualNumber is numeric; the prices and times are
         * strings.
         */
        private int resultActualNumber;
        private String resultFavorablePrice;
        private String resultDiscountPrice;
        private String resultRefundPrice;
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

        public int getPersonalId() {
            return personalId;
        }

        public String getPersonalNickName() {
            return personalNickName;
        }

        public String getPersonalPicImg() {
            return personalPicImg;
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

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityUrl() {
            return commodityUrl;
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

        public String getFavorablePrice() {
            return favorablePrice;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getPayType() {
            return payType;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public int getResultActualNumber() {
            return resultActualNumber;
        }

        public String getResultFavorablePrice() {
            return resultFavorablePrice;
        }

        public String getResultDiscountPrice() {
            return resultDiscountPrice;
        }

        public String getResultRefundPrice() {
            return resultRefundPrice;
        }

        public String getResultAfterSaleTime() {
            return resultAfterSaleTime;
        }

        public String getResultComplaintTime() {
            return resultComplaintTime;
        }
    }
}
