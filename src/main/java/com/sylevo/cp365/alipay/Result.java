/*
 * Extracts only the resultStatus value from a pay result string and ignores the other parts.
 */
package com.sylevo.cp365.alipay;

/**
 * Parses the string that Alipay's PayTask.pay returns:
 * "resultStatus={9000};result={...};memo={...}".
 */
public class Result {
    private static final String STATUS_PREFIX = "resultStatus={";
    private String resultStatus;

    public Result(String rawResult) {
        // Example: for "resultStatus={9000};..." the prefix is found at 0, start moves to 14, and
        // the first '}' after it is at 18, giving "9000". Null input, a missing prefix or a
        // missing brace leaves the status null.
        int start = rawResult == null ? -1 : rawResult.indexOf(STATUS_PREFIX);
        if (start >= 0) {
            start += STATUS_PREFIX.length();
            int end = rawResult.indexOf('}', start);
            resultStatus = end >= 0 ? rawResult.substring(start, end) : null;
        }
    }

    /** The status code: 9000 paid, 8000 in progress, 4000 failed, 6001 cancelled, 6002 network error. */
    public String getResultStatus() {
        return resultStatus;
    }
}
