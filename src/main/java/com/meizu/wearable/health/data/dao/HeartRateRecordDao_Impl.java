/*
 * Implements the heart-rate record data-access interface on top of a Room database. Writes go
 * through insert, replace, update and delete adapters that the constructor builds once. Reads
 * acquire a pooled RoomSQLiteQuery, bind a millisecond time window and map cursor rows onto
 * HeartRateRecord or HeartRateInterval beans. Synchronous writes run inside a transaction on the
 * caller's thread, the Rx Completable and Single methods wait until subscription, and the LiveData
 * methods re-run their query whenever heart_rate_record_table is invalidated. Many reads join the
 * heart-rate table to breathe, exercise, sleep or abnormal-record spans, and many bucket their
 * rows per local calendar day or month with STRFTIME.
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

import com.meizu.wearable.health.data.bean.HeartRateInterval;
import com.meizu.wearable.health.data.bean.HeartRateRecord;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one RoomDatabase and five statement helpers, all assigned in the constructor and never
 * reassigned, so every call on an instance reuses the same adapters.
 */
public final class HeartRateRecordDao_Impl implements HeartRateRecordDao {
  /**
   * Database that every statement, transaction and LiveData query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE adapter used by insert, insertAndReturnIdsList and insertCompletable, so an
   * entity that conflicts with an existing row is skipped rather than overwriting it.
   */
  private final EntityInsertionAdapter<HeartRateRecord> __insertionAdapterOfHeartRateRecord;

  /**
   * INSERT OR REPLACE adapter; insertOrReplaceAndReturnIdsList is its only user, which makes that
   * method the one insert path where a conflicting existing row is replaced.
   */
  private final EntityInsertionAdapter<HeartRateRecord> __insertionAdapterOfHeartRateRecord_1;

  /**
   * Deletes by heart_rate_record_id alone; every delete variant, blocking or Completable, goes
   * through this adapter.
   */
  private final EntityDeletionOrUpdateAdapter<HeartRateRecord> __deletionAdapterOfHeartRateRecord;

  /**
   * Rewrites all seven columns of the row matched by heart_rate_record_id; every update variant
   * goes through this adapter.
   */
  private final EntityDeletionOrUpdateAdapter<HeartRateRecord> __updateAdapterOfHeartRateRecord;

