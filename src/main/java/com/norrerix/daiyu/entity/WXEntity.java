package com.norrerix.daiyu.entity;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay parameters for PayReq.
 */
public class WXEntity {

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

    /** The server's message: the payment screen shows a refusal through toString(). */
    @Override
    public String toString() {
        return msg;
    }

    /**
     * packageX is read from the JSON key "package", a Java keyword.
     */
    public static class DataBean {

        /**
         * These fields map to PayReq one to one.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Text, and handed on as text, so it is used exactly as sent.
         */
        private String timestamp;
        /**
         * The signature covers the other fields, so every value must reach PayReq unchanged or the
         * payment check fails.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
