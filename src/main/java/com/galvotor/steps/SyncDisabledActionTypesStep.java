/*
 * Fetches the disabled action types and stores the body's string form as user data under
 * disabled_action_types.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;

public class SyncDisabledActionTypesStep extends Step {
    private Config config;

    public SyncDisabledActionTypesStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        config.setUserData("disabled_action_types", config.getService().disabledActionTypes().body().toString());
    }
}
