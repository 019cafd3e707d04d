/*
 * Shows one user's details for a recommendation as a section with a single item. getQuery
 * describes the users-table URI and the recommendation projection, and onCreateLoader delegates to
 * the inherited getCursorLoader. onLoadFinished forwards the cursor to loadItems, which builds a
 * User and publishes it as the only item. An empty or missing cursor clears the items.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.ui_section_items.RecommendationUserInfoSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.AndroidQuery;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendationUserInfoSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = "RecommendationUserInfoSection";

    public long getUserId() {
        return getArgs().getLong("z_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // Restarting discards any previous loader with this id, so each call runs the query again.
        loaderManager.restartLoader(R.id.section_item_recommendation_user_info, null, this);
    }

    @Override
    public AndroidQuery getQuery() {
        // The URI carries the user id from the args and a fixed query_type, both added in
        // buildUri.
        Uri uri = buildUri();
        return new AndroidQuery.Builder().uri(uri).projection(UserQueryBuilder.RECOMMENDATION_PROJECTION).build();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        return getCursorLoader();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The work is kept in loadItems, a public override, so the same conversion runs whatever
        // supplies the cursor.
        loadItems(data);
    }

    @Override
    public void loadItems(Cursor data) {
        if (data == null || data.getCount() == 0) {
            // The explicit type argument makes the empty list a List<UiSectionItem>, which is the
            // element type setItems is given elsewhere in this class.
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        // Only one User is built from the cursor, even if it holds more rows.
        User user = User.createFromRowSet(new AndroidDbRowSet(data), false);
        RecommendationUserInfoSectionItem sectionItem = new RecommendationUserInfoSectionItem(user);
        List<UiSectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(sectionItem);

        setItems(sectionItems);
    }

    private Uri buildUri() {
        // Parameters are appended one at a time, each call returning a new URI that is reassigned
        // to uri.
        Uri uri = getConfig().buildUri(ConferenceProvider.tableUri("users"));
        uri = UriUtils.appendParameter(uri, "id", getUserId());
        uri = UriUtils.appendParameter(uri, "query_type", 10);

        return uri;
    }

    /**
     * No field keeps the cursor, so a reset needs no cleanup.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
