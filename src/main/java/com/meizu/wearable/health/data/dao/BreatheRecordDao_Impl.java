/*
 * Persists breathing sessions in breathe_record_table through Room and reads them back in several
 * shapes. The constructor builds four entity adapters and one shared delete statement against a
 * single RoomDatabase. Each write brackets its adapter call between beginTransaction and
 * endTransaction, so a failure part-way through rolls back every row of that batch. Reads come in
 * four forms: blocking calls, LiveData and Flowable that re-run when the table changes, Single
 * that runs once per subscription, and a raw Cursor the caller must close. Every query maps the
 * same eight columns onto a BreatheRecord, and the grouped queries sum durations per local hour,
 * day or month.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meizu.wearable.health.data.bean.BreatheRecord;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for breathe_record_table, one row per breathing session. Every write runs in its
 * own transaction.
 */
public final class BreatheRecordDao_Impl implements BreatheRecordDao {
  /**
   * The one database that every adapter, statement and query here is bound to; its transaction
   * calls are what group each batch of rows.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using INSERT OR IGNORE: a row whose key already exists is skipped, and the
   * stored row is kept unchanged.
   */
  private final EntityInsertionAdapter<BreatheRecord> __insertionAdapterOfBreatheRecord;

  /**
   * Second insert adapter, using INSERT OR REPLACE: a conflicting row is deleted and the new one
   * written. Only insertOrReplaceAndReturnIdsList uses it.
   */
  private final EntityInsertionAdapter<BreatheRecord> __insertionAdapterOfBreatheRecord_1;

  /**
   * Deletes by breathe_id alone, so only getRecordId of each entity matters.
   */
  private final EntityDeletionOrUpdateAdapter<BreatheRecord> __deletionAdapterOfBreatheRecord;

  /**
   * Rewrites all eight columns of the row matched by the entity's breathe_id.
   */
  private final EntityDeletionOrUpdateAdapter<BreatheRecord> __updateAdapterOfBreatheRecord;

