/*
 * Holds one page of merchant search results: code, msg and a list of items with the same six
 * fields as the home page's merchant item, though the two are separate types and cannot be used in
 * place of each other. No field has a setter.
 */
package com.norrerix.daiyu.entity;

import java.util.List;

/**
 * One page of the merchant search list.
 */
public class HomeMerchantEntity {

    private String msg;
    private int code;
    /**
     * Stays null if nothing assigns it; check for both null and empty before appending a page.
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

        /**
         * An absent id reads as 0, which cannot be told apart from a real id of 0.
         */
        private int userId;
        private String picImg;
        private String nickName;
        private String shopName;
        private String platformOfShop;
        private String commodityType;

        public int getUserId() {
            return userId;
        }

        public String getPicImg() {
            return picImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getShopName() {
            return shopName;
        }

        public String getPlatformOfShop() {
            return platformOfShop;
        }

        public String getCommodityType() {
            return commodityType;
        }
    }
}
