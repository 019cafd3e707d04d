/*
 * Fetches the leaderboard and stores the response body's string form in user data under the key
 * leaderboard.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;

public class SyncLeaderboardStep extends Step {
    private Config config;

    public SyncLeaderboardStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        config.setUserData("leaderboard", config.getService().leaderboard().body().toString());
    }
}
