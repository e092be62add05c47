/*
 * Bundles a mobile number, a password and the verification code for a registration request.
 */
package com.norrerix.daiyu.entity.requestbean;

public class registerReq {
    private String mobile;
    private String passWord;
    /*验证码*/
    private String code;

    public registerReq(String mobile, String passWord, String code) {
        this.mobile = mobile;
        this.passWord = passWord;
        this.code = code;
    }

}
