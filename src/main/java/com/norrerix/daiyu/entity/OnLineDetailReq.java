/*
 * Holds one online user's public profile inside a code, msg and data wrapper: identity and avatar,
 * category and commission, broadcast days and hours, delivery platform and account id, and
 * follower count with its picture. No field has a setter, so only reflection-based mapping fills
 * them, and every value except userId stays a string for the caller to parse or show.
 */
package com.norrerix.daiyu.entity;

/**
 * Reply with one online user's public profile (a response, despite the name).
 */
public class OnLineDetailReq {

    private String msg;
    private int code;
    /**
     * Stays null if nothing assigns it; check before reading the profile.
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

    public static class DataBean {

        private int userId;
        private String picImg;
        private String nickName;
        private String category;
        private String introduce;
        private String commission;
        /**
         * The week and time fields are separate raw strings; nothing here validates or combines
         * them.
         */
        private String liveBroadcastWeek;
        private String liveBroadcastTime;
        private String platform;
        private String platformOfDelivery;
        private String platformOfDeliveryId;
        /**
         * A string, so comparing counts needs parsing first: as text "1200" sorts before "900".
         */
        private String numberOfFans;
        private String numberOfFansImg;

        public int getUserId() {
            return userId;
        }

        public String getPicImg() {
            return picImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCategory() {
            return category;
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
    }
}
