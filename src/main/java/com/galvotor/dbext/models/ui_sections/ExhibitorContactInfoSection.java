/*
 * Shows an exhibitor's address and phone as a section with a single item, or hides the section
 * when neither has content. A custom loader built from the config and the exhibitor id yields an
 * Exhibitor directly, with no cursor. onLoadFinished inspects the address and phone and decides
 * whether to publish the item.
 */
package com.galvotor.dbext.models.ui_sections;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.galvotor.R;
import com.galvotor.db.models.Address;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Phone;
import com.galvotor.dbext.models.ui_section_items.ExhibitorContactInfoSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.loaders.ExhibitorContactInfoLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExhibitorContactInfoSection extends UiSection implements LoaderManager.LoaderCallbacks<Exhibitor> {

    public long getExhibitorId() {
        return getArgs().getLong("z_id");
    }

    @Override
    public void loadData(LoaderManager loaderManager) {
        // Restarting makes every loadData call reload, even when a loader with this id already
        // exists.
        loaderManager.restartLoader(R.id.section_item_exhibitor_contact_info, null, this);
    }

    @Override
    public Loader<Exhibitor> onCreateLoader(int loaderId, Bundle args) {
        return new ExhibitorContactInfoLoader(getConfig(), getExhibitorId());
    }

    @Override
    public void onLoadFinished(Loader<Exhibitor> loader, Exhibitor data) {
        if (data == null) {
            setItems(Collections.emptyList());
            return;
        }

        Address address = data.getAddress();
        // A null address counts the same as a blank one, so isBlank is only called on a non-null
        // object.
        boolean addressIsBlank = address == null || address.isBlank();

        Phone phone = data.getPhone();
        boolean phoneIsBlank = phone == null || phone.isBlank();

        // The section is emptied only when both parts are missing. For example, a null address
        // with a non-blank phone still builds the item below.
        if (addressIsBlank && phoneIsBlank) {
            setItems(Collections.emptyList());
            return;
        }

        // The item receives both values as they are, so it may get one that is null or blank while
        // the other has content.
        ExhibitorContactInfoSectionItem sectionItem = new ExhibitorContactInfoSectionItem(this, address, phone);
        List<UiSectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(sectionItem);

        setItems(sectionItems);

    }

    @Override
    public void onLoaderReset(Loader<Exhibitor> loader) {
    }
}
