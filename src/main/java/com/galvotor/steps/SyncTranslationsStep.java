/*
 * Fetches the translations from the server and saves their string form as user data
 * "translations"; an exception from the call leaves execute uncaught.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;

public class SyncTranslationsStep extends Step {
    private Config config;

    public SyncTranslationsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        config.setUserData("translations", config.getService().translations().body().toString());
    }
}
