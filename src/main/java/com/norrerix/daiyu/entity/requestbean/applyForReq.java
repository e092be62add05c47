package com.norrerix.daiyu.entity.requestbean;

/*************************************
 * 类功能说明: 提现申请入参封装
 *************************************/
public class applyForReq {
    /**
     * Field names are the JSON keys. The caller passes the amount as typed, the real name as
     * fundAccount and the Alipay account as aliPayCode.
     */
    private String price;
    private String fundAccount;
    private String aliPayCode;

    /**
     * The order is price, real name, account; all three are Strings, so a swapped call still
     * compiles.
     */
    public applyForReq(String price, String fundAccount, String aliPayCode) {
        this.price = price;
        this.fundAccount = fundAccount;
        this.aliPayCode = aliPayCode;
    }

}
