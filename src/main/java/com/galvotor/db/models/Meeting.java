package com.galvotor.db.models;

import android.database.Cursor;

import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Meetings are events rows with is_meeting 1. Their local id is the server id negated, e.g. server
 * meeting 42 is event -42, so they never clash with sessions.
 */
public class Meeting {

    /**
     * Removes the meeting with its title and schedule entry.
     */
    public static void cancel(DbHelper dbHelper, long localId) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        DbOperation op = DbOperation.newDelete("events");
        op.setSelection("_id = ? AND is_meeting = 1", localId);
        ops.add(op);
        op = DbOperation.newDelete("event_items");
        op.setSelection("event_id = ?", localId);
        ops.add(op);
        op = DbOperation.newDelete("my_events");
        op.setSelection("event_id = ?", localId);
        ops.add(op);
        dbHelper.apply(ops);
    }

    public static boolean exists(DbHelper dbHelper, long localId) {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT 1 FROM events WHERE _id = ? AND is_meeting = 1",
                new String[]{String.valueOf(localId)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
