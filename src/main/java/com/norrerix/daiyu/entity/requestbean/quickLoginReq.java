/*
 * Bundles a mobile number and a code for a code-based login; the constructor sets both.
 */
package com.norrerix.daiyu.entity.requestbean;

/*************************************
 * 类功能说明: 请求入参封装
 *************************************/
public class quickLoginReq extends baseReq {
    private String mobile;
    private String code;


    public quickLoginReq(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }

}
