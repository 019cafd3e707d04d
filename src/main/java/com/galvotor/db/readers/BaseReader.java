package com.galvotor.db.readers;

import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

/**
 * Base of the readers that turn DTOs into DbOperations. Nothing is written until the caller
 * hands the operations to DbHelper.apply.
 */
public abstract class BaseReader {
    private DbHelper mDbHelper;

    public BaseReader(DbHelper dbHelper) {
        mDbHelper = dbHelper;
    }

    public DbHelper getDbHelper() {
        return mDbHelper;
    }

    protected DbOperation newDeleteOperation(String table) {
        return DbOperation.newDelete(table);
    }

    protected DbOperation newReplaceOperation(String table) {
        return DbOperation.newReplace(table);
    }

    protected ColumnValues newColumnValues() {
        return new ColumnValues();
    }
}
