/*
 * Implements GalvotorDatabase on SQLite through Room's open-helper machinery. createOpenHelper
 * wraps a delegate that creates, drops and checks the three tables conferences, conference_days
 * and notification_settings, then hands the result to the helper factory from
 * DatabaseConfiguration. The invalidation tracker watches the same three tables, so DAO queries
 * returning LiveData or Flowable re-run after writes. Each DAO getter builds its instance on first
 * call and reuses it afterwards, and clearAllTables empties every table in one transaction before
 * compacting the file.
 */
package com.galvotor.db1;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.galvotor.db1.dao.ConferenceDao;
import com.galvotor.db1.dao.ConferenceDao_Impl;
import com.galvotor.db1.dao.NotificationSettingDao;
import com.galvotor.db1.dao.NotificationSettingDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class GalvotorDatabase_Impl extends GalvotorDatabase {
  /**
   * Volatile so a thread reading it outside the lock in conferenceDao sees either null or a fully
   * built DAO.
   */
  private volatile ConferenceDao _conferenceDao;

  private volatile NotificationSettingDao _notificationSettingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 here matches the version on GalvotorDatabase, and the two strings are handed to
    // RoomOpenHelper as the schema's identity hashes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already has the table. id is the sole key, so
        // a conference whose id is already stored conflicts with that row, and the DAO's REPLACE
        // strategy resolves the conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conferences` (`id` INTEGER NOT NULL, `name` TEXT, `subdomain` TEXT, `sso` INTEGER NOT NULL, `start` TEXT, `finish` TEXT, `timezone` TEXT, `current_state` TEXT, `icon_uri` TEXT, `ems_activated` INTEGER NOT NULL, `is_public` INTEGER NOT NULL, `is_parent` INTEGER NOT NULL, `updated_on` TEXT, `hashtags` TEXT, `host` TEXT, `host_internal` TEXT, `login_help_link` TEXT, `parent_id` INTEGER, `preferences_json` TEXT, `json` TEXT, PRIMARY KEY(`id`))");
        // The key (conference_id, day) allows many days per conference but each day once. No
        // foreign key ties these rows to conferences, so deleting a conference row leaves its days
        // in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conference_days` (`conference_id` INTEGER NOT NULL, `day` TEXT NOT NULL, PRIMARY KEY(`conference_id`, `day`))");
        // One row per pair of notification type slug and delivery, each pair with its own enabled
        // value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_settings` (`notification_type_slug` TEXT NOT NULL, `delivery` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`notification_type_slug`, `delivery`))");
      }

      // RoomOpenHelper calls this when it rebuilds the schema instead of migrating it, so it must
      // name every table that createAllTables makes.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `conferences`");
        _db.execSQL("DROP TABLE IF EXISTS `conference_days`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_settings`");
      }

      // Forwards the first creation of the file to each callback registered on the builder;
      // mCallbacks is null when none were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker and the callbacks run, so they and later queries work against
        // this open connection.
        mDatabase = _db;
        // Sets up the change tracking that tells Room which of the three tables a write touched,
        // which is what re-runs observed queries.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration. For each table it builds the expected shape and compares it with
      // what TableInfo.read finds in the file. At the first table that differs it throws
      // IllegalStateException showing both shapes, so the database never opens with a layout the
      // DAOs would misread.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsConferences = new HashMap<String, TableInfo.Column>(20);
        // The arguments are name, declared type, NOT NULL, and position in the primary key, where
        // 0 means not part of it; id is key position 1.
        _columnsConferences.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsConferences.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsConferences.put("subdomain", new TableInfo.Column("subdomain", "TEXT", false, 0));
        _columnsConferences.put("sso", new TableInfo.Column("sso", "INTEGER", true, 0));
        _columnsConferences.put("start", new TableInfo.Column("start", "TEXT", false, 0));
        _columnsConferences.put("finish", new TableInfo.Column("finish", "TEXT", false, 0));
        _columnsConferences.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0));
        _columnsConferences.put("current_state", new TableInfo.Column("current_state", "TEXT", false, 0));
        _columnsConferences.put("icon_uri", new TableInfo.Column("icon_uri", "TEXT", false, 0));
        _columnsConferences.put("ems_activated", new TableInfo.Column("ems_activated", "INTEGER", true, 0));
        _columnsConferences.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0));
        _columnsConferences.put("is_parent", new TableInfo.Column("is_parent", "INTEGER", true, 0));
        _columnsConferences.put("updated_on", new TableInfo.Column("updated_on", "TEXT", false, 0));
        _columnsConferences.put("hashtags", new TableInfo.Column("hashtags", "TEXT", false, 0));
        _columnsConferences.put("host", new TableInfo.Column("host", "TEXT", false, 0));
        _columnsConferences.put("host_internal", new TableInfo.Column("host_internal", "TEXT", false, 0));
        _columnsConferences.put("login_help_link", new TableInfo.Column("login_help_link", "TEXT", false, 0));
        _columnsConferences.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0));
        _columnsConferences.put("preferences_json", new TableInfo.Column("preferences_json", "TEXT", false, 0));
        _columnsConferences.put("json", new TableInfo.Column("json", "TEXT", false, 0));
        // No foreign keys and no indices are expected, so the existing table must have none for
        // equals to succeed.
        final HashSet<TableInfo.ForeignKey> _foreignKeysConferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConferences = new TableInfo("conferences", _columnsConferences, _foreignKeysConferences, _indicesConferences);
        final TableInfo _existingConferences = TableInfo.read(_db, "conferences");
        if (! _infoConferences.equals(_existingConferences)) {
          throw new IllegalStateException("Migration didn't properly handle conferences(com.galvotor.db1.vo.Conference).\n"
                  + " Expected:\n" + _infoConferences + "\n"
                  + " Found:\n" + _existingConferences);
        }
        final HashMap<String, TableInfo.Column> _columnsConferenceDays = new HashMap<String, TableInfo.Column>(2);
        _columnsConferenceDays.put("conference_id", new TableInfo.Column("conference_id", "INTEGER", true, 1));
        // day is key position 2, so the expected key is (conference_id, day) in that order, as in
        // the CREATE statement.
        _columnsConferenceDays.put("day", new TableInfo.Column("day", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConferenceDays = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConferenceDays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConferenceDays = new TableInfo("conference_days", _columnsConferenceDays, _foreignKeysConferenceDays, _indicesConferenceDays);
        final TableInfo _existingConferenceDays = TableInfo.read(_db, "conference_days");
        if (! _infoConferenceDays.equals(_existingConferenceDays)) {
          throw new IllegalStateException("Migration didn't properly handle conference_days(com.galvotor.db1.vo.ConferenceDay).\n"
                  + " Expected:\n" + _infoConferenceDays + "\n"
                  + " Found:\n" + _existingConferenceDays);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationSettings = new HashMap<String, TableInfo.Column>(3);
        _columnsNotificationSettings.put("notification_type_slug", new TableInfo.Column("notification_type_slug", "TEXT", true, 1));
        _columnsNotificationSettings.put("delivery", new TableInfo.Column("delivery", "TEXT", true, 2));
        _columnsNotificationSettings.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationSettings = new TableInfo("notification_settings", _columnsNotificationSettings, _foreignKeysNotificationSettings, _indicesNotificationSettings);
        final TableInfo _existingNotificationSettings = TableInfo.read(_db, "notification_settings");
        if (! _infoNotificationSettings.equals(_existingNotificationSettings)) {
          throw new IllegalStateException("Migration didn't properly handle notification_settings(com.galvotor.db1.vo.NotificationSetting).\n"
                  + " Expected:\n" + _infoNotificationSettings + "\n"
                  + " Found:\n" + _existingNotificationSettings);
        }
      }
    }, "7d16a94776dff6404837435e6f2bd422", "f1cc8ba42adf2cf7038de2b7ca99e043");
    // configuration.name is the file name given to Room.databaseBuilder, so each distinct name
    // opens a separate file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chooses the concrete SQLite helper, and the callback above receives its create,
    // upgrade and open events.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the created tables; a table left out would never notify observers of
    // its changes.
    return new InvalidationTracker(this, "conferences","conference_days","notification_settings");
  }

  @Override
  public void clearAllTables() {
    // Rejects a main-thread call unless the builder allowed main-thread queries, because the
    // deletes and VACUUM below touch the whole file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either every table is emptied or, if one
      // delete fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `conferences`");
      _db.execSQL("DELETE FROM `conference_days`");
      _db.execSQL("DELETE FROM `notification_settings`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint copies logged changes into the main file so the VACUUM that follows
      // can reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ConferenceDao conferenceDao() {
    if (_conferenceDao != null) {
      return _conferenceDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and taking the lock; this keeps one instance per database.
        if(_conferenceDao == null) {
          _conferenceDao = new ConferenceDao_Impl(this);
        }
        return _conferenceDao;
      }
    }
  }

  @Override
  public NotificationSettingDao notificationSettingDao() {
    if (_notificationSettingDao != null) {
      return _notificationSettingDao;
    } else {
      synchronized(this) {
        if(_notificationSettingDao == null) {
          _notificationSettingDao = new NotificationSettingDao_Impl(this);
        }
        return _notificationSettingDao;
      }
    }
  }
}
