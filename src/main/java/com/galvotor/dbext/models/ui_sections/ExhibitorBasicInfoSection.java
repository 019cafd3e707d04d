/*
 * Shows one exhibitor's basic details as a section with a single item. loadData restarts a cursor
 * loader, and onCreateLoader queries the exhibitors table for the id in the section args.
 * onLoadFinished turns the result into an Exhibitor wrapped in one section item, or sets an empty
 * list when nothing came back.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.querybuilders.ExhibitorQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.ExhibitorBasicInfoSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExhibitorBasicInfoSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {

    public long getExhibitorId() {
        return getArgs().getLong("z_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // restartLoader drops any loader already registered under this id, so each call runs a
        // fresh query that ends in onLoadFinished.
        loaderManager.restartLoader(R.id.section_item_exhibitor_basic_info, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        Map<String, Object> queryParams = new HashMap<>();
        // Both entries are appended to the exhibitors URI as query parameters, so the provider
        // gets the full_query flag and the id to filter on.
        queryParams.put("full_query", true);
        queryParams.put("id", getExhibitorId());

        Uri uri = UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("exhibitors")), queryParams);
        return new CursorLoader(getConfig().getContext(), uri, ExhibitorQueryBuilder.LIST_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A missing or empty result still calls setItems, so the section is told it has nothing
        // instead of keeping earlier items.
        if (data == null || data.getCount() == 0) {
            setItems(Collections.emptyList());
            return;
        }

        Exhibitor exhibitor = Exhibitor.createFromRowSet(new AndroidDbRowSet(data), false);
        ExhibitorBasicInfoSectionItem sectionItem = new ExhibitorBasicInfoSectionItem(exhibitor);
        List<UiSectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(sectionItem);

        setItems(sectionItems);
    }

    /**
     * No field here holds the cursor, so there is nothing to release when the loader resets.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
