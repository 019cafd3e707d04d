/*
 * Backs the flow data access methods with SQLite through Room. Each insert method runs a prebuilt
 * insert statement over its rows inside a transaction. Each delete method empties one of the four
 * tables: flows, flow_steps, flow_events or flow_progress. Each finder binds one argument, reads
 * the cursor by column name and builds value objects. The constructor builds all insert and delete
 * statement objects once against the shared database handle, and the methods reuse them.
 * Statements, query objects and cursors are handed back or closed in finally blocks, so a thrown
 * SQLite error still releases them. replaceAll runs the inherited body inside one transaction, so
 * whatever it writes commits or rolls back as a unit.
 */
package com.galvotor.db1.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.galvotor.db1.vo.Flow;
import com.galvotor.db1.vo.FlowEvent;
import com.galvotor.db1.vo.FlowProgress;
import com.galvotor.db1.vo.FlowStep;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields use the raw EntityInsertionAdapter type, so calls to insert on them are
 * unchecked; this annotation silences those warnings.
 */
@SuppressWarnings("unchecked")
public class FlowDao_Impl extends FlowDao {
  /**
   * Database handle shared by every adapter, statement and query here; it supplies the
   * transactions and runs the cursors.
   */
  private final RoomDatabase __db;

  /**
   * Writes a FlowProgress with INSERT OR REPLACE, so a row that clashes on a unique or primary key
   * is deleted and the new one takes its place; used only by upsertProgress.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFlowProgress;

  /**
   * The flow, step and event writers all use INSERT OR ABORT, so a constraint clash throws and the
   * calling method's transaction rolls back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFlow;

  private final EntityInsertionAdapter __insertionAdapterOfFlowStep;

  private final EntityInsertionAdapter __insertionAdapterOfFlowEvent;

  /**
   * Second FlowProgress writer with INSERT OR ABORT: a clash raises an error instead of replacing
   * the row; used only by insertProgress.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFlowProgress_1;

  /**
   * Reusable compiled DELETE statements, one per table; each is acquired and released around a
   * single delete call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFlows;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSteps;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEvents;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProgress;

  /**
   * Only stores the handle and builds the statement objects; their SQL is compiled when a
   * statement is first acquired.
   */
  public FlowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFlowProgress = new EntityInsertionAdapter<FlowProgress>(__db) {
      public String createQuery() {
        return "INSERT OR REPLACE INTO `flow_progress`(`flow_id`,`step_id`,`completed`) VALUES (?,?,?)";
      }

      // Binds in the column order named in the INSERT: flow_id, step_id, completed.
      public void bind(SupportSQLiteStatement stmt, FlowProgress value) {
        stmt.bindLong(1, value.getFlowId());
        stmt.bindLong(2, value.getStepId());
        final int _tmp;
        // completed is stored as an integer: true binds 1 and false binds 0;
        // findFlowProgressByFlowId maps it back with non-zero meaning true.
        _tmp = value.getCompleted() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__insertionAdapterOfFlow = new EntityInsertionAdapter<Flow>(__db) {
      public String createQuery() {
        return "INSERT OR ABORT INTO `flows`(`id`,`name`,`start_step_id`) VALUES (?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, Flow value) {
        stmt.bindLong(1, value.getId());
        // A null name goes through bindNull, so only non-null text reaches bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getStartStepId());
      }
    };
    this.__insertionAdapterOfFlowStep = new EntityInsertionAdapter<FlowStep>(__db) {
      public String createQuery() {
        return "INSERT OR ABORT INTO `flow_steps`(`id`,`flow_id`,`resource`) VALUES (?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, FlowStep value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFlowId());
        if (value.getResource() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResource());
        }
      }
    };
    this.__insertionAdapterOfFlowEvent = new EntityInsertionAdapter<FlowEvent>(__db) {
      public String createQuery() {
        return "INSERT OR ABORT INTO `flow_events`(`id`,`flow_id`,`from_step_id`,`event`,`to_step_id`) VALUES (?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, FlowEvent value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFlowId());
        stmt.bindLong(3, value.getFromStepId());
        if (value.getEvent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEvent());
        }
        // to_step_id is the only nullable number bound by this adapter; a null Long is stored as
        // NULL rather than as a number.
        if (value.getToStepId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getToStepId());
        }
      }
    };
    // Same binding as the REPLACE adapter above; only the conflict clause differs.
    this.__insertionAdapterOfFlowProgress_1 = new EntityInsertionAdapter<FlowProgress>(__db) {
      public String createQuery() {
        return "INSERT OR ABORT INTO `flow_progress`(`flow_id`,`step_id`,`completed`) VALUES (?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, FlowProgress value) {
        stmt.bindLong(1, value.getFlowId());
        stmt.bindLong(2, value.getStepId());
        final int _tmp;
        _tmp = value.getCompleted() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__preparedStmtOfDeleteFlows = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM flows";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSteps = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM flow_steps";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEvents = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM flow_events";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProgress = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM flow_progress";
        return _query;
      }
    };
  }

  /**
   * Single-row write through the REPLACE adapter. The transaction belongs to this call, or nests
   * inside the caller's if one is already open.
   */
  @Override
  public void upsertProgress(final FlowProgress progress) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFlowProgress.insert(progress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list goes in one transaction, and the adapter runs its statement once per element.
   * Example: with three flows where the second clashes on id, the exception skips
   * setTransactionSuccessful, endTransaction rolls back, and the first flow is not kept either. An
   * empty list commits an empty transaction.
   */
  @Override
  public void insertFlows(final List<Flow> flows) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFlow.insert(flows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSteps(final List<FlowStep> steps) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFlowStep.insert(steps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEvents(final List<FlowEvent> events) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFlowEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike upsertProgress, a clash here throws, and the whole batch rolls back as in insertFlows.
   */
  @Override
  public void insertProgress(final List<FlowProgress> progress) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFlowProgress_1.insert(progress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * If the inherited body calls this DAO's insert or delete methods, their own begin and end calls
   * nest inside this transaction. A failure in any of them leaves before setTransactionSuccessful
   * here, so everything it wrote is undone.
   */
  @Override
  public void replaceAll(final List<Flow> flows, final List<FlowStep> steps, final List<FlowEvent> events, final List<FlowProgress> progress) {
    __db.beginTransaction();
    try {
      super.replaceAll(flows, steps, events, progress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFlows() {
    // The compiled statement is taken before the transaction and returned in finally after the
    // transaction ends, so it is handed back even when the delete throws. The row count from
    // executeUpdateDelete is discarded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFlows.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFlows.release(_stmt);
    }
  }

  @Override
  public void deleteSteps() {
    // Same acquire, transaction and release order as deleteFlows, applied to flow_steps.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSteps.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSteps.release(_stmt);
    }
  }

  @Override
  public void deleteEvents() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvents.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEvents.release(_stmt);
    }
  }

  @Override
  public void deleteProgress() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProgress.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProgress.release(_stmt);
    }
  }

  /**
   * Returns the first matching flow, or null when none matches. If several rows share the name,
   * only the first row the cursor yields is used.
   */
  @Override
  public Flow findFlowByName(final String name) {
    final String _sql = "SELECT * FROM flows WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and name = NULL is never true in SQL, so a null argument yields a
    // null result.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once before reading; getColumnIndexOrThrow fails if a
      // column is absent rather than reading the wrong one.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStartStepId = _cursor.getColumnIndexOrThrow("start_step_id");
      final Flow _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpStartStepId;
        _tmpStartStepId = _cursor.getLong(_cursorIndexOfStartStepId);
        _result = new Flow(_tmpId,_tmpName,_tmpStartStepId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object is returned to Room's pool on every exit,
      // including exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every step of the flow, or an empty list (never null) when there are none. The query
   * has no ORDER BY, so SQLite decides the row order.
   */
  @Override
  public List<FlowStep> findStepsByFlowId(final long flowId) {
    final String _sql = "SELECT * FROM flow_steps WHERE flow_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flowId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFlowId = _cursor.getColumnIndexOrThrow("flow_id");
      final int _cursorIndexOfResource = _cursor.getColumnIndexOrThrow("resource");
      // getCount presizes the list to the number of rows.
      final List<FlowStep> _result = new ArrayList<FlowStep>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FlowStep _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpFlowId;
        _tmpFlowId = _cursor.getLong(_cursorIndexOfFlowId);
        final String _tmpResource;
        _tmpResource = _cursor.getString(_cursorIndexOfResource);
        _item = new FlowStep(_tmpId,_tmpFlowId,_tmpResource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lookup by step id; returns null when no row has that id.
   */
  @Override
  public FlowStep findStepById(final long id) {
    final String _sql = "SELECT * FROM flow_steps WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFlowId = _cursor.getColumnIndexOrThrow("flow_id");
      final int _cursorIndexOfResource = _cursor.getColumnIndexOrThrow("resource");
      final FlowStep _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpFlowId;
        _tmpFlowId = _cursor.getLong(_cursorIndexOfFlowId);
        final String _tmpResource;
        _tmpResource = _cursor.getString(_cursorIndexOfResource);
        _result = new FlowStep(_tmpId,_tmpFlowId,_tmpResource);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Events come back sorted by id, ascending.
   */
  @Override
  public List<FlowEvent> findEventsByFlowId(final long flowId) {
    final String _sql = "SELECT * FROM flow_events WHERE flow_id = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flowId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFlowId = _cursor.getColumnIndexOrThrow("flow_id");
      final int _cursorIndexOfFromStepId = _cursor.getColumnIndexOrThrow("from_step_id");
      final int _cursorIndexOfEvent = _cursor.getColumnIndexOrThrow("event");
      final int _cursorIndexOfToStepId = _cursor.getColumnIndexOrThrow("to_step_id");
      final List<FlowEvent> _result = new ArrayList<FlowEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FlowEvent _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpFlowId;
        _tmpFlowId = _cursor.getLong(_cursorIndexOfFlowId);
        final long _tmpFromStepId;
        _tmpFromStepId = _cursor.getLong(_cursorIndexOfFromStepId);
        final String _tmpEvent;
        _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
        final Long _tmpToStepId;
        // isNull is checked first, so a NULL to_step_id becomes a null Long instead of a number.
        if (_cursor.isNull(_cursorIndexOfToStepId)) {
          _tmpToStepId = null;
        } else {
          _tmpToStepId = _cursor.getLong(_cursorIndexOfToStepId);
        }
        _item = new FlowEvent(_tmpId,_tmpFlowId,_tmpFromStepId,_tmpEvent,_tmpToStepId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads only the first progress row for the flow, or returns null if it has none. If one flow_id
   * has several rows, SQLite's row order decides which row is returned.
   */
  @Override
  public FlowProgress findFlowProgressByFlowId(final long flowId) {
    final String _sql = "SELECT * FROM flow_progress WHERE flow_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flowId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFlowId = _cursor.getColumnIndexOrThrow("flow_id");
      final int _cursorIndexOfStepId = _cursor.getColumnIndexOrThrow("step_id");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final FlowProgress _result;
      if(_cursor.moveToFirst()) {
        final long _tmpFlowId;
        _tmpFlowId = _cursor.getLong(_cursorIndexOfFlowId);
        final long _tmpStepId;
        _tmpStepId = _cursor.getLong(_cursorIndexOfStepId);
        final boolean _tmpCompleted;
        final int _tmp;
        // Example: a stored 1 gives completed = true and a stored 0 gives false; any other
        // non-zero value also reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfCompleted);
        _tmpCompleted = _tmp != 0;
        _result = new FlowProgress(_tmpFlowId,_tmpStepId,_tmpCompleted);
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
