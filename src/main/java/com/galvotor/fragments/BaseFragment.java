/*
 * Gives fragments shortcuts to the host's Config and Router by casting getActivity() to
 * BaseActivity, and an argument bundle that is never null.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;
import com.galvotor.util.Router;

/**
 * Base of the app's fragments; they live in a BaseActivity.
 */
public class BaseFragment extends Fragment {

    public Config getConfig() {
        return getBaseActivity().getConfig();
    }

    public BaseActivity getBaseActivity() {
        // Returns null before attach and throws ClassCastException under any other host, so the
        // shortcuts work only while attached to a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public Bundle getFragmentArgs() {
        // With no arguments a fresh empty Bundle comes back each time, so anything written into it
        // is not kept.
        return getArguments() != null ? getArguments() : new Bundle();
    }

    public Router getRouter() {
        return getBaseActivity().getRouter();
    }

    public String getScreenName() {
        return null;
    }
}
