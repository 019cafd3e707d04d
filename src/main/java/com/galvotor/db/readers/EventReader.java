package com.galvotor.db.readers;

import com.galvotor.api.dto.EventDTO;
import com.galvotor.api.dto.LocationDTO;
import com.galvotor.api.dto.SurveyTargetDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbConstants;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the operations for a batch of events. Each event's own row comes before the rows that
 * hang off it.
 */
public class EventReader extends BaseReader {
	
	public EventReader(DbHelper dbHelper) {
		super(dbHelper);
	}

	public List<DbOperation> parse(List<EventDTO> objs) {
		List<DbOperation> ops = new ArrayList<DbOperation>();
		DbOperation op;
        ColumnValues values;
		
		for (EventDTO obj : objs) {
            op = newReplaceOperation("events");
            values = getColumnValues(obj);
            op.setColumnValues(values);
            ops.add(op);
			
            // Write the item's associated SurveyTarget
            // A missing survey target becomes an empty list. The reader is still called for every
            // event instead of being skipped.
            List<SurveyTargetDTO> targets = new ArrayList<SurveyTargetDTO>();
            if (obj.surveyTarget != null) {
                targets.add(obj.surveyTarget);
            }
            // The same type id, TYPE_EVENT, goes to the survey target and tag readers. ItemTagReader
            // scopes its delete by it, so the two values must stay equal.
            ops.addAll(new SurveyTargetReader(getDbHelper()).parse(obj.id, DbConstants.TYPE_EVENT, targets));

            // Write the Event's tags to a join table
            // obj.tags must be non-null. ItemTagReader iterates it without a check.
            ops.addAll(new ItemTagReader(getDbHelper()).parse(obj.id, DbConstants.TYPE_EVENT, obj.tags));

            // Write the Event's speakers
            ops.addAll(new SpeakerReader(getDbHelper()).parse(obj));

            // Write the Event's track
            ops.addAll(new TrackReader(getDbHelper()).parse(obj));


            // Write the Event's items
            ops.addAll(new EventItemReader(getDbHelper()).parse(obj));
		}

		return ops;
	}

    /**
     * Gets the ColumnValues for the provided EventDTO
     *
     * @param obj   The EventDTO
     * @return      The ColumnValues for the DTO
     */
    public ColumnValues getColumnValues(EventDTO obj) {
        ColumnValues values = newColumnValues();
        values.put("_id", obj.id);
        values.put("start", obj.start);
        values.put("finish", obj.finish);
        LocationDTO location = obj.location;
        if (location != null) {
            values.put("location", location.name);
            values.put("location_id", location.id);
        } else {
            // Nulls are written explicitly, so a replaced row cannot keep an older location.
            values.putNull("location");
            values.putNull("location_id");
        }
        if (obj.track == null) {
            values.putNull("track_id");
        } else {
            values.put("track_id", obj.track.id);
        }
        // Rows written through this reader are always marked as non-meetings.
        values.put("is_meeting", false);
        values.put("parent_id", obj.parentId);
        values.put("hash_tags", obj.hashtags);

        return values;
    }
}
