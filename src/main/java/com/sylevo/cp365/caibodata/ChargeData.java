/*
 * Recharge answer carrying a recharge id and a data string beside code and message.
 */
package com.sylevo.cp365.caibodata;

public class ChargeData extends BaseData {
    private String rechargeId;
    private String data;

    public String getRechargeId() {
        return rechargeId;
    }

    public String getData() {
        return data;
    }
}
