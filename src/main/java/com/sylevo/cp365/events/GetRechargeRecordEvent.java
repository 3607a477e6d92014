/*
 * Carries a recharge id in a public field, so receivers read it directly and may also change it.
 */
package com.sylevo.cp365.events;

/** Asks the payment screen to look up the recharge with this id. */
public class GetRechargeRecordEvent {
    public String rechargeId;

    public GetRechargeRecordEvent(String rechargeId) {
        this.rechargeId = rechargeId;
    }
}
