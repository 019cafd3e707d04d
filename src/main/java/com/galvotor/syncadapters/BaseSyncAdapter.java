/*
 * Shared entry point for the app's sync adapters. onPerformSync builds a fresh Config, picks one
 * of four abstract sync methods from the extras, and turns any exception they throw into
 * SyncResult stats or a cancelled sync. The helpers read ids, sync type and class from the extras;
 * the id helpers fall back to the Config stored by onPerformSync, so they depend on it having run.
 */
package com.galvotor.syncadapters;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.database.SQLException;
import android.net.ParseException;
import android.os.Bundle;

import com.galvotor.api.GalvotorError;
import com.galvotor.config.AccountNotFoundException;
import com.galvotor.config.Config;
import com.galvotor.util.Log;

import java.io.IOException;

public abstract class BaseSyncAdapter extends AbstractThreadedSyncAdapter {

    private static final String TAG = "BaseSyncAdapter";

    /**
     * 10 × 60 × 1000 = 600,000 ms; added to the current time when a periodic sync is registered.
     */
    public static final long TEN_MINS = 1000L * 60L * 10L;

    public static String SYNC_CLASS = "sync_class";
    public static String CONFERENCE_ID_KEY = "conference_id";
    public static String EXHIBITOR_ID_KEY = "exhibitor_id";
    public static String MANUAL_SYNC_KEY = "MANUAL_SYNC_KEY";
    public static String PERIODIC_SYNC_KEY = "PERIODIC_SYNC_KEY";
    public static String TERMS_KEY = "terms";
    public static String SYNC_TYPE_KEY = "SYNC_TYPE_KEY";
    public static String MIN_SYNC_START_KEY = "MIN_SYNC_START_KEY";

    private static final boolean NOTIFY_AUTH_FAILURE = true;

    private Config mConfig;

    public BaseSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        Log.v(TAG, getClass().getName() + " => " + extras.toString());

        // Rebuilt on each sync from the application context, so subclasses and the helpers below
        // use the Config of the current run through getConfig.
        mConfig = new Config(getContext().getApplicationContext());

        // Determine the type of sync.
        try {
            // The order sets precedence: a manual flag wins over an upload-only request, which
            // wins over a periodic one; a periodic sync whose start stamp is still ahead, or any
            // other request, goes to performSync.
            if (extras.getBoolean(MANUAL_SYNC_KEY)) {
                performManualSync(account, extras, authority, provider, syncResult);
            } else if (extras.getBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD)) {
                performUploadOnlySync(account, extras, authority, provider, syncResult);
            } else if (extras.getBoolean(PERIODIC_SYNC_KEY) && !didSyncJustFinish(extras)) {
                performAutomaticSync(account, extras, authority, provider, syncResult);
            } else {
                performSync(account, extras, authority, provider, syncResult);
            }
        } catch (AuthenticatorException e) {
            Log.v(TAG, e.toString(), e);
            // Counts in syncResult.stats are reported back to the sync framework;
            // OperationCanceledException and IllegalStateException are only logged and add to no
            // counter.
            syncResult.stats.numAuthExceptions++;
        } catch (OperationCanceledException e) {
            Log.v(TAG, e.toString(), e);
        } catch (IOException e) {
            Log.v(TAG, e.toString(), e);
            syncResult.stats.numIoExceptions++;
        } catch (ParseException e) {
            Log.v(TAG, e.toString(), e);
            syncResult.stats.numParseExceptions++;
        } catch (GalvotorError e) {
            Log.v(TAG, e.toString(), e);

            // errors are only handled here for a logged-in user: an
            // unauthorized error invalidates and refreshes the token and
            // counts as an auth failure, any other error as an IO failure

            if (!mConfig.isAnonymousUser()) {
                if (e.isUnauthorizedError()) {
                    // The token is invalidated before a refresh is tried; a failed refresh is
                    // swallowed, so the error still counts as one auth failure.
                    mConfig.getSessionManager().getAccountManager().invalidateAuthToken();

                    try {
                        mConfig.getSessionManager().getAccountManager().updateAuthToken(false);
                    } catch (Exception ignore) {

                    }

                    syncResult.stats.numAuthExceptions++;
                } else {
                    syncResult.stats.numIoExceptions++;
                }
            }
        } catch (IllegalStateException e) {
            Log.v(TAG, e.toString(), e);
        } catch (SQLException e) {
            Log.v(TAG, e.toString(), e);
            // A database error is counted as a parse failure, not an IO one.
            syncResult.stats.numParseExceptions++;
        } catch (AccountNotFoundException e) {
            Log.v(TAG, e.toString(), e);
            // A null authority cancels this account's syncs for all authorities; a missing account
            // and any exception not caught above both end this way.
            ContentResolver.cancelSync(account, null);
        } catch (Exception e) {
            Log.v(TAG, e.toString(), e);
            ContentResolver.cancelSync(account, null);
        }
    }

    public abstract void performManualSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws Exception;
    public abstract void performUploadOnlySync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws Exception;
    public abstract void performAutomaticSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws Exception;
    public abstract void performSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws Exception;

    public Long getConferenceId(Bundle bundle) {
        Log.v(TAG, "Bundle = " + bundle);
        // -1 stands for a missing key, so an id stored as -1 is also treated as absent and
        // replaced by the conference id from mConfig.
        Long conferenceId = bundle.getLong(CONFERENCE_ID_KEY, -1L);

        if (conferenceId == -1L) {
            Log.v(TAG, "ConferenceId = " + mConfig.getConferenceId());
            conferenceId = mConfig.getConferenceId();
        }

        return conferenceId;
    }

    public Long getExhibitorId(Bundle bundle) {
        Log.v(TAG, "Bundle = " + bundle);
        // Same fallback as getConferenceId, using the exhibitor id from mConfig.
        Long exhibitorId = bundle.getLong(EXHIBITOR_ID_KEY, -1L);

        if (exhibitorId == -1L) {
            Log.v(TAG, "ExhibitorId = " + mConfig.getExhibitorId());
            exhibitorId = mConfig.getExhibitorId();
        }

        return exhibitorId;
    }

    public int getSyncType(Bundle bundle) {
        // Returns -1 when the extras carry no sync type; SetupPeriodicSyncStep stores its types
        // under this key.
        return bundle.getInt(SYNC_TYPE_KEY, -1);
    }

    public String getSyncClass(Bundle bundle) {
        return bundle.getString(SYNC_CLASS);
    }

    public Config getConfig() {
        return mConfig;
    }

    /**
     * Example: with a stamp of T + 600,000 ms, a run at T + 5 min returns true and one at T + 11
     * min returns false; extras without the key give -1, so the result is false.
     */
    public boolean didSyncJustFinish(Bundle extras) {
        long minSyncStart = extras.getLong(MIN_SYNC_START_KEY, -1);
        return System.currentTimeMillis() < minSyncStart;
    }
}
