package com.galvotor.services;

import android.support.v4.app.JobIntentService;

import com.galvotor.api.Session;
import com.galvotor.application.GalvotorApplication;

/**
 * Base of the app's job services.
 */
public abstract class GalvotorJobIntentService extends JobIntentService {

    /**
     * The stored session of the current account for that conference, or null.
     */
    public Session getSessionForConferenceId(long conferenceId) {
        for (Session session : ((GalvotorApplication) getApplication()).appComponent.getSessionManager().sessions()) {
            if (session.getConference().getId() == conferenceId) {
                return session;
            }
        }
        return null;
    }
}
