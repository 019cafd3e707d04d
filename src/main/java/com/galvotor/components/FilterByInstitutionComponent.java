/*
 * Adds a spinner over the institutions table and writes the chosen institution id into the filter
 * options.
 */
package com.galvotor.components;

import android.os.Bundle;
import android.view.View;

import com.galvotor.R;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.options.Options;

/**
 * Picks one institution of the conference.
 */
public class FilterByInstitutionComponent extends FilterComponent {

    public FilterByInstitutionComponent(FilterFragment fragment, View rootView,
                                        Bundle savedInstanceState) {
        super(fragment, rootView, fragment.getConfig().t(R.string.filter_institution));
        // The options' current institution id preselects its row, unless a saved position wins.
        setChoices(ConferenceProvider.tableUri("institutions"),
                fragment.getOptions().getInstitutionId(), savedInstanceState);
    }

    @Override
    protected void setValue(Options options, long value) {
        // value is -1 when the all choice is picked.
        options.setInstitutionId(value);
    }
}
