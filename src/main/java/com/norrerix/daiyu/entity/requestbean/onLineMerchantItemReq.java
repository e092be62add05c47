/*
 * Wraps the single user id sent when one item's detail is requested.
 */
package com.norrerix.daiyu.entity.requestbean;

/*************************************
 * 类功能说明: 请求入参封装
 *************************************/
public class onLineMerchantItemReq{
    private int userId;

    public onLineMerchantItemReq(int userId) {
        this.userId = userId;
    }

}
