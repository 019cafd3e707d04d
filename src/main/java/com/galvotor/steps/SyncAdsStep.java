/*
 * Fetches the ads and stores the response body's string form as user data under the key ads.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;

public class SyncAdsStep extends Step {
    private Config config;

    public SyncAdsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        config.setUserData("ads", config.getService().ads().body().toString());
    }
}
