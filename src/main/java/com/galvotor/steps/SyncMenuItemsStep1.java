/*
 * Runs the given SyncMenuItemsJob's sync and passes any exception it throws on to the caller.
 */
package com.galvotor.steps;

import com.galvotor.db1.repository.SyncMenuItemsJob;

public class SyncMenuItemsStep1 extends Step {
    private SyncMenuItemsJob job;

    public SyncMenuItemsStep1(SyncMenuItemsJob job) {
        this.job = job;
    }

    @Override
    public void execute() throws Exception {
        job.sync();
    }
}
