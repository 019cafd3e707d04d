/*
 * Step that syncs the account's tags by running a SyncAccountTagsJob with its config, and failures
 * propagate from execute.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.jobs.SyncAccountTagsJob;

public class AccountTagsStep extends Step {
    private Config config;

    public AccountTagsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        new SyncAccountTagsJob(config).sync();
    }
}
