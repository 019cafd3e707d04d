/*
 * Implements the notification settings DAO on a RoomDatabase. The constructor prepares an insert
 * adapter and a reusable DELETE statement, and each write runs in its own transaction that commits
 * only if the statement finished. replaceAll opens an outer transaction around the inherited
 * delete-then-insert, so the inner transactions nest inside it and both writes are kept or dropped
 * together.
 */
package com.galvotor.db1.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.galvotor.db1.vo.NotificationSetting;

import java.util.List;

@SuppressWarnings("unchecked")
public class NotificationSettingDao_Impl extends NotificationSettingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNotificationSetting;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationSetting = new EntityInsertionAdapter<NotificationSetting>(__db) {
      public String createQuery() {
        // OR ABORT makes a pair that is already stored, or repeated within the list, raise a
        // constraint error instead of overwriting. The error leaves insertAll before
        // setTransactionSuccessful, so no row of that list is kept.
        return "INSERT OR ABORT INTO `notification_settings`(`notification_type_slug`,`delivery`,`enabled`) VALUES (?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, NotificationSetting value) {
        if (value.getNotificationTypeSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNotificationTypeSlug());
        }
        if (value.getDelivery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDelivery());
        }
        final int _tmp;
        // SQLite has no boolean type, so enabled is stored as 1 or 0, and that 1 is what the
        // lookup's enabled = 1 filter matches.
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM notification_settings";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<NotificationSetting> settings) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationSetting.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<NotificationSetting> settings) {
    __db.beginTransaction();
    try {
      // super.replaceAll calls deleteAll and insertAll through this class, so their transactions
      // nest in this one and nothing is kept unless both finish.
      super.replaceAll(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The compiled DELETE is borrowed from the shared statement and handed back in finally, after
    // endTransaction, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public NotificationSetting findByNotificationTypeAndDelivery(final String notificationTypeSlug, final String delivery) {
    final String _sql = "SELECT * FROM notification_settings WHERE notification_type_slug = ? AND delivery = ? AND enabled = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key binds NULL, and "= NULL" is never true in SQL, so such a lookup finds nothing and
    // returns null.
    if (notificationTypeSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notificationTypeSlug);
    }
    _argIndex = 2;
    if (delivery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, delivery);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNotificationTypeSlug = _cursor.getColumnIndexOrThrow("notification_type_slug");
      final int _cursorIndexOfDelivery = _cursor.getColumnIndexOrThrow("delivery");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("enabled");
      final NotificationSetting _result;
      // Only the first row is read, and with slug and delivery as the primary key at most one row
      // can match.
      if(_cursor.moveToFirst()) {
        final String _tmpNotificationTypeSlug;
        _tmpNotificationTypeSlug = _cursor.getString(_cursorIndexOfNotificationTypeSlug);
        final String _tmpDelivery;
        _tmpDelivery = _cursor.getString(_cursorIndexOfDelivery);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        _result = new NotificationSetting(_tmpNotificationTypeSlug,_tmpDelivery,_tmpEnabled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both run in finally, so the cursor is closed and the query object released even if
      // building the result throws.
      _cursor.close();
      _statement.release();
    }
  }
}
