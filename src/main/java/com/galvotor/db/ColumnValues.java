/*
 * Collects one row's values in a ContentValues that DbOperation reads through the package-private
 * getContentValues when it applies a replace.
 */
package com.galvotor.db;

import android.content.ContentValues;

/**
 * The column values of one row written by a replace DbOperation. Booleans are stored as 1 or 0.
 */
public class ColumnValues {
    private final ContentValues mValues = new ContentValues();

    public void put(String column, String value) {
        mValues.put(column, value);
    }

    public void put(String column, long value) {
        mValues.put(column, value);
    }

    public void put(String column, int value) {
        mValues.put(column, value);
    }

    public void put(String column, boolean value) {
        mValues.put(column, value ? 1 : 0);
    }

    /**
     * A null Long is stored as SQL NULL instead of failing when it is unboxed.
     */
    public void put(String column, Long value) {
        if (value == null) {
            mValues.putNull(column);
        } else {
            mValues.put(column, value);
        }
    }

    public void putNull(String column) {
        mValues.putNull(column);
    }

    /**
     * Returns the live object, so later puts still reach the row.
     */
    ContentValues getContentValues() {
        return mValues;
    }
}
