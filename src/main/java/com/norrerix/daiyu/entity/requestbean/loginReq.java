/*
 * Bundles a mobile number and a password for a password login; the constructor sets both.
 */
package com.norrerix.daiyu.entity.requestbean;

/*************************************
 * 类功能说明: 请求入参封装
 *************************************/
public class loginReq extends baseReq {
    private String mobile;
    private String passWord;


    public loginReq(String mobile, String passWord) {
        this.mobile = mobile;
        this.passWord = passWord;
    }

}
