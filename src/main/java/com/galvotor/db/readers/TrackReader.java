package com.galvotor.db.readers;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.TrackDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes an event's track to the tracks table. Tracks are shared by events, so nothing is
 * deleted; an event without a track gives no operations.
 */
public class TrackReader extends BaseReader {

    public TrackReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(EventDTO event) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        if (event.track != null) {
            DbOperation op = newReplaceOperation("tracks");
            op.setColumnValues(getColumnValues(event.track));
            ops.add(op);
        }
        return ops;
    }

    public ColumnValues getColumnValues(TrackDTO obj) {
        ColumnValues values = newColumnValues();
        values.put("_id", obj.id);
        values.put("name", obj.name);
        return values;
    }
}
