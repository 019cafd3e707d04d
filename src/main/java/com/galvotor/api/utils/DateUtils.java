/*
 * Formats the current moment as a UTC timestamp string.
 */
package com.galvotor.api.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * The current time in ISO-8601 UTC, e.g. "2024-05-01T09:30:00Z".
     */
    public static String getCurrentTime() {
        // A new formatter per call, as SimpleDateFormat keeps mutable state.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // Without this the literal Z would label local time as UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
