/*
 * Holds the online user's settle-in application record: code, msg and the submitted name, ID
 * number, phone, delivery details, follower count and two picture names, with the audit state in
 * type. No field has a setter, unlike the merchant's application record.
 */
package com.norrerix.daiyu.entity;

/**
 * The online user's settle-in application; data is null when none was made.
 */
public class OnlineAuditDataEntity {

    private String msg;
    private int code;
    /**
     * Check for null first; when present, type 0 means the value was absent, as 0 is none of the
     * listed states.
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
     * type: 2 in audit, 3 passed, 4 refused.
     */
    public static class DataBean {

        private int type;
        private String userName;
        /**
         * idCode and phone are strings, so leading zeros and non-digit characters are kept exactly
         * as given.
         */
        private String idCode;
        private String phone;
        private String modeOfDelivery;
        private String platformOfDelivery;
        private String platformOfDeliveryId;
        private String numberOfFans;
        /**
         * numberOfFansImg and idCodeImg are plain strings; nothing here loads or checks the
         * pictures they name.
         */
        private String numberOfFansImg;
        private String idCodeImg;

        public int getType() {
            return type;
        }

        public String getUserName() {
            return userName;
        }

        public String getIdCode() {
            return idCode;
        }

        public String getPhone() {
            return phone;
        }

        public String getModeOfDelivery() {
            return modeOfDelivery;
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

        public String getNumberOfFansImg() {
            return numberOfFansImg;
        }

        public String getIdCodeImg() {
            return idCodeImg;
        }
    }
}
