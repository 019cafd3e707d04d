/*
 * Wipes local conference data in two stores: the legacy helper's tables are rebuilt, then every
 * table of the current session's conference database is cleared.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.DbHelper;

public class ResetDatabaseStep extends Step {
    private Config config;

    public ResetDatabaseStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        DbHelper dbHelper = config.getDbHelper();
        // an upgrade drops and recreates every table
        dbHelper.onUpgrade(dbHelper.getWritableDatabase(), 1, 1);
        config.getAppComponent().getDatabaseModule().provideConferenceDatabase(config.getCurrentSession()).clearAllTables();
    }
}
