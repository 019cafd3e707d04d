// Stand-in for the Gimbal SDK (beacon and place detection service), which can't be had here: only
// the members the app calls.
package com.gimbal.android;

import android.location.Location;

import java.util.List;

public class PlaceEventListener {
    public void onVisitStart(Visit visit) {
    }

    public void onVisitEnd(Visit visit) {
    }

    public void onVisitStartWithDelay(Visit visit, int delayTimeInSeconds) {
    }

    public void onBeaconSighting(BeaconSighting sighting, List<Visit> visits) {
    }

    public void locationDetected(Location location) {
    }
}
