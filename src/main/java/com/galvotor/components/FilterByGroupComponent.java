/*
 * Adds a spinner over the groups table and writes the chosen group id into the filter options.
 */
package com.galvotor.components;

import android.os.Bundle;
import android.view.View;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.options.Options;

/**
 * Picks one group of the conference.
 */
public class FilterByGroupComponent extends FilterComponent {

    public FilterByGroupComponent(FilterFragment fragment, View rootView, Bundle savedInstanceState) {
        super(fragment, rootView, fragment.getConfig().t(R.string.filter_group));
        // The options' current group id preselects its row, unless a saved position wins.
        setChoices(ConferenceProvider.tableUri("groups"), fragment.getOptions().getGroupId(),
                savedInstanceState);
    }

    @Override
    protected void setValue(Options options, long value) {
        // value is -1 when the all choice is picked.
        options.setGroupId(value);
    }
}
