package com.galvotor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.galvotor.TestSupport;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.AppInfo;
import com.galvotor.config.Config;
import com.galvotor.db1.vo.FlowProgress;
import com.galvotor.fragments.LoginFragment;
import com.galvotor.standin.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendStandIn backend;
    private Config config;
    private MainActivity activity;
    private Intent next;

    private void start(String seedJson) throws Exception {
        backend = TestSupport.startBackend(seedJson);
        config = new Config(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Launches the app and returns where it went: the flow's name or the page's path. */
    private String launch() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A finished activity means a redirect and non-empty status text means an error; await
        // fails after 10 s.
        TestSupport.await(() -> activity.isFinishing() || activity.getStatusText().length() > 0);
        next = shadowOf(activity).getNextStartedActivity();
        // No started activity gives null, as in the server error case.
        if (next == null) {
            return null;
        }
        String flow = next.getStringExtra(FlowActivity.NAME);
        return flow != null ? flow : Uri.parse(next.getStringExtra("url")).getPath();
    }

    private void login(long id, String token, String appId) {
        UserDTO user = new UserDTO();
        user.id = id;
        user.email = "user" + id + "@example.org";
        user.token = token;
        // The conference is fetched anonymously by app id before the user is signed in to it.
        config.login(user, config.anonymousRootGalvotorService().conference(appId).body());
    }

    @Test
    public void firstLaunchSyncsTheDefaultConferenceAndOpensLogin() throws Exception {
        // With nothing signed in, the launch uses the seed's one public conference, id 0.
        start("{'conferences': [{'id': 0, 'subdomain': 'demo', 'app_id': 'com.galvotor.ieee', 'is_public': true}]}");

        assertEquals("Login Deprecated", launch());

        // The progress bar stays at 98 once the first sync ends in a redirect.
        assertEquals(98, activity.getProgressBar().getProgress());
        assertTrue(config.isAnonymousUser());
        // After the sync, conference 0 needs no first sync and an account exists.
        assertFalse(config.isFirstSyncRequired(0));
        assertNotNull(config.getAccount());
    }

    @Test
    public void eachCaseEndsOnItsRedirect() throws Exception {
        // Users 6 and 7 carry the states checked below. Expo is public and holds user 5's
        // unfinished onboarding. Demo is private and holds a translation.
        start("{'users': [{'id': 5, 'email': 'user5@example.org', 'token': 'tok-5'},"
                + " {'id': 6, 'token': 'tok-6', 'state': 'unactivated'}, {'id': 7, 'token': 'tok-7', 'state': 'setting_password'}],"
                + "'conferences': [{'id': 3, 'subdomain': 'expo', 'app_id': 'expo', 'is_public': true},"
                + " {'id': 4, 'subdomain': 'demo', 'app_id': 'demo'}],"
                + "'content': {'demo': {'translations': {'welcome': 'Willkommen'}},"
                + " 'expo': {'flow_progress': [{'user_id': 5, 'flow_id': 1, 'step_id': 11, 'completed': false}],"
                + "  'flows': [{'id': 1, 'name': 'Onboarding', 'start_step_id': 11, 'steps': [{'id': 11, 'resource': '/privacy', 'type': 'Resource'}]},"
                + "   {'id': 2, 'name': 'Login Deprecated', 'start_step_id': 21, 'steps': [{'id': 21, 'resource': '/login', 'type': 'Resource'}]}]}}}");

        // an anonymous visitor of a private conference gets the login screen's data, then login
        config.login(UserDTO.anonymousUser(), config.anonymousRootGalvotorService().conference("demo").body());
        assertEquals("Login Deprecated", launch());
        assertEquals("Willkommen", config.t("welcome"));

        // State unactivated leads to /user/activate and setting_password to /user/set_password.
        login(6, "tok-6", "expo");
        assertEquals("/user/activate", launch());
        login(7, "tok-7", "expo");
        assertEquals("/user/set_password", launch());
        // a refused token, before the account's first sync: the login flow opens on its login step
        login(8, "tok-refused", "expo");
        assertEquals("Login Deprecated", launch());
        // The saved intent is opened as a FlowActivity to check where the login flow starts.
        FlowActivity loginFlow = Robolectric.buildActivity(FlowActivity.class, next).setup().get();
        TestSupport.await(() -> FlowActivityTest.current(loginFlow) instanceof LoginFragment);

        // the first sync, then a launch after the splash delay; both resume the unfinished onboarding
        login(5, "tok-5", "expo");
        assertEquals("Onboarding", launch());
        assertEquals("Onboarding", launch());
        // Marking step 11 completed ends the onboarding, so the next launch goes to the conference
        // home.
        TestSupport.inBackground(() -> config.getAppComponent().getDatabaseModule()
                .provideConferenceDatabase(config.getCurrentSession()).flowDao().upsertProgress(new FlowProgress(1, 11, true)));
        assertEquals("/conference/home", launch());

        // beacons on, their check still required and no location permission
        config.getPrefsManager().getPrefs().edit().putBoolean(AppInfo.GIMBAL_ENABLED, true).commit();
        // After the benefits page, the next launch goes home again.
        assertEquals("/beacon_benefits", launch());
        assertEquals("/conference/home", launch());

        // a server error is shown and the first sync starts over on the next launch
        backend.getState().getAsJsonArray("conferences").remove(0);
        assertNull(launch());
        assertEquals("{\"error\":\"Unknown conference expo\"}", activity.getStatusText().getText().toString());
        assertTrue(config.isFirstSyncRequired(3));
    }
}
