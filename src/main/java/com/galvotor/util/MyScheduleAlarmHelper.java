package com.galvotor.util;

import com.galvotor.config.Config;

/**
 * Sets an alarm at the start and at the finish of each event on the user's schedule.
 */
public class MyScheduleAlarmHelper {
    private final Config config;

    public MyScheduleAlarmHelper(Config config) {
        this.config = config;
    }

    public void scheduleAllAlarms() throws Exception {
    }
}
