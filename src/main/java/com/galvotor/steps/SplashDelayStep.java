package com.galvotor.steps;

import com.galvotor.config.Config;

public class SplashDelayStep extends Step {
    private Config config;

    public SplashDelayStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
    }
}
