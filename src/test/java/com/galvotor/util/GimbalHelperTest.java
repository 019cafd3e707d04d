/*
 * Robolectric tests of the beacon feature. When the Gimbal preference is on at start-up, a place
 * visit and a batch of communications from the Gimbal managers are logged and turned into
 * notifications, and tapping one opens the communication's link. With the default application the
 * helper field stays null.
 */
package com.galvotor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.galvotor.application.GalvotorApplication;
import com.galvotor.config.AppInfo;
import com.galvotor.db.prefs.PrefsManager;
import com.gimbal.android.Communication;
import com.gimbal.android.CommunicationManager;
import com.gimbal.android.Place;
import com.gimbal.android.PlaceManager;
import com.gimbal.android.Visit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class GimbalHelperTest {

    /** The app with beacons switched on in its settings before it starts. */
    public static class BeaconsOnApplication extends GalvotorApplication {
        @Override
        public void onCreate() {
            // The preference is written before super.onCreate so that start-up already sees it;
            // the second test shows that an application started without it has no helper.
            new PrefsManager(this).getPrefs().edit().putBoolean(AppInfo.GIMBAL_ENABLED, true).commit();
            super.onCreate();
        }
    }

    @Test
    @Config(application = BeaconsOnApplication.class)
    public void beaconsLogVisitsAndPostNotificationsThatOpenTheirLinks() throws Exception {
        GalvotorApplication app = (GalvotorApplication) RuntimeEnvironment.getApplication();
        PlaceManager.getInstance().deliverVisitStart(new Visit(new Place("Hall A")));
        // Both c1 entries share an id and notification ids are the hash code of that id, so the
        // second replaces the first. That leaves two notifications, and the c1 one carries the
        // later title "Booth 7".
        Collection<Communication> left = CommunicationManager.getInstance().deliver(Arrays.asList(
                new Communication("c1", "Booth", "Visit booth 7", "https://expo.example.org/booth/7"),
                new Communication("c1", "Booth 7", "Booth 7 now", "https://expo.example.org/booth/7"),
                new Communication("c2", "Welcome", "Welcome to Hall A", null)), null);

        // deliver hands back the communications nobody took; here none are left, the duplicate
        // included.
        assertTrue(left.isEmpty());
        // One listener pair: the visit and each communication are logged once.
        assertEquals(1, logged("Start Visit for Hall A"));
        assertEquals(1, logged("Welcome to Hall A"));

        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(2, notifications.size());
        Notification booth = notifications.getNotification("c1".hashCode());
        assertEquals("Booth 7", booth.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Sending the content intent starts the activity it names, which Robolectric records, so
        // the next started activity shows the link in its url extra.
        booth.contentIntent.send();
        assertEquals("https://expo.example.org/booth/7", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        // c2 has a null link, so its notification gets no content intent at all.
        assertNull(notifications.getNotification("c2".hashCode()).contentIntent);
    }

    @Test
    public void beaconsOffCreateNoHelper() {
        assertNull(((GalvotorApplication) RuntimeEnvironment.getApplication()).gimbalHelper);
    }

    private static long logged(String message) {
        return ShadowLog.getLogs().stream().filter(log -> message.equals(log.msg)).count();
    }
}
