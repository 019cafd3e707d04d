package com.galvotor.steps;

import com.galvotor.config.Config;

public class SyncMenuItemsStep extends Step {
    private Config config;

    public SyncMenuItemsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
    }
}
