/*
 * A service that can only be started: onBind returns null, so a client that binds to it gets no
 * interface.
 */
package com.sylevo.cp365.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service started after sign-in. It has no background work of its own here.
 */
public class BackGroundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
