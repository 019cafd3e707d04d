package com.galvotor.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.galvotor.services.GcmIntentService;

/**
 * Receives GCM pushes and hands them to GcmIntentService, which calls completeWakefulIntent when
 * done.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        GcmIntentService.enqueueWork(context, intent);
    }
}
