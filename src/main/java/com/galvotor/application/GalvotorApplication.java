/*
 * Sets up process-wide state at startup: logging, the shared AppComponent that Config reaches
 * through the application context, the Redmine singleton, and the Gimbal helper when enabled.
 */
package com.galvotor.application;

import android.app.Application;

import com.galvotor.R;
import com.galvotor.config.AppComponent;
import com.galvotor.config.AppInfo;
import com.galvotor.redmine.Redmine;
import com.galvotor.util.GimbalHelper;

import timber.log.Timber;

public class GalvotorApplication extends Application {
    public AppComponent appComponent;

    public GimbalHelper gimbalHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Guards against planting a second debug tree.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        appComponent = new AppComponent(this);
        Redmine.getInstance().init(getString(R.string.config_redmine_url), getString(R.string.config_redmine_key));
        if (new AppInfo(this).isGimbalEnabled()) {
            // gimbalHelper stays null when the beacons setting is off.
            gimbalHelper = new GimbalHelper(this);
        }
    }
}
