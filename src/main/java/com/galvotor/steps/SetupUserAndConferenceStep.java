/*
 * Start-up step that refreshes the current conference and saves it in the session manager and in
 * the account's database. For a signed-in, authorized account it then reloads the user, and it
 * sets a login redirect on the view state when the token is refused.
 */
package com.galvotor.steps;

import com.galvotor.api.GalvotorError;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.config.Config;
import com.galvotor.db.viewstates.MainViewState;
import com.galvotor.db1.SessionManager;

import java.util.Collections;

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
        // Refreshes and stores the session's conference and, for a signed-in account, its user. A token the
        // server no longer accepts is dropped and the user is sent to log in.
        GalvotorService service = config.getService();
        ConferenceDto conference = service.currentConference().body();
        sessionManager.setConference(conference);
        config.getAppComponent().getDatabaseModule().provideGalvotorDatabase(config.getCurrentSession().getAccount())
                .conferenceDao().createOrUpdateConferences(Collections.singletonList(conference));
        // Anonymous or unauthorized sessions skip the user call, but the conference refresh above
        // still runs for them.
        if (!config.isAnonymousUser() && config.isAuthorized()) {
            try {
                sessionManager.setUser(service.me().body());
            } catch (GalvotorError e) {
                if (!e.isUnauthorizedError()) {
                    // Only an unauthorized error is handled; any other GalvotorError ends the
                    // step.
                    throw e;
                }
                // The error is swallowed after these two lines, so execute returns normally and
                // the caller sees only the redirect on the view state.
                sessionManager.getAccountManager().invalidateAuthToken();
                state.setRedirectUrl("https://localhost/login");
            }
        }
    }
}
