/*
 * Wraps the one mobile number sent to ask for a registration code.
 */
package com.norrerix.daiyu.entity.requestbean;

public class registerAuthCodeReq {
    private String mobile;


    public registerAuthCodeReq(String mobile) {
        this.mobile = mobile;
    }
}
