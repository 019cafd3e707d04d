/*
 * Runs the given SyncJanrainProvidersJob's sync; the work and any exception it throws belong to
 * the job.
 */
package com.galvotor.steps;

import com.galvotor.db1.repository.SyncJanrainProvidersJob;

public class SyncJanrainProvidersStep1 extends Step {
    private SyncJanrainProvidersJob job;

    public SyncJanrainProvidersStep1(SyncJanrainProvidersJob job) {
        this.job = job;
    }

    @Override
    public void execute() throws Exception {
        job.sync();
    }
}
