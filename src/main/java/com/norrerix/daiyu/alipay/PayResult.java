package com.norrerix.daiyu.alipay;

import java.util.Map;

/**
 * Wraps the map that the Alipay SDK's PayTask.payV2 returns (keys resultStatus, result and memo).
 * resultStatus "9000" means paid, "6001" cancelled by the user; anything else is a failure.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Keys missing from the map leave their fields null. Nothing is parsed out of result.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    /**
     * This is a string, so compare it with equals("9000"), not ==.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + "; memo=" + memo + "; result=" + result;
    }
}
