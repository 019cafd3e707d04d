/*
 * Runs only when the config allows an anonymous account: it stores the current version code in
 * global prefs, fetches the conference keyed com.galvotor.ieee from the anonymous root service,
 * and logs in an anonymous user against that conference; otherwise it does nothing.
 */
package com.galvotor.steps;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db1.SessionManager;

public class SetupAppStateStep extends Step {
    private Config config;
    private SessionManager sessionManager;

    public SetupAppStateStep(Config config, SessionManager sessionManager) {
        this.config = config;
        this.sessionManager = sessionManager;
    }

    @Override
    public void execute() throws Exception {
        if (config.canAddAnonymousAccount()) {
            GlobalPrefs.setAppVersion(config.getPrefsManager(), config.getAppInfo().getVersionCode());

            ConferenceDto conference = config.anonymousRootGalvotorService().conference("com.galvotor.ieee").body();
            config.login(UserDTO.anonymousUser(), conference);
        }
    }
}
