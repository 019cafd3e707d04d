/*
 * Hands each received broadcast to MyScheduleAlarmService as a reschedule work item through
 * enqueueWork, so alarm rescheduling runs in that job service rather than in onReceive, then sets
 * RESULT_OK.
 */
package com.galvotor.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotor.services.MyScheduleAlarmService;

public class MyScheduleAlarmReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        Intent rescheduleOrderedIntent = new Intent(MyScheduleAlarmService.ACTION_RESCHEDULE, null,
                context, MyScheduleAlarmService.class);
        MyScheduleAlarmService.enqueueWork(context, rescheduleOrderedIntent);

        setResultCode(Activity.RESULT_OK);
    }
}
