/*
 * Backs the provider, action and auth access methods with SQLite through Room. Writes go through
 * three prebuilt insert adapters and two reusable DELETE statements, and each write call runs in
 * its own transaction. replaceAll wraps the inherited body in an outer transaction, so its nested
 * deletes and inserts commit or roll back together. providerListItems returns LiveData whose query
 * runs again on a background thread whenever the providers or auths table changes.
 * findProviderByName is a one-shot lookup.
 */
package com.galvotor.db1.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.galvotor.db1.vo.JanrainAuth;
import com.galvotor.db1.vo.JanrainProvider;
import com.galvotor.db1.vo.JanrainProviderAction;
import com.galvotor.db1.vo.JanrainProviderListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class JanrainDao_Impl extends JanrainDao {
  private final RoomDatabase __db;

  /**
   * The provider and action writers use INSERT OR REPLACE, so reloading a row with an existing key
   * replaces it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfJanrainProvider;

  private final EntityInsertionAdapter __insertionAdapterOfJanrainProviderAction;

  /**
   * The auth writer uses INSERT OR ABORT, so a clash throws.
   */
  private final EntityInsertionAdapter __insertionAdapterOfJanrainAuth;

  /**
   * Reusable compiled DELETE statements for the two tables that replaceAll clears.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProviders;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAuths;

  public JanrainDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJanrainProvider = new EntityInsertionAdapter<JanrainProvider>(__db) {
      public String createQuery() {
        return "INSERT OR REPLACE INTO `janrain_providers`(`id`,`name`,`descriptive_name`) VALUES (?,?,?)";
      }

      // Null name or descriptive_name values go through bindNull; only non-null text reaches
      // bindString.
      public void bind(SupportSQLiteStatement stmt, JanrainProvider value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescriptiveName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescriptiveName());
        }
      }
    };
    this.__insertionAdapterOfJanrainProviderAction = new EntityInsertionAdapter<JanrainProviderAction>(__db) {
      public String createQuery() {
        return "INSERT OR REPLACE INTO `janrain_provider_actions`(`provider_id`,`action_type`) VALUES (?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, JanrainProviderAction value) {
        stmt.bindLong(1, value.getProviderId());
        if (value.getActionType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActionType());
        }
      }
    };
    this.__insertionAdapterOfJanrainAuth = new EntityInsertionAdapter<JanrainAuth>(__db) {
      public String createQuery() {
        return "INSERT OR ABORT INTO `janrain_auths`(`id`,`identifier`,`provider_id`,`username`) VALUES (?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, JanrainAuth value) {
        // A null id is bound as NULL. The remaining columns follow the INSERT's order: identifier,
        // provider_id, username.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getIdentifier() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdentifier());
        }
        stmt.bindLong(3, value.getProviderId());
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
      }
    };
    this.__preparedStmtOfDeleteProviders = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM janrain_providers";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAuths = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM janrain_auths";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, running the adapter once per element.
   */
  @Override
  public void insertProviders(final List<JanrainProvider> providers) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfJanrainProvider.insert(providers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertActions(final List<JanrainProviderAction> actions) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfJanrainProviderAction.insert(actions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A clashing auth throws and skips setTransactionSuccessful, so endTransaction rolls back every
   * auth in this call.
   */
  @Override
  public void insertAuths(final List<JanrainAuth> auths) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfJanrainAuth.insert(auths);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Opens the outer transaction. The deletes and inserts called by the inherited body each begin
   * and end their own transaction, and these nest inside this one. If insertAuths throws, control
   * leaves before setTransactionSuccessful, so the earlier deletes and inserts are undone and the
   * old rows remain.
   */
  @Override
  public void replaceAll(final List<JanrainProvider> providers, final List<JanrainProviderAction> actions, final List<JanrainAuth> auths) {
    __db.beginTransaction();
    try {
      super.replaceAll(providers, actions, auths);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProviders() {
    // The statement is acquired before the transaction and released after the transaction ends,
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProviders.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProviders.release(_stmt);
    }
  }

  @Override
  public void deleteAuths() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAuths.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAuths.release(_stmt);
    }
  }

  @Override
  public LiveData<List<JanrainProviderListItem>> providerListItems() {
    final String _sql = "SELECT p.id, p.name, p.descriptive_name, a.username, a.id IS NOT NULL AS is_linked FROM janrain_providers p LEFT JOIN janrain_auths a ON a.provider_id = p.id GROUP BY p.id ORDER BY p.id";
    // Acquired once here and reused by every recompute; the query takes no arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<JanrainProviderListItem>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<JanrainProviderListItem> compute() {
        // The observer is created on the first compute only, so later recomputes do not register
        // it again.
        if (_observer == null) {
          // Watches both joined tables, so a change to either providers or auths marks the list
          // stale.
          _observer = new InvalidationTracker.Observer("janrain_providers","janrain_auths") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate makes the LiveData run compute again while it has active observers.
              invalidate();
            }
          };
          // Registered as a weak observer, so the tracker does not keep this object alive once the
          // LiveData is no longer referenced.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDescriptiveName = _cursor.getColumnIndexOrThrow("descriptive_name");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          // is_linked comes from the IS NOT NULL test as 0 or 1. Example: a provider with no auth
          // row comes back with a null username and is_linked 0; a provider with an auth gets that
          // auth's username and is_linked 1.
          final int _cursorIndexOfIsLinked = _cursor.getColumnIndexOrThrow("is_linked");
          final List<JanrainProviderListItem> _result = new ArrayList<JanrainProviderListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final JanrainProviderListItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescriptiveName;
            _tmpDescriptiveName = _cursor.getString(_cursorIndexOfDescriptiveName);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final boolean _tmpIsLinked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLinked);
            _tmpIsLinked = _tmp != 0;
            _item = new JanrainProviderListItem(_tmpId,_tmpName,_tmpDescriptiveName,_tmpUsername,_tmpIsLinked);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays held for later recomputes.
          _cursor.close();
        }
      }

      // The shared statement returns to the pool only when this object is finalized by the garbage
      // collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns the first provider with that name, or null. A null name binds NULL, which name = NULL
   * never matches.
   */
  @Override
  public JanrainProvider findProviderByName(final String name) {
    final String _sql = "SELECT * FROM janrain_providers WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescriptiveName = _cursor.getColumnIndexOrThrow("descriptive_name");
      final JanrainProvider _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescriptiveName;
        _tmpDescriptiveName = _cursor.getString(_cursorIndexOfDescriptiveName);
        _result = new JanrainProvider(_tmpId,_tmpName,_tmpDescriptiveName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
