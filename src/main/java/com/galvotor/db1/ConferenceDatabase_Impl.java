/*
 * Implements ConferenceDatabase on Room's runtime classes. createOpenHelper gives Room an open
 * callback that creates, drops and checks the nine tables, and that turns on foreign keys and
 * starts invalidation tracking every time the database opens. createInvalidationTracker names the
 * same tables so observers hear of their changes. clearAllTables empties them all in one
 * transaction and then compacts the file. Each DAO getter builds its DAO once and reuses it. The
 * table list is repeated in createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables, so a new table has to be added in all five.
 */
package com.galvotor.db1;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.galvotor.db1.dao.FlowDao;
import com.galvotor.db1.dao.FlowDao_Impl;
import com.galvotor.db1.dao.JanrainDao;
import com.galvotor.db1.dao.JanrainDao_Impl;
import com.galvotor.db1.dao.MenuItemDao;
import com.galvotor.db1.dao.MenuItemDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class ConferenceDatabase_Impl extends ConferenceDatabase {
  /**
   * Each DAO field is volatile so that the unlocked null check in its getter sees a DAO that
   * another thread has fully built.
   */
  private volatile FlowDao _flowDao;

  private volatile MenuItemDao _menuItemDao;

  private volatile JanrainDao _janrainDao;

  /**
   * Room calls this when the database is set up. The returned helper opens the file when it is
   * first asked for a database, and it runs the callback below at that point.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper wraps this delegate and decides which of its methods to run. The version 1
    // given here must equal the version in ConferenceDatabase's @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs when Room needs the tables built. IF NOT EXISTS makes a table that already exists be
      // skipped instead of failing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The id of flows, flow_steps and janrain_providers is NOT NULL without AUTOINCREMENT, so
        // every insert into those tables must carry its own id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flows` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `start_step_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flow_steps` (`id` INTEGER NOT NULL, `flow_id` INTEGER NOT NULL, `resource` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // to_step_id is the only nullable column of flow_events, so an event row may lead to no
        // step.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flow_events` (`id` INTEGER NOT NULL, `flow_id` INTEGER NOT NULL, `from_step_id` INTEGER NOT NULL, `event` TEXT NOT NULL, `to_step_id` INTEGER, PRIMARY KEY(`id`))");
        // flow_id is the primary key, so each flow has at most one progress row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flow_progress` (`flow_id` INTEGER NOT NULL, `step_id` INTEGER NOT NULL, `completed` INTEGER NOT NULL, PRIMARY KEY(`flow_id`))");
        // With INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns the id when none is given and
        // does not reuse the ids of deleted rows. The same holds for janrain_auths and
        // sync_actions.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `i18n_label` TEXT NOT NULL, `i18n_key` TEXT NOT NULL, `action_type` TEXT NOT NULL, `menu_id` INTEGER NOT NULL, `parameters_json` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `janrain_providers` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `descriptive_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The composite key allows one row per action type per provider, and ON DELETE CASCADE
        // ties each row to its janrain_providers row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `janrain_provider_actions` (`provider_id` INTEGER NOT NULL, `action_type` TEXT NOT NULL, PRIMARY KEY(`provider_id`, `action_type`), FOREIGN KEY(`provider_id`) REFERENCES `janrain_providers`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index on provider_id serves lookups by provider and the cascade from
        // janrain_providers.
        _db.execSQL("CREATE  INDEX `index_janrain_provider_actions_provider_id` ON `janrain_provider_actions` (`provider_id`)");
        // provider_id here has no foreign key, so auths are not removed when a provider is
        // deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `janrain_auths` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `identifier` TEXT NOT NULL, `provider_id` INTEGER NOT NULL, `username` TEXT)");
        // created_at is INTEGER NOT NULL, so each sync action must carry a numeric created_at
        // value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync_actions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `action_type` TEXT NOT NULL, `payload_json` TEXT, `created_at` INTEGER NOT NULL)");
      }

      // Drops each table by name. IF EXISTS keeps the drop from failing on a table that was never
      // made.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `flows`");
        _db.execSQL("DROP TABLE IF EXISTS `flow_steps`");
        _db.execSQL("DROP TABLE IF EXISTS `flow_events`");
        _db.execSQL("DROP TABLE IF EXISTS `flow_progress`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_items`");
        _db.execSQL("DROP TABLE IF EXISTS `janrain_providers`");
        _db.execSQL("DROP TABLE IF EXISTS `janrain_provider_actions`");
        _db.execSQL("DROP TABLE IF EXISTS `janrain_auths`");
        _db.execSQL("DROP TABLE IF EXISTS `sync_actions`");
      }

      // Runs after createAllTables on a new database. It hands the database to every callback
      // registered on the builder, in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open. mDatabase is stored first so that the callbacks below find the
      // database already set.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Deleting a provider deletes its actions only with foreign keys on.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up, on this connection, the tracker that createInvalidationTracker built, before
        // the registered callbacks see the database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // RoomOpenHelper calls this after a migration. For each table it builds the expected
      // TableInfo from the schema above, reads the actual one from the database and throws
      // IllegalStateException showing both when they differ. So a migration that leaves any
      // column, key, foreign key or index different stops the open.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFlows = new HashMap<String, TableInfo.Column>(3);
        // The last argument of Column is the column's position in the primary key: 1 for a single
        // key column, 0 for a column outside the key. The third argument tells whether the column
        // is NOT NULL.
        _columnsFlows.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFlows.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsFlows.put("start_step_id", new TableInfo.Column("start_step_id", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlows = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlows = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlows = new TableInfo("flows", _columnsFlows, _foreignKeysFlows, _indicesFlows);
        // TableInfo.read reads the live table's columns, foreign keys and indices so they can be
        // compared with the expected ones.
        final TableInfo _existingFlows = TableInfo.read(_db, "flows");
        if (! _infoFlows.equals(_existingFlows)) {
          throw new IllegalStateException("Migration didn't properly handle flows(com.galvotor.db1.vo.Flow).\n"
                  + " Expected:\n" + _infoFlows + "\n"
                  + " Found:\n" + _existingFlows);
        }
        final HashMap<String, TableInfo.Column> _columnsFlowSteps = new HashMap<String, TableInfo.Column>(3);
        _columnsFlowSteps.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFlowSteps.put("flow_id", new TableInfo.Column("flow_id", "INTEGER", true, 0));
        _columnsFlowSteps.put("resource", new TableInfo.Column("resource", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlowSteps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlowSteps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlowSteps = new TableInfo("flow_steps", _columnsFlowSteps, _foreignKeysFlowSteps, _indicesFlowSteps);
        final TableInfo _existingFlowSteps = TableInfo.read(_db, "flow_steps");
        if (! _infoFlowSteps.equals(_existingFlowSteps)) {
          throw new IllegalStateException("Migration didn't properly handle flow_steps(com.galvotor.db1.vo.FlowStep).\n"
                  + " Expected:\n" + _infoFlowSteps + "\n"
                  + " Found:\n" + _existingFlowSteps);
        }
        final HashMap<String, TableInfo.Column> _columnsFlowEvents = new HashMap<String, TableInfo.Column>(5);
        _columnsFlowEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFlowEvents.put("flow_id", new TableInfo.Column("flow_id", "INTEGER", true, 0));
        _columnsFlowEvents.put("from_step_id", new TableInfo.Column("from_step_id", "INTEGER", true, 0));
        _columnsFlowEvents.put("event", new TableInfo.Column("event", "TEXT", true, 0));
        // to_step_id is the one column here whose notNull is false, which matches its nullable
        // declaration in createAllTables.
        _columnsFlowEvents.put("to_step_id", new TableInfo.Column("to_step_id", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlowEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlowEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlowEvents = new TableInfo("flow_events", _columnsFlowEvents, _foreignKeysFlowEvents, _indicesFlowEvents);
        final TableInfo _existingFlowEvents = TableInfo.read(_db, "flow_events");
        if (! _infoFlowEvents.equals(_existingFlowEvents)) {
          throw new IllegalStateException("Migration didn't properly handle flow_events(com.galvotor.db1.vo.FlowEvent).\n"
                  + " Expected:\n" + _infoFlowEvents + "\n"
                  + " Found:\n" + _existingFlowEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsFlowProgress = new HashMap<String, TableInfo.Column>(3);
        _columnsFlowProgress.put("flow_id", new TableInfo.Column("flow_id", "INTEGER", true, 1));
        _columnsFlowProgress.put("step_id", new TableInfo.Column("step_id", "INTEGER", true, 0));
        _columnsFlowProgress.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlowProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlowProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlowProgress = new TableInfo("flow_progress", _columnsFlowProgress, _foreignKeysFlowProgress, _indicesFlowProgress);
        final TableInfo _existingFlowProgress = TableInfo.read(_db, "flow_progress");
        if (! _infoFlowProgress.equals(_existingFlowProgress)) {
          throw new IllegalStateException("Migration didn't properly handle flow_progress(com.galvotor.db1.vo.FlowProgress).\n"
                  + " Expected:\n" + _infoFlowProgress + "\n"
                  + " Found:\n" + _existingFlowProgress);
        }
        final HashMap<String, TableInfo.Column> _columnsMenuItems = new HashMap<String, TableInfo.Column>(7);
        // id is marked nullable (false) although it is the key, which matches the AUTOINCREMENT
        // column declared without NOT NULL. janrain_auths and sync_actions do the same.
        _columnsMenuItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsMenuItems.put("path", new TableInfo.Column("path", "TEXT", true, 0));
        _columnsMenuItems.put("i18n_label", new TableInfo.Column("i18n_label", "TEXT", true, 0));
        _columnsMenuItems.put("i18n_key", new TableInfo.Column("i18n_key", "TEXT", true, 0));
        _columnsMenuItems.put("action_type", new TableInfo.Column("action_type", "TEXT", true, 0));
        _columnsMenuItems.put("menu_id", new TableInfo.Column("menu_id", "INTEGER", true, 0));
        _columnsMenuItems.put("parameters_json", new TableInfo.Column("parameters_json", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuItems = new TableInfo("menu_items", _columnsMenuItems, _foreignKeysMenuItems, _indicesMenuItems);
        final TableInfo _existingMenuItems = TableInfo.read(_db, "menu_items");
        if (! _infoMenuItems.equals(_existingMenuItems)) {
          throw new IllegalStateException("Migration didn't properly handle menu_items(com.galvotor.db1.vo.MenuItem).\n"
                  + " Expected:\n" + _infoMenuItems + "\n"
                  + " Found:\n" + _existingMenuItems);
        }
        final HashMap<String, TableInfo.Column> _columnsJanrainProviders = new HashMap<String, TableInfo.Column>(3);
        _columnsJanrainProviders.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsJanrainProviders.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsJanrainProviders.put("descriptive_name", new TableInfo.Column("descriptive_name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJanrainProviders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJanrainProviders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJanrainProviders = new TableInfo("janrain_providers", _columnsJanrainProviders, _foreignKeysJanrainProviders, _indicesJanrainProviders);
        final TableInfo _existingJanrainProviders = TableInfo.read(_db, "janrain_providers");
        if (! _infoJanrainProviders.equals(_existingJanrainProviders)) {
          throw new IllegalStateException("Migration didn't properly handle janrain_providers(com.galvotor.db1.vo.JanrainProvider).\n"
                  + " Expected:\n" + _infoJanrainProviders + "\n"
                  + " Found:\n" + _existingJanrainProviders);
        }
        final HashMap<String, TableInfo.Column> _columnsJanrainProviderActions = new HashMap<String, TableInfo.Column>(2);
        _columnsJanrainProviderActions.put("provider_id", new TableInfo.Column("provider_id", "INTEGER", true, 1));
        // action_type has key position 2, so the key is (provider_id, action_type) in that order,
        // as createAllTables declares it.
        _columnsJanrainProviderActions.put("action_type", new TableInfo.Column("action_type", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJanrainProviderActions = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the parent table, the ON DELETE action, the ON UPDATE action, the
        // child columns and the parent columns, and they must match the REFERENCES clause in
        // createAllTables.
        _foreignKeysJanrainProviderActions.add(new TableInfo.ForeignKey("janrain_providers", "CASCADE", "NO ACTION",Arrays.asList("provider_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesJanrainProviderActions = new HashSet<TableInfo.Index>(1);
        // false marks the index as not unique, and its name must match the index created in
        // createAllTables.
        _indicesJanrainProviderActions.add(new TableInfo.Index("index_janrain_provider_actions_provider_id", false, Arrays.asList("provider_id")));
        final TableInfo _infoJanrainProviderActions = new TableInfo("janrain_provider_actions", _columnsJanrainProviderActions, _foreignKeysJanrainProviderActions, _indicesJanrainProviderActions);
        final TableInfo _existingJanrainProviderActions = TableInfo.read(_db, "janrain_provider_actions");
        if (! _infoJanrainProviderActions.equals(_existingJanrainProviderActions)) {
          throw new IllegalStateException("Migration didn't properly handle janrain_provider_actions(com.galvotor.db1.vo.JanrainProviderAction).\n"
                  + " Expected:\n" + _infoJanrainProviderActions + "\n"
                  + " Found:\n" + _existingJanrainProviderActions);
        }
        final HashMap<String, TableInfo.Column> _columnsJanrainAuths = new HashMap<String, TableInfo.Column>(4);
        _columnsJanrainAuths.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsJanrainAuths.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 0));
        _columnsJanrainAuths.put("provider_id", new TableInfo.Column("provider_id", "INTEGER", true, 0));
        _columnsJanrainAuths.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJanrainAuths = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJanrainAuths = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJanrainAuths = new TableInfo("janrain_auths", _columnsJanrainAuths, _foreignKeysJanrainAuths, _indicesJanrainAuths);
        final TableInfo _existingJanrainAuths = TableInfo.read(_db, "janrain_auths");
        if (! _infoJanrainAuths.equals(_existingJanrainAuths)) {
          throw new IllegalStateException("Migration didn't properly handle janrain_auths(com.galvotor.db1.vo.JanrainAuth).\n"
                  + " Expected:\n" + _infoJanrainAuths + "\n"
                  + " Found:\n" + _existingJanrainAuths);
        }
        final HashMap<String, TableInfo.Column> _columnsSyncActions = new HashMap<String, TableInfo.Column>(4);
        _columnsSyncActions.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsSyncActions.put("action_type", new TableInfo.Column("action_type", "TEXT", true, 0));
        _columnsSyncActions.put("payload_json", new TableInfo.Column("payload_json", "TEXT", false, 0));
        _columnsSyncActions.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncActions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncActions = new TableInfo("sync_actions", _columnsSyncActions, _foreignKeysSyncActions, _indicesSyncActions);
        final TableInfo _existingSyncActions = TableInfo.read(_db, "sync_actions");
        if (! _infoSyncActions.equals(_existingSyncActions)) {
          throw new IllegalStateException("Migration didn't properly handle sync_actions(com.galvotor.db1.vo.SyncAction).\n"
                  + " Expected:\n" + _infoSyncActions + "\n"
                  + " Found:\n" + _existingSyncActions);
        }
      }
    }, "3707328f7d555c9b9de738c6f894d254", "ea1c4fbe90f25a33c4ba6dd7a058e62d");
    // configuration.name is the database file name. When it is null, the helper opens an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory set on the builder creates the helper that will run _openCallback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the nine tables that observers can be told about. Changes to a table left off this list
   * are never reported.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "flows","flow_steps","flow_events","flow_progress","menu_items","janrain_providers","janrain_provider_actions","janrain_auths","sync_actions");
  }

  /**
   * Deletes every row of all nine tables in one transaction and keeps the tables themselves, then
   * checkpoints and vacuums the file.
   */
  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the builder allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API levels before 21 (LOLLIPOP), foreign keys are switched off around the deletes instead
    // of being deferred.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Defers foreign key checks to commit, so the delete order inside the transaction cannot
        // cause a violation partway through.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `flows`");
      _db.execSQL("DELETE FROM `flow_steps`");
      _db.execSQL("DELETE FROM `flow_events`");
      _db.execSQL("DELETE FROM `flow_progress`");
      _db.execSQL("DELETE FROM `menu_items`");
      // On API 21 and up foreign keys stay on, so this DELETE also empties
      // janrain_provider_actions through the cascade. On older APIs they are off here, and the
      // next line removes those rows.
      _db.execSQL("DELETE FROM `janrain_providers`");
      _db.execSQL("DELETE FROM `janrain_provider_actions`");
      _db.execSQL("DELETE FROM `janrain_auths`");
      _db.execSQL("DELETE FROM `sync_actions`");
      // Reached only when every DELETE has succeeded. An exception skips it, and endTransaction
      // then rolls back all the deletes.
      super.setTransactionSuccessful();
    } finally {
      // It is in finally so that a failed delete never leaves the transaction open.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns foreign keys back on after the transaction ends, on the older APIs that switched
        // them off.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint moves the log into the main file before VACUUM. The cursor is closed
      // at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a transaction is still
      // open, for example when clearAllTables was called inside the caller's own transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked creation: the unlocked read returns the DAO once it exists, and the second
   * check under the lock keeps two threads from each building one. menuItemDao and janrainDao
   * follow the same steps.
   */
  @Override
  public FlowDao flowDao() {
    if (_flowDao != null) {
      return _flowDao;
    } else {
      synchronized(this) {
        if(_flowDao == null) {
          _flowDao = new FlowDao_Impl(this);
        }
        return _flowDao;
      }
    }
  }

  @Override
  public MenuItemDao menuItemDao() {
    if (_menuItemDao != null) {
      return _menuItemDao;
    } else {
      synchronized(this) {
        if(_menuItemDao == null) {
          _menuItemDao = new MenuItemDao_Impl(this);
        }
        return _menuItemDao;
      }
    }
  }

  @Override
  public JanrainDao janrainDao() {
    if (_janrainDao != null) {
      return _janrainDao;
    } else {
      synchronized(this) {
        if(_janrainDao == null) {
          _janrainDao = new JanrainDao_Impl(this);
        }
        return _janrainDao;
      }
    }
  }
}
