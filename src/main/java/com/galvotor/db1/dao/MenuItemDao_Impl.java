/*
 * Backs the menu item access methods with SQLite through Room. It uses one INSERT OR ABORT
 * adapter, one reusable DELETE statement, and one query that reads all rows ordered by id.
 * insertAll and deleteAll each run in their own transaction. replaceAll opens an outer transaction
 * around the inherited delete-then-insert, so the two nest and succeed or fail together.
 */
package com.galvotor.db1.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.galvotor.db1.vo.MenuItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MenuItemDao_Impl extends MenuItemDao {
  private final RoomDatabase __db;

  /**
   * Binds all seven menu item columns in the order listed in its INSERT.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMenuItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MenuItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuItem = new EntityInsertionAdapter<MenuItem>(__db) {
      public String createQuery() {
        // A null id lets SQLite assign the next row id.
        return "INSERT OR ABORT INTO `menu_items`(`id`,`path`,`i18n_label`,`i18n_key`,`action_type`,`menu_id`,`parameters_json`) VALUES (?,?,?,?,?,?,?)";
      }

      // Nullable text fields are bound as NULL when absent; menu_id is a plain long and is always
      // bound as a number.
      public void bind(SupportSQLiteStatement stmt, MenuItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        if (value.getI18nLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getI18nLabel());
        }
        if (value.getI18nKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getI18nKey());
        }
        if (value.getActionType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActionType());
        }
        stmt.bindLong(6, value.getMenuId());
        if (value.getParametersJson() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParametersJson());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM menu_items";
        return _query;
      }
    };
  }

  /**
   * Runs the statement once per item in one transaction. A row that violates a constraint throws
   * and rolls back every item of this call.
   */
  @Override
  public void insertAll(final List<MenuItem> items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * If insertAll throws, control leaves before setTransactionSuccessful, so the preceding
   * deleteAll is undone and the old menu stays.
   */
  @Override
  public void replaceAll(final List<MenuItem> items) {
    __db.beginTransaction();
    try {
      super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, even on error.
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

  /**
   * Returns every row sorted by id, or an empty list (never null) when the table is empty.
   */
  @Override
  public List<MenuItem> findAll() {
    final String _sql = "SELECT * FROM menu_items ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfI18nLabel = _cursor.getColumnIndexOrThrow("i18n_label");
      final int _cursorIndexOfI18nKey = _cursor.getColumnIndexOrThrow("i18n_key");
      final int _cursorIndexOfActionType = _cursor.getColumnIndexOrThrow("action_type");
      final int _cursorIndexOfMenuId = _cursor.getColumnIndexOrThrow("menu_id");
      final int _cursorIndexOfParametersJson = _cursor.getColumnIndexOrThrow("parameters_json");
      final List<MenuItem> _result = new ArrayList<MenuItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MenuItem _item;
        final Long _tmpId;
        // Checks for NULL before reading, so a missing id comes back as a null Long.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpI18nLabel;
        _tmpI18nLabel = _cursor.getString(_cursorIndexOfI18nLabel);
        final String _tmpI18nKey;
        _tmpI18nKey = _cursor.getString(_cursorIndexOfI18nKey);
        final String _tmpActionType;
        _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
        final long _tmpMenuId;
        _tmpMenuId = _cursor.getLong(_cursorIndexOfMenuId);
        final String _tmpParametersJson;
        _tmpParametersJson = _cursor.getString(_cursorIndexOfParametersJson);
        _item = new MenuItem(_tmpId,_tmpPath,_tmpI18nLabel,_tmpI18nKey,_tmpActionType,_tmpMenuId,_tmpParametersJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
