/*
 * Builds a column with a container for filter components and an Apply button below it. The
 * subclass fills the container through setupFilterComponents and addComponent. The Options object
 * comes from the saved state or from the arguments, each component writes its choice into it on
 * Apply, and the result goes straight to the target fragment before the back stack is popped.
 * Components also save their own state alongside the options.
 */
package com.galvotor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galvotor.R;
import com.galvotor.components.FilterComponent;
import com.galvotor.options.Options;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter screen of a list. The list passes its options under OPTIONS and sets itself as the target.
 * Apply writes each component's choice into the options, hands them back through the target's
 * onActivityResult (extra OPTIONS) and pops the back stack.
 */
public abstract class FilterFragment extends BaseFragment {

    /**
     * One key serves both the arguments and the result extra, and BaseUserListFragment uses the
     * same key for both.
     */
    public static final String OPTIONS = "options";

    private Options mOptions;
    private final List<FilterComponent> mComponents = new ArrayList<>();

    public abstract void setupFilterComponents(View rootView, Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments, so options restored after recreation are
        // not overwritten by the ones first passed in.
        if (savedInstanceState != null) {
            mOptions = (Options) savedInstanceState.getSerializable(OPTIONS);
        } else {
            mOptions = (Options) getFragmentArgs().getSerializable(OPTIONS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);

        LinearLayout components = new LinearLayout(context);
        // The id lets subclasses find this container inside rootView when they build their
        // components.
        components.setId(R.id.filter_components);
        components.setOrientation(LinearLayout.VERTICAL);
        rootView.addView(components);

        Button applyBtn = new Button(context);
        applyBtn.setText(getConfig().t(R.string.actions_apply));
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyFilters();
            }
        });
        rootView.addView(applyBtn);

        // onCreateView runs again when the view is rebuilt. Without clearing, components tied to
        // old views would stay registered and be applied twice.
        mComponents.clear();
        // Components get the saved state so they can restore their own choices. They register
        // through addComponent.
        setupFilterComponents(rootView, savedInstanceState);
        return rootView;
    }

    public void addComponent(FilterComponent component) {
        mComponents.add(component);
    }

    public Options getOptions() {
        return mOptions;
    }

    private void applyFilters() {
        // Components apply in the order they were added to the same Options object, so a later
        // component can overwrite what an earlier one set.
        for (FilterComponent component : mComponents) {
            component.apply(mOptions);
        }
        Fragment target = getTargetFragment();
        // Without a target, the options change only here and nothing is reported, but the screen
        // still closes.
        if (target != null) {
            Intent data = new Intent();
            data.putExtra(OPTIONS, mOptions);
            // Calls the target's onActivityResult directly with RESULT_OK, without going through
            // the activity.
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        getFragmentManager().popBackStack();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(OPTIONS, mOptions);
        // Each component writes into the same bundle as OPTIONS, so their keys must not clash with
        // it or with each other.
        for (FilterComponent component : mComponents) {
            component.onSaveInstanceState(outState);
        }
    }
}
