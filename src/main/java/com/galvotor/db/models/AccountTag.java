package com.galvotor.db.models;

import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag of the signed-in account, as GET api/account_tags sends it.
 */
public class AccountTag {
    public long tagId;
    public String name;

    /**
     * Replaces the stored account tags with the given ones in one transaction.
     */
    public static void update(DbHelper dbHelper, List<AccountTag> accountTags) {
        List<DbOperation> ops = new ArrayList<DbOperation>();
        ops.add(DbOperation.newDelete("account_tags"));
        for (AccountTag accountTag : accountTags) {
            ColumnValues values = new ColumnValues();
            values.put("tag_id", accountTag.tagId);
            values.put("name", accountTag.name);
            DbOperation op = DbOperation.newReplace("account_tags");
            op.setColumnValues(values);
            ops.add(op);
        }
        dbHelper.apply(ops);
    }
}
