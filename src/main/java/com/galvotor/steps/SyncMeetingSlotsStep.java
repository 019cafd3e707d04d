/*
 * Fetches the meeting slots and saves the body's string form as user data under the key
 * meeting_slots.
 */
package com.galvotor.steps;

import com.galvotor.config.Config;

public class SyncMeetingSlotsStep extends Step {
    private Config config;

    public SyncMeetingSlotsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        config.setUserData("meeting_slots", config.getService().meetingSlots().body().toString());
    }
}
