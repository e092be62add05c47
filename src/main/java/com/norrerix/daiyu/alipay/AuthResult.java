package com.norrerix.daiyu.alipay;

import java.util.Map;

/**
 * Wraps the map that the Alipay SDK's auth call returns (keys resultStatus, result and memo).
 * result is a "key=value&key=value" string from which result_code and auth_code are taken;
 * with removeBrackets, surrounding quotes or braces are dropped from those two values.
 * Authorisation succeeded only for resultStatus "9000" with result_code "200".
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // With no result string, resultCode and authCode stay null.
        if (result == null) {
            return;
        }
        // Pairs without '=' are skipped. The value is everything after the first '=', so
        // "auth_code=a=b" gives "a=b". A repeated key keeps its last value.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    private static String removeBrackets(String value) {
        // Drops at most one leading and one trailing quote or brace, without checking that they
        // pair. "\"200\"" gives "200", "\"x}" gives "x", and "" stays "".
        if (value.length() > 0 && (value.charAt(0) == '"' || value.charAt(0) == '{')) {
            value = value.substring(1);
        }
        int last = value.length() - 1;
        if (last >= 0 && (value.charAt(last) == '"' || value.charAt(last) == '}')) {
            value = value.substring(0, last);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * The raw result string is left out.
     */
    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + "; memo=" + memo + "; result_code=" + resultCode
                + "; auth_code=" + authCode;
    }
}
