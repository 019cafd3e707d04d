package com.galvotor.filters;

import com.galvotor.activities.BaseActivity;

/**
 * A check that BaseActivity runs on create; returning false ends the activity.
 */
public abstract class Filter {

    public abstract boolean apply(BaseActivity activity);
}
