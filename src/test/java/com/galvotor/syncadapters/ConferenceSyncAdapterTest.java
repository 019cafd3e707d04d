/*
 * Runs ConferenceSyncAdapter.onPerformSync through sync() and checks what each kind of extras
 * makes it do. queue() inserts rows into the conference database's sync_actions table and counts
 * them, and uploaded() reads the actions the backend received, so tests see when queued actions
 * leave. The first test covers the periodic syncs that SetupPeriodicSyncStep registers, a manual
 * sync and an upload-only sync. The second covers token refresh, cancelling syncs for an account
 * without a session, and IO error counts.
 */
package com.galvotor.syncadapters;

import static com.galvotor.TestSupport.ann;
import static com.galvotor.TestSupport.inBackground;
import static com.galvotor.TestSupport.rows;
import static com.galvotor.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.accounts.Account;
import android.app.Application;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.PeriodicSync;
import android.content.SyncResult;
import android.os.Bundle;

import com.galvotor.TestSupport;
import com.galvotor.config.Config;
import com.galvotor.standin.BackendStandIn;
import com.galvotor.steps.SetupPeriodicSyncStep;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConferenceSyncAdapterTest {
    private BackendStandIn backend;
    private Application app;
    private Config config;

    @Before
    public void setUp() throws Exception {
        // The backend user has one contact, id 8, and conference expo has one account tag, 11 AI;
        // both are checked after the matching syncs.
        backend = TestSupport.startBackend("{'users': [{'id': 5, 'email': 'ann@example.org', 'token': 'tok-5', 'contacts': [{'id': 8}]}],"
                + "'conferences': [{'id': 3, 'subdomain': 'expo', 'app_id': 'com.galvotor.ieee'}],"
                + "'content': {'expo': {'account_tags': [{'tag_id': 11, 'name': 'AI'}]}}}");
        app = RuntimeEnvironment.getApplication();
        config = signIn(ann(), "com.galvotor.ieee");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void periodicManualAndUploadSyncsRunTheirWork() throws Exception {
        // Registers two periodic syncs, read back in order: type 900 every 6 hours and type 1700
        // every 2 hours, with periods in seconds.
        new SetupPeriodicSyncStep(config).execute();
        List<PeriodicSync> periodic = ContentResolver.getPeriodicSyncs(config.getAccount(), Config.AUTHORITY);
        assertEquals(2, periodic.size());
        assertEquals(900, periodic.get(0).extras.getInt(BaseSyncAdapter.SYNC_TYPE_KEY));
        assertEquals(6 * 3600, periodic.get(0).period);
        Bundle actions = periodic.get(1).extras;
        assertEquals(1700, actions.getInt(BaseSyncAdapter.SYNC_TYPE_KEY));
        assertEquals(2 * 3600, periodic.get(1).period);

        // Right after the first sync a periodic run is a plain one: the core content.
        queue(true);
        // So the type-1700 extras fetch the account tags and leave the queued action in place.
        assertFalse(sync(config.getAccount(), actions).hasError());
        assertEquals("11|AI", rows(config.getDbHelper(), "SELECT tag_id, name FROM account_tags"));
        assertEquals(1, queue(false));

        // Later it runs its type: the queued actions go to the server.
        actions.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, 0);
        sync(config.getAccount(), actions);
        assertEquals(0, queue(false));
        JsonObject uploaded = uploaded().get(0).getAsJsonObject();
        // The uploaded action keeps its type and payload and gains user_id 5, the signed-in
        // backend user.
        assertEquals("meeting_accept|{\"meeting_id\": 4}|5", uploaded.get("action_type").getAsString() + "|"
                + uploaded.get("payload_json").getAsString() + "|" + uploaded.get("user_id").getAsString());

        // A manual sync wins over the upload flag.
        queue(true);
        Bundle manual = new Bundle();
        manual.putBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY, true);
        manual.putBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD, true);
        manual.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 500);
        // Type 500 fetches the contacts, and the action stays queued even though
        // SYNC_EXTRAS_UPLOAD is set.
        sync(config.getAccount(), manual);
        assertEquals("[{\"id\":8}]", config.getUserData("contacts"));
        assertEquals(1, queue(false));

        Bundle upload = new Bundle();
        upload.putBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD, true);
        // With only the upload flag, the queued action is sent, so two actions have now reached
        // the backend.
        sync(config.getAccount(), upload);
        assertEquals(0, queue(false));
        assertEquals(2, uploaded().size());
    }

    @Test
    public void errorsBecomeSyncResultCountsOrACancel() throws Exception {
        Bundle contacts = new Bundle();
        contacts.putBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY, true);
        contacts.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 500);

        // A refused token is traded for a new one.
        JsonObject user = backend.getState().getAsJsonArray("users").get(0).getAsJsonObject();
        // token_expired makes the backend refuse the token. The sync counts one auth exception and
        // stores the token the backend holds afterwards.
        user.addProperty("token_expired", true);
        assertEquals(1, sync(config.getAccount(), contacts).stats.numAuthExceptions);
        String token = config.getCurrentSession().getAccount().getToken();
        assertNotEquals("tok-5", token);
        assertEquals(user.get("token").getAsString(), token);
        // The next sync sends the new token.
        assertFalse(sync(config.getAccount(), contacts).hasError());
        List<BackendStandIn.Request> requests = backend.getRequests();
        // The latest backend request must carry the new token in the Authorization header.
        assertEquals("Token token=" + token, requests.get(requests.size() - 1).header("Authorization"));

        // An account without a session cancels its syncs.
        Account stranger = new Account("bob@example.org", Config.ACCOUNT_TYPE);
        // Queues one request for an account without a session, which the adapter run below must
        // cancel, leaving the count at 0.
        ContentResolver.requestSync(stranger, null, new Bundle());
        sync(stranger, contacts);
        assertEquals(0, ShadowContentResolver.getStatus(stranger, null).syncRequests);

        // Any other server error, or no server at all, is an IO error.
        backend.getState().getAsJsonArray("conferences").remove(0);
        assertEquals(1, sync(config.getAccount(), contacts).stats.numIoExceptions);
        // Port 1 of a .test host leaves nothing to answer, which must also count one IO exception.
        Config.setDomain(app, "galvotor.test:1");
        assertEquals(1, sync(config.getAccount(), contacts).stats.numIoExceptions);
    }

    /** Runs the adapter as the sync framework does: on a thread of its own, with the provider's client. */
    private SyncResult sync(Account account, Bundle extras) throws Exception {
        SyncResult result = new SyncResult();
        inBackground(() -> {
            // try-with-resources releases the provider client once the sync returns.
            try (ContentProviderClient provider = app.getContentResolver().acquireContentProviderClient(Config.AUTHORITY)) {
                new ConferenceSyncAdapter(app, true).onPerformSync(account, extras, Config.AUTHORITY, provider, result);
            }
        });
        return result;
    }

    /** Queues a sync action if asked; answers how many wait. Room refuses the main thread. */
    private int queue(boolean add) throws Exception {
        return inBackground(() -> {
            // Opens the Room conference database of the current session, the one the adapter reads
            // its queue from.
            SupportSQLiteDatabase db = config.getAppComponent().getDatabaseModule()
                    .provideConferenceDatabase(config.getCurrentSession()).getOpenHelper().getWritableDatabase();
            if (add) {
                // The queued action is a meeting_accept for meeting 4; the first test expects it
                // in the backend's upload.
                db.execSQL("INSERT INTO sync_actions (action_type, payload_json, created_at) VALUES ('meeting_accept', '{\"meeting_id\": 4}', 0)");
            }
            return (int) db.compileStatement("SELECT COUNT(*) FROM sync_actions").simpleQueryForLong();
        });
    }

    private JsonArray uploaded() {
        // The backend keeps received actions under content, expo, sync_actions.
        return backend.getState().getAsJsonObject("content").getAsJsonObject("expo").getAsJsonArray("sync_actions");
    }
}
