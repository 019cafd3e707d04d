package com.galvotor.db.models;

import android.database.Cursor;

import com.galvotor.db.DbHelper;
import com.galvotor.dbext.AndroidDbRowSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A user row of the users table. A user's tags are item_tags rows with z_type_id 2.
 */
public class User {

    /**
     * ORDER BY clauses of user lists, by sort index.
     */
    public static final List<String> SORT_OPTIONS = Arrays.asList(
            "users.last_name ASC, users.first_name ASC",
            "users.first_name ASC, users.last_name ASC");

    public long id;
    public String firstName;
    public String lastName;
    public String company;
    public String position;
    public String iconUri;
    public String bio;

    /**
     * Builds the user of the first row, or returns null when there is none. close closes the row
     * set afterwards; loader cursors must stay open.
     */
    public static User createFromRowSet(AndroidDbRowSet rowSet, boolean close) {
        User user = null;
        if (rowSet.moveToFirst()) {
            user = fromRow(rowSet);
        }
        if (close) {
            rowSet.close();
        }
        return user;
    }

    public static List<User> createAllFromRowSet(AndroidDbRowSet rowSet, boolean close) {
        List<User> users = new ArrayList<>();
        if (rowSet.moveToFirst()) {
            while (!rowSet.isAfterLast()) {
                users.add(fromRow(rowSet));
                rowSet.moveToNext();
            }
        }
        if (close) {
            rowSet.close();
        }
        return users;
    }

    private static User fromRow(AndroidDbRowSet rowSet) {
        User user = new User();
        user.id = rowSet.getLong("_id");
        user.firstName = rowSet.getString("first_name");
        user.lastName = rowSet.getString("last_name");
        user.company = rowSet.getString("company");
        user.position = rowSet.getString("position");
        user.iconUri = rowSet.getString("icon_uri");
        user.bio = rowSet.getString("bio");
        return user;
    }

    /**
     * The tag ids of the signed-in user: the account tags synced by SyncAccountTagsJob. None when
     * there is no user.
     */
    public static List<Long> getCurrentUserTagIds(DbHelper dbHelper, Long userId) {
        List<Long> tagIds = new ArrayList<>();
        if (userId == null) {
            return tagIds;
        }
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT tag_id FROM account_tags ORDER BY tag_id", null);
        try {
            while (cursor.moveToNext()) {
                tagIds.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return tagIds;
    }
}
