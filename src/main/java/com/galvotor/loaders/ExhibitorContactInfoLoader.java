/*
 * Loads one exhibitor in the background through the content resolver and keeps it for redelivery.
 * loadInBackground builds an exhibitors URI with full_query and id parameters, queries it with the
 * list projection, and turns the cursor into an Exhibitor. deliverResult stores every result but
 * passes it on only while started. onStartLoading redelivers the stored one and reloads when none
 * is stored or the content changed, and onReset cancels and drops it.
 */
package com.galvotor.loaders;

import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one exhibitor with its address and phone through ConferenceProvider; null when there is
 * no such exhibitor.
 */
public class ExhibitorContactInfoLoader extends AsyncTaskLoader<Exhibitor> {
    private final Config mConfig;
    private final long mExhibitorId;
    private Exhibitor mExhibitor;

    public ExhibitorContactInfoLoader(Config config, long exhibitorId) {
        super(config.getContext());
        mConfig = config;
        mExhibitorId = exhibitorId;
    }

    @Override
    public Exhibitor loadInBackground() {
        Map<String, Object> queryParams = new HashMap<>();
        // The filter travels as URI query parameters, so the query below passes no selection or
        // selection args.
        queryParams.put("full_query", true);
        queryParams.put("id", mExhibitorId);
        Uri uri = UriUtils.appendParameters(mConfig.buildUri(ConferenceProvider.tableUri("exhibitors")), queryParams);

        Cursor cursor = mConfig.getContentResolver().query(uri, ExhibitorQueryBuilder.LIST_PROJECTION, null, null, null);
        if (cursor == null) {
            // A null cursor gives a null result; since the stored result is then null, the next
            // onStartLoading loads again.
            return null;
        }
        return Exhibitor.createFromRowSet(new AndroidDbRowSet(cursor), true);
    }

    @Override
    public void deliverResult(Exhibitor data) {
        mExhibitor = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (mExhibitor != null) {
            deliverResult(mExhibitor);
        }
        // With a stored result and no content change, the stored one is delivered and nothing
        // reloads.
        if (takeContentChanged() || mExhibitor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        // Clearing the stored result makes the next start load from scratch.
        mExhibitor = null;
    }
}
