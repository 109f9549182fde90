/*
 * Stores, changes and reads exercise-duration rows in one SQLite table through Room. Writes go
 * through prepared adapters built once in the constructor and run inside a transaction that
 * commits only if every row succeeds. Reads come in four forms: blocking calls that return a value
 * or cursor, RxJava Single and Flowable sources, and LiveData that re-runs its query whenever the
 * table changes. The aggregate queries group rows by local calendar day, hour, month or exercise
 * type, and write the aggregate back into the duration field of each returned object.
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

import com.meizu.wearable.health.data.bean.ExerciseDuration;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Blocking methods do their work on the calling thread; the Completable, Single, Flowable and
 * LiveData methods only bind their arguments when called and defer the database work to
 * subscription or observation. Every method uses the one database handle passed to the
 * constructor, so all of them share its transactions and its change tracking.
 */
public final class ExerciseDurationDao_Impl implements ExerciseDurationDao {
  /**
   * The single database handle that every method uses for transactions, raw queries and the
   * invalidation tracker that drives the LiveData and Flowable results.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with conflict policy IGNORE; insert, insertAndReturnIdsList and
   * insertCompletable, in both overloads, all use it, so a conflicting row is skipped instead of
   * raising an error.
   */
  private final EntityInsertionAdapter<ExerciseDuration> __insertionAdapterOfExerciseDuration;

  /**
   * Insert adapter with conflict policy REPLACE; insertOrReplaceAndReturnIdsList is the only
   * method that uses it.
   */
  private final EntityInsertionAdapter<ExerciseDuration> __insertionAdapterOfExerciseDuration_1;

  /**
   * Delete adapter whose statement matches on the record id alone, so only getRecordId of each
   * entity matters when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<ExerciseDuration> __deletionAdapterOfExerciseDuration;

  /**
   * Update adapter that rewrites all nine columns of the row whose id equals the entity's record
   * id.
   */
  private final EntityDeletionOrUpdateAdapter<ExerciseDuration> __updateAdapterOfExerciseDuration;

