/*
 * For a signed-in account, stores in the session manager the id of the first exhibitor the server
 * lists for the user, or null when it lists none.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;
import com.google.gson.JsonObject;

import java.util.List;

public class SyncMyExhibitorsStep extends Step {
    private Config config;

    public SyncMyExhibitorsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        if (config.isAnonymousUser()) {
            return;
        }
        // The user acts for the first exhibitor they represent.
        List<JsonObject> exhibitors = config.getService().myExhibitors().body();
        // Example: a response [{"id":12},{"id":30}] stores 12, and an empty list clears it to
        // null.
        config.getSessionManager().setExhibitor(exhibitors.isEmpty() ? null : exhibitors.get(0).get("id").getAsLong());
    }
}
