package com.galvotor.steps;

import com.galvotor.config.Config;
import com.galvotor.db.viewstates.MainViewState;
import com.galvotor.db1.SessionManager;

public class SetupUserAndConferenceStep extends Step {
    private Config config;
    private SessionManager sessionManager;
    private MainViewState state;

    public SetupUserAndConferenceStep(Config config, SessionManager sessionManager, MainViewState state) {
        this.config = config;
        this.sessionManager = sessionManager;
        this.state = state;
    }

    @Override
    public void execute() throws Exception {
    }
}
