/*
 * Holds one merchant's public profile from searchOneBusiness inside a code, msg and data wrapper,
 * with a setter on every field so the object can also be filled or changed locally. The two
 * picture fields need the image host prepended before display, and the goods field must be split
 * into single names first.
 */
package com.norrerix.daiyu.entity;

/**
 * 商家详情 (searchOneBusiness): code, msg and the merchant's public profile in data.
 */
public class MerchantDetailEntity {

    private String msg;
    private int code;
    /**
     * Stays null if nothing assigns it; setData replaces the whole profile at once.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An absent id reads as 0.
         */
        private int userId;
        /**
         * Avatar name relative to the image host.
         */
        private String picImg;
        private String nickName;
        private String shopName;
        private String platformOfShop;
        /**
         * introduce is free text with no length or content check here.
         */
        private String introduce;
        /**
         * Goods picture names relative to the image host, joined with ";".
         */
        private String commodityImg;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getPicImg() {
            return picImg;
        }

        public void setPicImg(String picImg) {
            this.picImg = picImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getPlatformOfShop() {
            return platformOfShop;
        }

        public void setPlatformOfShop(String platformOfShop) {
            this.platformOfShop = platformOfShop;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getCommodityImg() {
            return commodityImg;
        }

        /**
         * Example: names "a.jpg" and "b.jpg" are stored as "a.jpg;b.jpg"; splitting on ";" gives
         * them back, while a name containing ";" would be cut in two.
         */
        public void setCommodityImg(String commodityImg) {
            this.commodityImg = commodityImg;
        }
    }
}
