/*
 * Wraps a Cursor for reading rows by column name: callers move with moveToFirst and moveToNext,
 * stop at isAfterLast, and call close, which closes the wrapped cursor.
 */
package com.galvotor.dbext;

import android.database.Cursor;

/**
 * Reads the rows of a cursor by column name. A column missing from the cursor reads as null (or
 * 0 / false).
 */
public class AndroidDbRowSet {
    private final Cursor mCursor;

    public AndroidDbRowSet(Cursor cursor) {
        mCursor = cursor;
    }

    public boolean moveToFirst() {
        return mCursor.moveToFirst();
    }

    public boolean moveToNext() {
        return mCursor.moveToNext();
    }

    public boolean isAfterLast() {
        return mCursor.isAfterLast();
    }

    public boolean hasColumn(String column) {
        // getColumnIndex returns -1 for an unknown name, the same test the getters use.
        return mCursor.getColumnIndex(column) != -1;
    }

    public String getString(String column) {
        int index = mCursor.getColumnIndex(column);
        // Checks isNull first, so a NULL cell gives null just as a missing column does.
        return index == -1 || mCursor.isNull(index) ? null : mCursor.getString(index);
    }

    public long getLong(String column) {
        int index = mCursor.getColumnIndex(column);
        return index == -1 ? 0 : mCursor.getLong(index);
    }

    public int getInt(String column) {
        int index = mCursor.getColumnIndex(column);
        return index == -1 ? 0 : mCursor.getInt(index);
    }

    /**
     * Any nonzero value is true, for example 2 or -1.
     */
    public boolean getBoolean(String column) {
        return getInt(column) != 0;
    }

    public void close() {
        mCursor.close();
    }
}
