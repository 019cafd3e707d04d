/*
 * Fetches the UI sections from the server and saves their string form as user data "ui_sections".
 */
package com.galvotor.steps;

import com.galvotor.config.Config;

public class SyncUiSectionsStep extends Step {
    private Config config;

    public SyncUiSectionsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        config.setUserData("ui_sections", config.getService().uiSections().body().toString());
    }
}
