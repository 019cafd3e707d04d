/*
 * Runs the given SyncFlowsJob's sync; any exception it throws passes to the caller.
 */
package com.galvotor.steps;

import com.galvotor.db1.repository.SyncFlowsJob;

public class SyncFlowsStep1 extends Step {
    private SyncFlowsJob job;

    public SyncFlowsStep1(SyncFlowsJob job) {
        this.job = job;
    }

    @Override
    public void execute() throws Exception {
        job.sync();
    }
}
