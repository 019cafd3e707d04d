// Stand-in for the Gimbal SDK (beacon and place detection service), which can't be had here: only
// the members the app calls.
package com.gimbal.android;

import java.util.Collection;

public class CommunicationListener {
    /** Returns the communications the SDK should post as notifications itself. */
    public Collection<Communication> presentNotificationForCommunications(
            Collection<Communication> communications, Visit visit) {
        return communications;
    }
}
