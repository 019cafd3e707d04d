package com.galvotor.steps;

import com.galvotor.config.Config;

public class SyncMyExhibitorsStep extends Step {
    private Config config;

    public SyncMyExhibitorsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
    }
}
