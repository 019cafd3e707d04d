package com.galvotor.steps;

import com.galvotor.config.Config;

public class ResetDatabaseStep extends Step {
    private Config config;

    public ResetDatabaseStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
    }
}
