/*
 * Carries two new password entries for a set-password request; the class does not compare them.
 */
package com.norrerix.daiyu.entity.requestbean;

/*************************************
 * 类功能说明: 请求入参封装
 *************************************/
public class setPassReq extends baseReq {
    private String onePassword;
    private String twoPassword;

    public setPassReq(String onePassword, String twoPassword) {
        this.onePassword = onePassword;
        this.twoPassword = twoPassword;
    }

}
