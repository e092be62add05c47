/*
 * Holds the merchant's application record from queryBasicRegisterInformation: code and msg plus
 * the submitted name, phone, shop, shop platform and licence picture, with the audit state in
 * type. Unlike most reply holders here, every field has a setter, so the object can also be built
 * or changed on the client.
 */
package com.norrerix.daiyu.entity;

/**
 * 商家审核资料 (queryBasicRegisterInformation): data is null until the merchant has applied.
 */
public class MerchantAuditDataEntity {

    private String msg;
    private int code;
    /**
     * Check for null before reading any field of data.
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
         * 2 in audit, 3 passed, 4 refused.
         */
        private int type;
        private String userName;
        /**
         * phone is a string, so leading zeros and a country prefix are kept as given.
         */
        private String phone;
        private String shopName;
        /**
         * platformOfShop is a free string; nothing here checks it against a fixed set.
         */
        private String platformOfShop;
        /**
         * Licence picture name relative to the image host.
         */
        private String businessLicenseImg;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public String getBusinessLicenseImg() {
            return businessLicenseImg;
        }

        /**
         * Stores the name exactly as passed; nothing here adds or strips the image host.
         */
        public void setBusinessLicenseImg(String businessLicenseImg) {
            this.businessLicenseImg = businessLicenseImg;
        }
    }
}
