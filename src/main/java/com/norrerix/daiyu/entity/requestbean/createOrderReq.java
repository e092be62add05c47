/*
 * Bundles the fields of an order-creation request: quantity, prices, commission, coupon data,
 * validity times, the product's name and link, and the personal user id.
 */
package com.norrerix.daiyu.entity.requestbean;

public class createOrderReq {
    /*数量*/
    private String number;
    /*单价*/
    private String unitPrice;
    /*佣金*/
    private String commission;
    /*随机标识*/
    private String random;
    /*订单生效时间*/
    private String startTime;
    /*订单结束时间*/
    private String endTime;
    /*商品名称*/
    private String commodityName;
    /*商品链接*/
    private String commodityUrl;
    /*个人用户id*/
    private int personalId;
    /*平台商品/实际商品*/
    private String platformOfShop;
    /*计费方式*/
    private String billingPractices;
    /*优惠券金额*/
    private String favorablePrice;
    /*优惠券码*/
    private String couponCode;

    /**
     * Takes its arguments in the same order as the fields are declared and copies each one
     * unchanged. Quantity, unit price, commission, coupon amount and both times stay strings, so
     * nothing here parses them or checks their range or format. For example, a bad number such as
     * "abc" is stored as it is. personalId is the only int field.
     */
    public createOrderReq(String number, String unitPrice, String commission, String random,
                          String startTime, String endTime, String commodityName, String commodityUrl,
                          int personalId, String platformOfShop, String billingPractices,
                          String favorablePrice, String couponCode) {
        this.number = number;
        this.unitPrice = unitPrice;
        this.commission = commission;
        this.random = random;
        this.startTime = startTime;
        this.endTime = endTime;
        this.commodityName = commodityName;
        this.commodityUrl = commodityUrl;
        this.personalId = personalId;
        this.platformOfShop = platformOfShop;
        this.billingPractices = billingPractices;
        this.favorablePrice = favorablePrice;
        this.couponCode = couponCode;
    }
}
