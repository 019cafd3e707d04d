/*
 * Turns one TagDTO into a single replace operation on tags with its id and name. Nothing is
 * deleted, so tags missing from a later sync stay in the table.
 */
package com.galvotor.db.readers;

import com.galvotor.api.dto.TagDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a TagDTO to the tags table, replacing the row with the same id.
 */
public class TagReader extends BaseReader {

    public TagReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    public List<DbOperation> parse(TagDTO obj) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        DbOperation op = newReplaceOperation("tags");
        op.setColumnValues(getColumnValues(obj));
        ops.add(op);
        return ops;
    }

    public ColumnValues getColumnValues(TagDTO obj) {
        ColumnValues values = newColumnValues();
        values.put("_id", obj.id);
        values.put("name", obj.name);
        return values;
    }
}
