package com.galvotor.asynctasks;

import com.galvotor.config.Config;
import com.galvotor.db.models.Lead;

import java.util.List;

/**
 * Fetches the exhibitor's leads and replaces the stored ones. Without refresh, leads fetched once
 * before are kept as they are and the server is not asked.
 */
public class SyncLeadsTask extends DataSyncTask {

    private static final String LEADS_SYNCED = "leads_synced";

    private final Config mConfig;
    private final boolean mRefresh;

    public SyncLeadsTask(Config config, boolean refresh) {
        mConfig = config;
        mRefresh = refresh;
    }

    @Override
    protected Object sync() throws Exception {
        Long exhibitorId = mConfig.getExhibitorId();
        if (exhibitorId == null) {
            return null;
        }
        if (!mRefresh && mConfig.getUserData(LEADS_SYNCED) != null) {
            return null;
        }
        List<Lead> leads = mConfig.getService().leads(exhibitorId).body();
        Lead.update(mConfig.getDbHelper(), leads);
        mConfig.setUserData(LEADS_SYNCED, "true");
        return null;
    }
}
