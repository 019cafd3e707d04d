package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvotor.asynctasks.DataSyncTask;

/**
 * Retained fragment that runs a DataSyncTask across recreation and hands its result to the target
 * fragment. A result that arrives while this fragment is not resumed, or has no target, waits until
 * both hold.
 */
public class SyncTaskRetainedFragment extends Fragment {

    public interface ResultHandler {
        void handleResult(DataSyncTask.Result result);
    }

    private DataSyncTask.Result mPendingResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        deliverResult();
    }

    public void startTask(DataSyncTask task) {
        onTaskStarted();
        task.setResultHandler(new ResultHandler() {
            @Override
            public void handleResult(DataSyncTask.Result result) {
                mPendingResult = result;
                deliverResult();
            }
        });
        task.execute();
    }

    protected void onTaskStarted() {
    }

    protected void onTaskFinished() {
    }

    private void deliverResult() {
        Fragment target = getTargetFragment();
        if (mPendingResult == null || !isResumed() || !(target instanceof ResultHandler)) {
            return;
        }
        DataSyncTask.Result result = mPendingResult;
        mPendingResult = null;
        onTaskFinished();
        ((ResultHandler) target).handleResult(result);
    }
}
