/*
 * Runs the work triggered by schedule alarms and by the reschedule request, with onHandleWork
 * dispatching on the intent action to handleEventStart, handleEventFinish or rescheduleAlarms. The
 * two event handlers read an event ID and a conference ID from the intent's data URI. They load
 * the matching event or pending survey from that conference's database. They post through
 * showNotification only when canShowNotification finds push delivery enabled for the notification
 * type, and switch the session manager to that conference just before posting.
 */
package com.galvotor.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galvotor.R;
import com.galvotor.api.Session;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.config.AppComponent;
import com.galvotor.config.Config;
import com.galvotor.db.DbConstants;
import com.galvotor.db.models.Event;
import com.galvotor.db.models.PendingSurveyTarget;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.util.Log;
import com.galvotor.util.Router;

import java.util.HashMap;

public class MyScheduleAlarmService extends GalvotorJobIntentService {

    /**
     * Distinct from GcmIntentService's 3000, so the two job services never share a job ID.
     */
    static final int JOB_ID = 2000;
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, MyScheduleAlarmService.class, JOB_ID, work);
    }

    private static final String TAG = "MyScheduleAlarmService";

    /**
     * MyScheduleAlarmReceiver puts this action on its work intent; the two event actions are
     * matched as literal strings in onHandleWork.
     */
    public static final String ACTION_RESCHEDULE = "com.galvotor.ieee.action.RESCHEDULE";

    /**
     * One fixed ID per notification kind, so a newer survey, event or meeting alert replaces the
     * previous one of the same kind.
     */
    public static final int SURVEY_NOTIFICATION_ID = 2;
    public static final int EVENT_ALERT_NOTIFICATION_ID = 3;
    public static final int MEETING_ALERT_NOTIFICATION_ID = 4;

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent != null) {
            // Actions other than the three below are ignored.
            final String action = intent.getAction();
            if (action.equals("com.galvotor.ieee.action.EVENT_STARTING")) {
                Log.v(TAG, "----------------------------------------------");
                Log.v(TAG, "Event is starting: "+intent.getData());
                Log.v(TAG, "----------------------------------------------");
                handleEventStart(intent.getData());
            } else if (action.equals("com.galvotor.ieee.action.EVENT_FINISHED")) {
                Log.v(TAG, "----------------------------------------------");
                Log.v(TAG, "Event just finished: "+intent.getData());
                Log.v(TAG, "----------------------------------------------");
                handleEventFinish(intent.getData());
            } else if (action.equals(ACTION_RESCHEDULE)) {
                Log.v(TAG, "----------------------------------------------");
                Log.v(TAG, "Rescheduling Alarms after boot");
                Log.v(TAG, "----------------------------------------------");
                rescheduleAlarms();
            }

        }

    }

    /**
     * Reschedules only for a non-anonymous user with a conference set. Any exception is logged and
     * dropped, so the job still ends normally.
     */
    public void rescheduleAlarms() {
        Config config = new Config(getApplicationContext());
        try {
            if (!config.isAnonymousUser() && config.getConferenceId() != null) {
                config.getMyScheduleAlarmHelper().scheduleAllAlarms();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * True only when the database has a notification setting row for this type slug with push
     * delivery. The lookup uses the session manager's current session, not the session of the
     * alarm's conference.
     */
    public boolean canShowNotification(String notificationTypeSlug) {
        AppComponent appComponent = ((GalvotorApplication) getApplication()).appComponent;
        Session activeSession = appComponent.getSessionManager().session();

        return appComponent.getDatabaseModule()
                .provideGalvotorDatabase(activeSession.getAccount())
                .notificationSettingDao()
                .findByNotificationTypeAndDelivery(notificationTypeSlug, "Deliveries::PushNotification") != null;
    }

    public void handleEventStart(Uri uri) {
        // Both query parameters must be present and numeric: ?id=12&current_conference_id=5 loads
        // event 12 in conference 5.
        long eventId = Long.parseLong(uri.getQueryParameter("id"));
        long currentConferenceId =
                Long.parseLong(uri.getQueryParameter("current_conference_id"));

        Session session = getSessionForConferenceId(currentConferenceId);
        Config config = new Config(getApplicationContext(), session);

            // Looks the event up by ID with the sessions query type; a missing event ends the
            // handler without a notification.
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", eventId);
            params.put("query_type", Event.QUERY_TYPE_SESSIONS);

            Event event = Event.findByParams(config.getDbHelper(),
                    EventQueryBuilder.SESSIONS_PROJECTION, params);
            if (event != null) {
                // Only events on the user's own schedule notify. isMeeting equal to 1 selects the
                // meeting alert and meeting screen; any other value selects the event alert.
                if (event.isMyEvent) {
                    // my schedule alarms
                    AppComponent appComponent = ((GalvotorApplication) getApplication()).appComponent;
                    if (event.isMeeting == 1) {
                        if (canShowNotification("MEETING_ALERT")) {
                            // The conference switch happens only when a notification is actually
                            // posted.
                            appComponent.getSessionManager().setConference(session.getConference());
                            showNotification(MEETING_ALERT_NOTIFICATION_ID, event.title,
                                    new Router(getApplicationContext()).getMeetingIntent(event.id));
                        }
                    } else {
                        if (canShowNotification("EVENT_ALERT")) {
                            appComponent.getSessionManager().setConference(session.getConference());
                            showNotification(EVENT_ALERT_NOTIFICATION_ID, event.title,
                                    new Router(getApplicationContext()).getEventIntent(event.id));
                        }
                    }
                }
            }
    }

    public void handleEventFinish(Uri uri) {
        // The setting check comes first, so with survey reminders off the URI is never parsed.
        if (canShowNotification("SURVEY_REMIND")) {
            long eventId = Long.parseLong(uri.getQueryParameter("id"));
            long conferenceId =
                    Long.parseLong(uri.getQueryParameter("current_conference_id"));

            Session session = getSessionForConferenceId(conferenceId);
            Config config = new Config(getApplicationContext(), session);
            HashMap<String, Object> params = new HashMap<String, Object>();
            // Finds a pending survey targeting this event, keyed by the event ID and the event
            // type constant.
            params.put("target_z_id", eventId);
            params.put("target_z_type_id", DbConstants.TYPE_EVENT);
            PendingSurveyTarget target = PendingSurveyTarget.findByParams(config.getDbHelper(), params);

            if (target != null) {
                config.getSessionManager().setConference(session.getConference());
                // Clears any selected exhibitor along with switching the conference.
                config.getSessionManager().setExhibitor(null);
                // Appends the target's ID to the survey link: link L and target 9 give
                // L?survey_target_id=9.
                String targetUrl = target.getSurveyLinkUrl() + "?survey_target_id=" + target.getId();
                String title = target.surveyTitle;
                // The message is the survey title and the target's display value joined by " - ".
                showNotification(SURVEY_NOTIFICATION_ID, title + " - " + target.displayValue,
                        new Router(getApplicationContext()).getLinkIntent(title, targetUrl));
            }
        }
    }

    /**
     * Shared by both alarm handlers and posts to the same channel as GcmIntentService.
     */
    public void showNotification(int id, String msg, Intent targetIntent) {
        final String channelName = "Galvotor Push Notifications";
        final String channelId = "galvotor_pushes";
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channel.getId());
        } else {
            builder = new NotificationCompat.Builder(this);
        }

        // The request code is always 0, so notifications whose intents differ only in extras share
        // one pending intent. FLAG_UPDATE_CURRENT then gives the older notification the newest
        // extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Sound, vibration, lights and max priority take effect on versions before O; from O the
        // channel's default importance governs.
        int defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

        builder.setSmallIcon(R.drawable.ic_stat_action_info)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon))
                .setContentTitle(getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentText(msg)
                .setDefaults(defaults)
                .setLights(NOTIFICATION_ARGB_COLOR,
                        NOTIFICATION_LED_ON_MS, NOTIFICATION_LED_OFF_MS)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        notificationManager.notify(id, builder.build());
    }

    /**
     * White LED, on for 100 ms and off for 1000 ms.
     */
    private static final int NOTIFICATION_ARGB_COLOR = 0xffffffff;
    private static final int NOTIFICATION_LED_ON_MS = 100;
    private static final int NOTIFICATION_LED_OFF_MS = 1000;



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
