// Stand-in for the Gimbal SDK (beacon and place detection service), which can't be had here: only
// the members the app calls, plus a way for a test or the start command to deliver events.
package com.gimbal.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlaceManager {
    private static final PlaceManager INSTANCE = new PlaceManager();

    final List<PlaceEventListener> listeners = new CopyOnWriteArrayList<>();

    public static PlaceManager getInstance() {
        return INSTANCE;
    }

    public void addListener(PlaceEventListener listener) {
        listeners.add(listener);
    }

    /** Tells every listener that a visit started, as the SDK does when the device enters a place. */
    public void deliverVisitStart(Visit visit) {
        for (PlaceEventListener listener : listeners) {
            listener.onVisitStart(visit);
        }
    }

    /** Tells every listener that a visit ended. */
    public void deliverVisitEnd(Visit visit) {
        for (PlaceEventListener listener : listeners) {
            listener.onVisitEnd(visit);
        }
    }
}
