/*
 * Robolectric tests of the first sync, driven through TestSupport against a local HTTPS backend
 * that is seeded anew for each test. One test runs against the public conference and checks that
 * each downloaded resource reaches settings, preferences, the SQL tables, the DAOs and the sync
 * account. The other starts on a private conference that refuses the user, then admits the user
 * through the backend's live state and syncs again. setUp signs in before any sync, and tearDown
 * stops the server so no state carries over between tests.
 */
package com.galvotor.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.graphics.Color;

import com.galvotor.TestSupport;
import com.galvotor.config.Config;
import com.galvotor.db.viewstates.MainViewState;
import com.galvotor.db1.ConferenceDatabase;
import com.galvotor.standin.BackendStandIn;
import com.galvotor.ui.ThemeBinder;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {
    private static final String ONBOARDING = "'flows': [{'id': 1, 'name': 'Onboarding', 'start_step_id': 11,"
            + " 'steps': [{'id': 11, 'resource': '/privacy', 'type': 'Resource'}]}]";

    private BackendStandIn backend;
    private Config config;

    @Before
    public void setUp() throws Exception {
        // The seed links its parts by id: the user's schedule holds event 1, whose tag 9 is shared
        // with campaign 2; the linked auth names provider 2; and exhibitor 7 becomes the exhibitor
        // id. Conference 4 has no is_public flag and no members, so it refuses the user.
        backend = TestSupport.startBackend("{'users': [{'id': 5, 'email': 'ann@example.org', 'token': 'tok-5', 'first_name': 'Ann', 'schedule': [1],"
                + "  'exhibitors': [{'id': 7}], 'janrain_auths': [{'identifier': 'ann-tw', 'provider_id': 2}]}],"
                + "'conferences': [{'id': 3, 'subdomain': 'expo', 'app_id': 'expo', 'is_public': true},"
                + " {'id': 4, 'subdomain': 'demo', 'app_id': 'demo', 'name': 'Club'}],"
                + "'content': {'demo': {}, 'expo': {" + ONBOARDING + ","
                + "  'translations': {'welcome': 'Willkommen'}, 'theme': {'settings': {'body': {'accent_color': '#112233'}}},"
                + "  'events': [{'id': 1, 'title': 'Keynote', 'tags': [{'id': 9, 'name': 'AI'}]}],"
                + "  'campaigns': [{'id': 2, 'tags': [{'id': 9}]}],"
                + "  'menu_items': [{'path': '1', 'i18n_label': 'Home', 'i18n_key': 'home', 'action_type': 'link', 'menu_id': 1}],"
                + "  'janrain_providers': [{'id': 2, 'name': 'twitter', 'descriptive_name': 'Twitter', 'enabled_actions': ['share']}],"
                + "  'ads': [{'id': 1}]}}}");
        config = TestSupport.signIn(TestSupport.ann(), "expo");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void firstLaunchStoresEveryResource() throws Exception {
        MainViewState state = TestSupport.firstSync(config);

        assertEquals("https://localhost/conference/home", state.getRedirectUrl());
        assertEquals(95, state.getProgress());
        assertFalse(config.isFirstSyncRequired(3));
        assertEquals("Willkommen", config.t("welcome"));
        assertEquals(Color.parseColor("#112233"), new ThemeBinder(config).getAccentColor());
        assertEquals("Ann", config.getUser().firstName);
        assertEquals(Long.valueOf(7), config.getExhibitorId());
        assertEquals("[{\"id\":1}]", config.getUserData("ads"));
        assertEquals("Keynote", TestSupport.rows(config.getDbHelper(), "SELECT title FROM event_items JOIN my_events USING (event_id)"));
        // Event 1 and campaign 2 meet on tag 9, which gives the single row "1|2".
        assertEquals("1|2", TestSupport.rows(config.getDbHelper(), "SELECT z_id, campaign_id FROM item_tags JOIN campaign_tags USING (tag_id)"));
        assertEquals(2, ContentResolver.getPeriodicSyncs(config.getAccount(), Config.AUTHORITY).size());
        TestSupport.inBackground(() -> {
            ConferenceDatabase db = config.getAppComponent().getDatabaseModule().provideConferenceDatabase(config.getCurrentSession());
            assertEquals("Home", db.menuItemDao().findAll().get(0).getI18nLabel());
            assertNotNull(db.janrainDao().findProviderByName("twitter"));
            assertNotNull(db.flowDao().findFlowByName("Onboarding"));
        });
    }

    @Test
    public void failedStepShowsTheServerErrorAndTheRetrySkipsDoneSteps() throws Exception {
        config.getSessionManager().setConference(config.anonymousRootGalvotorService().conference("demo").body());

        // The backend answers the conference login with 403 and a JSON error body, and that body
        // comes back unchanged as the error message.
        assertEquals("{\"error\":\"Not invited to Club\"}", TestSupport.firstSync(config).getErrorMsg());
        assertTrue(config.isFirstSyncRequired(4));

        // Index 1 is the demo conference in the seed's order. Its members array exists only
        // because the refused login above created it, so this line depends on the first sync
        // having reached that step.
        JsonObject club = backend.getState().getAsJsonArray("conferences").get(1).getAsJsonObject();
        club.getAsJsonArray("members").add("ann@example.org");
        MainViewState state = TestSupport.firstSync(config);

        // The conference has no onboarding flow, so the user goes home.
        assertEquals("https://localhost/conference/home", state.getRedirectUrl());
        assertEquals(95, state.getProgress());
        assertFalse(config.isFirstSyncRequired(4));
        // Across both syncs the launch screens were fetched once, so the retry did not repeat that
        // finished step.
        assertEquals(1, backend.getRequests().stream().filter(r -> r.path.equals("/api/launch_screens")).count());
    }
}
