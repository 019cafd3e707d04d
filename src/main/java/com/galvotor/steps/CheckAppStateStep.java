package com.galvotor.steps;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.galvotor.api.Session;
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
        // The Android account of the stored session may have been removed in the system
        // settings; it is added again so that the session's syncs can run.
        Session session = sessionManager.session();
        if (session != null && config.getAccount() == null) {
            AccountManager.get(config.getContext()).addAccountExplicitly(
                    new Account(session.getAccount().getIdentifier(), Config.ACCOUNT_TYPE), null, null);
            config.setupSync();
        }
    }
}
