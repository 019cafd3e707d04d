/*
 * Drives GcmIntentService with push intents and checks two results: the sync request that
 * Robolectric's ShadowContentResolver records for the signed-in account, and the notification
 * posted under the resource's hashCode, whose tap intent carries a URL on the expo subdomain.
 * setUp starts a backend serving conference 3, signs in, and sets conference 3's first-sync status
 * to 2 before any push is handled. Most pushes are handled on the test thread by calling
 * onHandleWork directly. The first test also routes one push through GcmBroadcastReceiver to check
 * that the receiver enqueues a job.
 */
package com.galvotor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvotor.TestSupport;
import com.galvotor.activities.MainActivity;
import com.galvotor.config.Config;
import com.galvotor.db.models.Meeting;
import com.galvotor.receivers.GcmBroadcastReceiver;
import com.galvotor.standin.BackendStandIn;
import com.galvotor.syncadapters.BaseSyncAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
    private BackendStandIn backend;
    private Application app;
    private Config config;
    private GcmIntentService service;

    @Before
    public void setUp() throws Exception {
        // Single-quoted JSON describing one conference; its id 3 and subdomain expo reappear in
        // every push's conference_id and every expected tap URL, and its app_id matches the one
        // signIn uses.
        backend = TestSupport.startBackend("{'conferences': [{'id': 3, 'subdomain': 'expo', 'app_id': 'com.galvotor.ieee'}]}");
        app = RuntimeEnvironment.getApplication();
        config = TestSupport.signIn(TestSupport.ann(), "com.galvotor.ieee");
        // With status 2, route pushes request syncs; meetingDeleteAndSyncSwitches later sets it to
        // 0 and shows that a /core push then requests none.
        config.setFirstSyncStatus(3, 2);
        // The service is built directly so that tests can call onHandleWork synchronously instead
        // of waiting for the job scheduler.
        service = Robolectric.buildService(GcmIntentService.class).create().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds the extras the service reads: conference_id, r (the resource path), user_id and an
     * alert text. All values are strings, yet the sync extras carry the conference as the long 3.
     */
    private static Intent push(String conferenceId, String resource, String userId) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("conference_id", conferenceId);
        intent.putExtra("r", resource);
        intent.putExtra("user_id", userId);
        intent.putExtra("alert", "Hello");
        return intent;
    }

    /**
     * Robolectric keeps one status per account and authority: syncRequests counts the requestSync
     * calls, and syncExtras holds the extras of the latest one.
     */
    private ShadowContentResolver.Status syncStatus() {
        return ShadowContentResolver.getStatus(config.getAccount(), Config.AUTHORITY);
    }

    private Intent tapIntent(String resource) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each push's notification is looked up under resource.hashCode(), and the saved intent
        // behind its PendingIntent is what a tap would launch.
        return shadowOf(shadowOf(manager).getNotification(resource.hashCode()).contentIntent).getSavedIntent();
    }

    @Test
    public void messagePushRequestsTheMessageSyncAndNotifies() {
        Intent intent = push("3", "/message/12", "5");
        // The receiver only has to enqueue work under GcmIntentService.JOB_ID; that work is then
        // run by hand below.
        new GcmBroadcastReceiver().onReceive(app, intent);
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(scheduler.getPendingJob(GcmIntentService.JOB_ID));

        service.onHandleWork(intent);

        ShadowContentResolver.Status status = syncStatus();
        assertEquals(1, status.syncRequests);
        assertEquals(3L, status.syncExtras.getLong(BaseSyncAdapter.CONFERENCE_ID_KEY));
        assertTrue(status.syncExtras.getBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY));
        assertEquals(700, status.syncExtras.getInt(BaseSyncAdapter.SYNC_TYPE_KEY));
        Intent tap = tapIntent("/message/12");
        assertEquals("https://expo." + backend.getDomain() + "/message", tap.getStringExtra("url"));
    }

    @Test
    public void pushesForNoConferenceResourceOrOtherUserChangeNothing() {
        // Four pushes that must each be ignored: one with no conference_id extra at all, one for
        // conference 0, one with no resource, and one addressed to user id 6, whereas the first
        // test's push for user 5 is handled.
        Intent noConference = push("3", "/message/1", null);
        noConference.removeExtra("conference_id");
        service.onHandleWork(noConference);
        service.onHandleWork(push("0", "/message/1", null));
        service.onHandleWork(push("3", null, null));
        service.onHandleWork(push("3", "/message/1", "6"));

        // None of the four may request a sync or post a notification.
        assertEquals(0, syncStatus().syncRequests);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void eachRouteRequestsItsSyncType() {
        // routes and types are parallel arrays, so routes[i] must yield types[i]; for example
        // /meeting/9 yields 800 and /admin/feature yields 601. Both arrays must be edited
        // together.
        String[] routes = {"/message/1", "/role/contacts", "/user/member/7", "/meeting/9", "/core",
                "/notification/myfeed", "/map", "/admin/banner", "/admin/translation", "/actions/disabled",
                "/admin/feature", "/role/exhibitors", "/meeting/rsvp", "/notification/updates",
                "/notification/deletes", "/notification/mine_summarized", "/actions"};
        int[] types = {700, 500, 500, 800, 1, 900, 600, 1200, 1000, 1100, 601, 301, 400, 1400, 1500, 1300, 1700};
        for (int i = 0; i < routes.length; i++) {
            service.onHandleWork(push("3", routes[i], null));
            // syncExtras always holds the latest request, so this check sees only the sync
            // requested by the current push.
            Bundle extras = syncStatus().syncExtras;
            assertEquals(routes[i], types[i], extras.getInt(BaseSyncAdapter.SYNC_TYPE_KEY));
            assertEquals(3L, extras.getLong(BaseSyncAdapter.CONFERENCE_ID_KEY));
        }
        // Each route requests exactly one sync, so the running total equals the number of routes.
        assertEquals(routes.length, syncStatus().syncRequests);
        // Unlike /message/12, these tap URLs keep the whole resource path, including the 7 in
        // /user/member/7.
        assertEquals("https://expo." + backend.getDomain() + "/role/contacts",
                tapIntent("/role/contacts").getStringExtra("url"));
        assertEquals("https://expo." + backend.getDomain() + "/user/member/7",
                tapIntent("/user/member/7").getStringExtra("url"));
    }

    @Test
    public void meetingDeleteAndSyncSwitches() {
        // The meeting is stored as row -42, and the delete push for server meeting 42 below must
        // remove exactly that row.
        config.getDbHelper().getWritableDatabase().execSQL("INSERT INTO events (_id, is_meeting) VALUES (-42, 1)");
        String delete = "/meeting/member/42?method=delete";
        // A delete push removes the local meeting without requesting a sync, and its tap opens the
        // generic /meeting page.
        service.onHandleWork(push("3", delete, null));
        assertFalse(Meeting.exists(config.getDbHelper(), -42));
        assertEquals(0, syncStatus().syncRequests);
        assertEquals("https://expo." + backend.getDomain() + "/meeting", tapIntent(delete).getStringExtra("url"));

        Account account = config.getAccount();
        // /disable_sync and /enable_sync turn automatic sync for the account and authority off and
        // on, without requesting a sync.
        service.onHandleWork(push("3", "/disable_sync", null));
        assertFalse(ContentResolver.getSyncAutomatically(account, Config.AUTHORITY));
        service.onHandleWork(push("3", "/enable_sync", null));
        assertTrue(ContentResolver.getSyncAutomatically(account, Config.AUTHORITY));
        // Starting from status 1, /reset_sync_status must rewrite notification_sync_status to 2
        // and notification_sync_timestamp to 0.
        config.setUserData("notification_sync_status", "1");
        service.onHandleWork(push("3", "/reset_sync_status", null));
        assertEquals("2", config.getUserData("notification_sync_status"));
        assertEquals("0", config.getUserData("notification_sync_timestamp"));
        assertEquals(0, syncStatus().syncRequests);

        // With first-sync status 0, a /core push requests nothing, and its tap opens MainActivity
        // instead of a URL.
        config.setFirstSyncStatus(3, 0);
        service.onHandleWork(push("3", "/core", null));
        assertEquals(0, syncStatus().syncRequests);
        assertEquals(MainActivity.class.getName(), tapIntent("/core").getComponent().getClassName());
        // A push for conference 9, which the backend does not serve, still posts a notification,
        // and its tap URL uses the expo subdomain with the full /news/1 path.
        service.onHandleWork(push("9", "/news/1", null));
        assertEquals("https://expo." + backend.getDomain() + "/news/1", tapIntent("/news/1").getStringExtra("url"));
    }
}
