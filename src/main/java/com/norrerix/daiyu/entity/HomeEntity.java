/*
 * Models the home page reply as nested read-only beans: the envelope holds one DataBean, which
 * holds three independent lists for the carousel, the merchant list and the personal list. Each
 * list item is a flat set of strings plus, for the two user lists, a user id. The merchant item's
 * id is an int while the personal item's id is a string, so the two cannot share one id-handling
 * path without conversion. No field has a setter, so only reflection-based mapping fills them.
 */
package com.norrerix.daiyu.entity;

import java.util.List;

/**
 * Home page: the carousel, the merchant list and the online (personal) list.
 */
public class HomeEntity {

    private String msg;
    private int code;
    /**
     * Stays null if nothing assigns it; every list getter is reached through it, so check it
     * first.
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

        /**
         * Each list is filled on its own; any one may be null while the others have entries.
         */
        private List<CarouselListBean> carouselList;
        private List<BusinessListBean> businessList;
        private List<PersonalListBean> personalList;

        public List<CarouselListBean> getCarouselList() {
            return carouselList;
        }

        public List<BusinessListBean> getBusinessList() {
            return businessList;
        }

        public List<PersonalListBean> getPersonalList() {
            return personalList;
        }

        public static class CarouselListBean {

            /**
             * Both links are stored as unvalidated strings.
             */
            private String imgUrl;
            private String htmlUrl;
            private String title;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getHtmlUrl() {
                return htmlUrl;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class BusinessListBean {

            /**
             * An int, so an absent id reads as 0 rather than null; the personal list item keeps
             * its userId as a String instead.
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

        /**
         * userId is a numeric string here; the adapter parses it with Integer.parseInt.
         */
        public static class PersonalListBean {

            /**
             * A null or non-numeric value makes Integer.parseInt throw NumberFormatException, so
             * this must hold digits only, e.g. "42" parses to 42 while "" throws.
             */
            private String userId;
            private String picImg;
            private String nickName;
            private String modeOfDelivery;
            private String category;
            /**
             * commission is a string; showing or computing with it is left to the caller.
             */
            private String commission;

            public String getUserId() {
                return userId;
            }

            public String getPicImg() {
                return picImg;
            }

            public String getNickName() {
                return nickName;
            }

            public String getModeOfDelivery() {
                return modeOfDelivery;
            }

            public String getCategory() {
                return category;
            }

            public String getCommission() {
                return commission;
            }
        }
    }
}
