/*
 * Exercises both paths of MyScheduleAlarmService. ACTION_RESCHEDULE turns the schedule into
 * AlarmManager alarms, and the starting and finished actions those alarms broadcast post event,
 * meeting or survey notifications. setUp starts a backend with one user and one conference, signs
 * in, seeds local events, schedule entries and a survey target, and enables all three push
 * settings. Alarm actions are fed back to onHandleWork on a background thread, and results are
 * read from Robolectric's AlarmManager and NotificationManager shadows. One test also drives
 * GcmIntentService and ConferenceSyncAdapter, showing that a schedule push replaces the seeded
 * schedule and its alarms.
 */
package com.galvotor.services;

import static com.galvotor.TestSupport.inBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.JobIntentService;

import com.galvotor.TestSupport;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.config.Config;
import com.galvotor.db1.vo.NotificationSetting;
import com.galvotor.standin.BackendStandIn;
import com.galvotor.syncadapters.ConferenceSyncAdapter;
import com.galvotor.util.MyScheduleAlarmHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MyScheduleAlarmServiceTest {
    /**
     * The action strings begin with the app_id used at sign-in; the broadcast fired in the first
     * test must equal STARTING exactly.
     */
    private static final String STARTING = "com.galvotor.ieee.action.EVENT_STARTING";
    private static final String FINISHED = "com.galvotor.ieee.action.EVENT_FINISHED";

    private BackendStandIn backend;
    private Application app;
    private Config config;
    private ConferenceDto conference;
    private MyScheduleAlarmService service;

    @Before
    public void setUp() throws Exception {
        // Backend user 5 has event 11 on its schedule and one meeting, 612, in June, while the
        // local seed holds events 10 and -42. The schedule-push test expects a sync to swap the
        // seed for the backend's data.
        backend = TestSupport.startBackend("{'users': [{'id': 5, 'token': 'tok-5', 'schedule': [11], 'meetings':"
                + " [{'id': 612, 'title': 'Meet Cy', 'start': '2099-06-01T09:00:00Z', 'finish': '2099-06-01T10:00:00Z'}]}],"
                + "'conferences': [{'id': 3, 'subdomain': 'expo', 'app_id': 'com.galvotor.ieee'}]}");
        app = RuntimeEnvironment.getApplication();
        config = TestSupport.signIn(TestSupport.ann(), "com.galvotor.ieee");
        // Kept so that anonymousUsersGetNoAlarms can log in again to the same conference.
        conference = config.getCurrentSession().getConference();
        seedSchedule();
        setPush(true, true, true);
        // The service is built directly so its work can be run by hand through onHandleWork.
        service = Robolectric.buildService(MyScheduleAlarmService.class).create().get();
        // JobIntentService keeps each service's enqueuer, with an earlier test's JobScheduler, in a static map.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // Without clearing this map, a job enqueued in this test could reach an earlier test's
        // JobScheduler, and getPendingJob on this test's scheduler would find nothing.
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void seedSchedule() {
        // Seeds three events: 10 on the schedule with a finish written at -04:00, meeting -42 on
        // the schedule, and 11 with no finish and not on the schedule. Survey target 15 points
        // survey 9 at event 10.
        for (String sql : new String[]{
                "INSERT INTO events (_id, start, finish, is_meeting) VALUES (10, '2099-05-01T09:00:00Z', '2099-05-01T10:00:00-04:00', 0),"
                        + " (-42, '2099-05-02T09:00:00Z', '2099-05-02T09:30:00Z', 1), (11, '2099-05-03T09:00:00Z', NULL, 0)",
                "INSERT INTO event_items (event_id, title) VALUES (10, 'Keynote'), (-42, 'Meet Bob'), (11, 'Lunch')",
                "INSERT INTO my_events (event_id) VALUES (10), (-42)",
                "INSERT INTO survey_targets (_id, target_z_id, target_z_type_id, survey_id, survey_title, display_value)"
                        + " VALUES (15, 10, 4, 9, 'Feedback', 'Keynote')"}) {
            new Config(app).getDbHelper().getWritableDatabase().execSQL(sql);
        }
    }

    private void setPush(boolean event, boolean meeting, boolean survey) throws Exception {
        // Each setting pairs a notification type slug with push delivery. The three flags switch
        // event alerts, meeting alerts and survey reminders, which alertsFollowScheduleAndSettings
        // turns off partway through.
        List<NotificationSetting> settings = Arrays.asList(
                new NotificationSetting("EVENT_ALERT", "Deliveries::PushNotification", event),
                new NotificationSetting("MEETING_ALERT", "Deliveries::PushNotification", meeting),
                new NotificationSetting("SURVEY_REMIND", "Deliveries::PushNotification", survey));
        GalvotorApplication application = (GalvotorApplication) app;
        // replaceAll runs through Room, so it goes through inBackground rather than the main
        // thread.
        inBackground(() -> application.appComponent.getDatabaseModule()
                .provideGalvotorDatabase(config.getSession().getAccount())
                .notificationSettingDao().replaceAll(settings));
    }

    // JobIntentService runs its work off the main thread.
    private void handle(String action, long id) throws Exception {
        // The intent has the same shape as a fired alarm broadcast: the local event id and
        // conference 3 as query parameters of a content URI. Meetings pass their negative local
        // id, for example -42.
        Intent intent = new Intent(action, Uri.parse("content://alarm/events?id=" + id + "&current_conference_id=3"));
        inBackground(() -> service.onHandleWork(intent));
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void bootReschedulesAndTheStartAlarmPostsTheEventAlert() throws Exception {
        // The boot broadcast has to lead to a pending job, and idling the main looper delivers the
        // broadcast before that job is checked.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(scheduler.getPendingJob(MyScheduleAlarmService.JOB_ID));
        // The job itself is not run by the scheduler, so the reschedule work is invoked by hand.
        inBackground(() -> service.onHandleWork(new Intent(MyScheduleAlarmService.ACTION_RESCHEDULE)));

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        // Four alarms, the start and finish of event 10 and of meeting -42. Event 11 gets none
        // because it is not in my_events.
        assertEquals(4, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm first = alarms().peekNextScheduledAlarm();
        assertEquals(Instant.parse("2099-05-01T09:00:00Z").toEpochMilli(), first.getTriggerAtMs());
        // Event 10 finishes at 10:00 at -04:00, so exactly one alarm must fall at 14:00 UTC; this
        // fails if the offset is ignored.
        assertEquals(1, scheduled.stream().filter(alarm ->
                alarm.getTriggerAtMs() == Instant.parse("2099-05-01T14:00:00Z").toEpochMilli()).count());

        // The earliest alarm, event 10's start, broadcasts to AlarmReceiver. Idling the looper
        // delivers it, so it is the last broadcast recorded.
        alarms().fireAlarm(first);
        shadowOf(Looper.getMainLooper()).idle();
        Intent fired = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(MyScheduleAlarmHelper.AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(STARTING, fired.getAction());
        assertEquals("10", fired.getData().getQueryParameter("id"));
        assertEquals("3", fired.getData().getQueryParameter("current_conference_id"));
        // Handing the fired intent to the service posts the event alert, with the event title as
        // text and /event/10 as the tap URL.
        inBackground(() -> service.onHandleWork(fired));

        Notification alert = notification(MyScheduleAlarmService.EVENT_ALERT_NOTIFICATION_ID);
        assertEquals("Keynote", alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("https://expo." + backend.getDomain() + "/event/10",
                shadowOf(alert.contentIntent).getSavedIntent().getStringExtra("url"));
    }

    @Test
    public void alertsFollowScheduleAndSettings() throws Exception {
        // Meeting -42's start posts under MEETING_ALERT_NOTIFICATION_ID, and its tap URL uses the
        // positive id 42.
        handle(STARTING, -42);
        Notification meeting = notification(MyScheduleAlarmService.MEETING_ALERT_NOTIFICATION_ID);
        assertEquals("Meet Bob", meeting.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("https://expo." + backend.getDomain() + "/meeting/42",
                shadowOf(meeting.contentIntent).getSavedIntent().getStringExtra("url"));

        // Event 10's finish posts the survey reminder. Its text joins the survey title and display
        // value, and its URL names survey 9 and survey_target_id 15.
        handle(FINISHED, 10);
        Notification survey = notification(MyScheduleAlarmService.SURVEY_NOTIFICATION_ID);
        assertEquals("Feedback - Keynote", survey.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("https://expo." + backend.getDomain() + "/survey/9?survey_target_id=15",
                shadowOf(survey.contentIntent).getSavedIntent().getStringExtra("url"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // After clearing, three cases must post nothing: event 11 is not on the schedule, and once
        // event alerts and survey reminders are off, event 10 starts and finishes silently.
        manager.cancelAll();
        handle(STARTING, 11);
        setPush(false, true, false);
        handle(STARTING, 10);
        handle(FINISHED, 10);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void schedulePushesReplaceTheScheduleAndMeetingsAndTheirAlarms() throws Exception {
        // Status 2 lets the schedule push below request a sync.
        config.setFirstSyncStatus(3, 2);
        GcmIntentService gcm = Robolectric.buildService(GcmIntentService.class).create().get();
        // The schedule route requests the meetings sync (isMeetingsUri is tested first), which stores both.
        Bundle push = new Bundle();
        push.putString("conference_id", "3");
        push.putString("r", "/meeting/rsvp");
        // processMessage takes the push extras as a Bundle, skipping the intent wrapper.
        gcm.processMessage(push);
        Bundle extras = ShadowContentResolver.getStatus(config.getAccount(), Config.AUTHORITY).syncExtras;
        // Replays the requested sync with its own extras, on a background thread and without a
        // provider client.
        inBackground(() -> new ConferenceSyncAdapter(app, true).onPerformSync(config.getAccount(), extras,
                Config.AUTHORITY, null, new SyncResult()));
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Storing the new schedule must enqueue the alarm job, which is then run by hand.
        assertNotNull(scheduler.getPendingJob(MyScheduleAlarmService.JOB_ID));
        inBackground(() -> service.onHandleWork(new Intent(MyScheduleAlarmService.ACTION_RESCHEDULE)));

        // Event 11 has no finish; event 10 and meeting 42 are no longer on the schedule.
        assertEquals(Arrays.asList("2099-05-03T09:00:00Z", "2099-06-01T09:00:00Z", "2099-06-01T10:00:00Z"),
                alarms().getScheduledAlarms().stream().map(alarm -> Instant.ofEpochMilli(alarm.getTriggerAtMs()).toString())
                        .sorted().collect(Collectors.toList()));
        // Backend meeting 612 is stored as -612, so the alarm action uses that id while the tap
        // URL uses 612.
        handle(STARTING, -612);
        Notification meeting = notification(MyScheduleAlarmService.MEETING_ALERT_NOTIFICATION_ID);
        assertEquals("Meet Cy", meeting.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("https://expo." + backend.getDomain() + "/meeting/612",
                shadowOf(meeting.contentIntent).getSavedIntent().getStringExtra("url"));
    }

    @Test
    public void anonymousUsersGetNoAlarms() throws Exception {
        // After an anonymous login with the same conference and the same seed rows, rescheduling
        // must set no alarm at all.
        config.login(UserDTO.anonymousUser(), conference);
        seedSchedule();
        inBackground(() -> service.onHandleWork(new Intent(MyScheduleAlarmService.ACTION_RESCHEDULE)));
        assertEquals(0, alarms().getScheduledAlarms().size());
    }
}
