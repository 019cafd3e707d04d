/*
 * Loads one Event by building a SELECT over events, left-joined to event_items and my_events, with
 * the caller's projection. The params become WHERE conditions, and the first row is read by column
 * name through AndroidDbRowSet.
 */
package com.galvotor.db.models;

import android.database.Cursor;
import android.text.TextUtils;

import com.galvotor.db.DbHelper;
import com.galvotor.dbext.AndroidDbRowSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An event (session or meeting) of the events table, with its title from event_items and whether
 * it is on the user's schedule (my_events).
 */
public class Event {
    public static final int QUERY_TYPE_SESSIONS = 7;

    public long id;
    public String title;
    public int isMeeting;
    public boolean isMyEvent;

    /**
     * Finds the first event matching params: query_type (only QUERY_TYPE_SESSIONS) and an optional
     * id. Returns null when none matches. The projection's columns are those of
     * EventQueryBuilder.SESSIONS_PROJECTION.
     */
    public static Event findByParams(DbHelper dbHelper, String[] projection, Map<String, Object> params) {
        Object queryType = params.get("query_type");
        // query_type may be any object whose text parses as a number, so 7 and "7" both pass; a
        // non-numeric value throws NumberFormatException.
        if (queryType == null || Integer.parseInt(queryType.toString()) != QUERY_TYPE_SESSIONS) {
            throw new IllegalArgumentException("Unsupported event query_type: " + queryType);
        }

        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        // Every key other than query_type must be id, which adds one condition; any other key
        // throws before a query is run.
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getKey().equals("query_type")) {
                continue;
            } else if (param.getKey().equals("id")) {
                where.add("events._id = ?");
                args.add(String.valueOf(param.getValue()));
            } else {
                throw new IllegalArgumentException("Unknown event param: " + param.getKey());
            }
        }

        // The LEFT JOINs keep events that have no title or are not on the schedule. With no id,
        // ORDER BY events._id LIMIT 1 returns the event with the lowest id.
        String sql = "SELECT " + TextUtils.join(", ", projection) + " FROM events"
                + " LEFT JOIN event_items ON event_items.event_id = events._id"
                + " LEFT JOIN my_events ON my_events.event_id = events._id"
                + (where.isEmpty() ? "" : " WHERE " + TextUtils.join(" AND ", where))
                + " ORDER BY events._id LIMIT 1";

        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, args.toArray(new String[0]));
        AndroidDbRowSet rowSet = new AndroidDbRowSet(cursor);
        try {
            // An empty result returns null, and the finally still closes the row set.
            if (!rowSet.moveToFirst()) {
                return null;
            }
            Event event = new Event();
            // Columns are looked up by name, so the projection must yield _id, title, is_meeting
            // and is_my_event, e.g. through aliases.
            event.id = rowSet.getLong("_id");
            event.title = rowSet.getString("title");
            event.isMeeting = rowSet.getInt("is_meeting");
            event.isMyEvent = rowSet.getBoolean("is_my_event");
            return event;
        } finally {
            rowSet.close();
        }
    }
}
