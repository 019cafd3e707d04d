// Stand-in for the Gimbal SDK (beacon and place detection service), which can't be had here: only
// the members the app calls.
package com.gimbal.android;

public class BeaconSighting {
}
