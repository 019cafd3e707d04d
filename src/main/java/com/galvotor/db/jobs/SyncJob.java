package com.galvotor.db.jobs;

import com.galvotor.api.GalvotorService;
import com.galvotor.db.AppConfig;

/**
 * A job that fetches one kind of data from the conference's API and stores it in the legacy
 * database. sync() records what it did in mSyncResult.
 */
public abstract class SyncJob {
    private AppConfig mConfig;
    protected SyncJobResult mSyncResult = new SyncJobResult();

    public SyncJob(AppConfig config) {
        mConfig = config;
    }

    public AppConfig getConfig() {
        return mConfig;
    }

    public GalvotorService getService() {
        return mConfig.getService();
    }

    public SyncJobResult getSyncResult() {
        return mSyncResult;
    }

    public abstract void sync() throws Exception;
}
