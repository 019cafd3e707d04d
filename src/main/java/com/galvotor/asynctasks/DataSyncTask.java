package com.galvotor.asynctasks;

import android.os.AsyncTask;

import com.galvotor.api.GalvotorError;
import com.galvotor.fragments.SyncTaskRetainedFragment;
import com.galvotor.util.Log;

/**
 * A background job whose outcome is handed to a ResultHandler on the main thread. A failure
 * carries a message (the server's error body when there is one), so getResult() is never null
 * for it.
 */
public abstract class DataSyncTask extends AsyncTask<Void, Void, DataSyncTask.Result> {

    private static final String TAG = "DataSyncTask";

    public static class Result {
        private final boolean mSuccess;
        private final Object mResult;

        Result(boolean success, Object result) {
            mSuccess = success;
            mResult = result;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        public Object getResult() {
            return mResult;
        }
    }

    private SyncTaskRetainedFragment.ResultHandler mResultHandler;

    public void setResultHandler(SyncTaskRetainedFragment.ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    /**
     * Runs off the main thread. What it returns is the result of a success.
     */
    protected abstract Object sync() throws Exception;

    @Override
    protected Result doInBackground(Void... params) {
        try {
            return new Result(true, sync());
        } catch (GalvotorError e) {
            Log.e(TAG, "Sync failed", e);
            String errorBody = e.getErrorBody();
            return new Result(false, errorBody != null ? errorBody : e.toString());
        } catch (Exception e) {
            Log.e(TAG, "Sync failed", e);
            return new Result(false, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        if (mResultHandler != null) {
            mResultHandler.handleResult(result);
        }
    }
}
