/*
 * Plain bean for a reply that carries a message, an integer code and a nested DataBean payload.
 * Its getters and setters only store and return values. They do no validation, so a caller must
 * check the code and the null state of data itself.
 */
package com.norrerix.daiyu.entity;

public class NegotitateEntity {

    private String msg;
    /**
     * Stays 0 until setCode is called.
     */
    private int code;
    /**
     * Stays null until setData is called, so callers must check it before reading any fields.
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

    /**
     * Groups the details for one order id into three parallel sets of fields: business, personal
     * and service. Each set has content, an image and a time. Business and personal are identified
     * by a nickname, while service is identified by an id. Every field is a string, so no times,
     * ids or images are parsed, converted or checked here. Any field not filled in stays null.
     */
    public static class DataBean {

        private String orderId;
        private String businessNickName;
        /**
         * Business has two image fields, businessPicImg and businessImg, and each is stored and
         * returned on its own.
         */
        private String businessPicImg;
        private String businessContent;
        private String businessImg;
        /**
         * Times are kept as plain strings, so ordering or comparing them depends on the format
         * that callers supply.
         */
        private String businessTime;
        private String personalNickName;
        private String personalContent;
        private String personalImg;
        private String personalTime;
        /**
         * In the service group an id takes the place of the nickname the other two groups carry.
         */
        private String serviceId;
        private String serviceContent;
        private String serviceImg;
        private String serviceTime;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getBusinessNickName() {
            return businessNickName;
        }

        public void setBusinessNickName(String businessNickName) {
            this.businessNickName = businessNickName;
        }

        public String getBusinessPicImg() {
            return businessPicImg;
        }

        public void setBusinessPicImg(String businessPicImg) {
            this.businessPicImg = businessPicImg;
        }

        public String getBusinessContent() {
            return businessContent;
        }

        public void setBusinessContent(String businessContent) {
            this.businessContent = businessContent;
        }

        public String getBusinessImg() {
            return businessImg;
        }

        public void setBusinessImg(String businessImg) {
            this.businessImg = businessImg;
        }

        public String getBusinessTime() {
            return businessTime;
        }

        public void setBusinessTime(String businessTime) {
            this.businessTime = businessTime;
        }

        public String getPersonalNickName() {
            return personalNickName;
        }

        public void setPersonalNickName(String personalNickName) {
            this.personalNickName = personalNickName;
        }

        public String getPersonalContent() {
            return personalContent;
        }

        public void setPersonalContent(String personalContent) {
            this.personalContent = personalContent;
        }

        public String getPersonalImg() {
            return personalImg;
        }

        public void setPersonalImg(String personalImg) {
            this.personalImg = personalImg;
        }

        public String getPersonalTime() {
            return personalTime;
        }

        public void setPersonalTime(String personalTime) {
            this.personalTime = personalTime;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceContent() {
            return serviceContent;
        }

        public void setServiceContent(String serviceContent) {
            this.serviceContent = serviceContent;
        }

        public String getServiceImg() {
            return serviceImg;
        }

        public void setServiceImg(String serviceImg) {
            this.serviceImg = serviceImg;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }
    }
}
