package com.galvotor.services;

import android.content.Context;
import android.content.Intent;

/**
 * Fetches the user's notifications for a conference and stores them.
 */
public class NotificationSyncService extends GalvotorJobIntentService {
    static final int JOB_ID = 4000;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, NotificationSyncService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
    }
}
