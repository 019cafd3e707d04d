/*
 * Registers two periodic syncs for the same account and ConferenceProvider authority, differing
 * only in sync type and interval, each flagged periodic and stamped with a start time ten minutes
 * ahead.
 */
package com.galvotor.steps;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;

import com.galvotor.config.Config;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.syncadapters.ConferenceSyncAdapter;

public class SetupPeriodicSyncStep extends Step {
    private Config config;

    public SetupPeriodicSyncStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        Account account = config.getAccountWithError();
        // add the sync tasks
        Bundle syncBundle = new Bundle();

        syncBundle.putBoolean(BaseSyncAdapter.PERIODIC_SYNC_KEY, true);
        syncBundle.putInt(ConferenceSyncAdapter.SYNC_TYPE_KEY, 900);
        // BaseSyncAdapter.didSyncJustFinish compares this stamp with the current time, so a run
        // fired within 600,000 ms of registration goes to performSync instead of
        // performAutomaticSync.
        syncBundle.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, System.currentTimeMillis() + BaseSyncAdapter.TEN_MINS);
        // The period is in seconds: 6 × 3600 = 21600 s, six hours; the second call uses 7200 s,
        // two hours.
        ContentResolver.addPeriodicSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider", syncBundle, 6L * 3600L);

        Bundle personalBundle = new Bundle();

        personalBundle.putBoolean(BaseSyncAdapter.PERIODIC_SYNC_KEY, true);
        personalBundle.putInt(ConferenceSyncAdapter.SYNC_TYPE_KEY, 1700);
        personalBundle.putLong(BaseSyncAdapter.MIN_SYNC_START_KEY, System.currentTimeMillis() + BaseSyncAdapter.TEN_MINS);
        ContentResolver.addPeriodicSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider", personalBundle, 2L * 3600L);
    }
}
