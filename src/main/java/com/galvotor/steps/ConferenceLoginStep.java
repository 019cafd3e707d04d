package com.galvotor.steps;

import com.galvotor.config.Config;

public class ConferenceLoginStep extends Step {
    private Config config;

    public ConferenceLoginStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
    }
}
