/*
 * Shows a carousel of recommended users as a section with a single item. Anonymous users get an
 * empty section without any query. Other users start a cursor loader whose URI asks the users
 * table for recommended rows. The number of rows is capped by the section's count and ordered by
 * one of User.SORT_OPTIONS. Every returned row becomes a User, and the whole list goes into one
 * carousel item.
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
import com.galvotor.db.models.User;
import com.galvotor.db.querybuilders.UserQueryBuilder;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.dbext.models.ui_section_items.RecommendedUserCarouselSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedUserCarouselSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    @Override
    public void loadData(LoaderManager loaderManager) {
        // For an anonymous user no loader is started, so onCreateLoader and onLoadFinished never
        // run and the section is emptied here.
        if (getConfig().isAnonymousUser()) {
            setItems(Collections.<UiSectionItem>emptyList());
        } else {
            loaderManager.restartLoader(R.id.section_item_recommended_user_carousel, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        User.getCurrentUserTagIds(getConfig().getDbHelper(), getConfig().getUserId());

        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("recommended", true);
        queryParams.put("query_type", 2);
        // The row limit comes from getCount(). For example, a count of 10 asks the provider for at
        // most 10 recommended users.
        queryParams.put("limit", getCount());
        // The order string is the second entry of User.SORT_OPTIONS, taken by index, so it depends
        // on the order of that collection.
        queryParams.put("order", User.SORT_OPTIONS.get(1));

        Uri uri = UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("users")), queryParams);
        return new CursorLoader(getConfig().getContext(), uri, UserQueryBuilder.ATTENDEE_LIST_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data == null || data.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        // All rows are converted, not just the first, so the carousel shows as many users as the
        // query returned.
        List<User> users = User.createAllFromRowSet(new AndroidDbRowSet(data), false);
        // The section passes itself to the item together with the full user list.
        RecommendedUserCarouselSectionItem sectionItem = new RecommendedUserCarouselSectionItem(this, users);
        List<UiSectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(sectionItem);

        setItems(sectionItems);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public String getIconString() {
        // The icon is looked up by the DISCOVER_USERS_VIEW action name rather than set per
        // section.
        return Action.getIconString("DISCOVER_USERS_VIEW");
    }
}
