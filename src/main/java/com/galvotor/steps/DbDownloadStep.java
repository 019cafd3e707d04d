package com.galvotor.steps;

import com.galvotor.config.Config;

public class DbDownloadStep extends Step {
    private Config config;

    public DbDownloadStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
    }
}
