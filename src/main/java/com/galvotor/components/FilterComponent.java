package com.galvotor.components;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.fragments.FilterFragment;
import com.galvotor.options.Options;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter of a FilterFragment: a label and a spinner added to the filter_components container
 * of the fragment's root view. Each choice has a value, which apply writes into the options. The
 * chosen position is kept across recreation under the class name.
 */
public abstract class FilterComponent {

    private final FilterFragment mFragment;
    private final Spinner mSpinner;
    private final List<Long> mValues = new ArrayList<>();

    protected FilterComponent(FilterFragment fragment, View rootView, String label) {
        mFragment = fragment;
        Context context = rootView.getContext();
        ViewGroup container = rootView.findViewById(R.id.filter_components);
        TextView labelView = new TextView(context);
        labelView.setText(label);
        mSpinner = new Spinner(context);
        container.addView(labelView);
        container.addView(mSpinner);
    }

    /**
     * Shows the choices. The saved position wins over the one of selectedValue.
     */
    protected void setChoices(List<String> labels, List<Long> values, long selectedValue,
                              Bundle savedInstanceState) {
        mValues.clear();
        mValues.addAll(values);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mSpinner.getContext(),
                android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
        int position = mValues.indexOf(selectedValue);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(getClass().getName(), position);
        }
        if (position >= 0 && position < mValues.size()) {
            mSpinner.setSelection(position);
        }
    }

    /**
     * Choices read from a provider table with columns _id and name, after an "all" choice with
     * value -1.
     */
    protected void setChoices(Uri tableUri, long selectedValue, Bundle savedInstanceState) {
        Config config = mFragment.getConfig();
        List<String> labels = new ArrayList<>();
        List<Long> values = new ArrayList<>();
        labels.add(config.t(R.string.filter_all));
        values.add(-1L);
        Cursor cursor = config.getContentResolver().query(config.buildUri(tableUri),
                new String[]{"_id", "name"}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    values.add(cursor.getLong(0));
                    labels.add(cursor.getString(1));
                }
            } finally {
                cursor.close();
            }
        }
        setChoices(labels, values, selectedValue, savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(getClass().getName(), mSpinner.getSelectedItemPosition());
    }

    public void apply(Options options) {
        int position = mSpinner.getSelectedItemPosition();
        if (position >= 0 && position < mValues.size()) {
            setValue(options, mValues.get(position));
        }
    }

    protected abstract void setValue(Options options, long value);
}
