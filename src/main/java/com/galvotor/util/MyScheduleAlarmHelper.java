/*
 * Turns the user's schedule into AlarmManager alarms. scheduleAllAlarms reads each scheduled
 * event's start and finish times, and setAlarm registers a wake-up broadcast for each time still
 * ahead. When an alarm fires, AlarmReceiver forwards its intent, with the same action and event
 * URI, to MyScheduleAlarmService.
 */
package com.galvotor.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.services.MyScheduleAlarmService;

/**
 * Sets an alarm at the start and at the finish of each event on the user's schedule.
 */
public class MyScheduleAlarmHelper {
    /**
     * The action tells the service whether the event starts or ends. It also keeps one event's
     * start and finish alarms apart, because PendingIntents with different actions are distinct.
     */
    private static final String ACTION_EVENT_STARTING = "com.galvotor.ieee.action.EVENT_STARTING";
    private static final String ACTION_EVENT_FINISHED = "com.galvotor.ieee.action.EVENT_FINISHED";

    private final Config config;

    public MyScheduleAlarmHelper(Config config) {
        this.config = config;
    }

    /**
     * Times already past get no alarm. SQLite reads the events' ISO-8601 times as epoch seconds.
     */
    public void scheduleAllAlarms() throws Exception {
        // Column 0 is the event id and columns 1 and 2 are the start and finish as epoch-second
        // text, which getLong reads as numbers. Only events joined to my_events are returned.
        Cursor cursor = config.getDbHelper().getReadableDatabase().rawQuery(
                "SELECT events._id, strftime('%s', events.start), strftime('%s', events.finish) FROM events"
                        + " JOIN my_events ON my_events.event_id = events._id", null);
        try {
            while (cursor.moveToNext()) {
                setAlarm(ACTION_EVENT_STARTING, cursor, 1);
                setAlarm(ACTION_EVENT_FINISHED, cursor, 2);
            }
        } finally {
            cursor.close();
        }
    }

    private void setAlarm(String action, Cursor cursor, int timeColumn) {
        // Example: a finish of 600 seconds becomes 600000 ms, which is past, so it gets no alarm.
        // A time strftime cannot parse comes back null and is skipped as well.
        if (cursor.isNull(timeColumn) || cursor.getLong(timeColumn) * 1000 < System.currentTimeMillis()) {
            return;
        }
        Context context = config.getContext();
        // The event id and conference id are part of the intent's data, so each event gets its own
        // PendingIntent despite the shared request code 0. Setting it again replaces that event's
        // earlier alarm.
        Uri data = ConferenceProvider.tableUri("events").buildUpon()
                .appendQueryParameter("id", String.valueOf(cursor.getLong(0)))
                .appendQueryParameter("current_conference_id", String.valueOf(config.getConferenceId()))
                .build();
        Intent intent = new Intent(action, data, context, AlarmReceiver.class);
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, cursor.getLong(timeColumn) * 1000, operation);
    }

    /**
     * Hands a fired alarm to MyScheduleAlarmService: since Android 8 a job service can't be started
     * by an alarm directly.
     */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The copy keeps the alarm's action and data, so the service sees which event fired
            // and whether it started or finished.
            MyScheduleAlarmService.enqueueWork(context, new Intent(intent).setClass(context, MyScheduleAlarmService.class));
        }
    }
}
