/*
 * Stores and reads conferences and their days in a Room database. The constructor builds two
 * insert-or-replace adapters and one reusable delete statement, all tied to the same database
 * handle. Each write wraps its statement in a begin, mark-successful, end transaction, so a thrown
 * exception rolls it back. Reads map cursor columns onto the value-object constructors.
 * conferenceDays yields LiveData that re-queries when conference_days changes, and the two
 * list-item methods yield Flowables that re-run the caller's query when conferences changes.
 */
package com.galvotor.db1.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.db1.vo.Conference;
import com.galvotor.db1.vo.ConferenceDay;
import com.galvotor.db1.vo.ConferenceListItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class ConferenceDao_Impl extends ConferenceDao {
  /**
   * The one database every adapter, shared statement, query and transaction in this class runs
   * against; the constructor hands it to each helper, so they cannot target another database.
   */
  private final RoomDatabase __db;

  /**
   * Writes Conference rows with INSERT OR REPLACE. In SQLite, a row that conflicts with an
   * existing one on a uniqueness constraint deletes the old row and inserts the new one instead of
   * failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConference;

  private final EntityInsertionAdapter __insertionAdapterOfConferenceDay;

  /**
   * Compiled delete statement that is borrowed with acquire and must be handed back with release
   * after each use, so it can be reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDaysByConferenceId;

  public ConferenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConference = new EntityInsertionAdapter<Conference>(__db) {
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 20 used in bind below. Adding or
        // moving a column means changing this list, the placeholder count and bind together, or
        // values land in the wrong columns.
        return "INSERT OR REPLACE INTO `conferences`(`id`,`name`,`subdomain`,`sso`,`start`,`finish`,`timezone`,`current_state`,`icon_uri`,`ems_activated`,`is_public`,`is_parent`,`updated_on`,`hashtags`,`host`,`host_internal`,`login_help_link`,`parent_id`,`preferences_json`,`json`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Conference into the compiled insert. Nullable text fields become SQL NULL
      // rather than empty strings, and booleans are stored as integers.
      public void bind(SupportSQLiteStatement stmt, Conference value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSubdomain() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubdomain());
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false. findById reads any nonzero value back
        // as true.
        _tmp = value.getSso() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getStart() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStart());
        }
        if (value.getFinish() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFinish());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimezone());
        }
        if (value.getCurrentState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrentState());
        }
        if (value.getIconUri() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIconUri());
        }
        final int _tmp_1;
        _tmp_1 = value.getEmsActivated() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPublic() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isParent() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        if (value.getUpdatedOn() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUpdatedOn());
        }
        if (value.getHashtags() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHashtags());
        }
        if (value.getHost() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHost());
        }
        if (value.getHostInternal() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHostInternal());
        }
        if (value.getLoginHelpLink() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLoginHelpLink());
        }
        // parentId is a boxed Long, so a conference with no parent is stored as NULL rather than
        // as 0.
        if (value.getParentId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getParentId());
        }
        if (value.getPreferencesJson() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPreferencesJson());
        }
        if (value.getJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getJson());
        }
      }
    };
    this.__insertionAdapterOfConferenceDay = new EntityInsertionAdapter<ConferenceDay>(__db) {
      public String createQuery() {
        // Each day row pairs a conference id with a day string. Inserting a pair that breaks a
        // uniqueness constraint replaces the old row instead of throwing.
        return "INSERT OR REPLACE INTO `conference_days`(`conference_id`,`day`) VALUES (?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, ConferenceDay value) {
        // conferenceId is a primitive long, so it is always bound as a number and never as NULL;
        // only the day string can be NULL.
        stmt.bindLong(1, value.getConferenceId());
        if (value.getDay() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDay());
        }
      }
    };
    this.__preparedStmtOfDeleteDaysByConferenceId = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Removes every day row for one conference and leaves the conferences table untouched.
        final String _query = "DELETE FROM conference_days WHERE conference_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void replaceConference(final Conference conference) {
    // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConference.insert(conference);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceConferenceDay(final ConferenceDay conferenceDay) {
    // Same transaction pattern as replaceConference, applied to a single day row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConferenceDay.insert(conferenceDay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createOrUpdateConferences(final List<ConferenceDto> conferenceDtoList) {
    // The inherited implementation runs inside this transaction. All writes it makes on this
    // database during the call therefore commit together, or roll back together if any step
    // throws.
    __db.beginTransaction();
    try {
      super.createOrUpdateConferences(conferenceDtoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDaysByConferenceId(final long conferenceId) {
    // The statement is borrowed before the transaction starts and returned in the finally block
    // after endTransaction, so it goes back for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDaysByConferenceId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, conferenceId);
      // The number of deleted rows is ignored, so deleting days for a conference that has none is
      // not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDaysByConferenceId.release(_stmt);
    }
  }

  /**
   * Returns the matching Conference, or null when no row has this id. If more than one row
   * matched, only the first would be used.
   */
  @Override
  public Conference findById(final long id) {
    final String _sql = "SELECT * FROM conferences WHERE id = ?";
    // Borrows a query holder with one argument slot. The finally block hands it back only after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Unlike the raw-query list items, a missing column here throws IllegalArgumentException,
      // because SELECT * must return every column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSubdomain = _cursor.getColumnIndexOrThrow("subdomain");
      final int _cursorIndexOfSso = _cursor.getColumnIndexOrThrow("sso");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfFinish = _cursor.getColumnIndexOrThrow("finish");
      final int _cursorIndexOfTimezone = _cursor.getColumnIndexOrThrow("timezone");
      final int _cursorIndexOfCurrentState = _cursor.getColumnIndexOrThrow("current_state");
      final int _cursorIndexOfIconUri = _cursor.getColumnIndexOrThrow("icon_uri");
      final int _cursorIndexOfEmsActivated = _cursor.getColumnIndexOrThrow("ems_activated");
      final int _cursorIndexOfIsPublic = _cursor.getColumnIndexOrThrow("is_public");
      final int _cursorIndexOfIsParent = _cursor.getColumnIndexOrThrow("is_parent");
      final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updated_on");
      final int _cursorIndexOfHashtags = _cursor.getColumnIndexOrThrow("hashtags");
      final int _cursorIndexOfHost = _cursor.getColumnIndexOrThrow("host");
      final int _cursorIndexOfHostInternal = _cursor.getColumnIndexOrThrow("host_internal");
      final int _cursorIndexOfLoginHelpLink = _cursor.getColumnIndexOrThrow("login_help_link");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfPreferencesJson = _cursor.getColumnIndexOrThrow("preferences_json");
      final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
      final Conference _result;
      // moveToFirst returns false on an empty result, which is how an unknown id becomes a null
      // result instead of an exception.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpSubdomain;
        _tmpSubdomain = _cursor.getString(_cursorIndexOfSubdomain);
        final boolean _tmpSso;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSso);
        // Any nonzero stored value counts as true, so a stored 2 still reads as true and only 0
        // reads as false.
        _tmpSso = _tmp != 0;
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        final String _tmpFinish;
        _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        final String _tmpCurrentState;
        _tmpCurrentState = _cursor.getString(_cursorIndexOfCurrentState);
        final String _tmpIconUri;
        _tmpIconUri = _cursor.getString(_cursorIndexOfIconUri);
        final boolean _tmpEmsActivated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEmsActivated);
        _tmpEmsActivated = _tmp_1 != 0;
        final boolean _tmpIsPublic;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPublic);
        _tmpIsPublic = _tmp_2 != 0;
        final boolean _tmpIsParent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsParent);
        _tmpIsParent = _tmp_3 != 0;
        final String _tmpUpdatedOn;
        _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
        final String _tmpHashtags;
        _tmpHashtags = _cursor.getString(_cursorIndexOfHashtags);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final String _tmpHostInternal;
        _tmpHostInternal = _cursor.getString(_cursorIndexOfHostInternal);
        final String _tmpLoginHelpLink;
        _tmpLoginHelpLink = _cursor.getString(_cursorIndexOfLoginHelpLink);
        final Long _tmpParentId;
        // The explicit NULL check keeps a conference without a parent as null. Android's
        // SQLiteCursor returns 0 from getLong on NULL, which would look like a parent id of 0.
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        }
        final String _tmpPreferencesJson;
        _tmpPreferencesJson = _cursor.getString(_cursorIndexOfPreferencesJson);
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _result = new Conference(_tmpId,_tmpName,_tmpSubdomain,_tmpSso,_tmpStart,_tmpFinish,_tmpTimezone,_tmpCurrentState,_tmpIconUri,_tmpEmsActivated,_tmpIsPublic,_tmpIsParent,_tmpUpdatedOn,_tmpHashtags,_tmpHost,_tmpHostInternal,_tmpLoginHelpLink,_tmpParentId,_tmpPreferencesJson,_tmpJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query holder is released, and both happen even if reading
      // a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The id is bound once, here at call time, and the same statement is re-run on every recompute.
   * It is released only in finalize, when the LiveData's holder is garbage collected.
   */
  @Override
  public LiveData<List<ConferenceDay>> conferenceDays(long conferenceId) {
    final String _sql = "SELECT * FROM conference_days WHERE conference_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conferenceId);
    return new ComputableLiveData<List<ConferenceDay>>() {
      // Created lazily on the first compute and then kept, so the tracker gets one observer per
      // LiveData, not one per recompute.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ConferenceDay> compute() {
        // Registration happens inside compute, so table watching starts only when the LiveData is
        // first computed, not when conferenceDays is called.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("conference_days") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the cached list stale so compute runs again and the LiveData
              // receives a fresh list after any write to conference_days.
              invalidate();
            }
          };
          // A weak observer lets the tracker drop the registration once nothing else references
          // this observer, so observing does not by itself keep the LiveData alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfConferenceId = _cursor.getColumnIndexOrThrow("conference_id");
          final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
          // The list is presized to the row count. A conference with no days yields an empty list,
          // never null.
          final List<ConferenceDay> _result = new ArrayList<ConferenceDay>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConferenceDay _item;
            final long _tmpConferenceId;
            _tmpConferenceId = _cursor.getLong(_cursorIndexOfConferenceId);
            final String _tmpDay;
            _tmpDay = _cursor.getString(_cursorIndexOfDay);
            _item = new ConferenceDay(_tmpConferenceId,_tmpDay);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Tying release to garbage collection means the bound statement stays usable for every
      // recompute for as long as this object is reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs a query built by the caller and re-runs it whenever Room reports the conferences table
   * invalidated. Changes only to other tables the query reads do not trigger a new emission.
   */
  @Override
  public Flowable<List<ConferenceListItem>> pastConferenceListItems(final SupportSQLiteQuery supportSQLiteQuery) {
    return RxRoom.createFlowable(__db, new String[]{"conferences"}, new Callable<List<ConferenceListItem>>() {
      @Override
      public List<ConferenceListItem> call() throws Exception {
        // The cursor is opened and closed on every run of the callable, so each emission reflects
        // the table state at that moment.
        final Cursor _cursor = __db.query(supportSQLiteQuery);
        try {
          // getColumnIndex returns -1 for a column the caller's query does not select, instead of
          // throwing. For example, a query selecting only id and name yields items whose start
          // through json fields are all null.
          final int _cursorIndexOfId = _cursor.getColumnIndex("id");
          final int _cursorIndexOfName = _cursor.getColumnIndex("name");
          final int _cursorIndexOfStart = _cursor.getColumnIndex("start");
          final int _cursorIndexOfFinish = _cursor.getColumnIndex("finish");
          final int _cursorIndexOfSubdomain = _cursor.getColumnIndex("subdomain");
          final int _cursorIndexOfHost = _cursor.getColumnIndex("host");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndex("timezone");
          final int _cursorIndexOfIconUri = _cursor.getColumnIndex("icon_uri");
          final int _cursorIndexOfJson = _cursor.getColumnIndex("json");
          // Presized to the row count; a query matching no rows emits an empty list rather than
          // null.
          final List<ConferenceListItem> _result = new ArrayList<ConferenceListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConferenceListItem _item;
            final long _tmpId;
            // A missing id column yields 0, which cannot be told apart from a stored id of 0.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStart;
            if (_cursorIndexOfStart == -1) {
              _tmpStart = null;
            } else {
              _tmpStart = _cursor.getString(_cursorIndexOfStart);
            }
            final String _tmpFinish;
            if (_cursorIndexOfFinish == -1) {
              _tmpFinish = null;
            } else {
              _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
            }
            final String _tmpSubdomain;
            if (_cursorIndexOfSubdomain == -1) {
              _tmpSubdomain = null;
            } else {
              _tmpSubdomain = _cursor.getString(_cursorIndexOfSubdomain);
            }
            final String _tmpHost;
            if (_cursorIndexOfHost == -1) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpTimezone;
            if (_cursorIndexOfTimezone == -1) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpIconUri;
            if (_cursorIndexOfIconUri == -1) {
              _tmpIconUri = null;
            } else {
              _tmpIconUri = _cursor.getString(_cursorIndexOfIconUri);
            }
            final String _tmpJson;
            if (_cursorIndexOfJson == -1) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            // Constructor argument order differs from the column lookup order above only in
            // naming, so each value must stay matched to its parameter position when fields are
            // added.
            _item = new ConferenceListItem(_tmpId,_tmpName,_tmpStart,_tmpFinish,_tmpSubdomain,_tmpHost,_tmpTimezone,_tmpIconUri,_tmpJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failed column read does not leave the cursor open between
          // emissions.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Same mapping as pastConferenceListItems. Which conferences appear, and in what order, depends
   * only on the query the caller passes, and changes to one mapping should be mirrored in the
   * other to keep both lists consistent.
   */
  @Override
  public Flowable<List<ConferenceListItem>> upcomingConferenceListItems(final SupportSQLiteQuery supportSQLiteQuery) {
    // Only invalidation of the conferences table re-runs this callable and emits a new list.
    return RxRoom.createFlowable(__db, new String[]{"conferences"}, new Callable<List<ConferenceListItem>>() {
      @Override
      public List<ConferenceListItem> call() throws Exception {
        final Cursor _cursor = __db.query(supportSQLiteQuery);
        try {
          // Columns absent from the caller's query give -1 here, and the loop below substitutes 0
          // for id and null for every string field.
          final int _cursorIndexOfId = _cursor.getColumnIndex("id");
          final int _cursorIndexOfName = _cursor.getColumnIndex("name");
          final int _cursorIndexOfStart = _cursor.getColumnIndex("start");
          final int _cursorIndexOfFinish = _cursor.getColumnIndex("finish");
          final int _cursorIndexOfSubdomain = _cursor.getColumnIndex("subdomain");
          final int _cursorIndexOfHost = _cursor.getColumnIndex("host");
          final int _cursorIndexOfTimezone = _cursor.getColumnIndex("timezone");
          final int _cursorIndexOfIconUri = _cursor.getColumnIndex("icon_uri");
          final int _cursorIndexOfJson = _cursor.getColumnIndex("json");
          // An empty result emits an empty list; the Flowable keeps emitting on later
          // invalidations.
          final List<ConferenceListItem> _result = new ArrayList<ConferenceListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConferenceListItem _item;
            final long _tmpId;
            // As in the past-list mapping, a query that omits id produces items with id 0.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStart;
            if (_cursorIndexOfStart == -1) {
              _tmpStart = null;
            } else {
              _tmpStart = _cursor.getString(_cursorIndexOfStart);
            }
            final String _tmpFinish;
            if (_cursorIndexOfFinish == -1) {
              _tmpFinish = null;
            } else {
              _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
            }
            final String _tmpSubdomain;
            if (_cursorIndexOfSubdomain == -1) {
              _tmpSubdomain = null;
            } else {
              _tmpSubdomain = _cursor.getString(_cursorIndexOfSubdomain);
            }
            final String _tmpHost;
            if (_cursorIndexOfHost == -1) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpTimezone;
            if (_cursorIndexOfTimezone == -1) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpIconUri;
            if (_cursorIndexOfIconUri == -1) {
              _tmpIconUri = null;
            } else {
              _tmpIconUri = _cursor.getString(_cursorIndexOfIconUri);
            }
            final String _tmpJson;
            if (_cursorIndexOfJson == -1) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            // Every row becomes one item in cursor order, so the list preserves whatever ordering
            // the caller's query specified.
            _item = new ConferenceListItem(_tmpId,_tmpName,_tmpStart,_tmpFinish,_tmpSubdomain,_tmpHost,_tmpTimezone,_tmpIconUri,_tmpJson);
            _result.add(_item);
          }
          // The returned list is what the Flowable emits for this run; the next invalidation
          // builds a new list.
          return _result;
        } finally {
          // Closing here keeps one cursor from lingering after each run, however many times the
          // table changes.
          _cursor.close();
        }
      }
    });
  }
}
