/*
 * Dispatches Android sync requests for one account and conference. Each entry point first resolves
 * a Config for the matching session. It then runs either the work chosen by a numeric sync type
 * or, for upload-only syncs, the queued sync actions. Most types run one step or fetch one
 * resource into user data, and types with no case download the whole conference content.
 * RuntimeExceptions caused by an IOException leave as that IOException.
 */
package com.galvotor.syncadapters;

import android.accounts.Account;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;

import com.galvotor.api.Session;
import com.galvotor.config.AccountNotFoundException;
import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncMapTilesHelper;
import com.galvotor.services.NotificationSyncService;
import com.galvotor.steps.AccountTagsStep;
import com.galvotor.steps.DbDownloadStep;
import com.galvotor.steps.SyncAdsStep;
import com.galvotor.steps.SyncDisabledActionTypesStep;
import com.galvotor.steps.SyncMenuItemsStep;
import com.galvotor.steps.SyncMyExhibitorsStep;
import com.galvotor.steps.SyncMyScheduleStep;
import com.galvotor.steps.SyncTranslationsStep;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Syncs a conference's content for the app's account.
 */
public class ConferenceSyncAdapter extends BaseSyncAdapter {

    public ConferenceSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void performManualSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws Exception {
        // Manual and automatic syncs both take their type from the extras.
        sync(account, extras, getSyncType(extras));
    }

    @Override
    public void performUploadOnlySync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws Exception {
        // Upload-only syncs skip the type switch and only send queued actions, the same work as
        // sync type 1700.
        uploadSyncActions(config(account, extras));
    }

    @Override
    public void performAutomaticSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws Exception {
        sync(account, extras, getSyncType(extras));
    }

    @Override
    public void performSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws Exception {
        // Type 1 matches no case in sync, so this path always runs the default full content
        // download.
        sync(account, extras, 1);
    }

    /**
     * Runs the work of a sync type (the codes GcmIntentService and SetupPeriodicSyncStep send); any
     * other type syncs the core content.
     */
    private void sync(Account account, Bundle extras, int syncType) throws Exception {
        // This is resolved outside the try, so a missing session propagates without passing
        // through the IOException unwrapping below.
        Config config = config(account, extras);
        try {
            switch (syncType) {
                case 301:
                    new SyncMyExhibitorsStep(config).execute();
                    break;
                case 400:
                case 800:
                    new SyncMyScheduleStep(config).execute();
                    break;
                case 500:
                    config.setUserData("contacts", config.getService().contacts().body().toString());
                    break;
                case 600:
                    SyncMapTilesHelper tiles = new SyncMapTilesHelper(config);
                    // Tiles are unpacked only when the compressed tiles exist and the target
                    // folder does not, so a repeat type 600 sync does nothing once the folder
                    // exists.
                    if (tiles.compressedTilesExist() && !tiles.targetFolderExists()) {
                        tiles.syncTiles();
                    }
                    break;
                case 601:
                    config.setUserData("locations", config.getService().locations().body().toString());
                    break;
                case 700:
                    config.setUserData("messages", config.getService().messages().body().toString());
                    break;
                case 900:
                case 1300:
                case 1400:
                case 1500:
                    Intent notificationSync = new Intent(getContext(), NotificationSyncService.class);
                    // The four notification types share this path and hand the work to
                    // NotificationSyncService, with the conference id as a long extra.
                    notificationSync.putExtra("conference_id", (long) config.getConferenceId());
                    NotificationSyncService.enqueueWork(getContext(), notificationSync);
                    break;
                case 1000:
                    new SyncTranslationsStep(config).execute();
                    break;
                case 1100:
                    new SyncDisabledActionTypesStep(config).execute();
                    break;
                case 1200:
                    new SyncAdsStep(config).execute();
                    break;
                case 1700:
                    uploadSyncActions(config);
                    break;
                // Example: performSync's type 1 lands here. The download step also syncs the
                // user's schedule before menu items and account tags run.
                default:
                    new DbDownloadStep(config).execute();
                    new SyncMenuItemsStep(config).execute();
                    new AccountTagsStep(config).execute();
            }
        } catch (RuntimeException e) {
            // The service wraps network failures; they count as IO errors, not as a cancel.
            if (e.getCause() instanceof IOException) {
                // Example: a RuntimeException wrapping an IOException leaves as that IOException;
                // one with any other cause, or none, is rethrown unchanged.
                throw (IOException) e.getCause();
            }
            throw e;
        }
    }

    /**
     * Sends the queued sync actions one by one; each is deleted once the server has it.
     */
    private void uploadSyncActions(Config config) {
        SupportSQLiteDatabase db = config.getAppComponent().getDatabaseModule()
                .provideConferenceDatabase(config.getCurrentSession()).getOpenHelper().getWritableDatabase();
        List<Map<String, Object>> actions = new ArrayList<>();
        // All rows are copied into maps and the cursor is closed before any upload, so no cursor
        // stays open across network calls. Rows come in ascending id order.
        Cursor cursor = db.query("SELECT id, action_type, payload_json, created_at FROM sync_actions ORDER BY id");
        try {
            while (cursor.moveToNext()) {
                Map<String, Object> action = new HashMap<>();
                action.put("id", cursor.getLong(0));
                action.put("action_type", cursor.getString(1));
                action.put("payload_json", cursor.getString(2));
                action.put("created_at", cursor.getLong(3));
                actions.add(action);
            }
        } finally {
            cursor.close();
        }
        for (Map<String, Object> action : actions) {
            // The id is taken out of the map, so the upload carries only action_type, payload_json
            // and created_at, while the id is kept for the delete.
            Object id = action.remove("id");
            config.getService().uploadSyncAction(action);
            // The delete follows the upload, so if uploadSyncAction throws, that action and the
            // later ones stay queued. With ids 3, 4 and 5 and a failure on 4, only 3 is gone.
            db.execSQL("DELETE FROM sync_actions WHERE id = ?", new Object[]{id});
        }
    }

    /**
     * The config of the account's session for the requested conference (by default the current
     * one).
     */
    private Config config(Account account, Bundle extras) throws AccountNotFoundException {
        Long conferenceId = getConferenceId(extras);
        for (Session session : getConfig().getSessionManager().sessions()) {
            if (session.getAccount().getIdentifier().equals(account.name)
                    && conferenceId != null && conferenceId == session.getConferenceId()) {
                // Each call builds a new Config for the matched session.
                return new Config(getContext(), session);
            }
        }
        throw new AccountNotFoundException("No session of " + account.name + " for conference " + conferenceId);
    }
}
