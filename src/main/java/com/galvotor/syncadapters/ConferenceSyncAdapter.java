package com.galvotor.syncadapters;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

/**
 * Syncs a conference's content for the app's account.
 */
public class ConferenceSyncAdapter extends BaseSyncAdapter {

    public ConferenceSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void performManualSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws Exception {
    }

    @Override
    public void performUploadOnlySync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws Exception {
    }

    @Override
    public void performAutomaticSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws Exception {
    }

    @Override
    public void performSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) throws Exception {
    }
}
