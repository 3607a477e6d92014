/*
 * Adds read-only url and text strings to the inherited string data of the insurance answer.
 */
package com.sylevo.cp365.caibodata;

/** getOrderInsurance answer: "data" and "text" both carry the insurance text. */
public class OrderInsuranceData extends RequestDefaultData {
    private String url;
    private String text;

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }
}
