/*
 * Adds a spinner over the tags table, queried with typeId as the z_type_id parameter, and writes
 * the chosen tag id into the filter options.
 */
package com.galvotor.components;

import android.os.Bundle;
import android.view.View;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.options.Options;
import com.galvotor.util.UriUtils;

/**
 * Picks one tag among the tags of items of type typeId.
 */
public class FilterByTagComponent extends FilterComponent {

    public FilterByTagComponent(FilterFragment fragment, View rootView, Bundle savedInstanceState,
                                int typeId) {
        super(fragment, rootView, fragment.getConfig().t(R.string.filter_tag));
        // The options' current tag id preselects its row, unless a saved position wins.
        setChoices(UriUtils.appendParameter(ConferenceProvider.tableUri("tags"), "z_type_id", typeId),
                fragment.getOptions().getTagId(), savedInstanceState);
    }

    @Override
    protected void setValue(Options options, long value) {
        // value is -1 when the all choice is picked.
        options.setTagId(value);
    }
}
