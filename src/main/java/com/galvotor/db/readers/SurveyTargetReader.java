/*
 * Turns one item's survey targets, named by zId and zTypeId, into operations for survey_targets.
 * First comes a delete of that item's rows. Then each target gets a replace whose row carries the
 * item keys, the survey id and title, the display value and the completed flag.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.SurveyTargetDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the survey targets of one item (z_id/z_type_id) to the survey_targets table. The item's
 * earlier targets are deleted first, so an empty list leaves it with none.
 */
public class SurveyTargetReader extends BaseReader {

    public SurveyTargetReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(long zId, int zTypeId, List<SurveyTargetDTO> objs) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        DbOperation op;

        op = newDeleteOperation("survey_targets");
        // The delete matches both zId and zTypeId, so targets of other items, or of the same id
        // under another type, stay.
        op.setSelection("target_z_id = ? AND target_z_type_id = ?", zId, zTypeId);
        ops.add(op);

        // objs must not be null, since it is iterated without a check. For example, 3 targets give
        // 4 operations: 1 delete and 3 replaces.
        for (SurveyTargetDTO obj : objs) {
            op = newReplaceOperation("survey_targets");
            op.setColumnValues(getColumnValues(zId, zTypeId, obj));
            ops.add(op);
        }

        return ops;
    }

    public ColumnValues getColumnValues(long zId, int zTypeId, SurveyTargetDTO obj) {
        ColumnValues values = newColumnValues();
        values.put("_id", obj.id);
        values.put("target_z_id", zId);
        values.put("target_z_type_id", zTypeId);
        values.put("survey_id", obj.surveyId);
        values.put("survey_title", obj.surveyTitle);
        values.put("display_value", obj.displayValue);
        // completed is copied as the server sends it, and PendingSurveyTarget.findByParams only
        // returns rows where it is 0.
        values.put("completed", obj.completed);
        return values;
    }
}
