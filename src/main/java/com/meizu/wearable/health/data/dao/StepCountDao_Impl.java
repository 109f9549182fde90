/*
 * Saves StepCountRecord rows in step_record_table and reads them back as single rows, lists,
 * aggregates or a raw cursor. Writes bind a record's nine fields through one of four cached
 * statement adapters, or a shared DELETE statement, inside a database transaction. Reads bind a
 * pooled RoomSQLiteQuery and copy each cursor row field by field into a new StepCountRecord.
 * LiveData and Flowable reads rerun whenever step_record_table changes and keep their bound query
 * until the callable is finalized; Single and Completable forms do nothing until subscribed. Daily
 * and hourly summaries group rows by the device's local day or hour and keep each group's largest
 * step_count.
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

import com.meizu.wearable.health.data.bean.StepCountRecord;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for step_record_table. step_count is the day's running total at the row's time;
 * increment is the steps added since the previous row. Every write runs in its own transaction.
 */
public final class StepCountDao_Impl implements StepCountDao {
  /**
   * Database that every statement, query, transaction and invalidation observer in this class runs
   * against; it is set once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Plain insert adapter used by every insert method except insertOrReplaceAndReturnIdsList; a row
   * whose key or unique values clash with an existing row is skipped rather than raising an error.
   */
  private final EntityInsertionAdapter<StepCountRecord> __insertionAdapterOfStepCountRecord;

  /**
   * Insert adapter whose conflict rule is REPLACE, used only by insertOrReplaceAndReturnIdsList,
   * so an incoming record with an existing step_id removes the stored row and takes its place.
   */
  private final EntityInsertionAdapter<StepCountRecord> __insertionAdapterOfStepCountRecord_1;

  /**
   * Delete adapter shared by the six delete methods; it matches rows by step_id alone, so every
   * other field of the passed record is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<StepCountRecord> __deletionAdapterOfStepCountRecord;

  /**
   * Update adapter shared by the six update methods; it rewrites all nine columns of the row whose
   * step_id equals the record's id.
   */
  private final EntityDeletionOrUpdateAdapter<StepCountRecord> __updateAdapterOfStepCountRecord;

