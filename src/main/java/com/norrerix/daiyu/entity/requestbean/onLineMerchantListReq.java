/*
 * Carries the filters for a paged list request: the type from the existing comment, a page number
 * and a nickname.
 */
package com.norrerix.daiyu.entity.requestbean;

/*************************************
 * 类功能说明: 请求入参封装
 *************************************/
public class onLineMerchantListReq {
    /*1个人2商家*/
    private int type;
    private int page;

    private String nickName;

    /**
     * Copies all three values as given; nickName may be null or empty, and this class does not
     * check it.
     */
    public onLineMerchantListReq(int type, int page, String nickName) {
        this.type = type;
        this.page = page;
        this.nickName = nickName;
    }

}