  /**
   * Single reusable DELETE of the whole table, lent out and returned around each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the four entity adapters and the shared delete statement. Each adapter supplies its SQL
   * through createQuery and fills the placeholders in bind, in the same order as the column list
   * in that SQL.
   */
  public HeartRateRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter for the plain insert paths; bind is called once per entity with a fresh set of
    // values for the seven placeholders.
    this.__insertionAdapterOfHeartRateRecord = new EntityInsertionAdapter<HeartRateRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the database generates the key, while any
        // other id is stored as given. Example: a bean with id 0 gets the next key; a bean with id
        // 57 is stored as 57, or skipped without error if row 57 already exists.
        return "INSERT OR IGNORE INTO `heart_rate_record_table` (`heart_rate_record_id`,`heart_rate_value`,`heart_rate_record_time`,`heart_rate_exercise_status`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartRateRecord value) {
        // Slot order mirrors the column list: id, value, time, exercise status, then the three
        // nullable strings in slots 5 to 7.
        stmt.bindLong(1, value.getHeartRateRecordId());
        stmt.bindLong(2, value.getHeartRateRecordValue());
        stmt.bindLong(3, value.getHeartRateRecordTime());
        stmt.bindLong(4, value.getHeartRateRecordExerciseStatus());
        // Nullable strings need an explicit bindNull because bindString does not accept null; the
        // numeric fields are bound as longs unconditionally.
        if (value.getUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSerialNumber());
        }
      }
    };
    // Second insertion adapter over the same seven columns with the same binding; only the
    // conflict clause in its SQL differs.
    this.__insertionAdapterOfHeartRateRecord_1 = new EntityInsertionAdapter<HeartRateRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes whatever row the new one conflicts with, for example the row already
        // holding the same id, before writing this one, so the entity always ends up stored.
        return "INSERT OR REPLACE INTO `heart_rate_record_table` (`heart_rate_record_id`,`heart_rate_value`,`heart_rate_record_time`,`heart_rate_exercise_status`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartRateRecord value) {
        stmt.bindLong(1, value.getHeartRateRecordId());
        stmt.bindLong(2, value.getHeartRateRecordValue());
        stmt.bindLong(3, value.getHeartRateRecordTime());
        stmt.bindLong(4, value.getHeartRateRecordExerciseStatus());
        if (value.getUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSerialNumber());
        }
      }
    };
    // handleMultiple runs this statement once per entity and sums the changed-row counts, which
    // the AndReturnffectedRows methods pass back.
    this.__deletionAdapterOfHeartRateRecord = new EntityDeletionOrUpdateAdapter<HeartRateRecord>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so every other field of the bean passed to delete is ignored; a
        // bean whose id matches no row deletes nothing and adds 0 to the count.
        return "DELETE FROM `heart_rate_record_table` WHERE `heart_rate_record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartRateRecord value) {
        stmt.bindLong(1, value.getHeartRateRecordId());
      }
    };
    // handleMultiple sums the rows each UPDATE changed; that sum is the return value of
    // updateAndReturnffectedRows.
    this.__updateAdapterOfHeartRateRecord = new EntityDeletionOrUpdateAdapter<HeartRateRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw, which leaves the caller's transaction
        // unmarked so the whole batch rolls back. The id appears twice: slot 1 sets the key column
        // and slot 8 selects the row.
        return "UPDATE OR ABORT `heart_rate_record_table` SET `heart_rate_record_id` = ?,`heart_rate_value` = ?,`heart_rate_record_time` = ?,`heart_rate_exercise_status` = ?,`uuid` = ?,`syncStatus` = ?,`serialNumber` = ? WHERE `heart_rate_record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartRateRecord value) {
        stmt.bindLong(1, value.getHeartRateRecordId());
        stmt.bindLong(2, value.getHeartRateRecordValue());
        stmt.bindLong(3, value.getHeartRateRecordTime());
        stmt.bindLong(4, value.getHeartRateRecordExerciseStatus());
        if (value.getUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSerialNumber());
        }
        // Slot 8 receives the same id as slot 1, so the key is rewritten to itself, and a bean
        // with an id that is not in the table updates no rows and raises no error.
        stmt.bindLong(8, value.getHeartRateRecordId());
      }
    };
    // SharedSQLiteStatement compiles this DELETE once and lends it out through acquire and
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of heart_rate_record_table is removed.
        final String _query = "DELETE FROM heart_rate_record_table";
        return _query;
      }
    };
  }

  /**
   * Empties heart_rate_record_table in one transaction on the calling thread. The shared statement
   * is acquired before the transaction and released in finally after endTransaction, so it is
   * handed back even when the delete throws, and in that case the transaction ends unmarked and
   * nothing is removed.
   */
  @Override
  public void deleteAll() {
    // Throws when the current thread is running inside a suspending Room transaction; every
    // blocking write in this class starts with this check.
    __db.assertNotSuspendingTransaction();
    // Acquired outside the try, so a failure here happens before any transaction has been opened.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which this method discards.
      _stmt.executeUpdateDelete();
      // Reached only when the delete did not throw; without this mark endTransaction rolls the
      // delete back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; release follows so the
      // statement goes back for reuse in both outcomes.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Emits the average heart_rate_value of records whose time lies in [startTime, endTime] (BETWEEN
   * includes both ends) and whose heart_rate_exercise_status is 0. The query runs on each
   * subscription, not when this method returns. When no record matches, AVG gives a NULL, the
   * callback maps it to null and the Single fails with EmptyResultSetException instead of emitting
   * a value.
   */
  @Override
  public Single<Integer> getAverageRestHeartRateSingleByPeriod(final long startTime,
      final long endTime) {
    // An aggregate with no GROUP BY always returns exactly one row, so an empty window shows up as
    // a NULL value, not as a missing row.
    final String _sql = "SELECT AVG(heart_rate_value) FROM heart_rate_record_table WHERE heart_rate_record_time BETWEEN ? AND ?  AND heart_rate_exercise_status = 0";
    // Pooled query object with two argument slots; the values bound here stay fixed for every
    // later subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // createSingle defers the callable until subscription, and each new subscriber re-runs the
    // query with the same bound window.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Runs the statement on the subscribing thread; false asks DBUtil not to copy the cursor
        // before it is read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // NULL must be tested before getInt, because getInt on a NULL column returns 0 and
            // would hide the no-data case.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // getInt truncates the fractional average: records of 70, 71 and 73 average 71.33
              // and the Single emits 71.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // A Single cannot emit null, so the empty case is turned into an error that reaches the
          // subscriber's onError.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally so that an exception from the mapping or from the empty check still
          // frees the cursor.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callback object is garbage collected, because
      // a later subscription may still run the bound statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same flow as getAverageRestHeartRateSingleByPeriod, filtered on heart_rate_exercise_status = 2
   * instead of 0. Example: status-2 samples of 95 and 100 inside the window emit 97 (97.5
   * truncated); a window holding only status-0 samples fails with EmptyResultSetException.
   */
  @Override
  public Single<Integer> getAverageWalkHeartRateSingle(final long startTime, final long endTime) {
    // The double space before AND has no effect on the SQL; the status filter and the inclusive
    // time window are combined with AND.
    final String _sql = "SELECT AVG(heart_rate_value) FROM heart_rate_record_table WHERE heart_rate_record_time BETWEEN ? AND ?  AND heart_rate_exercise_status = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  /**
   * Summarises breathing sessions that end inside the window. The inner query joins each
   * breathe_record_table row to the heart-rate samples inside both that session and the window,
   * groups by breathe_id and keeps one row per session: the time of its latest sample and the
   * session's own breathe_heart_rate. The outer query then takes the max, min and average of those
   * per-session values and the earliest and latest of those sample times.
   */
  @Override
  public Single<HeartRateInterval> getBreatheLastHeartRateIntervalSingle(final long startTime,
      final long endTime) {
    // SQLite fills the bare columns of a MAX() aggregate (h.heart_rate_record_id,
    // h.heart_rate_exercise_status) from the row holding the maximum time, so each session row
    // describes its last sample. A session with no sample inside the window produces no inner row.
    // Sessions are chosen by breathe_end_time only, not by start time.
    final String _sql = "SELECT MAX(t.heart_rate_value) AS heart_rate_interval_max_value, MIN(t.heart_rate_value) AS heart_rate_interval_min_value, AVG(t.heart_rate_value) AS heart_rate_interval_avg_value, MIN(t.heart_rate_record_time) AS heart_rate_interval_start_time, MAX(t.heart_rate_record_time) AS heart_rate_interval_end_time FROM (SELECT MAX(h.heart_rate_record_time) AS heart_rate_record_time, h.heart_rate_record_id AS heart_rate_record_id, b.breathe_heart_rate AS heart_rate_value, h.heart_rate_exercise_status AS heart_rate_exercise_status FROM heart_rate_record_table AS h,breathe_record_table AS b WHERE b.breathe_end_time BETWEEN ? AND ? AND h.heart_rate_record_time BETWEEN b.breathe_start_time AND b.breathe_end_time AND h.heart_rate_record_time BETWEEN ? AND ? GROUP BY b.breathe_id) AS t";
    // Four placeholders: the window is bound once for the session end filter (slots 1 and 2) and
    // again for the sample time filter (slots 3 and 4).
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<HeartRateInterval>() {
      @Override
      public HeartRateInterval call() throws Exception {
        // Same query runner as the other Single readers; the five outer columns are read by
        // position 0 to 4 in the order of the SELECT aliases.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final HeartRateInterval _result;
          // The outer aggregate always yields a row, so this branch runs even when no session
          // matches; every column is then NULL, getInt and getLong read 0, and the Single emits an
          // all-zero interval rather than failing.
          if(_cursor.moveToFirst()) {
            _result = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            // Reads are by position, so reordering the five SELECT columns would shift values
            // between fields without any error.
            _tmpMaxHeartRate = _cursor.getInt(0);
            _result.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _result.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            // Average across sessions, truncated: per-session values of 62, 65 and 70 average
            // 65.67 and are stored as 65.
            _tmpAvgHeartRate = _cursor.getInt(2);
            _result.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            // Times are millisecond values read with getLong so that they keep their full range.
            _tmpStartTime = _cursor.getLong(3);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _result.setEndTime(_tmpEndTime);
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

  /**
   * Uses the same per-session inner query as getBreatheLastHeartRateIntervalSingle, except that
   * each session contributes h.heart_rate_value, the value of its last sample, instead of
   * breathe_heart_rate. The outer query groups sessions by the local calendar day of that last
   * sample time and emits one HeartRateInterval per day, oldest first. Days with no session are
   * absent, and an empty window emits an empty list rather than an error.
   */
  @Override
  public Single<List<HeartRateInterval>> getBreatheLastHeartRateIntervalSingleListGroupByDay(
      final long startTime, final long endTime) {
    // heart_rate_record_time in the outer GROUP BY and ORDER BY is the inner alias, the last
    // sample time of each session. Dividing by 1000 turns milliseconds into the seconds that
    // 'unixepoch' expects, and 'localtime' shifts to the device time zone before '%Y%m%d' builds
    // the day key.
    final String _sql = "SELECT MAX(t.heart_rate_value) AS heart_rate_interval_max_value, MIN(t.heart_rate_value) AS heart_rate_interval_min_value, AVG(t.heart_rate_value) AS heart_rate_interval_avg_value, MIN(t.heart_rate_record_time) AS heart_rate_interval_start_time, MAX(t.heart_rate_record_time) AS heart_rate_interval_end_time FROM (SELECT MAX(h.heart_rate_record_time) AS heart_rate_record_time, h.heart_rate_record_id AS heart_rate_record_id, h.heart_rate_value AS heart_rate_value, h.heart_rate_exercise_status AS heart_rate_exercise_status FROM heart_rate_record_table AS h,breathe_record_table AS b WHERE b.breathe_end_time BETWEEN ? AND ? AND h.heart_rate_record_time BETWEEN b.breathe_start_time AND b.breathe_end_time AND h.heart_rate_record_time BETWEEN ? AND ? GROUP BY b.breathe_id) AS t GROUP by STRFTIME('%Y%m%d', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    // Same four-slot binding as the single-interval breathe query: window for session end, then
    // window for sample time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized from the cursor row count, which here is the number of day groups.
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          // The cursor starts before its first row, so an empty result skips the loop and the
          // Single emits an empty list.
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
            // One element per day group, added in cursor order, which the ORDER BY keeps
            // chronological.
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
   * Month version of getBreatheLastHeartRateIntervalSingleListGroupByDay: each session's
   * last-sample value is bucketed by the '%Y%m' key of its last sample time in local time. A
   * window reaching into three calendar months therefore emits up to three intervals, earliest
   * month first, and an empty list when no session qualifies.
   */
  @Override
  public Single<List<HeartRateInterval>> getBreatheLastHeartRateIntervalSingleListGroupByMonth(
      final long startTime, final long endTime) {
    // Ordering groups by a bare time value still orders them by month, because every session time
    // inside a group falls within that group's month.
    final String _sql = "SELECT MAX(t.heart_rate_value) AS heart_rate_interval_max_value, MIN(t.heart_rate_value) AS heart_rate_interval_min_value, AVG(t.heart_rate_value) AS heart_rate_interval_avg_value, MIN(t.heart_rate_record_time) AS heart_rate_interval_start_time, MAX(t.heart_rate_record_time) AS heart_rate_interval_end_time FROM (SELECT MAX(h.heart_rate_record_time) AS heart_rate_record_time, h.heart_rate_record_id AS heart_rate_record_id, h.heart_rate_value AS heart_rate_value, h.heart_rate_exercise_status AS heart_rate_exercise_status FROM heart_rate_record_table AS h,breathe_record_table AS b WHERE b.breathe_end_time BETWEEN ? AND ? AND h.heart_rate_record_time BETWEEN b.breathe_start_time AND b.breathe_end_time AND h.heart_rate_record_time BETWEEN ? AND ? GROUP BY b.breathe_id) AS t GROUP by STRFTIME('%Y%m', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity equals the number of month groups returned.
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Emits one partly filled HeartRateRecord per breathing session that starts or ends inside the
   * window: the time and id of that session's latest sample lying inside both the session and the
   * window, that sample's exercise status, and the session's breathe_heart_rate as the value.
   * uuid, syncStatus and serialNumber are not read. The query has no ORDER BY, so list order is
   * whatever SQLite produces for the grouping.
   */
  @Override
  public Single<List<HeartRateRecord>> getBreatheLastHeartRateListSingle(final long startTime,
      final long endTime) {
    // Six placeholders: the window is bound for session start, session end and sample time. A
    // session that starts before the window and ends after it passes neither of the first two
    // tests and is left out, even though it covers the whole window.
    final String _sql = "SELECT MAX(h.heart_rate_record_time) AS heart_rate_record_time, h.heart_rate_record_id AS heart_rate_record_id, b.breathe_heart_rate AS heart_rate_value, h.heart_rate_exercise_status AS heart_rate_exercise_status FROM heart_rate_record_table AS h,breathe_record_table AS b WHERE (b.breathe_start_time BETWEEN ? AND ? OR b.breathe_end_time BETWEEN ? AND ?) AND h.heart_rate_record_time BETWEEN b.breathe_start_time AND b.breathe_end_time AND h.heart_rate_record_time BETWEEN ? AND ? GROUP BY b.breathe_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateRecord>>() {
      @Override
      public List<HeartRateRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty window yields an empty list; this reader never raises
          // EmptyResultSetException.
          final List<HeartRateRecord> _result = new ArrayList<HeartRateRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateRecord _item;
            _item = new HeartRateRecord();
            final long _tmpHeartRateRecordTime;
            _tmpHeartRateRecordTime = _cursor.getLong(0);
            _item.setHeartRateRecordTime(_tmpHeartRateRecordTime);
            final int _tmpHeartRateRecordId;
            _tmpHeartRateRecordId = _cursor.getInt(1);
            _item.setHeartRateRecordId(_tmpHeartRateRecordId);
            final short _tmpHeartRateValue;
            // Column 2 carries b.breathe_heart_rate, not the sample's own heart_rate_value;
            // getShort narrows it to the bean's short field.
            _tmpHeartRateValue = _cursor.getShort(2);
            _item.setHeartRateRecordValue(_tmpHeartRateValue);
            final byte _tmpHeartRateExerciseStatus;
            // Read as short and cast to byte, so only the low 8 bits survive: a stored 2 stays 2,
            // a stored 200 becomes -56.
            _tmpHeartRateExerciseStatus = (byte) _cursor.getShort(3);
            _item.setHeartRateRecordExerciseStatus(_tmpHeartRateExerciseStatus);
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
   * Computes one resting average per local day from status-0 records in the window, then reports
   * the highest and lowest of those daily averages as max and min. The average, start and end
   * fields are fixed at 0 by the SQL. Example: daily averages of 58.4, 61.9 and 60.0 give max 61
   * and min 58 after truncation. With no matching records the outer aggregate still returns one
   * NULL row, so the Single emits an interval of all zeros.
   */
  @Override
  public Single<HeartRateInterval> getDayAverageRestHeartRateIntervalSingle(final long startTime,
      final long endTime) {
    // The subquery keeps one AVG per day group; the three constant 0 columns give the row the
    // five-column shape that the HeartRateInterval mapping below reads by position.
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, 0 AS heart_rate_interval_avg_value, 0 AS heart_rate_interval_start_time, 0 AS heart_rate_interval_end_time FROM (SELECT AVG(heart_rate_value) AS heart_rate_value FROM heart_rate_record_table WHERE heart_rate_record_time BETWEEN ? AND ?  AND heart_rate_exercise_status = 0 GROUP BY strftime('%Y%m%d', heart_rate_record_time / 1000, 'unixepoch', 'localtime'))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<HeartRateInterval>() {
      @Override
      public HeartRateInterval call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final HeartRateInterval _result;
          // Always true for this query, because the outer MAX and MIN form an aggregate without
          // GROUP BY.
          if(_cursor.moveToFirst()) {
            _result = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _result.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _result.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            // Always 0 here, since the SQL selects the constant 0 for the average column.
            _result.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            // Start and end are also SQL constants and read back as 0, not as times of the
            // underlying records.
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _result.setEndTime(_tmpEndTime);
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

  /**
   * Walking counterpart of getDayAverageRestHeartRateIntervalSingle: daily averages of status-2
   * records, then their max and min, with average, start and end always 0. A single qualifying day
   * makes max and min equal, e.g. one day averaging 102.5 yields 102 for both; no qualifying day
   * yields all zeros.
   */
  @Override
  public Single<HeartRateInterval> getDayAverageWalkHeartRateIntervalSingle(final long startTime,
      final long endTime) {
    // Same nested shape as the resting query, with only the exercise status constant changed to 2.
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, 0 AS heart_rate_interval_avg_value, 0 AS heart_rate_interval_start_time, 0 AS heart_rate_interval_end_time FROM (SELECT AVG(heart_rate_value) AS heart_rate_value FROM heart_rate_record_table WHERE heart_rate_record_time BETWEEN ? AND ?  AND heart_rate_exercise_status = 2 GROUP BY strftime('%Y%m%d', heart_rate_record_time / 1000, 'unixepoch', 'localtime'))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<HeartRateInterval>() {
      @Override
      public HeartRateInterval call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final HeartRateInterval _result;
          if(_cursor.moveToFirst()) {
            _result = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _result.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _result.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _result.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _result.setEndTime(_tmpEndTime);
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

  /**
   * Aggregates heart-rate samples that lie inside an exercise session and inside the window, per
   * local calendar day. A session qualifies when its start or its end falls in the window, and
   * samples are then clipped to both the session span and the window. Each day row gives max, min,
   * truncated average and the first and last qualifying sample times; days without qualifying
   * samples are absent and an empty result is an empty list.
   */
  @Override
  public Single<List<HeartRateInterval>> getExerciseHeartRateIntervalListSingleGroupByDay(
      final long startTime, final long endTime) {
    // The join has no key, so a sample lying inside two qualifying sessions pairs with both and
    // weighs twice in that day's AVG. Example: window 10:00 to 11:00 and a session 09:30 to 10:20
    // match through the end time; a 09:45 sample is dropped by the window test, a 10:10 sample is
    // kept.
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table AS h,exercise_record_table AS e WHERE (e.exercise_start_time BETWEEN ? AND ? OR e.exercise_end_time BETWEEN ? AND ?) AND h.heart_rate_record_time BETWEEN e.exercise_start_time AND e.exercise_end_time AND h.heart_rate_record_time BETWEEN ? AND ? Group by STRFTIME('%Y%m%d', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    // Six slots: the window for session start, session end and sample time, bound in that order
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity is the number of day groups; each loop pass maps one group to a new
          // HeartRateInterval.
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Same exercise join bucketed by '%Y%m', so each element covers one local calendar month. Its
   * start and end are the first and last qualifying samples in that month, not the month
   * boundaries, and the list is ordered from the earliest month onward.
   */
  @Override
  public Single<List<HeartRateInterval>> getExerciseHeartRateIntervalListSingleGroupByMonth(
      final long startTime, final long endTime) {
    // Month groups use the same 'localtime' conversion as the day groups, so a sample just after
    // local midnight on the first of a month joins the new month.
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table AS h,exercise_record_table AS e WHERE (e.exercise_start_time BETWEEN ? AND ? OR e.exercise_end_time BETWEEN ? AND ?) AND h.heart_rate_record_time BETWEEN e.exercise_start_time AND e.exercise_end_time AND h.heart_rate_record_time BETWEEN ? AND ? Group by STRFTIME('%Y%m', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Emits one interval over every sample that lies inside a qualifying exercise session and inside
   * the window. Because there is no GROUP BY the aggregate row always exists: with no exercise in
   * the window every field reads 0 and the Single emits that interval. EmptyResultSetException is
   * raised only if the cursor returns no row at all.
   */
  @Override
  public Single<HeartRateInterval> getExerciseHeartRateIntervalSingle(final long startTime,
      final long endTime) {
    // Start and end are MIN and MAX of sample times, so samples at 10:05 and 10:40 give that span
    // even when the session itself ran from 10:00 to 10:45.
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table AS h,exercise_record_table AS e WHERE (e.exercise_start_time BETWEEN ? AND ? OR e.exercise_end_time BETWEEN ? AND ?) AND h.heart_rate_record_time BETWEEN e.exercise_start_time AND e.exercise_end_time AND h.heart_rate_record_time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<HeartRateInterval>() {
      @Override
      public HeartRateInterval call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final HeartRateInterval _result;
          // Entered for any window, since the aggregate row always exists; NULL aggregates read
          // back as 0 below.
          if(_cursor.moveToFirst()) {
            _result = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _result.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _result.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _result.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _result.setEndTime(_tmpEndTime);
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

  /**
   * Emits the record with the smallest heart_rate_record_time, or fails with
   * EmptyResultSetException when the table is empty. When several records share the earliest time,
   * LIMIT 1 keeps whichever of them SQLite returns first.
   */
  @Override
  public Single<HeartRateRecord> getFirstHeartRateRecordSingle() {
    // No placeholders, so the query is acquired with zero argument slots.
    final String _sql = "SELECT * FROM heart_rate_record_table ORDER BY heart_rate_record_time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<HeartRateRecord>() {
      @Override
      public HeartRateRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * columns are located by name, so the mapping follows the table's real column
          // order; a missing column makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfHeartRateRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_record_id");
          final int _cursorIndexOfHeartRateRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_value");
          final int _cursorIndexOfHeartRateRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_record_time");
          final int _cursorIndexOfHeartRateRecordExerciseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_exercise_status");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final HeartRateRecord _result;
          // false only for an empty table, which leads to the exception below.
          if(_cursor.moveToFirst()) {
            _result = new HeartRateRecord();
            final int _tmpHeartRateRecordId;
            _tmpHeartRateRecordId = _cursor.getInt(_cursorIndexOfHeartRateRecordId);
            _result.setHeartRateRecordId(_tmpHeartRateRecordId);
            final short _tmpHeartRateRecordValue;
            _tmpHeartRateRecordValue = _cursor.getShort(_cursorIndexOfHeartRateRecordValue);
            _result.setHeartRateRecordValue(_tmpHeartRateRecordValue);
            final long _tmpHeartRateRecordTime;
            _tmpHeartRateRecordTime = _cursor.getLong(_cursorIndexOfHeartRateRecordTime);
            _result.setHeartRateRecordTime(_tmpHeartRateRecordTime);
            final byte _tmpHeartRateRecordExerciseStatus;
            // The cast keeps only the low byte; status values such as 0 and 2 pass through
            // unchanged.
            _tmpHeartRateRecordExerciseStatus = (byte) _cursor.getShort(_cursorIndexOfHeartRateRecordExerciseStatus);
            _result.setHeartRateRecordExerciseStatus(_tmpHeartRateRecordExerciseStatus);
            final String _tmpUuid;
            // Each string column is tested for NULL first so a SQL NULL becomes a Java null on the
            // bean.
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _result.setUuid(_tmpUuid);
            final String _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _result.setSyncStatus(_tmpSyncStatus);
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            _result.setSerialNumber(_tmpSerialNumber);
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

  /**
   * Per-day summary of every sample in [startTime, endTime], whatever its exercise status: one
   * interval per local day that has samples, oldest day first. Example: samples of 60 and 80 on
   * one day and 70 on the next give two items, (max 80, min 60, avg 70) and (70, 70, 70). An empty
   * window emits an empty list.
   */
  @Override
  public Single<List<HeartRateInterval>> getHeartRateIntervalListSingleGroupByDay(
      final long startTime, final long endTime) {
    // STRFTIME formats time/1000 seconds in local time, so day boundaries follow the device time
    // zone; ordering by the bare time column works because every sample of a group lies inside
    // that group's day.
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table WHERE heart_rate_record_time BETWEEN ? AND ? Group by STRFTIME('%Y%m%d', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity is the number of days that have at least one sample.
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Month-bucketed form of getHeartRateIntervalListSingleGroupByDay. A window lying within one
   * calendar year returns at most twelve items, each spanning its first to its last sample inside
   * that month.
   */
  @Override
  public Single<List<HeartRateInterval>> getHeartRateIntervalListSingleGroupByMonth(
      final long startTime, final long endTime) {
    // '%Y%m' keeps the year in the key, so the same month of different years forms separate
    // groups.
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table WHERE heart_rate_record_time BETWEEN ? AND ? Group by STRFTIME('%Y%m', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Summarises every sample in the window into one interval. A window with no samples still
   * returns one aggregate row of NULLs, so max, min, avg, start and end all read 0 and the Single
   * emits that interval instead of failing.
   */
  @Override
  public Single<HeartRateInterval> getHeartRateIntervalSingle(final long startTime,
      final long endTime) {
    // No status filter and no join, so resting, walking and any other status values all enter the
    // aggregates.
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table WHERE heart_rate_record_time BETWEEN ? AND ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<HeartRateInterval>() {
      @Override
      public HeartRateInterval call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final HeartRateInterval _result;
          if(_cursor.moveToFirst()) {
            _result = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _result.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _result.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _result.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _result.setEndTime(_tmpEndTime);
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

  /**
   * Returns LiveData that re-runs the query whenever heart_rate_record_table is invalidated,
   * emitting all records whose times lie in [startTime, endTime], oldest first. An empty window
   * emits an empty list, never null. The window is bound once here, so an observer keeps seeing
   * the same window; a different window needs a new call.
   */
  @Override
  public LiveData<List<HeartRateRecord>> getHeartRateRecordListLiveDataByPeriod(
      final long startTime, final long endTime) {
    // >= and <= make both bounds inclusive, the same as BETWEEN in the other readers.
    final String _sql = "SELECT * FROM heart_rate_record_table WHERE heart_rate_record_time>= ? AND heart_rate_record_time<= ? ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // The table array tells the invalidation tracker which writes trigger a re-query; false means
    // the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"heart_rate_record_table"}, false, new Callable<List<HeartRateRecord>>() {
      @Override
      public List<HeartRateRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeartRateRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_record_id");
          final int _cursorIndexOfHeartRateRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_value");
          final int _cursorIndexOfHeartRateRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_record_time");
          final int _cursorIndexOfHeartRateRecordExerciseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_exercise_status");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // Presized to the row count; with no records in the window the list stays empty.
          final List<HeartRateRecord> _result = new ArrayList<HeartRateRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateRecord _item;
            _item = new HeartRateRecord();
            final int _tmpHeartRateRecordId;
            _tmpHeartRateRecordId = _cursor.getInt(_cursorIndexOfHeartRateRecordId);
            _item.setHeartRateRecordId(_tmpHeartRateRecordId);
            final short _tmpHeartRateRecordValue;
            _tmpHeartRateRecordValue = _cursor.getShort(_cursorIndexOfHeartRateRecordValue);
            _item.setHeartRateRecordValue(_tmpHeartRateRecordValue);
            final long _tmpHeartRateRecordTime;
            _tmpHeartRateRecordTime = _cursor.getLong(_cursorIndexOfHeartRateRecordTime);
            _item.setHeartRateRecordTime(_tmpHeartRateRecordTime);
            final byte _tmpHeartRateRecordExerciseStatus;
            _tmpHeartRateRecordExerciseStatus = (byte) _cursor.getShort(_cursorIndexOfHeartRateRecordExerciseStatus);
            _item.setHeartRateRecordExerciseStatus(_tmpHeartRateRecordExerciseStatus);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final String _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _item.setSyncStatus(_tmpSyncStatus);
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            _item.setSerialNumber(_tmpSerialNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released when this callback is collected, which happens only after the
      // LiveData no longer holds it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot counterpart of getHeartRateRecordListLiveDataByPeriod: emits all columns of the
   * records in the inclusive window, ordered by time, and an empty list when nothing matches. The
   * query runs on subscription, and each subscriber runs it again.
   */
  @Override
  public Single<List<HeartRateRecord>> getHeartRateRecordListSingle(final long startTime,
      final long endTime) {
    // Unary plus on a bound long returns the same value, so this behaves as a plain inclusive
    // BETWEEN.
    final String _sql = "SELECT * FROM heart_rate_record_table WHERE heart_rate_record_time between +? and +? ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateRecord>>() {
      @Override
      public List<HeartRateRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeartRateRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_record_id");
          final int _cursorIndexOfHeartRateRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_value");
          final int _cursorIndexOfHeartRateRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_record_time");
          final int _cursorIndexOfHeartRateRecordExerciseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_exercise_status");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // Each row becomes a fully populated HeartRateRecord, including the three nullable
          // string columns.
          final List<HeartRateRecord> _result = new ArrayList<HeartRateRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateRecord _item;
            _item = new HeartRateRecord();
            final int _tmpHeartRateRecordId;
            _tmpHeartRateRecordId = _cursor.getInt(_cursorIndexOfHeartRateRecordId);
            _item.setHeartRateRecordId(_tmpHeartRateRecordId);
            final short _tmpHeartRateRecordValue;
            _tmpHeartRateRecordValue = _cursor.getShort(_cursorIndexOfHeartRateRecordValue);
            _item.setHeartRateRecordValue(_tmpHeartRateRecordValue);
            final long _tmpHeartRateRecordTime;
            _tmpHeartRateRecordTime = _cursor.getLong(_cursorIndexOfHeartRateRecordTime);
            _item.setHeartRateRecordTime(_tmpHeartRateRecordTime);
            final byte _tmpHeartRateRecordExerciseStatus;
            _tmpHeartRateRecordExerciseStatus = (byte) _cursor.getShort(_cursorIndexOfHeartRateRecordExerciseStatus);
            _item.setHeartRateRecordExerciseStatus(_tmpHeartRateRecordExerciseStatus);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final String _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _item.setSyncStatus(_tmpSyncStatus);
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            _item.setSerialNumber(_tmpSerialNumber);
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
   * Per-day summary of samples lying inside abnormal-record spans whose heart_rate_abnormal_status
   * is 1, where the span starts or ends inside the window and the sample itself lies inside the
   * window. Each day with such samples yields one interval, oldest first; the list is empty when
   * none qualify.
   */
  @Override
  public Single<List<HeartRateInterval>> getHighHeartRateIntervalListSingleGroupByDay(
      final long startTime, final long endTime) {
    // == is SQLite's alias for =. As with the other keyless joins, a sample covered by two
    // overlapping status-1 spans enters that day's average twice.
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table AS h,heart_rate_abnormal_record_table AS a WHERE (a.heart_rate_abnormal_start_time BETWEEN ? AND ? OR a.heart_rate_abnormal_end_time BETWEEN ? AND ?) AND a.heart_rate_abnormal_status == 1 AND h.heart_rate_record_time BETWEEN a.heart_rate_abnormal_start_time AND a.heart_rate_abnormal_end_time AND h.heart_rate_record_time BETWEEN ? AND ? Group by STRFTIME('%Y%m%d', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    // Window bound three times: span start, span end and sample time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Month buckets of the same samples inside status-1 abnormal spans; e.g. a window touching three
   * calendar months returns up to three intervals, earliest first.
   */
  @Override
  public Single<List<HeartRateInterval>> getHighHeartRateIntervalListSingleGroupByMonth(
      final long startTime, final long endTime) {
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table AS h,heart_rate_abnormal_record_table AS a WHERE (a.heart_rate_abnormal_start_time BETWEEN ? AND ? OR a.heart_rate_abnormal_end_time BETWEEN ? AND ?) AND a.heart_rate_abnormal_status == 1 AND h.heart_rate_record_time BETWEEN a.heart_rate_abnormal_start_time AND a.heart_rate_abnormal_end_time AND h.heart_rate_record_time BETWEEN ? AND ? Group by STRFTIME('%Y%m', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Emits one interval over all samples inside status-1 abnormal spans that start or end in the
   * window, clipped to the window. With no such span the aggregate row still exists, so the
   * emitted interval has every field 0.
   */
  @Override
  public Single<HeartRateInterval> getHighHeartRateIntervalSingle(final long startTime,
      final long endTime) {
    // Example: a span from 14:00 to 14:10 holding samples of 120, 130 and 125 gives max 130, min
    // 120, avg 125, with start and end at the first and last of those sample times.
    final String _sql = "SELECT MAX(h.heart_rate_value) AS heart_rate_interval_max_value, MIN(h.heart_rate_value) AS heart_rate_interval_min_value, AVG(h.heart_rate_value) AS heart_rate_interval_avg_value, MIN(h.heart_rate_record_time) AS heart_rate_interval_start_time, MAX(h.heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table AS h,heart_rate_abnormal_record_table AS a WHERE (a.heart_rate_abnormal_start_time BETWEEN ? AND ? OR a.heart_rate_abnormal_end_time BETWEEN ? AND ?) AND a.heart_rate_abnormal_status == 1 AND h.heart_rate_record_time BETWEEN a.heart_rate_abnormal_start_time AND a.heart_rate_abnormal_end_time AND h.heart_rate_record_time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<HeartRateInterval>() {
      @Override
      public HeartRateInterval call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final HeartRateInterval _result;
          // Taken even for a window with no matching span, because the aggregate always produces a
          // row.
          if(_cursor.moveToFirst()) {
            _result = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _result.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _result.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _result.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _result.setEndTime(_tmpEndTime);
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

  /**
   * Mirror of getFirstHeartRateRecordSingle sorted DESC: emits the latest record, with no filter
   * on its value, and fails with EmptyResultSetException when the table is empty.
   */
  @Override
  public Single<HeartRateRecord> getLastHeartRateRecordSingle() {
    // DESC with LIMIT 1 keeps the row with the greatest time; equal latest times leave the choice
    // to SQLite.
    final String _sql = "SELECT * FROM heart_rate_record_table ORDER BY heart_rate_record_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<HeartRateRecord>() {
      @Override
      public HeartRateRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeartRateRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_record_id");
          final int _cursorIndexOfHeartRateRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_value");
          final int _cursorIndexOfHeartRateRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_record_time");
          final int _cursorIndexOfHeartRateRecordExerciseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_exercise_status");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final HeartRateRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new HeartRateRecord();
            final int _tmpHeartRateRecordId;
            _tmpHeartRateRecordId = _cursor.getInt(_cursorIndexOfHeartRateRecordId);
            _result.setHeartRateRecordId(_tmpHeartRateRecordId);
            final short _tmpHeartRateRecordValue;
            _tmpHeartRateRecordValue = _cursor.getShort(_cursorIndexOfHeartRateRecordValue);
            _result.setHeartRateRecordValue(_tmpHeartRateRecordValue);
            final long _tmpHeartRateRecordTime;
            _tmpHeartRateRecordTime = _cursor.getLong(_cursorIndexOfHeartRateRecordTime);
            _result.setHeartRateRecordTime(_tmpHeartRateRecordTime);
            final byte _tmpHeartRateRecordExerciseStatus;
            _tmpHeartRateRecordExerciseStatus = (byte) _cursor.getShort(_cursorIndexOfHeartRateRecordExerciseStatus);
            _result.setHeartRateRecordExerciseStatus(_tmpHeartRateRecordExerciseStatus);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _result.setUuid(_tmpUuid);
            final String _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _result.setSyncStatus(_tmpSyncStatus);
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            _result.setSerialNumber(_tmpSerialNumber);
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

  /**
   * LiveData holding the newest record in the inclusive window whose heart_rate_value is above 0,
   * re-queried on every change to heart_rate_record_table. Unlike the Single readers it has no
   * empty check: when nothing qualifies the callback returns null and observers receive null.
   */
  @Override
  public LiveData<HeartRateRecord> getLatestHeartRateRecordCountRecord(final long startTime,
      final long endTime) {
    // heart_rate_value > 0 skips rows stored with 0 or below, so a later zero reading does not
    // displace an earlier positive one as the latest.
    final String _sql = "SELECT * FROM heart_rate_record_table WHERE heart_rate_record_time>= ? AND heart_rate_record_time<= ?  AND heart_rate_value> 0 ORDER BY heart_rate_record_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // Registered on heart_rate_record_table only, so any insert, update or delete there makes the
    // LiveData re-run this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"heart_rate_record_table"}, false, new Callable<HeartRateRecord>() {
      @Override
      public HeartRateRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeartRateRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_record_id");
          final int _cursorIndexOfHeartRateRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_value");
          final int _cursorIndexOfHeartRateRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_record_time");
          final int _cursorIndexOfHeartRateRecordExerciseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_exercise_status");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final HeartRateRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new HeartRateRecord();
            final int _tmpHeartRateRecordId;
            _tmpHeartRateRecordId = _cursor.getInt(_cursorIndexOfHeartRateRecordId);
            _result.setHeartRateRecordId(_tmpHeartRateRecordId);
            final short _tmpHeartRateRecordValue;
            _tmpHeartRateRecordValue = _cursor.getShort(_cursorIndexOfHeartRateRecordValue);
            _result.setHeartRateRecordValue(_tmpHeartRateRecordValue);
            final long _tmpHeartRateRecordTime;
            _tmpHeartRateRecordTime = _cursor.getLong(_cursorIndexOfHeartRateRecordTime);
            _result.setHeartRateRecordTime(_tmpHeartRateRecordTime);
            final byte _tmpHeartRateRecordExerciseStatus;
            _tmpHeartRateRecordExerciseStatus = (byte) _cursor.getShort(_cursorIndexOfHeartRateRecordExerciseStatus);
            _result.setHeartRateRecordExerciseStatus(_tmpHeartRateRecordExerciseStatus);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _result.setUuid(_tmpUuid);
            final String _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _result.setSyncStatus(_tmpSyncStatus);
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            _result.setSerialNumber(_tmpSerialNumber);
          } else {
            _result = null;
          }
          // Returned even when null, since the LiveData path has no empty-result guard.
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
   * Per-day summary built like getHighHeartRateIntervalListSingleGroupByDay, but joining abnormal
   * spans whose heart_rate_abnormal_status is 0. Days with no covered sample are absent, and an
   * empty match emits an empty list.
   */
  @Override
  public Single<List<HeartRateInterval>> getLowHeartRateIntervalListSingleGroupByDay(
      final long startTime, final long endTime) {
    // Only the status constant differs from the status-1 day query; the six slots and the day key
    // are the same.
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table AS h,heart_rate_abnormal_record_table AS a WHERE (a.heart_rate_abnormal_start_time BETWEEN ? AND ? OR a.heart_rate_abnormal_end_time BETWEEN ? AND ?) AND a.heart_rate_abnormal_status == 0 AND h.heart_rate_record_time BETWEEN a.heart_rate_abnormal_start_time AND a.heart_rate_abnormal_end_time AND h.heart_rate_record_time BETWEEN ? AND ? Group by STRFTIME('%Y%m%d', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Monthly buckets of samples inside status-0 abnormal spans, oldest month first, with each
   * element spanning its first to last covered sample.
   */
  @Override
  public Single<List<HeartRateInterval>> getLowHeartRateIntervalListSingleGroupByMonth(
      final long startTime, final long endTime) {
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table AS h,heart_rate_abnormal_record_table AS a WHERE (a.heart_rate_abnormal_start_time BETWEEN ? AND ? OR a.heart_rate_abnormal_end_time BETWEEN ? AND ?) AND a.heart_rate_abnormal_status == 0 AND h.heart_rate_record_time BETWEEN a.heart_rate_abnormal_start_time AND a.heart_rate_abnormal_end_time AND h.heart_rate_record_time BETWEEN ? AND ? Group by STRFTIME('%Y%m', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Status-0 counterpart of getHighHeartRateIntervalSingle; a window with no status-0 span emits
   * an all-zero interval, not an error.
   */
  @Override
  public Single<HeartRateInterval> getLowHeartRateIntervalSingle(final long startTime,
      final long endTime) {
    // The h. prefix pins every aggregated column to the heart-rate table; the abnormal table
    // supplies only the span bounds and the status test.
    final String _sql = "SELECT MAX(h.heart_rate_value) AS heart_rate_interval_max_value, MIN(h.heart_rate_value) AS heart_rate_interval_min_value, AVG(h.heart_rate_value) AS heart_rate_interval_avg_value, MIN(h.heart_rate_record_time) AS heart_rate_interval_start_time, MAX(h.heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table AS h,heart_rate_abnormal_record_table AS a WHERE (a.heart_rate_abnormal_start_time BETWEEN ? AND ? OR a.heart_rate_abnormal_end_time BETWEEN ? AND ?) AND a.heart_rate_abnormal_status == 0 AND h.heart_rate_record_time BETWEEN a.heart_rate_abnormal_start_time AND a.heart_rate_abnormal_end_time AND h.heart_rate_record_time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<HeartRateInterval>() {
      @Override
      public HeartRateInterval call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final HeartRateInterval _result;
          if(_cursor.moveToFirst()) {
            _result = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _result.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _result.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _result.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _result.setEndTime(_tmpEndTime);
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

  /**
   * Averages status-0 samples per local month, then reports the highest and lowest monthly
   * averages as max and min; the other three fields are the SQL constant 0. Example: monthly
   * averages of 59.8 and 63.1 give max 63 and min 59. A window with no matching samples emits an
   * all-zero interval.
   */
  @Override
  public Single<HeartRateInterval> getMonthAverageRestHeartRateIntervalSingle(final long startTime,
      final long endTime) {
    // The month key includes the year, so the same month in two different years forms two separate
    // averages.
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, 0 AS heart_rate_interval_avg_value, 0 AS heart_rate_interval_start_time, 0 AS heart_rate_interval_end_time FROM (SELECT AVG(heart_rate_value) AS heart_rate_value FROM heart_rate_record_table WHERE heart_rate_record_time BETWEEN ? AND ?  AND heart_rate_exercise_status = 0 GROUP BY strftime('%Y%m', heart_rate_record_time / 1000, 'unixepoch', 'localtime'))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<HeartRateInterval>() {
      @Override
      public HeartRateInterval call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final HeartRateInterval _result;
          if(_cursor.moveToFirst()) {
            _result = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _result.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _result.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _result.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _result.setEndTime(_tmpEndTime);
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

  /**
   * Status-2 version of getMonthAverageRestHeartRateIntervalSingle; a window covering a single
   * month with data makes max equal min, and no data gives all zeros.
   */
  @Override
  public Single<HeartRateInterval> getMonthAverageWalkHeartRateIntervalSingle(final long startTime,
      final long endTime) {
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, 0 AS heart_rate_interval_avg_value, 0 AS heart_rate_interval_start_time, 0 AS heart_rate_interval_end_time FROM (SELECT AVG(heart_rate_value) AS heart_rate_value FROM heart_rate_record_table WHERE heart_rate_record_time BETWEEN ? AND ?  AND heart_rate_exercise_status = 2 GROUP BY strftime('%Y%m', heart_rate_record_time / 1000, 'unixepoch', 'localtime'))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<HeartRateInterval>() {
      @Override
      public HeartRateInterval call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final HeartRateInterval _result;
          if(_cursor.moveToFirst()) {
            _result = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _result.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _result.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _result.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _result.setEndTime(_tmpEndTime);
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

  /**
   * Runs synchronously on the calling thread and hands back the open Cursor, which the caller owns
   * and must close. Rows have times strictly greater than timeStamp, at most limit of them, with
   * all table columns. There is no ORDER BY, so which qualifying rows fill the limit is left to
   * SQLite; a limit of 0 returns no rows, and in SQLite a negative limit means no upper bound.
   */
  @Override
  public Cursor getRecordCursorMoreThenTimeStamp(final long timeStamp, final int limit) {
    final String _sql = "SELECT * FROM heart_rate_record_table WHERE heart_rate_record_time > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    _argIndex = 2;
    // The int limit is bound as a long into the LIMIT placeholder.
    _statement.bindLong(_argIndex, limit);
    // The cursor stays open because it is the return value; none of the mapping used by the other
    // readers is applied.
    return __db.query(_statement);
  }

  /**
   * Per-day max, min, average and first and last times of status-0 samples in the window, oldest
   * day first. Example: a day with status-0 samples of 55, 60 and 62 and a status-2 sample of 110
   * reports max 62, because the 110 is filtered out.
   */
  @Override
  public Single<List<HeartRateInterval>> getRestHeartRateIntervalListSingleGroupByDay(
      final long startTime, final long endTime) {
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table WHERE heart_rate_record_time BETWEEN ? AND ?  AND heart_rate_exercise_status = 0 Group by STRFTIME('%Y%m%d', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Monthly buckets of status-0 samples; each element's start and end are that month's first and
   * last status-0 sample times.
   */
  @Override
  public Single<List<HeartRateInterval>> getRestHeartRateIntervalListSingleGroupByMonth(
      final long startTime, final long endTime) {
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table WHERE heart_rate_record_time BETWEEN ? AND ?  AND heart_rate_exercise_status = 0 Group by STRFTIME('%Y%m', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Per-day summary of samples lying inside sleep_stat_table spans that start or end in the
   * window, clipped to the window. A sleep span crossing local midnight splits its samples across
   * two day keys, so one night can produce two list items.
   */
  @Override
  public Single<List<HeartRateInterval>> getSleepHeartRateIntervalListSingleGroupByDay(
      final long startTime, final long endTime) {
    // Six slots: the window for span start, span end and sample time, in that order.
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table AS h,sleep_stat_table AS s WHERE (s.start_time BETWEEN ? AND ? OR s.end_time BETWEEN ? AND ?) AND h.heart_rate_record_time BETWEEN s.start_time AND s.end_time AND h.heart_rate_record_time BETWEEN ? AND ? Group by STRFTIME('%Y%m%d', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Monthly buckets of the same samples inside sleep spans; a night crossing a month boundary
   * contributes to both months.
   */
  @Override
  public Single<List<HeartRateInterval>> getSleepHeartRateIntervalListSingleGroupByMonth(
      final long startTime, final long endTime) {
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table AS h,sleep_stat_table AS s WHERE (s.start_time BETWEEN ? AND ? OR s.end_time BETWEEN ? AND ?) AND h.heart_rate_record_time BETWEEN s.start_time AND s.end_time AND h.heart_rate_record_time BETWEEN ? AND ? Group by STRFTIME('%Y%m', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Emits one interval over all samples inside sleep spans that end or start in the window. The OR
   * lists end_time first, which matches the same spans as the grouped variants, and the slots
   * still pair startTime with endTime for each test. A window with no such span emits an all-zero
   * interval.
   */
  @Override
  public Single<HeartRateInterval> getSleepHeartRateIntervalSingle(final long startTime,
      final long endTime) {
    final String _sql = "SELECT MAX(h.heart_rate_value) AS heart_rate_interval_max_value, MIN(h.heart_rate_value) AS heart_rate_interval_min_value, AVG(h.heart_rate_value) AS heart_rate_interval_avg_value, MIN(h.heart_rate_record_time) AS heart_rate_interval_start_time, MAX(h.heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table AS h,sleep_stat_table AS s WHERE (s.end_time BETWEEN ? AND ? OR s.start_time BETWEEN ? AND ?) AND h.heart_rate_record_time BETWEEN s.start_time AND s.end_time AND h.heart_rate_record_time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<HeartRateInterval>() {
      @Override
      public HeartRateInterval call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final HeartRateInterval _result;
          if(_cursor.moveToFirst()) {
            _result = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _result.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _result.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _result.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _result.setEndTime(_tmpEndTime);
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

  /**
   * Per-day summary of status-2 samples in the window, oldest first; days without status-2 samples
   * are omitted, so consecutive items need not be consecutive days.
   */
  @Override
  public Single<List<HeartRateInterval>> getWalkHeartRateIntervalListSingleGroupByDay(
      final long startTime, final long endTime) {
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table WHERE heart_rate_record_time BETWEEN ? AND ?  AND heart_rate_exercise_status = 2 Group by STRFTIME('%Y%m%d', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Monthly buckets of status-2 samples, each spanning its first to last status-2 sample in that
   * month; an empty window emits an empty list.
   */
  @Override
  public Single<List<HeartRateInterval>> getWalkHeartRateIntervalListSingleGroupByMonth(
      final long startTime, final long endTime) {
    final String _sql = "SELECT MAX(heart_rate_value) AS heart_rate_interval_max_value, MIN(heart_rate_value) AS heart_rate_interval_min_value, AVG(heart_rate_value) AS heart_rate_interval_avg_value, MIN(heart_rate_record_time) AS heart_rate_interval_start_time, MAX(heart_rate_record_time) AS heart_rate_interval_end_time FROM heart_rate_record_table WHERE heart_rate_record_time BETWEEN ? AND ?  AND heart_rate_exercise_status = 2 Group by STRFTIME('%Y%m', heart_rate_record_time / 1000, 'unixepoch', 'localtime') ORDER BY heart_rate_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<HeartRateInterval>>() {
      @Override
      public List<HeartRateInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(3);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(4);
            _item.setEndTime(_tmpEndTime);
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
   * Writes every entity with INSERT OR REPLACE in one transaction and returns their row ids in
   * input order. An entity with id 0 gets a new id; one whose id already exists replaces that row.
   * If any insert throws, the transaction is never marked successful and none of the list is kept.
   * Example: ids [0, 12] with row 12 present return [newId, 12].
   */
  @Override
  public List<Long> insertOrReplaceAndReturnIdsList(final List<HeartRateRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs its statement once per entity; an empty list commits an empty transaction
      // and returns an empty list.
      List<Long> _result = __insertionAdapterOfHeartRateRecord_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by id inside one transaction; ids not in the table are passed over
   * silently, and an exception rolls back the deletes already made in this call.
   */
  @Override
  public void delete(final List<HeartRateRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHeartRateRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as delete(List) but returns the summed number of rows removed. Example: three beans, one
   * whose id is no longer in the table, return 2.
   */
  @Override
  public int deleteAndReturnffectedRows(final List<HeartRateRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Starts at 0 and receives the single summed count from handleMultiple.
      int _total = 0;
      _total += __deletionAdapterOfHeartRateRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deferred form of delete(List): nothing is deleted until the Completable is subscribed, and
   * each subscription repeats the deletes in its own transaction on the subscribing thread. The
   * list is held by reference, so changes made to it before subscription change what gets deleted.
   */
  @Override
  public Completable deleteCompletable(final List<HeartRateRecord> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfHeartRateRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          // Completable.fromCallable ignores the returned value; null satisfies the Void type.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts each entity with INSERT OR IGNORE in one transaction; an entity that conflicts with an
   * existing row is skipped without error, and nothing is returned to tell which entities were
   * stored.
   */
  @Override
  public void insert(final List<HeartRateRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHeartRateRecord.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same ignore-on-conflict insert, but returns one id per entity in input order, with -1 in the
   * slot of each skipped entity. Example: ids [0, 12] with row 12 already present give [newId,
   * -1].
   */
  @Override
  public List<Long> insertAndReturnIdsList(final List<HeartRateRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfHeartRateRecord.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deferred ignore-on-conflict insert; it runs at subscription inside a transaction, and an
   * exception reaches the subscriber's onError after endTransaction has rolled the batch back.
   */
  @Override
  public Completable insertCompletable(final List<HeartRateRecord> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHeartRateRecord.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Updates each entity's row, matched by id, with all its fields inside one transaction. Unknown
   * ids change nothing; a constraint failure aborts, throws and rolls back the updates already
   * applied in this call.
   */
  @Override
  public void update(final List<HeartRateRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHeartRateRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the updates touched; an entity whose id exists counts 1 even when its
   * stored fields are already equal to the bean's.
   */
  @Override
  public int updateAndReturnffectedRows(final List<HeartRateRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The summed count over all entities, e.g. five beans of which two have unknown ids give 3.
      _total += __updateAdapterOfHeartRateRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deferred update of the list, executed per subscription in its own transaction; an abort
   * surfaces through onError.
   */
  @Override
  public Completable updateCompletable(final List<HeartRateRecord> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfHeartRateRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Varargs form of the deferred delete; the array is captured now and read when the Completable
   * is subscribed.
   */
  @Override
  public Completable deleteCompletable(final HeartRateRecord... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfHeartRateRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Varargs deferred insert with the same OR IGNORE handling as insertCompletable(List).
   */
  @Override
  public Completable insertCompletable(final HeartRateRecord... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHeartRateRecord.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Varargs deferred update; rows are matched by id exactly as in update(List).
   */
  @Override
  public Completable updateCompletable(final HeartRateRecord... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfHeartRateRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Array form of delete(List), with the same single transaction and id-only matching.
   */
  @Override
  public void delete(final HeartRateRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHeartRateRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Array form of deleteAndReturnffectedRows; called with no entities it returns 0.
   */
  @Override
  public int deleteAndReturnffectedRows(final HeartRateRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfHeartRateRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Array form of insert(List); conflicting rows are skipped.
   */
  @Override
  public void insert(final HeartRateRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHeartRateRecord.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Array form of insertAndReturnIdsList; -1 marks each entity the OR IGNORE insert skipped.
   */
  @Override
  public List<Long> insertAndReturnIdsList(final HeartRateRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfHeartRateRecord.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Array form of update(List); an empty array opens and commits a transaction that changes
   * nothing.
   */
  @Override
  public void update(final HeartRateRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHeartRateRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Array form of updateAndReturnffectedRows, summing the changed rows across the whole array.
   */
  @Override
  public int updateAndReturnffectedRows(final HeartRateRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfHeartRateRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports that this DAO needs no Room type converters, since every bound or read column is a
   * number or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
