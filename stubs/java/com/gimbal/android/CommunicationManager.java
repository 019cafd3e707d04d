// Stand-in for the Gimbal SDK (beacon and place detection service), which can't be had here: only
// the members the app calls, plus a way for a test or the start command to deliver events.
package com.gimbal.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommunicationManager {
    private static final CommunicationManager INSTANCE = new CommunicationManager();

    final List<CommunicationListener> listeners = new CopyOnWriteArrayList<>();

    public static CommunicationManager getInstance() {
        return INSTANCE;
    }

    public void addListener(CommunicationListener listener) {
        listeners.add(listener);
    }

    /**
     * Hands communications to every listener to present, as the SDK does during a visit, and returns
     * those the listeners handed back for the SDK to post itself.
     */
    public Collection<Communication> deliver(Collection<Communication> communications, Visit visit) {
        List<Communication> left = new ArrayList<>();
        for (CommunicationListener listener : listeners) {
            left.addAll(listener.presentNotificationForCommunications(communications, visit));
        }
        return left;
    }
}
