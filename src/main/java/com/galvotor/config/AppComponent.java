/*
 * Owns the app-wide session manager, database module and repository module, made once from the
 * application context, plus a network module cached between calls. On each call, getNetworkModule
 * builds a candidate from the current user agent and API domain, and keeps the cached one while
 * the two are equal. resetNetworkModule drops the cached module, so the next call takes the new
 * one. Both methods are synchronized, so the swap is atomic across threads.
 */
package com.galvotor.config;

import android.content.Context;

import com.galvotor.R;
import com.galvotor.api.NetworkModule;
import com.galvotor.db1.DatabaseModule;
import com.galvotor.db1.RepoModule;
import com.galvotor.db1.SessionManager;

/**
 * The app's shared modules, built once by GalvotorApplication.
 */
public class AppComponent {
    private final Context context;
    private final SessionManager sessionManager;
    private final DatabaseModule databaseModule;
    private final RepoModule repoModule;
    private NetworkModule networkModule;

    public AppComponent(Context context) {
        // Keeps the application context so no activity is held for the app's lifetime.
        this.context = context.getApplicationContext();
        sessionManager = new SessionManager(this.context);
        databaseModule = new DatabaseModule(this.context);
        repoModule = new RepoModule(this);
    }

    public Context getContext() {
        return context;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public DatabaseModule getDatabaseModule() {
        return databaseModule;
    }

    public RepoModule getRepoModule() {
        return repoModule;
    }

    /**
     * Rebuilt when the API host setting changes.
     */
    public synchronized NetworkModule getNetworkModule() {
        String userAgent = new AppInfo(context).getUserAgent();
        String domain = Config.getDomain(context);
        NetworkModule module = new NetworkModule(userAgent, domain, NetworkModule.Companion.getLOG_NONE());
        if (!module.equals(networkModule)) {
            networkModule = module;
        }
        return networkModule;
    }

    /**
     * Called when an account's token changes: the cached clients still send the old one.
     */
    public synchronized void resetNetworkModule() {
        networkModule = null;
    }
}
