/*
 * Carries a start time, an end time and a page number for a request that lists records over a time
 * range.
 */
package com.norrerix.daiyu.entity.requestbean;

/*************************************
 * 类功能说明: 请求入参封装
 *************************************/
public class dealingSlipReq {
    private String startTime;
    private String endTime;
    /*页数*/
    private int page;

    /**
     * Stores both times as plain strings, unparsed, and keeps page as an int.
     */
    public dealingSlipReq(String startTime, String endTime,int page) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.page  = page;
    }

}
