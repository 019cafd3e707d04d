package com.galvotor.components;

import android.os.Bundle;
import android.view.View;

import com.galvotor.R;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.options.Options;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the sort index among the sort options of the fragment's options, shown by their names.
 * typeId names the type of the listed items; the choices come from the options alone.
 */
public class SortComponent extends FilterComponent {

    public SortComponent(FilterFragment fragment, View rootView, Bundle savedInstanceState,
                         int typeId) {
        super(fragment, rootView, fragment.getConfig().t(R.string.filter_sort));
        Options options = fragment.getOptions();
        List<String> labels = new ArrayList<>();
        List<Long> values = new ArrayList<>();
        for (int label : options.getSortLabels()) {
            values.add((long) labels.size());
            labels.add(fragment.getConfig().t(label));
        }
        setChoices(labels, values, options.getSortIndex(), savedInstanceState);
    }

    @Override
    protected void setValue(Options options, long value) {
        options.setSortIndex((int) value);
    }
}
