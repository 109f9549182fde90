/*
 * Stores and reads calorie-consumption records in the SQLite table calorie_record_table through
 * Room. Writes go through four reusable adapters (insert-or-ignore, insert-or-replace, delete by
 * id, update by id) plus a shared delete-all statement, and every write runs inside its own
 * transaction that commits only if every row succeeds. Reads bind time bounds in milliseconds, run
 * SQL that often groups rows into local days, hours, months or exercise types, and copy each row
 * into a CalorieConsumption the same way. Results come back directly, as a one-shot Single, as a
 * Flowable, or as LiveData that reruns whenever the table changes.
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

import com.meizu.wearable.health.data.bean.CalorieConsumption;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access object for calorie records, built on one RoomDatabase that every adapter and query
 * shares; all of its state is fixed in the constructor and never reassigned.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalorieConsumptionDao_Impl implements CalorieConsumptionDao {
  // Database that owns the connection, the transactions and the invalidation tracker used by the
  // observable queries.
  private final RoomDatabase __db;

  // Adapter used by insert, insertCompletable and insertAndReturnIdsList; its INSERT OR IGNORE
  // skips any row that hits a uniqueness or key conflict instead of failing the batch.
  private final EntityInsertionAdapter<CalorieConsumption> __insertionAdapterOfCalorieConsumption;

  // Insert-or-replace adapter used only by insertOrReplaceAndReturnIdsList; a row that conflicts
  // on a key is deleted and the new one written in its place.
  private final EntityInsertionAdapter<CalorieConsumption> __insertionAdapterOfCalorieConsumption_1;

  // Deletes rows by matching calorie_id alone, so only getRecordId() of each passed entity
  // matters.
  private final EntityDeletionOrUpdateAdapter<CalorieConsumption> __deletionAdapterOfCalorieConsumption;

  // Rewrites every column of the row whose calorie_id equals the entity's id; a row with an id not
  // in the table changes nothing.
  private final EntityDeletionOrUpdateAdapter<CalorieConsumption> __updateAdapterOfCalorieConsumption;

  // Compiled DELETE for the whole table, reused across deleteAll calls through acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds all write adapters up front against the same database; each one compiles its SQL lazily
  // and reuses it, so the constructor runs no SQL itself.
  public CalorieConsumptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert-or-ignore adapter; a conflicting row is skipped without an exception.
    this.__insertionAdapterOfCalorieConsumption = new EntityInsertionAdapter<CalorieConsumption>(__db) {
      @Override
      public String createQuery() {
        // Column order here must match the bind indexes below, 1 for calorie_id through 9 for
        // serialNumber. nullif(?, 0) sends a record id of 0 to the table as NULL rather than as a
        // literal 0, so an entity whose id is still unset can be inserted without colliding on id
        // 0.
        return "INSERT OR IGNORE INTO `calorie_record_table` (`calorie_id`,`calorie_consumption`,`goal`,`time`,`exercise_type_id`,`increment`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalorieConsumption value) {
        // Binds the record id even when it is 0; the nullif in the SQL is what turns that 0 into
        // NULL.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindDouble(2, value.getCalorieConsumption());
        stmt.bindLong(3, value.getGoal());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getExerciseTypeId());
        stmt.bindDouble(6, value.getIncrement());
        // The three text columns may hold NULL, so each is bound as SQL NULL when the getter
        // returns null; binding a null string directly would throw.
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
    // Same column list and binding as the insert-or-ignore adapter, but conflicts replace the
    // stored row; changing one binding without the other makes the two insert paths write
    // different data.
    this.__insertionAdapterOfCalorieConsumption_1 = new EntityInsertionAdapter<CalorieConsumption>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes the existing row on a key conflict before inserting, so fields
        // absent from the entity are not merged from the old row.
        return "INSERT OR REPLACE INTO `calorie_record_table` (`calorie_id`,`calorie_consumption`,`goal`,`time`,`exercise_type_id`,`increment`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalorieConsumption value) {
        stmt.bindLong(1, value.getRecordId());
        stmt.bindDouble(2, value.getCalorieConsumption());
        stmt.bindLong(3, value.getGoal());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getExerciseTypeId());
        stmt.bindDouble(6, value.getIncrement());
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
    // Deletion adapter keyed on calorie_id only; other fields of the entity are ignored.
    this.__deletionAdapterOfCalorieConsumption = new EntityDeletionOrUpdateAdapter<CalorieConsumption>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `calorie_record_table` WHERE `calorie_id` = ?";
      }

      // Binds the single placeholder, so an entity with id 0 deletes only a row stored with id 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, CalorieConsumption value) {
        stmt.bindLong(1, value.getRecordId());
      }
    };
    // Update adapter that writes all nine columns and locates the row by its current id.
    this.__updateAdapterOfCalorieConsumption = new EntityDeletionOrUpdateAdapter<CalorieConsumption>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw; because the callers set the transaction
        // successful only after handleMultiple returns, that throw rolls back every row of the
        // batch.
        return "UPDATE OR ABORT `calorie_record_table` SET `calorie_id` = ?,`calorie_consumption` = ?,`goal` = ?,`time` = ?,`exercise_type_id` = ?,`increment` = ?,`uuid` = ?,`syncStatus` = ?,`serialNumber` = ? WHERE `calorie_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalorieConsumption value) {
        // Indexes 1 to 9 set the new values in the SET clause; index 10 below is the WHERE key.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindDouble(2, value.getCalorieConsumption());
        stmt.bindLong(3, value.getGoal());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getExerciseTypeId());
        stmt.bindDouble(6, value.getIncrement());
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
        // The WHERE key uses the same id as the SET value, so an update never moves a row to a new
        // id.
        stmt.bindLong(10, value.getRecordId());
      }
    };
    // Shared statement with no placeholders; one compiled copy is handed out per acquire and must
    // be released after use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM calorie_record_table";
        return _query;
      }
    };
  }

  // Removes every row in one transaction. The acquired statement is released in finally so the
  // next caller can reuse it, even when the delete throws; the transaction commits only if
  // executeUpdateDelete returns normally.
  @Override
  public void deleteAll() {
    // Room's guard against a blocking call made while a suspending transaction is open on another
    // thread.
    __db.assertNotSuspendingTransaction();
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

  // Emits the average of the daily maxima of calorie_consumption between startTime and endTime,
  // both inclusive and in milliseconds. The inner query keeps rows with consumption above 0 and
  // groups them by local calendar day; the outer AVG averages one value per day. Example: days
  // with maxima 300, 500 and 400 give 400. When no row qualifies AVG yields NULL, and the Single
  // then fails with EmptyResultSetException rather than emitting.
  @Override
  public Single<Float> getAverageCalorieConsumption(final long startTime, final long endTime) {
    // time / 1000 turns milliseconds into the seconds that 'unixepoch' expects, and 'localtime'
    // shifts the day boundary to the device's time zone, so the grouping key is an eight-digit
    // year-month-day string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT  AVG( calorie_consumption ) FROM ( SELECT *, MAX( calorie_consumption) AS calorie_consumption FROM calorie_record_table WHERE time>= ? AND time<= ? AND calorie_consumption > 0  Group by STRFTIME('%Y%m%d',time / 1000, 'unixepoch', 'localtime') ORDER BY time ASC)", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // createSingle runs the callable at subscription, so the query is deferred until something
    // subscribes, and each subscription reruns it.
    return RxRoom.createSingle(new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Float _result;
          // AVG always returns one row, so the null check on column 0 is what catches the empty
          // range; the else branch covers a cursor with no rows at all.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getFloat(0);
            }
          } else {
            _result = null;
          }
          // A Single cannot carry null, so an absent average is turned into an error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is kept for every resubscription and only returned to Room's pool once
      // the callable itself is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the record with the given id, or the first matching row if several match.
  // createFlowable reruns the query each time calorie_record_table is invalidated, so subscribers
  // see later edits and deletions. The false argument means the query runs outside a transaction.
  @Override
  public Flowable<CalorieConsumption> getCalorieConsumption(final long recordId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM calorie_record_table WHERE calorie_id= ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    return RxRoom.createFlowable(__db, false, new String[]{"calorie_record_table"}, new Callable<CalorieConsumption>() {
      @Override
      public CalorieConsumption call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; a missing column throws at this
          // point rather than yielding wrong data later.
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_id");
          final int _cursorIndexOfCalorieConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final CalorieConsumption _result;
          // Only the first row is read; an empty cursor yields null.
          if(_cursor.moveToFirst()) {
            _result = new CalorieConsumption();
            // calorie_id is read as an int, so ids beyond the int range would be cut to their low
            // 32 bits.
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            // The stored value is narrowed to a byte; for example 200 read as a short becomes -56
            // after the cast, so exercise type ids are meant to stay within -128 to 127.
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getFloat(_cursorIndexOfIncrement));
            _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
            _result.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getString(_cursorIndexOfSyncStatus));
            _result.setSerialNumber(_cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber));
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

  // Blocking lookup by id that returns the first matching row or null. Unlike the observable
  // queries, the statement is released in finally right after use, because nothing reruns it.
  @Override
  public CalorieConsumption getCalorieConsumptionById(final long recordId) {
    final String _sql = "SELECT * FROM calorie_record_table WHERE calorie_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_id");
      final int _cursorIndexOfCalorieConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
      final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final CalorieConsumption _result;
      if(_cursor.moveToFirst()) {
        _result = new CalorieConsumption();
        _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
        _result.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption));
        _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
        _result.setIncrement(_cursor.getFloat(_cursorIndexOfIncrement));
        _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        _result.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getString(_cursorIndexOfSyncStatus));
        _result.setSerialNumber(_cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits one row per exercise type seen between startTime and endTime, with calorie_consumption
  // replaced by the sum of increment over that type's rows whose consumption is above 0. Example:
  // two running rows with increments 30 and 45 give one running item holding 75. The other columns
  // of each item come from a row of that group as SQLite picks it, and an empty range emits an
  // empty list rather than an error.
  @Override
  public Single<List<CalorieConsumption>> getCalorieConsumptionListGroupByTypeSingle(
      final long startTime, final long endTime) {
    // With SUM, the bare columns selected by * are not tied to a specific row of the group, so id,
    // time and uuid on each item should not be treated as belonging to the summed value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *, SUM(increment) AS calorie_consumption FROM calorie_record_table WHERE time>= ? And time<= ? AND calorie_consumption > 0 Group by exercise_type_id ORDER BY time ASC", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<CalorieConsumption>>() {
      @Override
      public List<CalorieConsumption> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_id");
          final int _cursorIndexOfCalorieConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // The same name is looked up a second time so that the aggregate alias can be applied
          // after the plain column copy below.
          final int _cursorIndexOfCalorieConsumption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
          // getCount sizes the list up front; the loop then walks the cursor from before the first
          // row.
          final List<CalorieConsumption> _result = new ArrayList<CalorieConsumption>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CalorieConsumption _item;
            _item = new CalorieConsumption();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getFloat(_cursorIndexOfIncrement));
            _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
            _item.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getString(_cursorIndexOfSyncStatus));
            _item.setSerialNumber(_cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber));
            // Sets consumption again from the second lookup of the same name, so whatever column
            // that lookup resolved to is the value the item keeps.
            _item.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption1));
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

  // Observes the newest row whose time falls in the inclusive range and whose consumption is above
  // 0; the value is null while no row qualifies. The query reruns whenever calorie_record_table
  // changes, which lets the observer follow a moving latest reading.
  @Override
  public LiveData<CalorieConsumption> getCalorieConsumptionLiveData(final long startTime,
      final long endTime) {
    // DESC with LIMIT 1 picks the latest time; rows tied on time leave the pick to SQLite.
    final String _sql = "SELECT * FROM calorie_record_table WHERE time>= ? And time<= ? AND calorie_consumption > 0 ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // The LiveData holds the bound statement and reruns it on every table invalidation while it is
    // active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"calorie_record_table"}, false, new Callable<CalorieConsumption>() {
      @Override
      public CalorieConsumption call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_id");
          final int _cursorIndexOfCalorieConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final CalorieConsumption _result;
          if(_cursor.moveToFirst()) {
            _result = new CalorieConsumption();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getFloat(_cursorIndexOfIncrement));
            _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
            _result.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getString(_cursorIndexOfSyncStatus));
            _result.setSerialNumber(_cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber));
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

  // Observes one record by id; the value becomes null once the row is deleted, because the query
  // reruns on every table change and finds nothing.
  @Override
  public LiveData<CalorieConsumption> getCalorieConsumptionLiveDataById(final long recordId) {
    final String _sql = "SELECT * FROM calorie_record_table WHERE calorie_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"calorie_record_table"}, false, new Callable<CalorieConsumption>() {
      @Override
      public CalorieConsumption call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_id");
          final int _cursorIndexOfCalorieConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final CalorieConsumption _result;
          if(_cursor.moveToFirst()) {
            _result = new CalorieConsumption();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getFloat(_cursorIndexOfIncrement));
            _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
            _result.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getString(_cursorIndexOfSyncStatus));
            _result.setSerialNumber(_cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber));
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

  // Observes one row per local hour in the range, chosen as the row with the largest
  // calorie_consumption in that hour, because SQLite fills bare columns from the row that supplies
  // MAX. Hours with no positive reading are absent rather than zero, so a caller plotting a full
  // day must fill the gaps itself.
  @Override
  public LiveData<List<CalorieConsumption>> getDayCalorieConsumptionListLiveData(final long startTime,
      final long endTime) {
    // The %Y%m%d%H pattern gives a ten-digit key, so rows are grouped per hour of the local day
    // rather than per day.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *, MAX(calorie_consumption) AS calorie_consumption FROM calorie_record_table WHERE time>= ? AND time<= ? AND calorie_consumption > 0 Group by STRFTIME('%Y%m%d%H', time / 1000 , 'unixepoch', 'localtime')  ORDER BY time ASC", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"calorie_record_table"}, false, new Callable<List<CalorieConsumption>>() {
      @Override
      public List<CalorieConsumption> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_id");
          final int _cursorIndexOfCalorieConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfCalorieConsumption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
          // An empty range produces an empty list, not null, so observers never receive null from
          // this query.
          final List<CalorieConsumption> _result = new ArrayList<CalorieConsumption>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CalorieConsumption _item;
            _item = new CalorieConsumption();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getFloat(_cursorIndexOfIncrement));
            _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
            _item.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getString(_cursorIndexOfSyncStatus));
            _item.setSerialNumber(_cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber));
            _item.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption1));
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

  // Emits, for each local day in the range, the row with that day's largest positive
  // calorie_consumption. There is no ORDER BY, so the list follows SQLite's grouping order rather
  // than an explicit time sort; an empty range emits an empty list.
  @Override
  public Single<List<CalorieConsumption>> getEveryDayCalorieConsumptionListSingle(
      final long startTime, final long endTime) {
    // MAX with bare columns makes time, id and the other fields come from the row holding the
    // maximum, so each item describes a real stored reading.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * , MAX(calorie_consumption) AS calorie_consumption FROM calorie_record_table WHERE time>= ? And time<= ? AND calorie_consumption > 0 GROUP BY STRFTIME('%Y%m%d',time / 1000, 'unixepoch', 'localtime')", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<CalorieConsumption>>() {
      @Override
      public List<CalorieConsumption> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_id");
          final int _cursorIndexOfCalorieConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfCalorieConsumption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
          final List<CalorieConsumption> _result = new ArrayList<CalorieConsumption>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CalorieConsumption _item;
            _item = new CalorieConsumption();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getFloat(_cursorIndexOfIncrement));
            _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
            _item.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getString(_cursorIndexOfSyncStatus));
            _item.setSerialNumber(_cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber));
            _item.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption1));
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

  // Emits the earliest record with positive consumption across the whole table, or fails with
  // EmptyResultSetException when none exists.
  @Override
  public Single<CalorieConsumption> getFirstRecordSingle() {
    // The 0 argument tells Room the statement has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM calorie_record_table WHERE calorie_consumption > 0 ORDER BY time ASC LIMIT 1", 0);
    return RxRoom.createSingle(new Callable<CalorieConsumption>() {
      @Override
      public CalorieConsumption call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_id");
          final int _cursorIndexOfCalorieConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final CalorieConsumption _result;
          if(_cursor.moveToFirst()) {
            _result = new CalorieConsumption();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getFloat(_cursorIndexOfIncrement));
            _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
            _result.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getString(_cursorIndexOfSyncStatus));
            _result.setSerialNumber(_cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber));
          } else {
            _result = null;
          }
          // Turns an empty table into an error, since Single has no null value.
          if (_result == null) {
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

  // Emits the most recent record with positive consumption in the table, with the same empty-table
  // error as getFirstRecordSingle.
  @Override
  public Single<CalorieConsumption> getLastRecordSingle() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM calorie_record_table WHERE calorie_consumption > 0 ORDER BY time DESC LIMIT 1", 0);
    return RxRoom.createSingle(new Callable<CalorieConsumption>() {
      @Override
      public CalorieConsumption call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_id");
          final int _cursorIndexOfCalorieConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final CalorieConsumption _result;
          if(_cursor.moveToFirst()) {
            _result = new CalorieConsumption();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getFloat(_cursorIndexOfIncrement));
            _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
            _result.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getString(_cursorIndexOfSyncStatus));
            _result.setSerialNumber(_cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber));
          } else {
            _result = null;
          }
          if (_result == null) {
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

  // Observes the latest positive record in the inclusive time range; its SQL and mapping match
  // getCalorieConsumptionLiveData, so the two emit the same values for the same bounds.
  @Override
  public LiveData<CalorieConsumption> getLatestPastCalorieConsumptionRecord(final long startTime,
      final long endTime) {
    final String _sql = "SELECT * FROM calorie_record_table WHERE time>= ? AND time<= ? AND calorie_consumption> 0 ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"calorie_record_table"}, false, new Callable<CalorieConsumption>() {
      @Override
      public CalorieConsumption call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_id");
          final int _cursorIndexOfCalorieConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final CalorieConsumption _result;
          if(_cursor.moveToFirst()) {
            _result = new CalorieConsumption();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _result.setIncrement(_cursor.getFloat(_cursorIndexOfIncrement));
            _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
            _result.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getString(_cursorIndexOfSyncStatus));
            _result.setSerialNumber(_cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber));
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

  // Emits one row per local month whose calorie_consumption is the average of daily increment
  // totals within that month. The inner query sums increment per local day over rows with positive
  // consumption; the outer query groups those daily totals by year and month. Example: a month
  // with daily totals 200, 300 and 400 yields 300. Months without qualifying rows are missing from
  // the list.
  @Override
  public Single<List<CalorieConsumption>> getMonthlyCalorieConsumptionListSingle(
      final long startTime, final long endTime) {
    // Days with no qualifying row produce no inner row, so they do not lower the monthly average;
    // only active days count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *, AVG(calorie_consumption_temp) AS calorie_consumption FROM (SELECT *, SUM(increment) AS calorie_consumption_temp FROM calorie_record_table WHERE time>= ? AND time<= ? AND calorie_consumption > 0 Group by STRFTIME('%Y%m%d', time / 1000 , 'unixepoch', 'localtime')  ORDER BY time ASC)Group by STRFTIME('%Y%m', time / 1000 , 'unixepoch', 'localtime')", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<CalorieConsumption>>() {
      @Override
      public List<CalorieConsumption> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_id");
          final int _cursorIndexOfCalorieConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfCalorieConsumption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
          final List<CalorieConsumption> _result = new ArrayList<CalorieConsumption>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CalorieConsumption _item;
            _item = new CalorieConsumption();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
            _item.setIncrement(_cursor.getFloat(_cursorIndexOfIncrement));
            _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
            _item.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getString(_cursorIndexOfSyncStatus));
            _item.setSerialNumber(_cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber));
            _item.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption1));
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

  // Returns a raw cursor over up to limit rows with time strictly after timeStamp. The caller owns
  // the cursor and must close it. With no ORDER BY, which rows fill the limit is left to SQLite.
  @Override
  public Cursor getRecordCursorMoreThenTimeStamp(final long timeStamp, final int limit) {
    final String _sql = "SELECT * FROM calorie_record_table WHERE time > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    _argIndex = 2;
    // limit is bound as an integer; a value of 0 returns no rows.
    _statement.bindLong(_argIndex, limit);
    return __db.query(_statement);
  }

  // Blocking form of the per-day maximum query: one row per local date in the range, each being
  // the row with that day's largest positive consumption.
  @Override
  public List<CalorieConsumption> getWeeklyCalorieConsumptionList(final long startTime,
      final long endTime) {
    // DATE(...) yields a YYYY-MM-DD key, the same daily granularity as the STRFTIME('%Y%m%d')
    // queries.
    final String _sql = "SELECT * , MAX(calorie_consumption) AS calorie_consumption FROM calorie_record_table WHERE time>= ? And time<= ? AND calorie_consumption > 0 GROUP BY DATE(time / 1000, 'unixepoch', 'localtime')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_id");
      final int _cursorIndexOfCalorieConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
      final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfCalorieConsumption1 = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
      final List<CalorieConsumption> _result = new ArrayList<CalorieConsumption>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CalorieConsumption _item;
        _item = new CalorieConsumption();
        _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
        _item.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption));
        _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
        _item.setIncrement(_cursor.getFloat(_cursorIndexOfIncrement));
        _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        _item.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getString(_cursorIndexOfSyncStatus));
        _item.setSerialNumber(_cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber));
        _item.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption1));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released as soon as the list is built, because the list is returned once
      // and nothing reruns it.
      _statement.release();
    }
  }

  // Inserts every entity with replace-on-conflict in one transaction and returns the new row ids
  // in input order. Any exception leaves setTransactionSuccessful uncalled, so endTransaction
  // rolls back the whole batch.
  @Override
  public List<Long> insertOrReplaceAndReturnIdsList(final List<CalorieConsumption> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCalorieConsumption_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every entity by id in one transaction; ids with no row are skipped silently, and an
  // empty list commits with no change.
  @Override
  public void delete(final List<CalorieConsumption> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCalorieConsumption.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same deletion as delete, returning the total rows removed. handleMultiple sums the rows
  // changed per entity, so passing the same entity twice counts it once and an absent id adds 0.
  @Override
  public int deleteAndReturnffectedRows(final List<CalorieConsumption> entities) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __deletionAdapterOfCalorieConsumption.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred form of delete: nothing touches the database until the Completable is subscribed, and
  // each subscription runs the deletion again. The subscribing thread does the work, so the caller
  // chooses the scheduler.
  @Override
  public Completable deleteCompletable(final List<CalorieConsumption> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCalorieConsumption.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Inserts with conflicts ignored in one transaction; a row rejected by a conflict leaves the
  // stored row unchanged and raises nothing.
  @Override
  public void insert(final List<CalorieConsumption> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalorieConsumption.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one id per input entity, in order; for a row skipped by INSERT OR IGNORE, the
  // platform's insert call reports -1 rather than an id.
  @Override
  public List<Long> insertAndReturnIdsList(final List<CalorieConsumption> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCalorieConsumption.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred, subscribe-time version of insert, using the ignore-on-conflict adapter.
  @Override
  public Completable insertCompletable(final List<CalorieConsumption> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCalorieConsumption.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Rewrites each entity's row in one transaction; a constraint conflict aborts the statement and
  // the whole batch rolls back.
  @Override
  public void update(final List<CalorieConsumption> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCalorieConsumption.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the total rows updated. An entity whose id matches no row adds 0, so a result smaller
  // than the list size shows that some ids were absent.
  @Override
  public int updateAndReturnffectedRows(final List<CalorieConsumption> entities) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __updateAdapterOfCalorieConsumption.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deferred version of update; it runs only on subscription, once per subscription.
  @Override
  public Completable updateCompletable(final List<CalorieConsumption> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCalorieConsumption.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Varargs form of deleteCompletable; an empty argument list completes without deleting anything.
  @Override
  public Completable deleteCompletable(final CalorieConsumption... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCalorieConsumption.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Varargs, deferred insert using the ignore-on-conflict adapter.
  @Override
  public Completable insertCompletable(final CalorieConsumption... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCalorieConsumption.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Varargs, deferred update with the same all-or-nothing transaction as the list form.
  @Override
  public Completable updateCompletable(final CalorieConsumption... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCalorieConsumption.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking read of the newest row in the inclusive time range, or null when the range is empty.
  // Unlike the LiveData queries, this one has no consumption filter, so a row with consumption 0
  // can be returned.
  @Override
  public CalorieConsumption getCalorieConsumption(final long startTime, final long endTime) {
    final String _sql = "SELECT * FROM calorie_record_table WHERE time>= ? And time<= ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_id");
      final int _cursorIndexOfCalorieConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie_consumption");
      final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfExerciseTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_type_id");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final CalorieConsumption _result;
      if(_cursor.moveToFirst()) {
        _result = new CalorieConsumption();
        _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
        _result.setCalorieConsumption(_cursor.getFloat(_cursorIndexOfCalorieConsumption));
        _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setExerciseTypeId((byte) _cursor.getShort(_cursorIndexOfExerciseTypeId));
        _result.setIncrement(_cursor.getFloat(_cursorIndexOfIncrement));
        _result.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
        _result.setSyncStatus(_cursor.isNull(_cursorIndexOfSyncStatus) ? null : _cursor.getString(_cursorIndexOfSyncStatus));
        _result.setSerialNumber(_cursor.isNull(_cursorIndexOfSerialNumber) ? null : _cursor.getString(_cursorIndexOfSerialNumber));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Varargs form of delete, sharing the id-based deletion adapter and its single transaction.
  @Override
  public void delete(final CalorieConsumption... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCalorieConsumption.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form returning the number of rows deleted, summed across all entities.
  @Override
  public int deleteAndReturnffectedRows(final CalorieConsumption... entities) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __deletionAdapterOfCalorieConsumption.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs insert with conflicts ignored, committed as one transaction.
  @Override
  public void insert(final CalorieConsumption... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalorieConsumption.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs insert that returns one id per entity in argument order, -1 for a row skipped by a
  // conflict.
  @Override
  public List<Long> insertAndReturnIdsList(final CalorieConsumption... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfCalorieConsumption.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs update; all rows commit together or none do.
  @Override
  public void update(final CalorieConsumption... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCalorieConsumption.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs update that returns the count of rows actually changed.
  @Override
  public int updateAndReturnffectedRows(final CalorieConsumption... entities) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __updateAdapterOfCalorieConsumption.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are used by this DAO, since every column maps to a primitive or a string,
  // so the list is always empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
