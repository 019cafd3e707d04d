package com.galvotor.db.models;

import com.galvotor.R;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A user scanned by an exhibitor, as the server sends it: the leads row and the scanned user's
 * users row.
 */
public class Lead {

    /**
     * ORDER BY clauses of the lead list, by sort index. The date sorts (3 and 6) have no section
     * headers.
     */
    public static final List<String> SORT_OPTIONS = Arrays.asList(
            "users.last_name ASC, users.first_name ASC",
            "users.first_name ASC, users.last_name ASC",
            "users.company ASC, users.last_name ASC",
            "leads.created_at DESC",
            "users.last_name DESC, users.first_name DESC",
            "users.company DESC, users.last_name DESC",
            "leads.created_at ASC");

    /**
     * The names the sort options are shown by, in the same order.
     */
    public static final List<Integer> SORT_LABELS = Arrays.asList(R.string.sort_last_name, R.string.sort_first_name,
            R.string.sort_company, R.string.sort_newest, R.string.sort_last_name_desc, R.string.sort_company_desc,
            R.string.sort_oldest);

    public long id;
    public long exhibitorId;
    public String createdAt;
    public UserDTO user;

    /**
     * Replaces all stored leads with the given ones in one transaction, and writes their users.
     */
    public static void update(DbHelper dbHelper, List<Lead> leads) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        ops.add(DbOperation.newDelete("leads"));
        for (Lead lead : leads) {
            ColumnValues values = new ColumnValues();
            values.put("_id", lead.id);
            values.put("exhibitor_id", lead.exhibitorId);
            values.put("user_id", lead.user.id);
            values.put("created_at", lead.createdAt);
            DbOperation op = DbOperation.newReplace("leads");
            op.setColumnValues(values);
            ops.add(op);

            values = new ColumnValues();
            values.put("_id", lead.user.id);
            values.put("first_name", lead.user.firstName);
            values.put("last_name", lead.user.lastName);
            values.put("company", lead.user.company);
            values.put("position", lead.user.position);
            values.put("icon_uri", lead.user.iconUri);
            values.put("bio", lead.user.bio);
            op = DbOperation.newReplace("users");
            op.setColumnValues(values);
            ops.add(op);
        }
        dbHelper.apply(ops);
    }
}
