/*
 * Anonymous accounts return at once. Otherwise every change is gathered into one list, with three
 * deletes first, then meeting rows, then schedule rows. The list is applied in a single call, and
 * only after that is the alarm service asked to reschedule.
 */
package com.galvotor.steps;

import android.content.Context;
import android.content.Intent;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.config.Config;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.readers.EventItemReader;
import com.galvotor.services.MyScheduleAlarmService;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the user's schedule (my_events) and meetings with the server's, then has
 * MyScheduleAlarmService set the schedule alarms again.
 */
public class SyncMyScheduleStep extends Step {
    private Config config;

    public SyncMyScheduleStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        if (config.isAnonymousUser()) {
            return;
        }
        DbHelper dbHelper = config.getDbHelper();
        // Copied into a new list so that meeting ids can be appended to the server's event ids.
        List<Long> eventIds = new ArrayList<>(config.getService().schedule().body());
        List<DbOperation> ops = new ArrayList<>();
        // The deletes are queued ahead of every replace, so they come before the new rows in the
        // one apply call.
        ops.add(DbOperation.newDelete("my_events"));
        DbOperation op = DbOperation.newDelete("events");
        op.setSelection("is_meeting = ?", 1);
        ops.add(op);
        op = DbOperation.newDelete("event_items");
        // Meetings are stored under negated ids below, so event items with negative event ids are
        // the old meetings' items.
        op.setSelection("event_id < ?", 0);
        ops.add(op);
        for (EventDTO meeting : config.getService().meetings().body()) {
            // A meeting is stored under its server id negated (see Meeting), on the schedule.
            meeting.id = -meeting.id;
            ColumnValues values = new ColumnValues();
            values.put("_id", meeting.id);
            values.put("start", meeting.start);
            values.put("finish", meeting.finish);
            values.put("is_meeting", true);
            op = DbOperation.newReplace("events");
            op.setColumnValues(values);
            ops.add(op);
            ops.addAll(new EventItemReader(dbHelper).parse(meeting));
            eventIds.add(meeting.id);
        }
        for (Long eventId : eventIds) {
            ColumnValues values = new ColumnValues();
            values.put("event_id", eventId);
            op = DbOperation.newReplace("my_events");
            op.setColumnValues(values);
            ops.add(op);
        }
        dbHelper.apply(ops);
        Context context = config.getContext();
        MyScheduleAlarmService.enqueueWork(context, new Intent(MyScheduleAlarmService.ACTION_RESCHEDULE, null,
                context, MyScheduleAlarmService.class));
    }
}
