package com.galvotor.db.prefs;

/**
 * App-wide settings kept in PrefsManager.
 */
public class GlobalPrefs {
    private static final String APP_VERSION = "app_version";
    private static final String GIMBAL_PERMISSION_ASKED = "gimbal_permission_asked";

    public static void setAppVersion(PrefsManager prefsManager, int versionCode) {
        prefsManager.getPrefs().edit().putInt(APP_VERSION, versionCode).apply();
    }

    /**
     * The beacon permission is explained once, until the user has seen the benefits screen.
     */
    public static boolean isGimbalPermissionCheckRequired(PrefsManager prefsManager) {
        return !prefsManager.getPrefs().getBoolean(GIMBAL_PERMISSION_ASKED, false);
    }

    public static void setGimbalPermissionAsked(PrefsManager prefsManager) {
        prefsManager.getPrefs().edit().putBoolean(GIMBAL_PERMISSION_ASKED, true).apply();
    }
}
