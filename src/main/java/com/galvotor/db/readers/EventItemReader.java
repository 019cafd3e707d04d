/*
 * Turns one EventDTO into a list that holds a single replace operation on event_items, with the
 * event's id as event_id and its title. Nothing is written until the list is applied.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes an event's item row (its title) to event_items, one row per event.
 */
public class EventItemReader extends BaseReader {

    public EventItemReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(EventDTO obj) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        // The result is a list so the caller can join it with other readers' operations before
        // DbHelper.apply.
        DbOperation op = newReplaceOperation("event_items");
        op.setColumnValues(getColumnValues(obj));
        ops.add(op);
        return ops;
    }

    public ColumnValues getColumnValues(EventDTO obj) {
        ColumnValues values = newColumnValues();
        values.put("event_id", obj.id);
        values.put("title", obj.title);
        return values;
    }
}
