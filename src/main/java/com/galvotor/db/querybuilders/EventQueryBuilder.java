package com.galvotor.db.querybuilders;

/**
 * Columns of event queries over events, event_items and my_events (see Event.findByParams).
 */
public class EventQueryBuilder {
    public static final String[] SESSIONS_PROJECTION = {
            "events._id AS _id",
            "event_items.title AS title",
            "events.start AS start",
            "events.finish AS finish",
            "events.is_meeting AS is_meeting",
            "(my_events.event_id IS NOT NULL) AS is_my_event"
    };
}
