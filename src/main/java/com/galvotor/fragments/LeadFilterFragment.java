/*
 * Fills the filter screen with a single SortComponent for the lead type, so Apply changes only the
 * options' sort.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.View;

import com.galvotor.components.SortComponent;
import com.galvotor.db.DbConstants;

/**
 * Lead filters: the sort only.
 */
public class LeadFilterFragment extends FilterFragment {

    @Override
    public void setupFilterComponents(View rootView, Bundle savedInstanceState) {
        addComponent(new SortComponent(this, rootView, savedInstanceState, DbConstants.TYPE_LEAD));
    }
}
