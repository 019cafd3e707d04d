/*
 * Opens the private preferences file named galvotor_global once, in the constructor, and hands the
 * same SharedPreferences object to callers such as GlobalPrefs.
 */
package com.galvotor.db.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app-wide preferences.
 */
public class PrefsManager {
    private final SharedPreferences prefs;

    public PrefsManager(Context context) {
        prefs = context.getSharedPreferences("galvotor_global", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }
}
