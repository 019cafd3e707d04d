package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvotor.activities.BaseActivity;

/**
 * SyncTaskRetainedFragment that shows a progress dialog, titled with titleResId, while its task
 * runs. One instance per fragment manager; getInstance reuses it and points it at the new target.
 */
public class ProgressDialogRetainedFragment extends SyncTaskRetainedFragment {

    private static final String TAG = "ProgressDialogRetainedFragment";
    private static final String DIALOG_TAG = "ProgressDialogRetainedFragment.dialog";
    private static final String TITLE_RES_ID = "title_res_id";
    private static final String CANCELABLE = "cancelable";

    public static ProgressDialogRetainedFragment getInstance(Fragment target, int titleResId,
                                                             boolean cancelable) {
        FragmentManager fm = target.getFragmentManager();
        ProgressDialogRetainedFragment fragment =
                (ProgressDialogRetainedFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ProgressDialogRetainedFragment();
            Bundle args = new Bundle();
            args.putInt(TITLE_RES_ID, titleResId);
            args.putBoolean(CANCELABLE, cancelable);
            fragment.setArguments(args);
            fm.beginTransaction().add(fragment, TAG).commit();
        }
        fragment.setTargetFragment(target, 0);
        return fragment;
    }

    @Override
    protected void onTaskStarted() {
        // The target starts the task, so its activity is there even before this fragment is added.
        BaseActivity activity = (BaseActivity) getTargetFragment().getActivity();
        activity.showProgressDialog(DIALOG_TAG,
                activity.getConfig().t(getArguments().getInt(TITLE_RES_ID)),
                getArguments().getBoolean(CANCELABLE));
    }

    @Override
    protected void onTaskFinished() {
        ((BaseActivity) getActivity()).hideDialog(DIALOG_TAG);
    }
}
