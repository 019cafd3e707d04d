/*
 * Runs NotificationSyncService once for conference 3 against a backend holding two notifications,
 * for users 5 and 6, and one enabled EVENT_ALERT push setting for user 5. It then checks what the
 * service stored: only notification 1 in the notifications user data, a cleared sync-required
 * flag, and the setting as MyScheduleAlarmService.canShowNotification reads it back.
 */
package com.galvotor.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galvotor.TestSupport;
import com.galvotor.config.Config;
import com.galvotor.standin.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationSyncServiceTest {
    private BackendStandIn backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void storesTheUsersNotificationsAndSettings() throws Exception {
        backend = TestSupport.startBackend("{'users': [{'id': 5, 'token': 'tok-5', 'notification_settings':"
                + " [{'notification_type_slug': 'EVENT_ALERT', 'delivery': 'Deliveries::PushNotification', 'enabled': true}]}],"
                + "'conferences': [{'id': 3, 'subdomain': 'expo', 'app_id': 'expo'}],"
                + "'content': {'expo': {'notifications': [{'id': 1, 'user_id': 5}, {'id': 2, 'user_id': 6}]}}}");
        Config config = TestSupport.signIn(TestSupport.ann(), "expo");

        NotificationSyncService service = Robolectric.buildService(NotificationSyncService.class).create().get();
        MyScheduleAlarmService alarms = Robolectric.buildService(MyScheduleAlarmService.class).create().get();
        // the job runs on a worker thread, and Room refuses the main one
        boolean alertShown = TestSupport.inBackground(() -> {
            // The conference travels as a long extra. The setting is read in the same background
            // task, after the sync has stored it.
            service.onHandleWork(new Intent().putExtra("conference_id", 3L));
            return alarms.canShowNotification("EVENT_ALERT");
        });

        // Notification 2, for user 6, must be dropped.
        assertEquals("[{\"id\":1,\"user_id\":5}]", config.getUserData("notifications"));
        assertFalse(config.isNotificationSyncRequired());
        assertTrue(alertShown);
    }
}
