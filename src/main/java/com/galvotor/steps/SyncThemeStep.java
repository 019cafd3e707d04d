/*
 * Fetches the theme from the server and saves its string form as user data "theme", which
 * ThemeBinder reads.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;

public class SyncThemeStep extends Step {
    private Config config;

    public SyncThemeStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        config.setUserData("theme", config.getService().theme().body().toString());
    }
}
