/*
 * Builds the poster filter screen from sort, tag and institution components, adding a group filter
 * only when the poster options' default group id is -1. Components are added one after another in
 * the order written here.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.View;

import com.galvotor.components.FilterByGroupComponent;
import com.galvotor.components.FilterByInstitutionComponent;
import com.galvotor.components.FilterByTagComponent;
import com.galvotor.components.SortComponent;
import com.galvotor.db.DbConstants;
import com.galvotor.options.PosterOptions;

public class PosterFilterFragment extends FilterFragment {

    @Override
    public void setupFilterComponents(View rootView, Bundle savedInstanceState) {
        addComponent(
                new SortComponent(this, rootView, savedInstanceState,
                        DbConstants.TYPE_POSTER));
        addComponent(
                new FilterByTagComponent(this, rootView, savedInstanceState,
                        17));

       PosterOptions options = (PosterOptions)getOptions();
       // Only a default group id of -1 adds the group filter; any other id leaves it out. The cast
       // above assumes the options are PosterOptions.
       if (options.getDefaultGroupId() == -1) {
           addComponent(new FilterByGroupComponent(this, rootView, savedInstanceState));
       }

        addComponent(new FilterByInstitutionComponent(this, rootView, savedInstanceState));
    }

}
