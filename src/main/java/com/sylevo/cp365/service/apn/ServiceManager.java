// Stand-in for the push service client: there is no push server here, so nothing is started,
// bound or acknowledged.
package com.sylevo.cp365.service.apn;

import android.content.Context;

/**
 * Keeps no state, so every instance behaves alike and its methods can be called in any order.
 */
public class ServiceManager {
    /**
     * The context is not kept.
     */
    public ServiceManager(Context context) {
    }

    /** Starts the push service (nothing to start). */
    public void startService() {
    }

    /** Binds the push alias to the signed-in user (nothing to bind). */
    public void setAlias(String userId, String nickName) {
    }

    /** Acknowledges a push message (nothing to acknowledge). */
    public void sendReceipt(String packetId, String from) {
    }
}
