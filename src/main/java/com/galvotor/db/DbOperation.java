package com.galvotor.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * One change to a table of the legacy database: a delete of the rows matching a selection (all
 * rows when there is none), or a replace (insert or replace) of one row. DbHelper.apply runs them.
 */
public class DbOperation {
    private static final int DELETE = 1;
    private static final int REPLACE = 2;

    private final int mType;
    private final String mTable;
    private String mSelection;
    private String[] mSelectionArgs;
    private ColumnValues mColumnValues;

    private DbOperation(int type, String table) {
        mType = type;
        mTable = table;
    }

    public static DbOperation newDelete(String table) {
        return new DbOperation(DELETE, table);
    }

    public static DbOperation newReplace(String table) {
        return new DbOperation(REPLACE, table);
    }

    /**
     * Args are bound as text, e.g. 5L as "5"; SQLite compares them with INTEGER columns as numbers.
     */
    public void setSelection(String selection, Object... args) {
        mSelection = selection;
        mSelectionArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            mSelectionArgs[i] = String.valueOf(args[i]);
        }
    }

    public void setColumnValues(ColumnValues values) {
        mColumnValues = values;
    }

    void apply(SQLiteDatabase db) {
        if (mType == DELETE) {
            db.delete(mTable, mSelection, mSelectionArgs);
        } else {
            db.replaceOrThrow(mTable, null, mColumnValues.getContentValues());
        }
    }
}