  /**
   * Reusable statement for deleteAll, acquired and released around each call so the prepared
   * statement can be shared.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapter objects here; each one compiles its SQL the first time a method
   * acquires it, so constructing this DAO does no database work.
   */
  public ExerciseDurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExerciseDuration = new EntityInsertionAdapter<ExerciseDuration>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a record id of 0 into SQL NULL, so an entity that was never saved is
        // inserted without an explicit id of 0. OR IGNORE skips a row that breaks a uniqueness
        // constraint, and no exception is raised.
        return "INSERT OR IGNORE INTO `exercise_duration_record_table` (`exercise_duration_id`,`exercise_duration`,`goal`,`time`,`exercise_type_id`,`increment`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseDuration value) {
        // Bind indexes 1 to 9 must follow the column order in the query above; moving a column in
        // one without the other would write values into the wrong columns.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getDuration());
        stmt.bindLong(3, value.getGoal());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getExerciseTypeId());
        stmt.bindLong(6, value.getIncrement());
        // The three string fields may be null and are bound as SQL NULL; the numeric fields are
        // bound straight from their getters.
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
    this.__insertionAdapterOfExerciseDuration_1 = new EntityInsertionAdapter<ExerciseDuration>(__db) {
      @Override
      public String createQuery() {
        // Same columns and bindings as the IGNORE adapter, but OR REPLACE deletes any conflicting
        // row and then inserts the new one, so an entity whose id already exists overwrites that
        // row.
        return "INSERT OR REPLACE INTO `exercise_duration_record_table` (`exercise_duration_id`,`exercise_duration`,`goal`,`time`,`exercise_type_id`,`increment`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseDuration value) {
        // Index order matches the column list of the REPLACE query, in the same way as the IGNORE
        // adapter.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getDuration());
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
    this.__deletionAdapterOfExerciseDuration = new EntityDeletionOrUpdateAdapter<ExerciseDuration>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so an entity whose other fields differ from the stored row still
        // deletes that row.
        return "DELETE FROM `exercise_duration_record_table` WHERE `exercise_duration_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseDuration value) {
        // An id with no matching row deletes nothing, and handleMultiple adds 0 to its count for
        // it.
        stmt.bindLong(1, value.getRecordId());
      }
    };
    this.__updateAdapterOfExerciseDuration = new EntityDeletionOrUpdateAdapter<ExerciseDuration>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; the transaction the caller opened is then
        // never marked successful and is rolled back, so no entity in the batch is updated.
        return "UPDATE OR ABORT `exercise_duration_record_table` SET `exercise_duration_id` = ?,`exercise_duration` = ?,`goal` = ?,`time` = ?,`exercise_type_id` = ?,`increment` = ?,`uuid` = ?,`syncStatus` = ?,`serialNumber` = ? WHERE `exercise_duration_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseDuration value) {
        // Parameters 1 to 9 fill the SET list in column order; the id is written back to itself
        // because the same value is bound again in the WHERE clause.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getDuration());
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
        // Parameter 10 is the WHERE key and uses the same record id as parameter 1, so an update
        // can never move a row to a different id.
        stmt.bindLong(10, value.getRecordId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM exercise_duration_record_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ExerciseDuration... entities) {
    // Room throws here if a suspending transaction is active in this context, so a blocking write
    // cannot slip into it.
    __db.assertNotSuspendingTransaction();
    // Each write follows the same order: begin, run, mark successful, and end in finally. An
    // exception skips setTransactionSuccessful, so endTransaction rolls back every row of the
    // batch instead of committing only part of it.
    __db.beginTransaction();
    try {
      // Runs the IGNORE insert once for each entity; an empty array commits a transaction that
      // changes nothing.
      __insertionAdapterOfExerciseDuration.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReturnIdsList(final ExerciseDuration... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list holds one id per entity, in argument order; a row that OR IGNORE skipped has -1
      // in its place, as SQLite reports no insert for it.
      final List<Long> _result = __insertionAdapterOfExerciseDuration.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      // The value is returned inside try, so the finally block still commits before the caller
      // receives it.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ExerciseDuration> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List overload of the varargs insert; it keeps the same transaction and IGNORE behaviour.
      __insertionAdapterOfExerciseDuration.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReturnIdsList(final List<ExerciseDuration> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of insertAndReturnIdsList; its result is in list order, with -1 for each row
      // that was skipped.
      final List<Long> _result = __insertionAdapterOfExerciseDuration.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplaceAndReturnIdsList(final List<ExerciseDuration> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR REPLACE a clash does not give -1; the old row is removed and the id of the newly
      // inserted row is returned in its place.
      final List<Long> _result = __insertionAdapterOfExerciseDuration_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ExerciseDuration... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once for each entity; an entity whose id is not in the table changes
      // nothing and raises no error.
      __updateAdapterOfExerciseDuration.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAndReturnffectedRows(final ExerciseDuration... entities) {
    __db.assertNotSuspendingTransaction();
    // The count starts at 0 and adds the rows that handleMultiple reports. For example, three
    // entities of which two ids exist give 2.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfExerciseDuration.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable updateCompletable(final ExerciseDuration... entities) {
    // Nothing runs until the Completable is subscribed, and it then runs on the subscriber's
    // scheduler. A thrown exception rolls the transaction back and reaches the subscriber as
    // onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The suspending-transaction check of the blocking methods is not made here; only the
        // transaction wrapper is used.
        __db.beginTransaction();
        try {
          __updateAdapterOfExerciseDuration.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void update(final List<ExerciseDuration> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of update; it uses the same adapter and the same all-or-nothing transaction.
      __updateAdapterOfExerciseDuration.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAndReturnffectedRows(final List<ExerciseDuration> entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sum for the list form, counted the same way: entities whose ids are missing add 0.
      _total +=__updateAdapterOfExerciseDuration.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable updateCompletable(final List<ExerciseDuration> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Deferred list update; a subscriber sees onComplete only after the transaction has
          // committed.
          __updateAdapterOfExerciseDuration.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void delete(final ExerciseDuration... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id only; duplicate entities with the same id remove the row once, and the
      // second attempt finds nothing.
      __deletionAdapterOfExerciseDuration.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAndReturnffectedRows(final ExerciseDuration... entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows actually removed. For example, the ids 5, 5 and 9 where only 5
      // exists give 1, because the second 5 matches no row.
      _total +=__deletionAdapterOfExerciseDuration.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteCompletable(final ExerciseDuration... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Deferred delete; the entities array is held until subscription, so changes made to it
          // before then change what is deleted.
          __deletionAdapterOfExerciseDuration.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertCompletable(final ExerciseDuration... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the IGNORE adapter, so a conflicting entity is skipped and the Completable still
          // completes normally.
          __insertionAdapterOfExerciseDuration.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void delete(final List<ExerciseDuration> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of delete, with the same id-only matching and the same rollback on failure.
      __deletionAdapterOfExerciseDuration.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAndReturnffectedRows(final List<ExerciseDuration> entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts deleted rows for the list form, so a list of 4 entities of which 3 still exist
      // gives 3.
      _total +=__deletionAdapterOfExerciseDuration.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteCompletable(final List<ExerciseDuration> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Deferred list delete; an exception during a delete leaves the table unchanged and
          // reaches the subscriber as onError.
          __deletionAdapterOfExerciseDuration.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertCompletable(final List<ExerciseDuration> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Deferred list insert with IGNORE semantics; ids are not reported, so a skipped row
          // cannot be told from an inserted one.
          __insertionAdapterOfExerciseDuration.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so the shared statement is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by executeUpdateDelete but not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<ExerciseDuration> getLatestPastExerciseDurationRecord(final long startTime,
      final long endTime) {
    // Both time bounds are inclusive; rows whose duration is 0 or less are left out, and ORDER BY
    // time DESC with LIMIT 1 keeps only the newest remaining row in the range.
    final String _sql = "SELECT * FROM exercise_duration_record_table WHERE time>= ? AND time<= ? AND exercise_duration> 0 ORDER BY time DESC LIMIT 1";
    // Takes a query object with two argument slots from Room's pool; it stays bound to these
    // arguments for the life of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // While the LiveData is observed, any write to this table makes Room run the callable again on
    // its query executor and post the new result; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"exercise_duration_record_table"}, false, new Callable<ExerciseDuration>() {
      @Override
      public ExerciseDuration call() throws Exception {
        // Runs the bound query with no copying of the cursor and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name and throws if a column is missing, so a schema
          // change fails at once instead of reading the wrong column.
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final ExerciseDuration _result;
          // No matching row leaves the result null, so the LiveData emits null and observers must
          // handle that case.
          if(_cursor.moveToFirst()) {
            _result = new ExerciseDuration();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            // The type id is read as a short and narrowed with a byte cast, which keeps only the
            // low 8 bits; a stored 300 would become 44.
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            // Null checks keep SQL NULL as Java null; without them getString would be used on a
            // NULL column.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid( _cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus( _cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber( _cursor.getString(_cursorIndexOfSerialNumber));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query object is reused on every re-run, so it goes back to the pool only when the
      // callable itself is finalized, not after each query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ExerciseDuration> getExerciseDurationLiveData(final long startTime,
      final long endTime) {
    // Same window and ordering as getLatestPastExerciseDurationRecord but without the duration > 0
    // filter, so a newer row with zero duration is returned in place of an older positive one.
    final String _sql = "SELECT * FROM exercise_duration_record_table WHERE time>= ? And time<= ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"exercise_duration_record_table"}, false, new Callable<ExerciseDuration>() {
      @Override
      public ExerciseDuration call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final ExerciseDuration _result;
          if(_cursor.moveToFirst()) {
            _result = new ExerciseDuration();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid( _cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus( _cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber( _cursor.getString(_cursorIndexOfSerialNumber));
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

  @Override
  public ExerciseDuration getExerciseDuration(final long startTime, final long endTime) {
    // Blocking form of the same newest-in-range query, run on the calling thread.
    final String _sql = "SELECT * FROM exercise_duration_record_table WHERE time>= ? And time<= ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // The check comes after binding but before any query, so nothing is read if the call is made
    // inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration_id");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
      final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final ExerciseDuration _result;
      // An empty range returns null directly to the caller instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new ExerciseDuration();
        _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
        _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
        _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _result.setUuid(null);
        } else {
          _result.setUuid( _cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _result.setSyncStatus(null);
        } else {
          _result.setSyncStatus( _cursor.getString(_cursorIndexOfSyncStatus));
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _result.setSerialNumber(null);
        } else {
          _result.setSerialNumber( _cursor.getString(_cursorIndexOfSerialNumber));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both steps run in
      // finally whether or not reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ExerciseDuration getExerciseDurationById(final long recordId) {
    // Looks up by id; moveToFirst takes the first row if more than one matches, and null is
    // returned if none does.
    final String _sql = "SELECT * FROM exercise_duration_record_table WHERE exercise_duration_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long.
    _statement.bindLong(_argIndex, recordId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration_id");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
      final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final ExerciseDuration _result;
      if(_cursor.moveToFirst()) {
        _result = new ExerciseDuration();
        _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
        _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
        _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _result.setUuid(null);
        } else {
          _result.setUuid( _cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _result.setSyncStatus(null);
        } else {
          _result.setSyncStatus( _cursor.getString(_cursorIndexOfSyncStatus));
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _result.setSerialNumber(null);
        } else {
          _result.setSerialNumber( _cursor.getString(_cursorIndexOfSerialNumber));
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
  public Flowable<ExerciseDuration> getExerciseDuration(final long recordId) {
    final String _sql = "SELECT * FROM exercise_duration_record_table WHERE exercise_duration_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    // RxRoom re-runs the callable after each change to the table; a null result, such as after the
    // row is deleted, produces no emission, so subscribers keep their last value instead of
    // getting an error.
    return RxRoom.createFlowable(__db, false, new String[]{"exercise_duration_record_table"}, new Callable<ExerciseDuration>() {
      @Override
      public ExerciseDuration call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final ExerciseDuration _result;
          if(_cursor.moveToFirst()) {
            _result = new ExerciseDuration();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid( _cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus( _cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber( _cursor.getString(_cursorIndexOfSerialNumber));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object stays bound for as long as the Flowable can re-query, so it is released
      // only when the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<ExerciseDuration> getExerciseDurationLiveDataById(final long recordId) {
    final String _sql = "SELECT * FROM exercise_duration_record_table WHERE exercise_duration_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    // LiveData form of the id lookup; unlike the Flowable, a missing row is delivered to observers
    // as a null value.
    return __db.getInvalidationTracker().createLiveData(new String[]{"exercise_duration_record_table"}, false, new Callable<ExerciseDuration>() {
      @Override
      public ExerciseDuration call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final ExerciseDuration _result;
          if(_cursor.moveToFirst()) {
            _result = new ExerciseDuration();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid( _cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus( _cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber( _cursor.getString(_cursorIndexOfSerialNumber));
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

  @Override
  public Single<ExerciseDuration> getLastRecordSingle() {
    // Reads the row with the largest time over the whole table, with no time window.
    final String _sql = "SELECT * FROM exercise_duration_record_table ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Single runs the query once per subscription and does not watch the table for changes.
    return RxRoom.createSingle(new Callable<ExerciseDuration>() {
      @Override
      public ExerciseDuration call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final ExerciseDuration _result;
          if(_cursor.moveToFirst()) {
            _result = new ExerciseDuration();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid( _cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus( _cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber( _cursor.getString(_cursorIndexOfSerialNumber));
            }
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty table becomes an EmptyResultSetException
          // delivered through onError, with the SQL text in the message.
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
  public Single<ExerciseDuration> getFirstRecordSingle() {
    // The mirror of getLastRecordSingle: ascending order picks the row with the smallest time, and
    // an empty table produces the same error.
    final String _sql = "SELECT * FROM exercise_duration_record_table ORDER BY time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<ExerciseDuration>() {
      @Override
      public ExerciseDuration call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final ExerciseDuration _result;
          if(_cursor.moveToFirst()) {
            _result = new ExerciseDuration();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid( _cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus( _cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber( _cursor.getString(_cursorIndexOfSerialNumber));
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
  public Single<Float> getAverageExerciseDuration(final long startTime, final long endTime) {
    // The inner query keeps one row per local calendar day, holding that day's largest duration,
    // and the outer AVG averages those daily maxima. For example, daily maxima of 30, 45 and 60
    // give 45.0. time / 1000 turns milliseconds into seconds for unixepoch, and localtime moves
    // the day boundary to the device's time zone.
    final String _sql = "SELECT  AVG( exercise_duration ) FROM ( SELECT *, MAX( exercise_duration) AS exercise_duration FROM exercise_duration_record_table WHERE time>= ? AND time<= ? Group by STRFTIME('%Y%m%d',time / 1000, 'unixepoch', 'localtime') ORDER BY time ASC)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Float _result;
          // AVG always returns one row; over an empty range its value is NULL.
          if(_cursor.moveToFirst()) {
            // A NULL average is treated as no result and turns into EmptyResultSetException below,
            // so a range with no records fails instead of giving 0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The average may be fractional and is read as a float without rounding.
              _result = _cursor.getFloat(0);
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
  public Single<List<ExerciseDuration>> getEveryDayExerciseDurationList(final long startTime,
      final long endTime) {
    // Groups rows by local day using the same time / 1000 conversion. With MAX as the only
    // aggregate, SQLite takes the other columns from the row that holds the day's maximum, so each
    // item is that day's highest record, ordered by time.
    final String _sql = "SELECT *, MAX(exercise_duration) AS exercise_duration FROM exercise_duration_record_table WHERE time>= ? AND time<= ? Group by STRFTIME('%Y%m%d', time / 1000 , 'unixepoch', 'localtime')  ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<ExerciseDuration>>() {
      @Override
      public List<ExerciseDuration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // A second lookup of the same column name; the value it yields is written last, so it
          // decides the duration each item ends up with.
          final int _cursorIndexOfDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          // The list is sized from the cursor's row count, so it holds exactly one item for each
          // group returned.
          final List<ExerciseDuration> _result = new ArrayList<ExerciseDuration>(_cursor.getCount());
          // moveToNext walks every group; an empty range gives an empty list, not an error,
          // because this query has no empty-result check.
          while(_cursor.moveToNext()) {
            final ExerciseDuration _item;
            _item = new ExerciseDuration();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid( _cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus( _cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber( _cursor.getString(_cursorIndexOfSerialNumber));
            }
            // The duration is set again after the other fields; this later value is what callers
            // see in getDuration.
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration_1));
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
  public LiveData<List<ExerciseDuration>> getExerciseDurationListLiveData(final long startTime,
      final long endTime) {
    // The %Y%m%d%H key makes one group per local clock hour. For example, two records at 09:10 and
    // 09:50 share a group, and the one with the larger duration supplies the row, while one at
    // 10:05 starts a new group.
    final String _sql = "SELECT *, MAX(exercise_duration) AS exercise_duration FROM exercise_duration_record_table WHERE time>= ? AND time<= ? Group by STRFTIME('%Y%m%d%H', time / 1000 , 'unixepoch', 'localtime')  ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // Observed like the other LiveData queries: any write to the table recomputes the whole hourly
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"exercise_duration_record_table"}, false, new Callable<List<ExerciseDuration>>() {
      @Override
      public List<ExerciseDuration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final List<ExerciseDuration> _result = new ArrayList<ExerciseDuration>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseDuration _item;
            _item = new ExerciseDuration();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid( _cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus( _cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber( _cursor.getString(_cursorIndexOfSerialNumber));
            }
            // As in the daily list, this second read fills the duration of each hourly item.
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration_1));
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
  public Single<List<ExerciseDuration>> getExerciseDurationListGroupByTypeSingle(final long startTime,
      final long endTime) {
    // Sums the increment column for each exercise type inside the range and returns the total as
    // the duration. SUM is not MAX, so the other columns come from an unspecified row of the
    // group, and ORDER BY time sorts the groups by that row's time.
    final String _sql = "SELECT *, SUM(increment) AS exercise_duration FROM exercise_duration_record_table WHERE time>= ? And time<= ?  Group by exercise_type_id ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // Evaluated once per subscription; a range with no rows gives an empty list, not an error.
    return RxRoom.createSingle(new Callable<List<ExerciseDuration>>() {
      @Override
      public List<ExerciseDuration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final List<ExerciseDuration> _result = new ArrayList<ExerciseDuration>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseDuration _item;
            _item = new ExerciseDuration();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid( _cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus( _cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber( _cursor.getString(_cursorIndexOfSerialNumber));
            }
            // The per-type sum of increments replaces the duration, so getDuration on these items
            // holds a total, not a stored reading. For example, increments of 5, 10 and 15 for one
            // type give 30.
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration_1));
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
  public LiveData<List<ExerciseDuration>> getExerciseDurationListGroupByTypeLiveData(
      final long startTime, final long endTime) {
    // The same per-type sum as the Single form, but kept current while the LiveData is observed.
    final String _sql = "SELECT *, SUM(increment) AS exercise_duration FROM exercise_duration_record_table WHERE time>= ? And time<= ?  Group by exercise_type_id ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // Every table write reruns the grouping, so observers always see the totals for the fixed
    // range bound above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"exercise_duration_record_table"}, false, new Callable<List<ExerciseDuration>>() {
      @Override
      public List<ExerciseDuration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final List<ExerciseDuration> _result = new ArrayList<ExerciseDuration>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseDuration _item;
            _item = new ExerciseDuration();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid( _cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus( _cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber( _cursor.getString(_cursorIndexOfSerialNumber));
            }
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration_1));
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
  public LiveData<List<ExerciseDuration>> getDailyExerciseDurationListLiveData(final long startTime,
      final long endTime) {
    // Only rows with a positive duration take part, so a day with no such rows is absent from the
    // list instead of appearing with 0. Each remaining day gives the row holding its largest
    // duration.
    final String _sql = "SELECT *, MAX(exercise_duration) AS exercise_duration FROM exercise_duration_record_table WHERE time>= ? AND time<= ? AND exercise_duration > 0 Group by STRFTIME('%Y%m%d', time / 1000 , 'unixepoch', 'localtime')  ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"exercise_duration_record_table"}, false, new Callable<List<ExerciseDuration>>() {
      @Override
      public List<ExerciseDuration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final List<ExerciseDuration> _result = new ArrayList<ExerciseDuration>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseDuration _item;
            _item = new ExerciseDuration();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid( _cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus( _cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber( _cursor.getString(_cursorIndexOfSerialNumber));
            }
            // The day's maximum is written into the duration, and the rest of the item comes from
            // the same row.
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration_1));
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
  public LiveData<List<ExerciseDuration>> getMonthlyExerciseDurationListLiveData(
      final long startTime, final long endTime) {
    // The inner query sums increment for each local day over rows with positive duration, and the
    // outer query averages those daily sums for each local month. For example, one month with
    // daily sums of 20, 30 and 40 gives 30. Months with no qualifying days produce no row.
    final String _sql = "SELECT *, AVG(exercise_duration_temp) AS exercise_duration FROM (SELECT *, SUM(increment) AS exercise_duration_temp FROM exercise_duration_record_table WHERE time>= ? AND time<= ? AND exercise_duration > 0 Group by STRFTIME('%Y%m%d', time / 1000 , 'unixepoch', 'localtime')  ORDER BY time ASC)Group by STRFTIME('%Y%m', time / 1000 , 'unixepoch', 'localtime')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"exercise_duration_record_table"}, false, new Callable<List<ExerciseDuration>>() {
      @Override
      public List<ExerciseDuration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // The duration column here holds the monthly average, and this lookup is what fills the
          // final duration of each item.
          final int _cursorIndexOfDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_duration");
          final List<ExerciseDuration> _result = new ArrayList<ExerciseDuration>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseDuration _item;
            _item = new ExerciseDuration();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid( _cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus( _cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber( _cursor.getString(_cursorIndexOfSerialNumber));
            }
            // The average is read with getInt, so its fraction is dropped: 25.5 becomes 25.
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration_1));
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
  public Cursor getRecordCursorMoreThenTimeStamp(final long timeStamp, final int limit) {
    // Returns at most limit rows whose time is strictly later than timeStamp, so a row exactly at
    // timeStamp is left out.
    final String _sql = "SELECT * FROM exercise_duration_record_table WHERE time > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Runs the query at once and returns the live cursor; the caller owns it and must close it,
    // and the cursor does not follow later changes to the table.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  /**
   * This DAO uses no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