  /**
   * Shared statement that empties the whole table; deleteAll acquires it before use and releases
   * it afterwards so later calls can reuse the same compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the adapters and the shared statement without touching the database; each one compiles
   * its SQL on first use and then reuses the compiled statement on later calls.
   */
  public StepCountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepCountRecord = new EntityInsertionAdapter<StepCountRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a record id of 0 into NULL, so a new record that still has the default id 0
        // gets its key from the database, while any other id is stored as given. OR IGNORE makes a
        // clashing row a silent no-op instead of an exception.
        return "INSERT OR IGNORE INTO `step_record_table` (`step_id`,`step_count`,`goal`,`time`,`exercise_type_id`,`increment`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepCountRecord value) {
        // Binding order must match the column list in createQuery: slot 1 is step_id, slots 2 to 6
        // are the numeric fields, and slots 7 to 9 are the three text columns.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getStepCount());
        stmt.bindLong(3, value.getGoal());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getExerciseTypeId());
        stmt.bindLong(6, value.getIncrement());
        // Text fields may be null; each is bound as SQL NULL explicitly because a null string
        // cannot be passed to bindString.
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSerialNumber());
        }
      }
    };
    this.__insertionAdapterOfStepCountRecord_1 = new EntityInsertionAdapter<StepCountRecord>(__db) {
      @Override
      public String createQuery() {
        // Same column list and nullif handling as the plain insert, but OR REPLACE deletes any row
        // that clashes with the incoming one before inserting it, so the stored row always ends up
        // matching the passed record.
        return "INSERT OR REPLACE INTO `step_record_table` (`step_id`,`step_count`,`goal`,`time`,`exercise_type_id`,`increment`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepCountRecord value) {
        // The bindings are identical to the plain insert adapter, so the two adapters differ only
        // in the conflict clause of their SQL.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getStepCount());
        stmt.bindLong(3, value.getGoal());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getExerciseTypeId());
        stmt.bindLong(6, value.getIncrement());
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSerialNumber());
        }
      }
    };
    this.__deletionAdapterOfStepCountRecord = new EntityDeletionOrUpdateAdapter<StepCountRecord>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound; a record whose id matches no row deletes nothing and adds 0 to
        // the affected-row count.
        return "DELETE FROM `step_record_table` WHERE `step_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepCountRecord value) {
        // A record still holding the default id 0 matches a stored row only if one actually has
        // step_id 0.
        stmt.bindLong(1, value.getRecordId());
      }
    };
    this.__updateAdapterOfStepCountRecord = new EntityDeletionOrUpdateAdapter<StepCountRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement with an exception; because the
        // calling methods then skip setTransactionSuccessful, the whole batch is rolled back.
        return "UPDATE OR ABORT `step_record_table` SET `step_id` = ?,`step_count` = ?,`goal` = ?,`time` = ?,`exercise_type_id` = ?,`increment` = ?,`uuid` = ?,`syncStatus` = ?,`serialNumber` = ? WHERE `step_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepCountRecord value) {
        // step_id is written back with its own value, so the SET clause never moves a row to a
        // different key.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getStepCount());
        stmt.bindLong(3, value.getGoal());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getExerciseTypeId());
        stmt.bindLong(6, value.getIncrement());
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSerialNumber());
        }
        // Tenth slot fills the WHERE clause; the same id appears twice, once as the new value and
        // once as the row to match.
        stmt.bindLong(10, value.getRecordId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed in one statement.
        final String _query = "DELETE FROM step_record_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StepCountRecord... entities) {
    // Room's check that throws if this blocking call is made from inside a coroutine-based
    // transaction, before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    // Opening a transaction around the batch means a failure on any record rolls back the rows
    // already inserted for earlier records in the same call.
    __db.beginTransaction();
    try {
      // Each record is inserted in array order; with OR IGNORE a clashing record is skipped and
      // the loop continues with the next one.
      __insertionAdapterOfStepCountRecord.insert(entities);
      // Marks the transaction for commit; if insert threw, this line is skipped and endTransaction
      // in the finally block rolls back instead.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReturnIdsList(final StepCountRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per input record, in input order; for a record skipped by OR IGNORE the id
      // comes back as -1 rather than a row key, so callers must check for it.
      final List<Long> _result = __insertionAdapterOfStepCountRecord.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StepCountRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per record; an empty array runs nothing and commits an
      // empty transaction.
      __deletionAdapterOfStepCountRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAndReturnffectedRows(final StepCountRecord... entities) {
    __db.assertNotSuspendingTransaction();
    // Starts at zero so the count stays 0 for an empty input or when no record matches a stored
    // row.
    int _total = 0;
    __db.beginTransaction();
    try {
      // The sum counts rows actually removed; for example, three records where one id is absent
      // yields 2.
      _total += __deletionAdapterOfStepCountRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StepCountRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Records are updated in order inside the one transaction, so one aborting row undoes the
      // updates already made for the others.
      __updateAdapterOfStepCountRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAndReturnffectedRows(final StepCountRecord... entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Rows whose id is absent add 0, so the total can be lower than the number of records
      // passed.
      _total += __updateAdapterOfStepCountRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertCompletable(final StepCountRecord... entities) {
    // Nothing is written when this method returns; the insert runs each time the Completable is
    // subscribed, on whatever scheduler the subscriber uses, and an exception reaches the
    // subscriber as an error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Unlike the blocking methods there is no suspending-transaction check here; the callable
        // opens its own transaction on the subscribing thread.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStepCountRecord.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteCompletable(final StepCountRecord... entities) {
    // Deletes by step_id on subscription; completes normally even if no record matched a stored
    // row.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfStepCountRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateCompletable(final StepCountRecord... entities) {
    // Updates run on subscription; a constraint clash makes the Completable fail and rolls back
    // every record of this call.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfStepCountRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * List form of the array insert: same adapter, same skip-on-clash rule, and one transaction for
   * the whole list.
   */
  @Override
  public void insert(final List<StepCountRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStepCountRecord.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returned ids follow list order; clashing records yield -1 in their position, and an empty list
   * yields an empty id list.
   */
  @Override
  public List<Long> insertAndReturnIdsList(final List<StepCountRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfStepCountRecord.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the array delete; records are removed by step_id inside one transaction.
   */
  @Override
  public void delete(final List<StepCountRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStepCountRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the list actually removed, which can be fewer than the list's size.
   */
  @Override
  public int deleteAndReturnffectedRows(final List<StepCountRecord> entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfStepCountRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the array update; one aborting record rolls back the updates made for the whole
   * list.
   */
  @Override
  public void update(final List<StepCountRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStepCountRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows rewritten; records with an id missing from the table do not count.
   */
  @Override
  public int updateAndReturnffectedRows(final List<StepCountRecord> entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfStepCountRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deferred list insert: the list is read when the Completable is subscribed, not when this
   * method is called, so later changes to it are seen by the write.
   */
  @Override
  public Completable insertCompletable(final List<StepCountRecord> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStepCountRecord.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred list delete; each subscription deletes again, which removes nothing once the rows are
   * gone.
   */
  @Override
  public Completable deleteCompletable(final List<StepCountRecord> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfStepCountRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred list update; each subscription rewrites the rows with the list's current contents.
   */
  @Override
  public Completable updateCompletable(final List<StepCountRecord> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfStepCountRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Only this method uses the REPLACE adapter, so a record whose id already exists overwrites the
   * stored row instead of being skipped, and every position receives the row id the database
   * reports for that insert.
   */
  @Override
  public List<Long> insertOrReplaceAndReturnIdsList(final List<StepCountRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfStepCountRecord_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens, so the release in the finally
    // block runs whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the returned row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is handed back only once the
      // transaction is closed.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public StepCountRecord getStepCountById(final long recordId) {
    // Looks up one row by key; the result is read once, with no observation of later changes.
    final String _sql = "SELECT * FROM step_record_table WHERE step_id= ?";
    // Takes a query object from Room's shared pool sized for one argument; it must be released
    // after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and returns the cursor as is, without copying it into memory, and
    // with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read, and a missing column
      // throws rather than returning -1.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
      final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final StepCountRecord _result;
      // At most one row can match a key; an empty cursor leaves the result null, so callers must
      // handle a missing id.
      if(_cursor.moveToFirst()) {
        _result = new StepCountRecord();
        // step_id, step_count, goal and increment are read as int while time is read as long,
        // matching the types the setters accept.
        _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
        _result.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
        _result.setGoal(_cursor.getInt(_cursorIndexOfGoal));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        // The column is read as a short and narrowed to byte because setExerciseTypeId takes a
        // byte.
        _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
        _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
        // Each nullable text column is checked with isNull first, so a stored NULL becomes a null
        // field and not an empty string.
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
      // The pooled query is released only after the cursor is closed, because this method runs the
      // query once and does not reuse it.
      _statement.release();
    }
  }

  @Override
  public Flowable<StepCountRecord> getStepCount(final long recordId) {
    // Same key lookup as getStepCountById, but the statement is bound once here and reused by
    // every rerun of the callable below.
    final String _sql = "SELECT * FROM step_record_table WHERE step_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    // RxRoom reruns the callable whenever step_record_table is written, and emits the new result
    // each time; because RxJava streams carry no nulls, a missing row produces no emission rather
    // than a null item.
    return RxRoom.createFlowable(__db, false, new String[]{"step_record_table"}, new Callable<StepCountRecord>() {
      @Override
      public StepCountRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StepCountRecord _result;
          // An id with no row leaves the result null; the Flowable then skips this update instead
          // of emitting.
          if(_cursor.moveToFirst()) {
            _result = new StepCountRecord();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
            _result.setGoal(_cursor.getInt(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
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
          // Only the cursor is closed per run; the bound statement must survive for the next
          // rerun.
          _cursor.close();
        }
      }

      // The statement is returned to the pool only when the callable object is finalized, since
      // every table change reruns the same bound query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData form of the key lookup; it holds null when the row does not exist, including after
   * the row is deleted.
   */
  @Override
  public LiveData<StepCountRecord> getStepCountLiveDataById(final long recordId) {
    final String _sql = "SELECT * FROM step_record_table WHERE step_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    // Room recomputes the value off the main thread while the LiveData has active observers and
    // the table has changed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"step_record_table"}, false, new Callable<StepCountRecord>() {
      @Override
      public StepCountRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StepCountRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new StepCountRecord();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
            _result.setGoal(_cursor.getInt(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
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
        _statement.release();
      }
    });
  }

  /**
   * The newest row in the inclusive range; step_count is the day's running total.
   */
  @Override
  public LiveData<StepCountRecord> getDailyStepCountRecordLiveData(final long startTime, final long endTime) {
    // Both bounds are inclusive; a day's range that ends at start plus 86_399_999 ms therefore
    // includes that day's last millisecond. Sorting newest first and keeping one row picks the
    // most recent row in the range.
    final String _sql = "SELECT * FROM step_record_table WHERE time>= ? AND time<= ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // Rechecks the range on every write to the table, so the value follows new rows as they are
    // inserted.
    return __db.getInvalidationTracker().createLiveData(new String[]{"step_record_table"}, false, new Callable<StepCountRecord>() {
      @Override
      public StepCountRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StepCountRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new StepCountRecord();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
            _result.setGoal(_cursor.getInt(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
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
            // Null when the range holds no rows, for example before any steps have been recorded
            // in it.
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

  /**
   * One row per local day, carrying that day's largest running total.
   */
  @Override
  public LiveData<List<StepCountRecord>> getDailyStepCountRecordSingle(final long startTime, final long endTime) {
    // time / 1000 turns milliseconds into whole seconds, so 7_200_999 ms becomes 7200 s, and
    // 'localtime' shifts that to the device's zone before it is formatted into a year-month-day
    // key. With MAX, SQLite takes the bare columns from the row holding the maximum, so step_id,
    // time and the other fields come from that day's largest-count row; for rows of 1200 and 3400
    // on one day the group returns the 3400 row.
    final String _sql = "SELECT step_id, MAX(step_count) AS step_count, goal, time, exercise_type_id, increment, uuid, syncStatus, serialNumber FROM step_record_table WHERE time>= ? AND time<= ? GROUP BY STRFTIME('%Y%m%d', time / 1000 , 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // Emits through LiveData and recomputes the grouped list on each write to the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"step_record_table"}, false, new Callable<List<StepCountRecord>>() {
      @Override
      public List<StepCountRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // The list is sized from the cursor's row count, which is the number of local days that
          // have rows, not the number of days in the range.
          final List<StepCountRecord> _result = new ArrayList<StepCountRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StepCountRecord _item;
            _item = new StepCountRecord();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
            _item.setGoal(_cursor.getInt(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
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
   * Blocking form of getDailyStepCountRecordLiveData: the same inclusive range and newest-first
   * limit, read once on the calling thread, returning null for an empty range.
   */
  @Override
  public StepCountRecord getLatestDailyStepCountRecord(final long startTime, final long endTime) {
    final String _sql = "SELECT * FROM step_record_table WHERE time>= ? AND time<= ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // Checked only after the statement is bound; a failure here leaves the acquired query
    // unreleased because the try block has not started.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
      final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
      final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final StepCountRecord _result;
      if(_cursor.moveToFirst()) {
        _result = new StepCountRecord();
        _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
        _result.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
        _result.setGoal(_cursor.getInt(_cursorIndexOfGoal));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
        _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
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
      _statement.release();
    }
  }

  @Override
  public LiveData<StepCountRecord> getLatestPastStepCountRecord(final long startTime, final long endTime) {
    // The extra step_count > 0 filter skips rows with no steps, so the result is the latest row in
    // the range whose count is positive; if the range holds only zero-count rows the value is
    // null.
    final String _sql = "SELECT * FROM step_record_table WHERE time>= ? AND time<= ? AND step_count> 0 ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // LiveData form, recomputed whenever the table changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"step_record_table"}, false, new Callable<StepCountRecord>() {
      @Override
      public StepCountRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StepCountRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new StepCountRecord();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
            _result.setGoal(_cursor.getInt(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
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
            // Null covers both an empty range and a range whose rows all have a zero count.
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

  /**
   * Averages the daily totals (each day's largest running total) in the range.
   */
  @Override
  public Single<Integer> getAverageStepCount(final long startTime, final long endTime) {
    // The inner query yields one maximum per local day that has rows; AVG then averages only those
    // days. Days with no rows are left out rather than counted as 0, so rows of 3000 and 4001 on
    // two days of a seven-day range average to 3500.5.
    final String _sql = "SELECT AVG(step_count) FROM (SELECT MAX(step_count) AS step_count FROM step_record_table WHERE time>= ? AND time<= ? GROUP BY STRFTIME('%Y%m%d', time / 1000 , 'unixepoch', 'localtime'))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // The query runs once per subscription, on the subscriber's scheduler.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            // AVG over no rows returns a single NULL row, which this branch maps to null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // AVG returns a real value, and reading it as int drops the fraction: the 3500.5
              // above arrives as 3500.
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          // A null average turns into EmptyResultSetException, so an empty range makes the Single
          // fail instead of emitting a value.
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
  public Single<List<Float>> getWeeklyStepCount(final long startTime, final long endTime) {
    // One maximum per local day that has rows, in time order; days without rows are absent, so a
    // seven-day range can yield fewer than seven values and the list index is not a weekday.
    final String _sql = "SELECT MAX(step_count) FROM step_record_table WHERE time>= ? AND time<= ? GROUP BY STRFTIME('%Y%m%d', time / 1000 , 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // Each subscription reruns the grouped query; an empty range emits an empty list rather than
    // failing.
    return RxRoom.createSingle(new Callable<List<Float>>() {
      @Override
      public List<Float> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the number of grouped days returned.
          final List<Float> _result = new ArrayList<Float>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Float _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              // Values are read as Float; a NULL maximum is kept as a null item so the list keeps
              // one entry per group.
              _item = _cursor.getFloat(0);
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
   * One row per local hour with the running total reached in that hour.
   */
  @Override
  public LiveData<List<StepCountRecord>> getDayStepCountListLiveData(final long startTime, final long endTime) {
    // The hour key adds %H to the day key, so rows at 09:10 with 500, 09:50 with 900 and 10:20
    // with 1300 give two entries, 900 and 1300. Since the count is a running total, each entry is
    // the total reached by the end of that hour, not the steps taken within it.
    final String _sql = "SELECT step_id, MAX(step_count) AS step_count, goal, time, exercise_type_id, increment, uuid, syncStatus, serialNumber FROM step_record_table WHERE time>= ? AND time<= ? GROUP BY STRFTIME('%Y%m%d%H', time / 1000 , 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // Recomputed on every write to the table, so the latest hour's entry grows as new rows arrive.
    return __db.getInvalidationTracker().createLiveData(new String[]{"step_record_table"}, false, new Callable<List<StepCountRecord>>() {
      @Override
      public List<StepCountRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // One entry per local hour that has rows; hours without rows are missing, not zero.
          final List<StepCountRecord> _result = new ArrayList<StepCountRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StepCountRecord _item;
            _item = new StepCountRecord();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
            _item.setGoal(_cursor.getInt(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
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
   * One row per exercise type with the steps added under that type.
   */
  @Override
  public Single<List<StepCountRecord>> getStepCountListGroupByTypeSingle(final long startTime, final long endTime) {
    // SUM(increment), aliased to step_count, adds up the steps recorded under each exercise type:
    // increments 200 and 300 of type 1 and 150 of type 2 give two records with 500 and 150. SUM
    // does not pick a row the way MAX does, so step_id, time, increment and the other fields come
    // from one unspecified row of the group.
    final String _sql = "SELECT step_id, SUM(increment) AS step_count, goal, time, exercise_type_id, increment, uuid, syncStatus, serialNumber FROM step_record_table WHERE time>= ? AND time<= ? GROUP BY exercise_type_id ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // Runs once per subscription and emits the list; an empty range emits an empty list.
    return RxRoom.createSingle(new Callable<List<StepCountRecord>>() {
      @Override
      public List<StepCountRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final List<StepCountRecord> _result = new ArrayList<StepCountRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StepCountRecord _item;
            _item = new StepCountRecord();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            // Here step_count holds the summed increments for the type, not a running total.
            _item.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
            _item.setGoal(_cursor.getInt(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            // Each result row stands for one exercise type, and this is its group key.
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            // This increment is that of a single row in the group, not the group's sum.
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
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
  public Cursor getRecordCursorMoreThenTimeStamp(final long startTime, final int limit) {
    // Greater-than excludes a row exactly at startTime. There is no ORDER BY, so when more rows
    // match than the limit, which ones come back is left to SQLite; a negative limit means no
    // limit in SQLite.
    final String _sql = "SELECT * FROM step_record_table WHERE time > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The cursor is returned open and not closed here, so the caller owns it and must close it
    // after reading.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  @Override
  public Single<StepCountRecord> getFirstRecordSingle() {
    // Oldest row by time; with no arguments the pooled query is acquired for zero bindings.
    final String _sql = "SELECT * FROM step_record_table ORDER BY time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on subscription, and reruns on every later subscription.
    return RxRoom.createSingle(new Callable<StepCountRecord>() {
      @Override
      public StepCountRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StepCountRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new StepCountRecord();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
            _result.setGoal(_cursor.getInt(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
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
          // An empty table makes the Single fail with EmptyResultSetException rather than emit a
          // null record.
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
  public Single<StepCountRecord> getLastRecordSingle() {
    // Newest row by time, mirroring getFirstRecordSingle with the sort reversed.
    final String _sql = "SELECT * FROM step_record_table ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<StepCountRecord>() {
      @Override
      public StepCountRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StepCountRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new StepCountRecord();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
            _result.setGoal(_cursor.getInt(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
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
          // An empty table makes the Single fail here as well, so subscribers must handle the
          // error case.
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
   * Every local hour with the running total reached in it, for the day chart.
   */
  @Override
  public LiveData<List<StepCountRecord>> getDayStepCountListLiveData() {
    // Same hourly grouping as the ranged overload but over the whole table, so the list has one
    // entry per local hour that ever held a row and grows with the data.
    final String _sql = "SELECT step_id, MAX(step_count) AS step_count, goal, time, exercise_type_id, increment, uuid, syncStatus, serialNumber FROM step_record_table GROUP BY STRFTIME('%Y%m%d%H', time / 1000 , 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputed on every write to the table while observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"step_record_table"}, false, new Callable<List<StepCountRecord>>() {
      @Override
      public List<StepCountRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final List<StepCountRecord> _result = new ArrayList<StepCountRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StepCountRecord _item;
            _item = new StepCountRecord();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
            _item.setGoal(_cursor.getInt(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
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
   * Every local day's total (its largest running total), for the week chart.
   */
  @Override
  public LiveData<List<StepCountRecord>> getWeekStepCountListLiveData() {
    // Whole-table daily grouping: one entry per local day that has rows, each carrying the fields
    // of that day's largest-count row.
    final String _sql = "SELECT step_id, MAX(step_count) AS step_count, goal, time, exercise_type_id, increment, uuid, syncStatus, serialNumber FROM step_record_table GROUP BY STRFTIME('%Y%m%d', time / 1000 , 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputed on every table write; the caller must cut out the week it shows, since the query
    // applies no range.
    return __db.getInvalidationTracker().createLiveData(new String[]{"step_record_table"}, false, new Callable<List<StepCountRecord>>() {
      @Override
      public List<StepCountRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final List<StepCountRecord> _result = new ArrayList<StepCountRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StepCountRecord _item;
            _item = new StepCountRecord();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
            _item.setGoal(_cursor.getInt(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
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
   * Every local day's total; the year chart averages them by month.
   */
  @Override
  public LiveData<List<StepCountRecord>> getYearStepCountListLiveData() {
    // Whole-table daily grouping identical to the week query; the per-day list is returned as is,
    // with no monthly step in this query.
    final String _sql = "SELECT step_id, MAX(step_count) AS step_count, goal, time, exercise_type_id, increment, uuid, syncStatus, serialNumber FROM step_record_table GROUP BY STRFTIME('%Y%m%d', time / 1000 , 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputed on every table write, with the full history each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"step_record_table"}, false, new Callable<List<StepCountRecord>>() {
      @Override
      public List<StepCountRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final List<StepCountRecord> _result = new ArrayList<StepCountRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StepCountRecord _item;
            _item = new StepCountRecord();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
            _item.setGoal(_cursor.getInt(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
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
   * Every local day's total, for the month chart.
   */
  @Override
  public LiveData<List<StepCountRecord>> getMonthStepCountListLiveData() {
    // Whole-table daily grouping, the same SQL as the week and year queries; days without rows are
    // absent from the list.
    final String _sql = "SELECT step_id, MAX(step_count) AS step_count, goal, time, exercise_type_id, increment, uuid, syncStatus, serialNumber FROM step_record_table GROUP BY STRFTIME('%Y%m%d', time / 1000 , 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputed on every table write while observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"step_record_table"}, false, new Callable<List<StepCountRecord>>() {
      @Override
      public List<StepCountRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "step_id");
          final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "step_count");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final List<StepCountRecord> _result = new ArrayList<StepCountRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StepCountRecord _item;
            _item = new StepCountRecord();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setStepCount(_cursor.getInt(_cursorIndexOfStepCount));
            _item.setGoal(_cursor.getInt(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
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
   * Reports that no type converters are needed, since every column is read and written directly as
   * an integer or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
