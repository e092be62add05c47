/*
 * Bundles the current password and two new password entries for a password-change request; the
 * constructor sets all three, and nothing in this class changes them afterwards.
 */
package com.norrerix.daiyu.entity.requestbean;

/*************************************
 * 类功能说明: 请求入参封装
 *************************************/
public class changePassReq extends baseReq {
    private String password;
    private String onePassword;
    private String twoPassword;

    public changePassReq(String password, String onePassword, String twoPassword) {
        this.password = password;
        this.onePassword = onePassword;
        this.twoPassword = twoPassword;
    }

}
