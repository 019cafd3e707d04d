package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db1.SessionManager;

public class CheckAppStateStep extends Step {
    private Config config;
    private SessionManager sessionManager;

    public CheckAppStateStep(Config config, SessionManager sessionManager) {
        this.config = config;
        this.sessionManager = sessionManager;
    }

    @Override
    public void execute() throws Exception {
    }
}
