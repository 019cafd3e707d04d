/*
 * Turns an EventDTO's speakers into an ordered list of operations. First comes a delete of every
 * event_speakers row for the event. Then, for each speaker, comes a replace of its speakers row
 * (id and name) followed by a replace of its link row.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.SpeakerDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes an event's speakers to the speakers table and links them to the event in
 * event_speakers. The event's earlier links are deleted first; a null list counts as empty.
 */
public class SpeakerReader extends BaseReader {

    public SpeakerReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(EventDTO event) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        DbOperation op;

        // The delete comes first so speakers dropped from the event lose their link. It is added
        // even when speakers is null, which clears all the event's links.
        op = newDeleteOperation("event_speakers");
        op.setSelection("event_id = ?", event.id);
        ops.add(op);

        if (event.speakers == null) {
            return ops;
        }

        // Each speaker adds two operations, so an event with 2 speakers gives 1 + 2 × 2 = 5. Rows
        // in speakers itself are never deleted here, because only the links are cleared.
        for (SpeakerDTO obj : event.speakers) {
            op = newReplaceOperation("speakers");
            op.setColumnValues(getColumnValues(obj));
            ops.add(op);

            op = newReplaceOperation("event_speakers");
            ColumnValues values = newColumnValues();
            values.put("event_id", event.id);
            values.put("speaker_id", obj.id);
            op.setColumnValues(values);
            ops.add(op);
        }

        return ops;
    }

    public ColumnValues getColumnValues(SpeakerDTO obj) {
        ColumnValues values = newColumnValues();
        values.put("_id", obj.id);
        values.put("name", obj.name);
        return values;
    }
}
