/*
 * Downloads account tags in one request and stores them through AccountTag.update, recording the
 * download count and the sync time in mSyncResult.
 */
package com.galvotor.db.jobs;

import com.galvotor.api.utils.DateUtils;
import com.galvotor.db.AppConfig;
import com.galvotor.db.models.AccountTag;

import java.util.List;

public class SyncAccountTagsJob extends SyncJob {

    public SyncAccountTagsJob(AppConfig config) {
        super(config);
    }

    @Override
    public void sync() throws Exception {
        List<AccountTag> accountTags = getService().accountTags(1).body();

        mSyncResult.setDownloadCount(accountTags.size());
        mSyncResult.setLastUpdatedRecordTime(DateUtils.getCurrentTime());

        // The count and time are recorded even for an empty list, which returns before the
        // database is touched.
        if (accountTags.isEmpty()) {
            return;
        }

        AccountTag.update(getConfig().getDbHelper(), accountTags);
    }
}
