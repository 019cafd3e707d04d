package com.galvotor.db.readers;

import com.galvotor.api.dto.TagDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * This reader writes TagDTO objects to the item_tags and tags tables for a given
 * z_id/z_type_id combination.
 *
 */
public class ItemTagReader extends BaseReader {
	public ItemTagReader(DbHelper dbHelper) {
		super(dbHelper);
	}

    /**
     * Parses the provided TagDTOs and builds the DbOperations that write them, and the
     * item-tag relationships, to the database
     *
     * @param zId       The item's id
     * @param zTypeId   The item's type id
     * @param objs      The TagDTOs
     * @return          The generated DbOperations
     */
	public List<DbOperation> parse(long zId, int zTypeId, List<TagDTO> objs) {
		// All operations for one item are returned in order. The delete comes first, then a join
		// row and the tag's own operations for each tag.
		List<DbOperation> ops = new ArrayList<DbOperation>();
		DbOperation op;
        ColumnValues values;

        // Delete any existing ItemTags for the specified z_id/z_type_id combination
        op = newDeleteOperation("item_tags");
        // The delete matches both id and type. The same z_id under another z_type_id is left
        // untouched.
        op.setSelection("z_id = ? AND z_type_id = ?", zId, zTypeId);
        ops.add(op);

		// An empty list produces only the delete, which leaves the item untagged. A null list
		// throws.
		for (TagDTO obj : objs) {
            // Write the Tag-item relationship to the ItemTags table
            op = newReplaceOperation("item_tags");
            values = getColumnValues(zId, zTypeId, obj);
            op.setColumnValues(values);
            ops.add(op);
			
            // Write the Tag to the database
			ops.addAll(new TagReader(getDbHelper()).parse(obj));
		}

		return ops;
	}

    /**
     * Gets the ColumnValues for the item-tag relationship indicated by the provided arguments
     *
     * @param zId           The item's id
     * @param zTypeId       The item's type id
     * @param tag           The TagDTO
     * @return              The ColumnValues for the relationship
     */
    public ColumnValues getColumnValues(long zId, int zTypeId, TagDTO tag) {
        ColumnValues cvs = newColumnValues();
        cvs.put("z_id", zId);
        cvs.put("z_type_id", zTypeId);
        cvs.put("tag_id", tag.id);
        return cvs;
    }
}
