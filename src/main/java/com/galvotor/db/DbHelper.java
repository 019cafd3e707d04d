package com.galvotor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The legacy SQLite database of one conference. The readers build DbOperations for it, and the
 * models and ConferenceProvider query it.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;

    private static final Map<String, DbHelper> sInstances = new HashMap<>();

    /**
     * User tags are item_tags rows with z_type_id 2 (DbConstants.TYPE_USER). An event's title is in
     * event_items, and the events on the user's schedule are listed in my_events, because the event
     * readers replace whole events rows. Meetings are events rows with is_meeting 1 and a local id
     * that is the negated server id.
     */
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, start TEXT, finish TEXT, location TEXT, "
                    + "location_id INTEGER, track_id INTEGER, is_meeting INTEGER NOT NULL DEFAULT 0, "
                    + "parent_id INTEGER, hash_tags TEXT)",
            "CREATE TABLE event_items (event_id INTEGER PRIMARY KEY, title TEXT)",
            "CREATE TABLE my_events (event_id INTEGER PRIMARY KEY)",
            "CREATE TABLE tracks (_id INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE speakers (_id INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE event_speakers (event_id INTEGER NOT NULL, speaker_id INTEGER NOT NULL, "
                    + "UNIQUE (event_id, speaker_id))",
            "CREATE TABLE survey_targets (_id INTEGER PRIMARY KEY, target_z_id INTEGER NOT NULL, "
                    + "target_z_type_id INTEGER NOT NULL, survey_id INTEGER, survey_title TEXT, "
                    + "display_value TEXT, completed INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE tags (_id INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE item_tags (z_id INTEGER NOT NULL, z_type_id INTEGER NOT NULL, "
                    + "tag_id INTEGER NOT NULL, UNIQUE (z_id, z_type_id, tag_id))",
            "CREATE TABLE campaign_tags (campaign_id INTEGER NOT NULL, tag_id INTEGER NOT NULL, "
                    + "UNIQUE (campaign_id, tag_id))",
            "CREATE TABLE account_tags (tag_id INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE menu_items (_id INTEGER PRIMARY KEY, path TEXT, action_type TEXT, label TEXT, "
                    + "i18n_key TEXT, menu_id INTEGER, level INTEGER, authentication_required INTEGER, "
                    + "parameters_json TEXT)",
            "CREATE TABLE users (_id INTEGER PRIMARY KEY, first_name TEXT, last_name TEXT, company TEXT, "
                    + "position TEXT, icon_uri TEXT, bio TEXT)",
            "CREATE TABLE leads (_id INTEGER PRIMARY KEY, exhibitor_id INTEGER NOT NULL, "
                    + "user_id INTEGER NOT NULL, created_at TEXT)",
            "CREATE TABLE exhibitors (_id INTEGER PRIMARY KEY, name TEXT, booth TEXT, icon_uri TEXT, "
                    + "website TEXT, description TEXT, street TEXT, city TEXT, state TEXT, zip TEXT, "
                    + "country TEXT, phone TEXT)",
            "CREATE TABLE groups (_id INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE institutions (_id INTEGER PRIMARY KEY, name TEXT)"
    };

    private static final String[] TABLES = {
            "events", "event_items", "my_events", "tracks", "speakers", "event_speakers",
            "survey_targets", "tags", "item_tags", "campaign_tags", "account_tags", "menu_items",
            "users", "leads", "exhibitors", "groups", "institutions"
    };

    private final Context mContext;

    private DbHelper(Context context, String dbName) {
        super(context, dbName, null, DB_VERSION);
        mContext = context;
    }

    /**
     * One helper per database name. A new application context (as in tests) gets a new helper.
     */
    public static synchronized DbHelper getInstance(Context context, String dbName) {
        Context appContext = context.getApplicationContext();
        DbHelper helper = sInstances.get(dbName);
        if (helper == null || helper.mContext != appContext) {
            if (helper != null) {
                helper.close();
            }
            helper = new DbHelper(appContext, dbName);
            sInstances.put(dbName, helper);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
    }

    /**
     * The legacy store is a copy of the server's data, so an upgrade drops it and the next sync
     * fills it again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    /**
     * Runs the operations in order in one transaction: if one fails, none is kept.
     */
    public void apply(List<DbOperation> ops) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (DbOperation op : ops) {
                op.apply(db);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
