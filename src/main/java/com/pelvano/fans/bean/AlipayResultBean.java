/*
 * Parses the Alipay SDK's pay result by splitting it on ';' and pulling the braced value of
 * resultStatus and result. Any other part, such as memo, is ignored. A null input leaves both
 * fields null.
 */
package com.pelvano.fans.bean;

/**
 * The Alipay SDK's pay result, a string like "resultStatus={9000};memo={...};result={...}".
 * A missing part reads null.
 */
public class AlipayResultBean {

    private String resultStatus;
    private String result;

    public AlipayResultBean(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested first: it also starts with "result" and would otherwise
            // be parsed as result, which then yields null.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // lastIndexOf takes the final brace, so nested braces stay in the value.
        int end = part.lastIndexOf("}");
        // Returns null when the part does not start with the key and "={", or when it has no
        // closing brace after that.
        if (!part.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        // "resultStatus={9000}" has a 14-char prefix and its brace at 18, giving "9000";
        // "result={}" gives the empty string.
        return part.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
