// Stand-in for the Gimbal SDK (beacon and place detection service), which can't be had here: only
// the members the app calls.
package com.gimbal.android;

import android.app.Application;

public class Gimbal {
    private static Application application;
    private static String apiKey;

    /**
     * Starts the SDK for the application. Another application is another process to the SDK (as in
     * each Robolectric test), so it starts with no listeners.
     */
    public static void setApiKey(Application application, String apiKey) {
        if (application != Gimbal.application) {
            Gimbal.application = application;
            PlaceManager.getInstance().listeners.clear();
            CommunicationManager.getInstance().listeners.clear();
        }
        Gimbal.apiKey = apiKey;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
