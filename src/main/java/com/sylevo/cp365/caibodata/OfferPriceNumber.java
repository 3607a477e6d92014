/*
 * Carries a single curTime string, readable only, with no setter.
 */
package com.sylevo.cp365.caibodata;

public class OfferPriceNumber {
    private String curTime;

    public String getCurTime() {
        return curTime;
    }
}
