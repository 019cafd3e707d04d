/*
 * For a non-anonymous account, fetches the current user and stores it in the session manager;
 * anonymous sessions skip the call.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;

public class SyncCurrentUserStep extends Step {
    private Config config;

    public SyncCurrentUserStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        if (!config.isAnonymousUser()) {
            config.getSessionManager().setUser(config.getService().me().body());
        }
    }
}
