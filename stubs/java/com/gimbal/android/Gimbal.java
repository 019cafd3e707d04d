// Stand-in for the Gimbal SDK (beacon and place detection service), which can't be had here: only
// the members the app calls.
package com.gimbal.android;

import android.app.Application;

public class Gimbal {
    private static String apiKey;

    public static void setApiKey(Application application, String apiKey) {
        Gimbal.apiKey = apiKey;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
