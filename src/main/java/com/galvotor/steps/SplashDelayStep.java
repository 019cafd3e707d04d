/*
 * Blocks the calling thread for the splash delay, read in milliseconds from the integer resource
 * config_splash_delay.
 */
package com.galvotor.steps;

import com.galvotor.R;
import com.galvotor.config.Config;

public class SplashDelayStep extends Step {
    private Config config;

    public SplashDelayStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        Thread.sleep(config.getContext().getResources().getInteger(R.integer.config_splash_delay));
    }
}
