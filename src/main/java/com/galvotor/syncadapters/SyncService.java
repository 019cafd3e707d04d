/*
 * Keeps one ConferenceSyncAdapter in a static field. It is created with the application context
 * under a class lock on the first onCreate, and each bind gets its binder.
 */
package com.galvotor.syncadapters;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands ConferenceSyncAdapter to Android's sync framework (res/xml/syncadapter.xml).
 */
public class SyncService extends Service {
    private static ConferenceSyncAdapter sSyncAdapter;

    @Override
    public void onCreate() {
        synchronized (SyncService.class) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new ConferenceSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
