/*
 * Lists the tags attached to an entity, named by z_id and z_type_id in the args, as a section with
 * a single item. getQuery builds a tags-table URI filtered by those two values and sorted by tag
 * name. onCreateLoader uses the inherited getCursorLoader, and onLoadFinished forwards the cursor
 * to loadItems. loadItems walks every row, collecting both a display form and the raw name of each
 * tag. It then picks a card or non-card item type depending on showItemsAsCards.
 */
package com.galvotor.dbext.models.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.Tag;
import com.galvotor.dbext.models.ui_section_items.TagsSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_section_items.UserTagsSectionItem;
import com.galvotor.util.AndroidQuery;
import com.galvotor.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagsSection extends UiSection implements LoaderManager.LoaderCallbacks<Cursor> {
    public long getZId() {
        return getArgs().getLong("z_id");
    }

    public int getZTypeId() {
        return getArgs().getInt("z_type_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        loaderManager.restartLoader(R.id.section_item_tags, null, this);
    }

    @Override
    public AndroidQuery getQuery() {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("z_id", getZId());
        queryParams.put("z_type_id", getZTypeId());
        // Sorting by tags.name ascending fixes the order in which names reach both lists below.
        queryParams.put("order", "tags.name ASC");

        Uri uri = UriUtils.appendParameters(getConfig().buildUri(ConferenceProvider.tableUri("tags")), queryParams);
        return new AndroidQuery.Builder().uri(uri).build();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        return getCursorLoader();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        loadItems(data);
    }

    @Override
    public void loadItems(Cursor data) {
        if (data == null || data.getCount() == 0) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        List<String> displayNames = new ArrayList<>();
        List<String> rawNames = new ArrayList<>();
        // The cursor is rewound to its first row before walking it, so every row is read wherever
        // its position was left.
        data.moveToFirst();
        while (!data.isAfterLast()) {
            // The column index is looked up on every row, and the raw value is kept alongside its
            // converted form.
            String tagName = data.getString(data.getColumnIndex("name"));
            displayNames.add(Tag.displayName(tagName));
            // The two lists grow together, one entry per row, so index i in displayNames always
            // matches index i in rawNames. For example, rows "x" and "y" give rawNames [x, y] and
            // displayNames [Tag.displayName(x), Tag.displayName(y)].
            rawNames.add(tagName);
            data.moveToNext();
        }

        if (displayNames.isEmpty()) {
            setItems(Collections.<UiSectionItem>emptyList());
            return;
        }

        TagsSectionItem sectionItem;
        // When cards are not used, the UserTagsSectionItem variant is built. It can be assigned to
        // a TagsSectionItem, and both variants take the same arguments.
        if (!showItemsAsCards()) {
            sectionItem = new UserTagsSectionItem(this, displayNames, rawNames);
        } else {
            sectionItem = new TagsSectionItem(this, displayNames, rawNames);
        }

        // Whichever variant was chosen, the section always publishes exactly one item.
        List<UiSectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(sectionItem);

        setItems(sectionItems);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }


}
