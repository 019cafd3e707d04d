/*
 * Fetches the launch screens and keeps the response body's string form in user data under
 * launch_screens.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;

public class SyncLaunchScreensStep extends Step {
    private Config config;

    public SyncLaunchScreensStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        config.setUserData("launch_screens", config.getService().launchScreens().body().toString());
    }
}
