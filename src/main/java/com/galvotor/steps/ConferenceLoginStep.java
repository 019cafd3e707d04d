package com.galvotor.steps;

import com.galvotor.config.Config;

public class ConferenceLoginStep extends Step {
    private Config config;

    public ConferenceLoginStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        // The server grants the account access to the conference and answers with the user as
        // this conference knows them.
        if (!config.isAnonymousUser()) {
            config.getSessionManager().setUser(config.getService().conferenceLogin().body());
        }
    }
}
