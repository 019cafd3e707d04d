/*
 * Reads the package's version name and code once at construction and builds the user agent from
 * them. The Gimbal flag is read from preferences on every call, so a changed setting shows at
 * once.
 */
package com.galvotor.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galvotor.R;
import com.galvotor.db.prefs.PrefsManager;

/**
 * The app's version and build settings.
 */
public class AppInfo {
    public static final String GIMBAL_ENABLED = "gimbal_enabled";
    private final Context context;
    private String versionName = "";
    private int versionCode;

    public AppInfo(Context context) {
        this.context = context.getApplicationContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info the name stays empty and the code 0.
            versionName = "";
        }
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUserAgent() {
        // Format: Galvotor/<versionName> (Android; <packageName>).
        return "Galvotor/" + versionName + " (Android; " + context.getPackageName() + ")";
    }

    /**
     * The beacons setting, kept in preferences; config_gimbal_enabled by default.
     */
    public boolean isGimbalEnabled() {
        // The stored preference wins; the resource value applies only when none is stored.
        return new PrefsManager(context).getPrefs().getBoolean(GIMBAL_ENABLED,
                context.getResources().getBoolean(R.bool.config_gimbal_enabled));
    }
}
