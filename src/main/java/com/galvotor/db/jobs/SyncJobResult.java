package com.galvotor.db.jobs;

/**
 * What a SyncJob records about its run: how many records it downloaded and when.
 */
public class SyncJobResult {
    private int mDownloadCount;
    private String mLastUpdatedRecordTime;

    public int getDownloadCount() {
        return mDownloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        mDownloadCount = downloadCount;
    }

    public String getLastUpdatedRecordTime() {
        return mLastUpdatedRecordTime;
    }

    public void setLastUpdatedRecordTime(String lastUpdatedRecordTime) {
        mLastUpdatedRecordTime = lastUpdatedRecordTime;
    }
}