  /**
   * A compiled DELETE reused across calls. acquire and release must be paired so the statement is
   * free for the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and the statement; no SQL runs until a method is called.
   */
  public BreatheRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBreatheRecord = new EntityInsertionAdapter<BreatheRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a record id of 0 into NULL, which lets the key be generated on
        // insert. For example, id 0 is stored under a newly assigned id, while id 7 is stored as
        // 7, or skipped if row 7 already exists.
        return "INSERT OR IGNORE INTO `breathe_record_table` (`breathe_id`,`breathe_start_time`,`breathe_end_time`,`breathe_duration`,`breathe_heart_rate`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BreatheRecord value) {
        // Bind positions 1 to 8 must follow the column order in createQuery; moving a column means
        // moving its bind as well.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getStartTime());
        stmt.bindLong(3, value.getEndTime());
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getCurrentHeartRate());
        // Nullable strings are bound as NULL explicitly, because bindString does not accept null.
        if (value.getUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSerialNumber());
        }
      }
    };
    this.__insertionAdapterOfBreatheRecord_1 = new EntityInsertionAdapter<BreatheRecord>(__db) {
      @Override
      public String createQuery() {
        // Same columns and nullif rule as the ignore adapter; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `breathe_record_table` (`breathe_id`,`breathe_start_time`,`breathe_end_time`,`breathe_duration`,`breathe_heart_rate`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BreatheRecord value) {
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getStartTime());
        stmt.bindLong(3, value.getEndTime());
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getCurrentHeartRate());
        if (value.getUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSerialNumber());
        }
      }
    };
    this.__deletionAdapterOfBreatheRecord = new EntityDeletionOrUpdateAdapter<BreatheRecord>(__db) {
      @Override
      public String createQuery() {
        // Matches on the key only, so two entities with equal ids delete the same row.
        return "DELETE FROM `breathe_record_table` WHERE `breathe_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BreatheRecord value) {
        // Only the key is bound; every other field of the entity is ignored for deletion.
        stmt.bindLong(1, value.getRecordId());
      }
    };
    this.__updateAdapterOfBreatheRecord = new EntityDeletionOrUpdateAdapter<BreatheRecord>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail the statement and throw. That skips
        // setTransactionSuccessful in the caller, so the whole batch rolls back.
        return "UPDATE OR ABORT `breathe_record_table` SET `breathe_id` = ?,`breathe_start_time` = ?,`breathe_end_time` = ?,`breathe_duration` = ?,`breathe_heart_rate` = ?,`uuid` = ?,`syncStatus` = ?,`serialNumber` = ? WHERE `breathe_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BreatheRecord value) {
        // Position 1 writes breathe_id with the same value that position 9 matches on, so the key
        // itself never changes through this adapter.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getStartTime());
        stmt.bindLong(3, value.getEndTime());
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getCurrentHeartRate());
        if (value.getUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSerialNumber());
        }
        // This is the WHERE key; a record with no matching row updates nothing and adds 0 to the
        // affected count.
        stmt.bindLong(9, value.getRecordId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every session row is removed.
        final String _query = "DELETE FROM breathe_record_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BreatheRecord... entities) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before any database work starts.
    __db.assertNotSuspendingTransaction();
    // All rows of the batch share one transaction: with three records and a failure on the second,
    // none of the three are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBreatheRecord.insert(entities);
      // Reached only if every insert returned normally; when it is skipped, endTransaction rolls
      // the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally, so the transaction is closed on every path and commits only if it was
      // marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReturnIdsList(final BreatheRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per entity in argument order; with OR IGNORE, a skipped row gives -1.
      final List<Long> _result = __insertionAdapterOfBreatheRecord.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BreatheRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the keyed DELETE once for each entity.
      __deletionAdapterOfBreatheRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAndReturnffectedRows(final BreatheRecord... entities) {
    __db.assertNotSuspendingTransaction();
    // Starts at 0, so an empty array returns 0.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple sums the rows changed per entity. Passing the same record twice counts 1,
      // because the second delete finds nothing.
      _total += __deletionAdapterOfBreatheRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BreatheRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A record with no stored row is passed over without error; only a constraint violation
      // aborts the batch.
      __updateAdapterOfBreatheRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAndReturnffectedRows(final BreatheRecord... entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts only rows that matched: for records 3 and 9 with only 3 stored, the result is 1.
      _total += __updateAdapterOfBreatheRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertCompletable(final BreatheRecord... entities) {
    // Nothing runs until subscription, and the array is captured, so its contents at that moment
    // are what get written. No assertNotSuspendingTransaction check is made here, and the work
    // runs on whichever scheduler the subscriber uses.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBreatheRecord.insert(entities);
          __db.setTransactionSuccessful();
          // A Void callable must return null. The Completable completes after it returns, or
          // errors with the thrown exception after the rollback.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteCompletable(final BreatheRecord... entities) {
    // Deferred like insertCompletable; a delete matching no row still completes normally.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfBreatheRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateCompletable(final BreatheRecord... entities) {
    // Deferred like insertCompletable; an ABORT failure reaches the subscriber's onError after
    // rollback.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBreatheRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * List overload of the vararg insert, with the same transaction and IGNORE rule.
   */
  @Override
  public void insert(final List<BreatheRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBreatheRecord.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReturnIdsList(final List<BreatheRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in list order, with -1 where a row was ignored.
      final List<Long> _result = __insertionAdapterOfBreatheRecord.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<BreatheRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list deletes nothing but still opens and commits a transaction.
      __deletionAdapterOfBreatheRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAndReturnffectedRows(final List<BreatheRecord> entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Same counting as the vararg form: the sum of rows each entity removed.
      _total += __deletionAdapterOfBreatheRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<BreatheRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBreatheRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAndReturnffectedRows(final List<BreatheRecord> entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sum of rows matched per entity; records with no row add 0.
      _total += __updateAdapterOfBreatheRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertCompletable(final List<BreatheRecord> entities) {
    // Captures the list object itself, so rows added to it before subscription are inserted too.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBreatheRecord.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteCompletable(final List<BreatheRecord> entities) {
    // Captures the list, as the other Completable methods do; work happens at subscription.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfBreatheRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateCompletable(final List<BreatheRecord> entities) {
    // Runs the keyed updates at subscription time, in one transaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBreatheRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * The only method that uses the REPLACE adapter. An existing row with the same id is overwritten
   * instead of skipped, so passing records already stored replaces them; ids come back in list
   * order.
   */
  @Override
  public List<Long> insertOrReplaceAndReturnIdsList(final List<BreatheRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfBreatheRecord_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and given back in finally after endTransaction, so the
    // statement returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which this method does not use.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<BreatheRecord> getBreatheRecord(final long recordId) {
    // Key lookup; only the first matching row is mapped.
    final String _sql = "SELECT * FROM breathe_record_table WHERE breathe_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    // RxRoom re-runs the callable whenever breathe_record_table changes and emits the new result.
    // When no row matches, nothing is emitted, because a Flowable cannot carry null.
    return RxRoom.createFlowable(__db, false, new String[]{"breathe_record_table"}, new Callable<BreatheRecord>() {
      @Override
      public BreatheRecord call() throws Exception {
        // The statement bound above is reused by every re-run, so it stays acquired for as long as
        // the Flowable is in use.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run; a missing column throws here before
          // any row is read.
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_end_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_duration");
          final int _cursorIndexOfCurrentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_heart_rate");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final BreatheRecord _result;
          // On an empty result moveToFirst returns false, leaving _result null.
          if(_cursor.moveToFirst()) {
            _result = new BreatheRecord();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setCurrentHeartRate(_cursor.getShort(_cursorIndexOfCurrentHeartRate));
            // isNull is checked before getString, so a NULL column maps to a null field
            // explicitly.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing here instead of after the query keeps the statement usable for later re-runs;
        // it returns to Room's pool only when this callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public BreatheRecord getBreatheRecordById(final long recordId) {
    final String _sql = "SELECT * FROM breathe_record_table WHERE breathe_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    // The check comes before the query, so misuse fails before a cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_end_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_duration");
      final int _cursorIndexOfCurrentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_heart_rate");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final BreatheRecord _result;
      if(_cursor.moveToFirst()) {
        _result = new BreatheRecord();
        _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _result.setCurrentHeartRate(_cursor.getShort(_cursorIndexOfCurrentHeartRate));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _result.setUuid(null);
        } else {
          _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _result.setSyncStatus(null);
        } else {
          _result.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _result.setSerialNumber(null);
        } else {
          _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
        }
      } else {
        // A missing id returns null instead of throwing.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are freed here, because this statement serves a single
      // call.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<BreatheRecord> getBreatheRecordLiveDataById(final long recordId) {
    final String _sql = "SELECT * FROM breathe_record_table WHERE breathe_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    // The LiveData re-runs the query on table changes while it has active observers. Unlike the
    // Flowable, it delivers null when the id is absent.
    return __db.getInvalidationTracker().createLiveData(new String[]{"breathe_record_table"}, false, new Callable<BreatheRecord>() {
      @Override
      public BreatheRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_end_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_duration");
          final int _cursorIndexOfCurrentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_heart_rate");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final BreatheRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new BreatheRecord();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setCurrentHeartRate(_cursor.getShort(_cursorIndexOfCurrentHeartRate));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only at collection, for the same reason as in the Flowable query.
        _statement.release();
      }
    });
  }

  @Override
  public List<BreatheRecord> getAllBreatheRecord() {
    // Every row, earliest start first.
    final String _sql = "SELECT * FROM breathe_record_table ORDER BY breathe_start_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_end_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_duration");
      final int _cursorIndexOfCurrentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_heart_rate");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<BreatheRecord> _result = new ArrayList<BreatheRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BreatheRecord _item;
        _item = new BreatheRecord();
        _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setCurrentHeartRate(_cursor.getShort(_cursorIndexOfCurrentHeartRate));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.setUuid(null);
        } else {
          _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _item.setSyncStatus(null);
        } else {
          _item.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.setSerialNumber(null);
        } else {
          _item.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BreatheRecord>> getBreatheRecordListLiveData(final long startTime, final long endTime) {
    // Both bounds are inclusive: with startTime 1000 and endTime 2000, sessions starting at
    // exactly 1000 and exactly 2000 are both included.
    final String _sql = "SELECT * FROM breathe_record_table WHERE breathe_start_time>= ? AND breathe_start_time<= ? ORDER BY breathe_start_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"breathe_record_table"}, false, new Callable<List<BreatheRecord>>() {
      @Override
      public List<BreatheRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_end_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_duration");
          final int _cursorIndexOfCurrentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_heart_rate");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // Observers receive an empty list, not null, when the range holds no session.
          final List<BreatheRecord> _result = new ArrayList<BreatheRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BreatheRecord _item;
            _item = new BreatheRecord();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setCurrentHeartRate(_cursor.getShort(_cursorIndexOfCurrentHeartRate));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<BreatheRecord> getLastPastBreatheRecord(final long start, final long end) {
    // Descending order with LIMIT 1 selects the session in the range that started latest.
    final String _sql = "SELECT * FROM breathe_record_table WHERE breathe_start_time>= ? AND breathe_start_time<= ? ORDER BY breathe_start_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return __db.getInvalidationTracker().createLiveData(new String[]{"breathe_record_table"}, false, new Callable<BreatheRecord>() {
      @Override
      public BreatheRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_end_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_duration");
          final int _cursorIndexOfCurrentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_heart_rate");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final BreatheRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new BreatheRecord();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setCurrentHeartRate(_cursor.getShort(_cursorIndexOfCurrentHeartRate));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
          } else {
            // No session in the range delivers null to observers.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<BreatheRecord> getLastBreatheRecord() {
    final String _sql = "SELECT * FROM breathe_record_table ORDER BY breathe_start_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable once per subscription and does not track the table, so later
    // changes are not emitted.
    return RxRoom.createSingle(new Callable<BreatheRecord>() {
      @Override
      public BreatheRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_end_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_duration");
          final int _cursorIndexOfCurrentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_heart_rate");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final BreatheRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new BreatheRecord();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setCurrentHeartRate(_cursor.getShort(_cursorIndexOfCurrentHeartRate));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty table becomes an EmptyResultSetException
          // delivered to onError.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<BreatheRecord> getFirstBreatheRecord() {
    // Ascending order with LIMIT 1 selects the earliest session in the table.
    final String _sql = "SELECT * FROM breathe_record_table ORDER BY breathe_start_time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<BreatheRecord>() {
      @Override
      public BreatheRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_end_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_duration");
          final int _cursorIndexOfCurrentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_heart_rate");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final BreatheRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new BreatheRecord();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setCurrentHeartRate(_cursor.getShort(_cursorIndexOfCurrentHeartRate));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
          } else {
            _result = null;
          }
          // Empty table: onError with EmptyResultSetException, as in getLastBreatheRecord.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Total breathing duration in the range, 0 when it holds no session.
   */
  @Override
  public long getBreatheRecoredByTime(final long start, final long end) {
    // SUM always returns one row, even when no session matches; it then yields NULL, which
    // Android's SQLite cursor reads as 0 through getLong.
    final String _sql = "SELECT SUM(breathe_duration) FROM breathe_record_table WHERE breathe_start_time>= ? AND breathe_start_time<= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // Reached only if the cursor has no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One row per local hour with the summed duration of the sessions started in it.
   */
  @Override
  public Single<List<BreatheRecord>> getBreatheRecordGroupByHour(final long start, final long end) {
    // breathe_start_time is divided by 1000 to turn milliseconds into the seconds that 'unixepoch'
    // expects, then shifted to local time and formatted down to the hour. Sessions at 09:05 and
    // 09:40 local with durations 60 and 120 therefore collapse into one row with breathe_duration
    // 180. The other selected columns are bare columns, which SQLite fills from one row of the
    // group without saying which.
    final String _sql = "SELECT breathe_id, breathe_start_time, breathe_end_time, SUM(breathe_duration) AS breathe_duration, breathe_heart_rate, uuid, syncStatus, serialNumber FROM breathe_record_table WHERE breathe_start_time>= ? AND breathe_start_time<= ? GROUP BY STRFTIME('%Y%m%d%H', breathe_start_time / 1000 , 'unixepoch', 'localtime') ORDER BY breathe_start_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return RxRoom.createSingle(new Callable<List<BreatheRecord>>() {
      @Override
      public List<BreatheRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_end_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_duration");
          final int _cursorIndexOfCurrentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_heart_rate");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // Rows are ordered by the start time SQLite picked for each group, ascending.
          final List<BreatheRecord> _result = new ArrayList<BreatheRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BreatheRecord _item;
            _item = new BreatheRecord();
            // The id, times and other fields come from one session of the group, so this record
            // does not identify the whole bucket.
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            // Here breathe_duration holds the group's sum, not a single session's duration.
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setCurrentHeartRate(_cursor.getShort(_cursorIndexOfCurrentHeartRate));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<BreatheRecord>> getBreatheRecordGroupByDay(final long start, final long end) {
    // Same shape as the hourly query, with a '%Y%m%d' key, so buckets are local calendar days: a
    // session at 23:50 and one at 00:10 the next day land in two rows.
    final String _sql = "SELECT breathe_id, breathe_start_time, breathe_end_time, SUM(breathe_duration) AS breathe_duration, breathe_heart_rate, uuid, syncStatus, serialNumber FROM breathe_record_table WHERE breathe_start_time>= ? AND breathe_start_time<= ? GROUP BY STRFTIME('%Y%m%d', breathe_start_time / 1000 , 'unixepoch', 'localtime') ORDER BY breathe_start_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return RxRoom.createSingle(new Callable<List<BreatheRecord>>() {
      @Override
      public List<BreatheRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_end_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_duration");
          final int _cursorIndexOfCurrentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_heart_rate");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final List<BreatheRecord> _result = new ArrayList<BreatheRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BreatheRecord _item;
            _item = new BreatheRecord();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            // The summed duration of the whole local day.
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setCurrentHeartRate(_cursor.getShort(_cursorIndexOfCurrentHeartRate));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<BreatheRecord>> getBreatheRecordGroupByMonth(final long start, final long end) {
    // The '%Y%m' key groups by local calendar month, so all sessions of one month sum into a
    // single row.
    final String _sql = "SELECT breathe_id, breathe_start_time, breathe_end_time, SUM(breathe_duration) AS breathe_duration, breathe_heart_rate, uuid, syncStatus, serialNumber FROM breathe_record_table WHERE breathe_start_time>= ? AND breathe_start_time<= ? GROUP BY STRFTIME('%Y%m', breathe_start_time / 1000 , 'unixepoch', 'localtime') ORDER BY breathe_start_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return RxRoom.createSingle(new Callable<List<BreatheRecord>>() {
      @Override
      public List<BreatheRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_end_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_duration");
          final int _cursorIndexOfCurrentHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "breathe_heart_rate");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final List<BreatheRecord> _result = new ArrayList<BreatheRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BreatheRecord _item;
            _item = new BreatheRecord();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
            _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
            // The summed duration of the whole local month.
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setCurrentHeartRate(_cursor.getShort(_cursorIndexOfCurrentHeartRate));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Average of the daily summed durations over the days that have a session.
   */
  @Override
  public Single<Long> getDailyAverageBreatheDuration(final long start, final long end) {
    // The inner query sums durations per local day, and the outer query averages those sums, so
    // days with no session do not count. Daily totals of 100 and 151 average to 125.5.
    final String _sql = "SELECT AVG(breathe_duration) FROM (SELECT SUM(breathe_duration) AS breathe_duration FROM breathe_record_table WHERE breathe_start_time>= ? AND breathe_start_time<= ? GROUP BY STRFTIME('%Y%m%d', breathe_start_time / 1000 , 'unixepoch', 'localtime'))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            // With no session in the range, the inner query has no rows and AVG gives NULL; that
            // becomes null here and then an EmptyResultSetException.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // AVG returns a real, and getLong drops the fraction, so 125.5 becomes 125.
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Cursor getRecordCursorMoreThenTimeStamp(final long timeStamp, final int limit) {
    // Start times strictly later than timeStamp, with no ORDER BY, so which rows fill the limit
    // follows SQLite's scan order; a negative limit means no limit in SQLite.
    final String _sql = "SELECT * FROM breathe_record_table WHERE breathe_start_time > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The cursor is returned open and must be closed by the caller. It runs outside a transaction
    // and is not tracked for table changes.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  /**
   * Empty: the entity's columns need no Room type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
