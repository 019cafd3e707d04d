package com.galvotor.db.readers;

import com.galvotor.api.dto.CampaignDTO;
import com.galvotor.api.dto.TagDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses CampaignDTO objects and builds the appropriate DbOperations for
 * the campaign_tags table
 *
 */
public class CampaignTagReader extends BaseReader {

	/**
	 * Each call to parse rewrites every tag link of a single campaign. Nothing is merged with the
	 * links already stored.
	 */
	public CampaignTagReader(DbHelper dbHelper) {
		super(dbHelper);
	}

    /**
     * Parses the provided CampaignDTO object and builds the DbOperations
     * that write its tags to the database
     * 
     * @param obj   The CampaignDTO object to parse
     * @return      The generated DbOperations
     */
	public List<DbOperation> parse(CampaignDTO obj) {
		List<DbOperation> ops = new ArrayList<DbOperation>();
        DbOperation op;

        // Delete any existing Campaign tags
        op = newDeleteOperation("campaign_tags");
        // Only rows of this campaign are removed. Links of other campaigns stay.
        op.setSelection("campaign_id = ?", obj.id);
        ops.add(op);

		// The delete comes first in the list, so the replaces land after it. An empty tag list
		// leaves the campaign with no tag rows. A null list throws.
		for (TagDTO tag : obj.tags) {
			op = newReplaceOperation("campaign_tags");
			op.setColumnValues(getColumnValues(obj, tag.id));
			ops.add(op);
        }

		return ops;
	}

    /**
     * Gets ColumnValues that include the tag_id
     * 
     * @param obj       The CampaignDTO
     * @param tagId     The id of the tag
     * @return          The ColumnValues for the campaign/tag pair
     */
    public ColumnValues getColumnValues(CampaignDTO obj, long tagId) {
        ColumnValues values = newColumnValues();
        values.put("campaign_id", obj.id);
        values.put("tag_id", tagId);
        return values;
    }

}
