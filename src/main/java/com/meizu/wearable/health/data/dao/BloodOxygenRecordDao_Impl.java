/*
 * Stores BloodOxygenRecord objects as rows of blood_oxygen_record_table through Room on top of
 * SQLite, and reads them back as single records, lists or summaries. Writes go through adapters
 * built once in the constructor. Each adapter pairs one SQL statement with a bind method that
 * copies record fields into numbered parameters, and each write method wraps the adapter call in a
 * transaction so a batch commits or rolls back as a whole. Reads come in four forms: blocking
 * calls, raw cursors the caller must close, RxJava Singles and Completables that run only when
 * subscribed, and LiveData that re-runs its query when the table changes. The summary reads
 * compute the maximum, minimum and average value and the time span over a window, either for the
 * whole window, per local day or month, or only inside sleep sessions from sleep_stat_table.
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

import com.meizu.wearable.health.data.bean.BloodOxygenInterval;
import com.meizu.wearable.health.data.bean.BloodOxygenRecord;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no record data of its own: its only state is the database handle and the adapters and
 * shared statement created in the constructor, which every call reuses.
 */
public final class BloodOxygenRecordDao_Impl implements BloodOxygenRecordDao {
  /**
   * Database that runs every statement here; it also supplies the transaction calls and the
   * invalidation tracker behind the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with OR IGNORE: a row whose key is already stored is skipped rather than
   * overwriting the stored row or failing the batch. It is used by insert, insertAndReturnIdsList
   * and insertCompletable.
   */
  private final EntityInsertionAdapter<BloodOxygenRecord> __insertionAdapterOfBloodOxygenRecord;

  /**
   * Insert adapter with OR REPLACE: a row that clashes with a stored key replaces that row. Only
   * insertOrReplaceAndReturnIdsList uses it.
   */
  private final EntityInsertionAdapter<BloodOxygenRecord> __insertionAdapterOfBloodOxygenRecord_1;

  /**
   * Delete adapter that matches rows on blood_Oxygen_record_id alone; the other fields of the
   * passed record are never read.
   */
  private final EntityDeletionOrUpdateAdapter<BloodOxygenRecord> __deletionAdapterOfBloodOxygenRecord;

  /**
   * Update adapter that rewrites all six columns of the row whose id equals the record's id.
   */
  private final EntityDeletionOrUpdateAdapter<BloodOxygenRecord> __updateAdapterOfBloodOxygenRecord;

  /**
   * One parameterless DELETE statement, acquired and released around each deleteAll call so its
   * compiled form can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BloodOxygenRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBloodOxygenRecord = new EntityInsertionAdapter<BloodOxygenRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL. In SQLite, NULL for an integer primary key makes
        // the database choose a new rowid, so records whose id was never set each get their own
        // key. A nonzero id is inserted as given; if that key is taken, OR IGNORE drops the row.
        return "INSERT OR IGNORE INTO `blood_oxygen_record_table` (`blood_Oxygen_record_id`,`blood_Oxygen_record_value`,`blood_Oxygen_record_time`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BloodOxygenRecord value) {
        // Parameter positions follow the column list in the query text: 1 id, 2 value, 3 time, 4
        // uuid, 5 syncStatus, 6 serialNumber. If only one side is reordered, values land in the
        // wrong columns.
        stmt.bindLong(1, value.getBloodOxygenRecordId());
        // The value is stored as an integer column; the read methods further down narrow it back
        // to a byte.
        stmt.bindLong(2, value.getBloodOxygenRecordValue());
        stmt.bindLong(3, value.getBloodOxygenRecordTime());
        // A null text field is bound as SQL NULL, because bindString does not accept a null
        // string. The same pattern repeats for syncStatus and serialNumber.
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSerialNumber());
        }
      }
    };
    // Binds the same six parameters as the OR IGNORE adapter; only the conflict clause differs, so
    // a column change must be made in both.
    this.__insertionAdapterOfBloodOxygenRecord_1 = new EntityInsertionAdapter<BloodOxygenRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes the conflicting row and inserts the new one, so a record with an
        // existing id overwrites every column of the stored row.
        return "INSERT OR REPLACE INTO `blood_oxygen_record_table` (`blood_Oxygen_record_id`,`blood_Oxygen_record_value`,`blood_Oxygen_record_time`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BloodOxygenRecord value) {
        stmt.bindLong(1, value.getBloodOxygenRecordId());
        stmt.bindLong(2, value.getBloodOxygenRecordValue());
        stmt.bindLong(3, value.getBloodOxygenRecordTime());
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSerialNumber());
        }
      }
    };
    this.__deletionAdapterOfBloodOxygenRecord = new EntityDeletionOrUpdateAdapter<BloodOxygenRecord>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound. A record whose id is 0 or not in the table deletes nothing and
        // adds 0 to the affected count.
        return "DELETE FROM `blood_oxygen_record_table` WHERE `blood_Oxygen_record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BloodOxygenRecord value) {
        stmt.bindLong(1, value.getBloodOxygenRecordId());
      }
    };
    this.__updateAdapterOfBloodOxygenRecord = new EntityDeletionOrUpdateAdapter<BloodOxygenRecord>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice. The SET part writes it back unchanged and the WHERE part finds the
        // row, so this statement never moves a row to another key. OR ABORT makes a constraint
        // violation fail the statement, and the exception ends the enclosing transaction without a
        // commit.
        return "UPDATE OR ABORT `blood_oxygen_record_table` SET `blood_Oxygen_record_id` = ?,`blood_Oxygen_record_value` = ?,`blood_Oxygen_record_time` = ?,`uuid` = ?,`syncStatus` = ?,`serialNumber` = ? WHERE `blood_Oxygen_record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BloodOxygenRecord value) {
        stmt.bindLong(1, value.getBloodOxygenRecordId());
        stmt.bindLong(2, value.getBloodOxygenRecordValue());
        stmt.bindLong(3, value.getBloodOxygenRecordTime());
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSerialNumber());
        }
        // Position 7 feeds the WHERE clause and carries the same id as position 1.
        stmt.bindLong(7, value.getBloodOxygenRecordId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so one execution removes every stored record.
        final String _query = "DELETE FROM blood_oxygen_record_table";
        return _query;
      }
    };
  }

  @Override
  public void update(final BloodOxygenRecord... entities) {
    // Room guard that rejects this blocking call when the thread is running a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // All records of the batch are updated in one transaction. If any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per record, each matched by its id; a record with no
      // matching row is passed over without error.
      __updateAdapterOfBloodOxygenRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the update succeeded, so the transaction is always closed; it commits
      // only if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * List form of update with the same per-id matching and single transaction; an empty list opens
   * and commits an empty transaction.
   */
  @Override
  public void update(final List<BloodOxygenRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBloodOxygenRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given record by id within one transaction; records that are not in the table are
   * passed over.
   */
  @Override
  public void delete(final BloodOxygenRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBloodOxygenRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts through the OR IGNORE adapter, so records whose key is already stored are left out
   * silently while the rest of the batch is written.
   */
  @Override
  public void insert(final BloodOxygenRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBloodOxygenRecord.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insert, with the same conflict rule and single transaction.
   */
  @Override
  public void insert(final List<BloodOxygenRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBloodOxygenRecord.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of delete, with the same per-id matching and single transaction.
   */
  @Override
  public void delete(final List<BloodOxygenRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBloodOxygenRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one row id per record, in the order given, from the OR IGNORE adapter. A record
   * skipped because its key exists gets no new row, and Android reports -1 for that insert.
   */
  @Override
  public List<Long> insertAndReturnIdsList(final BloodOxygenRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids are collected inside the transaction and returned after setTransactionSuccessful;
      // endTransaction in finally still commits before the caller receives them.
      List<Long> _result = __insertionAdapterOfBloodOxygenRecord.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insertAndReturnIdsList: ids come back in list order, with the same OR IGNORE
   * rule.
   */
  @Override
  public List<Long> insertAndReturnIdsList(final List<BloodOxygenRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfBloodOxygenRecord.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The only write path that replaces. It uses the OR REPLACE adapter, so a stored row with the
   * same key is overwritten instead of skipped.
   */
  @Override
  public List<Long> insertOrReplaceAndReturnIdsList(final List<BloodOxygenRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in list order. A record with id 0 is bound as NULL, so it cannot clash on
      // the id column.
      List<Long> _result = __insertionAdapterOfBloodOxygenRecord_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows the update matched, summed over all records; 0 means no record
   * matched a stored id. A matched row counts even if its values were already equal.
   */
  @Override
  public int updateAndReturnffectedRows(final BloodOxygenRecord... entities) {
    __db.assertNotSuspendingTransaction();
    // Starts at 0 so the result is just the adapter's total: three records of which two ids exist
    // give 2.
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __updateAdapterOfBloodOxygenRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of updateAndReturnffectedRows, counted the same way.
   */
  @Override
  public int updateAndReturnffectedRows(final List<BloodOxygenRecord> entities) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __updateAdapterOfBloodOxygenRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were removed. Deleting records with ids 4, 4 and 9 when only 4 is stored
   * yields 1, because the second delete of 4 finds nothing and 9 matches no row.
   */
  @Override
  public int deleteAndReturnffectedRows(final BloodOxygenRecord... entities) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __deletionAdapterOfBloodOxygenRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of deleteAndReturnffectedRows, counted the same way.
   */
  @Override
  public int deleteAndReturnffectedRows(final List<BloodOxygenRecord> entities) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __deletionAdapterOfBloodOxygenRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction using the shared statement.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and the release in finally returns it for
    // the next deleteAll. Release comes after endTransaction, so the statement is held until the
    // transaction has closed.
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
   * Defers the insert: nothing is written until the Completable is subscribed, and each
   * subscription inserts again under OR IGNORE. Records with a stored nonzero id are skipped on
   * the repeat, but records with id 0 get new rows each time. The subscriber's scheduler decides
   * which thread runs it.
   */
  @Override
  public Completable insertCompletable(final BloodOxygenRecord... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Unlike the blocking writes, no suspending-transaction check runs here. The transaction
        // still makes the batch all-or-nothing, and an exception reaches the subscriber as
        // onError.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBloodOxygenRecord.insert(entities);
          __db.setTransactionSuccessful();
          // Completable ignores the value; null only satisfies the Callable<Void> signature.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred delete by id. Each subscription runs the deletes again, and any that already
   * succeeded find nothing the second time.
   */
  @Override
  public Completable deleteCompletable(final BloodOxygenRecord... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfBloodOxygenRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred update by id. The getters are read only when the callable runs, so stored rows take
   * the record fields as they are at subscription time, not when this method was called.
   */
  @Override
  public Completable updateCompletable(final BloodOxygenRecord... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBloodOxygenRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * List form of insertCompletable, also deferred until subscription.
   */
  @Override
  public Completable insertCompletable(final List<BloodOxygenRecord> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBloodOxygenRecord.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * List form of deleteCompletable, also deferred until subscription.
   */
  @Override
  public Completable deleteCompletable(final List<BloodOxygenRecord> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfBloodOxygenRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * List form of updateCompletable, also deferred until subscription.
   */
  @Override
  public Completable updateCompletable(final List<BloodOxygenRecord> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBloodOxygenRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Summarises all records whose time lies in [startTime, endTime], with both ends included by
   * BETWEEN, as one BloodOxygenInterval: the maximum, minimum and average value and the first and
   * last record time.
   */
  @Override
  public Single<BloodOxygenInterval> getBloodOxygenIntervalSingle(final long startTime,
      final long endTime) {
    // The reader relies on column order, not on the aliases: 0 max, 1 min, 2 average, 3 earliest
    // time, 4 latest time.
    final String _sql = "SELECT MAX(blood_Oxygen_record_value) AS blood_oxygen_interval_max_value, MIN(blood_Oxygen_record_value) AS blood_oxygen_interval_min_value, AVG(blood_Oxygen_record_value) AS blood_oxygen_interval_avg_value, MIN(blood_Oxygen_record_time) AS blood_oxygen_interval_start_time, MAX(blood_Oxygen_record_time) AS blood_oxygen_interval_end_time FROM blood_oxygen_record_table WHERE blood_Oxygen_record_time BETWEEN ? AND ?";
    // The second argument is the number of ? placeholders and must match the bindLong calls that
    // follow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // createSingle runs the callable on subscription. The bound statement is kept, so each
    // subscription runs the query again.
    return RxRoom.createSingle(new Callable<BloodOxygenInterval>() {
      @Override
      public BloodOxygenInterval call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final BloodOxygenInterval _result;
          // An aggregate query without GROUP BY returns one row even when no record lies in the
          // window. Its aggregates are then NULL, which Android's SQLite cursor reads as 0, so an
          // empty window gives an interval of zeros.
          if (_cursor.moveToFirst()) {
            _result = new BloodOxygenInterval();
            _result.setMaxBloodOxygen(_cursor.getInt(0));
            _result.setMinBloodOxygen(_cursor.getInt(1));
            // AVG yields a real number and getInt keeps only its integer part: values 96, 97 and
            // 97 average 96.67 and are stored as 96.
            _result.setAvgBloodOxygen(_cursor.getInt(2));
            _result.setStartTime(_cursor.getLong(3));
            _result.setEndTime(_cursor.getLong(4));
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row becomes an EmptyResultSetException, which
          // the subscriber receives as an error.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed after each run. The statement stays acquired for later
          // subscriptions and is released only in finalize.
          _cursor.close();
        }
      }

      // Returns the pooled statement once the garbage collector finalizes the callable; the
      // collector decides when.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same summary as getBloodOxygenIntervalSingle, but only over records that lie inside a sleep
   * session from sleep_stat_table that starts or ends in the window.
   */
  @Override
  public Single<BloodOxygenInterval> getSleepBloodOxygenIntervalSingle(final long startTime,
      final long endTime) {
    // Joins every record with every sleep row. A pair is kept when the session's end or start lies
    // in the window, the record time lies inside that session, and the record time lies in the
    // window. A record inside two matching sessions forms two pairs and counts twice in the
    // aggregates.
    final String _sql = "SELECT MAX(b.blood_Oxygen_record_value) AS blood_oxygen_interval_max_value, MIN(b.blood_Oxygen_record_value) AS blood_oxygen_interval_min_value, AVG(b.blood_Oxygen_record_value) AS blood_oxygen_interval_avg_value, MIN(b.blood_Oxygen_record_time) AS blood_oxygen_interval_start_time, MAX(b.blood_Oxygen_record_time) AS blood_oxygen_interval_end_time FROM blood_oxygen_record_table AS b,sleep_stat_table AS s WHERE (s.end_time BETWEEN ? AND ? OR s.start_time BETWEEN ? AND ?) AND b.blood_Oxygen_record_time BETWEEN s.start_time AND s.end_time AND b.blood_Oxygen_record_time BETWEEN ? AND ?";
    // Six placeholders, bound as start and end three times over, to match the three BETWEEN pairs
    // in order.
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
    // The last pair clips records to the window itself. A session from 23:00 to 07:00 matches a
    // window that starts at midnight through its end time, but its records from 23:00 to midnight
    // are still dropped here.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<BloodOxygenInterval>() {
      @Override
      public BloodOxygenInterval call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final BloodOxygenInterval _result;
          // As in the whole-window summary, the ungrouped aggregate returns one row even when no
          // sleep data falls in range.
          if (_cursor.moveToFirst()) {
            _result = new BloodOxygenInterval();
            _result.setMaxBloodOxygen(_cursor.getInt(0));
            _result.setMinBloodOxygen(_cursor.getInt(1));
            _result.setAvgBloodOxygen(_cursor.getInt(2));
            _result.setStartTime(_cursor.getLong(3));
            _result.setEndTime(_cursor.getLong(4));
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
   * Per-day summaries over [startTime, endTime]: one element per local calendar day with at least
   * one record, oldest day first. An empty window gives an empty list.
   */
  @Override
  public Single<List<BloodOxygenInterval>> getBloodOxygenIntervalListSingleGroupByDay(
      final long startTime, final long endTime) {
    // Times are divided by 1000 before 'unixepoch', so they are read as milliseconds, and
    // 'localtime' groups by local calendar day: records at 23:59 and 00:01 land in different
    // elements. ORDER BY names a bare column of each group, but the groups cover separate time
    // ranges, so any row's time sorts them chronologically.
    final String _sql = "SELECT MAX(blood_Oxygen_record_value) AS blood_oxygen_interval_max_value, MIN(blood_Oxygen_record_value) AS blood_oxygen_interval_min_value, AVG(blood_Oxygen_record_value) AS blood_oxygen_interval_avg_value, MIN(blood_Oxygen_record_time) AS blood_oxygen_interval_start_time, MAX(blood_Oxygen_record_time) AS blood_oxygen_interval_end_time FROM blood_oxygen_record_table WHERE blood_Oxygen_record_time BETWEEN ? AND ? Group by STRFTIME('%Y%m%d', blood_Oxygen_record_time / 1000, 'unixepoch', 'localtime') ORDER BY blood_Oxygen_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<BloodOxygenInterval>>() {
      @Override
      public List<BloodOxygenInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count, which is the number of groups. A day with no records
          // produces no element, not an entry of zeros.
          final List<BloodOxygenInterval> _result = new ArrayList<BloodOxygenInterval>(_cursor.getCount());
          // Each group row is read in the same column order as the whole-window summary, with the
          // same AVG truncation.
          while(_cursor.moveToNext()) {
            final BloodOxygenInterval _item;
            _item = new BloodOxygenInterval();
            _item.setMaxBloodOxygen(_cursor.getInt(0));
            _item.setMinBloodOxygen(_cursor.getInt(1));
            _item.setAvgBloodOxygen(_cursor.getInt(2));
            _item.setStartTime(_cursor.getLong(3));
            _item.setEndTime(_cursor.getLong(4));
            _result.add(_item);
          }
          // Returns an empty list when nothing matches; unlike the single-summary queries, this
          // one never throws EmptyResultSetException.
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
   * Per-month version: '%Y%m' keys each group by local year and month, so a window spanning three
   * months yields at most three elements.
   */
  @Override
  public Single<List<BloodOxygenInterval>> getBloodOxygenIntervalListSingleGroupByMonth(
      final long startTime, final long endTime) {
    // Same column order, ordering rule and millisecond-to-local-time conversion as the per-day
    // query.
    final String _sql = "SELECT MAX(blood_Oxygen_record_value) AS blood_oxygen_interval_max_value, MIN(blood_Oxygen_record_value) AS blood_oxygen_interval_min_value, AVG(blood_Oxygen_record_value) AS blood_oxygen_interval_avg_value, MIN(blood_Oxygen_record_time) AS blood_oxygen_interval_start_time, MAX(blood_Oxygen_record_time) AS blood_oxygen_interval_end_time FROM blood_oxygen_record_table WHERE blood_Oxygen_record_time BETWEEN ? AND ? Group by STRFTIME('%Y%m', blood_Oxygen_record_time / 1000, 'unixepoch', 'localtime') ORDER BY blood_Oxygen_record_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<BloodOxygenInterval>>() {
      @Override
      public List<BloodOxygenInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BloodOxygenInterval> _result = new ArrayList<BloodOxygenInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BloodOxygenInterval _item;
            _item = new BloodOxygenInterval();
            _item.setMaxBloodOxygen(_cursor.getInt(0));
            _item.setMinBloodOxygen(_cursor.getInt(1));
            _item.setAvgBloodOxygen(_cursor.getInt(2));
            _item.setStartTime(_cursor.getLong(3));
            _item.setEndTime(_cursor.getLong(4));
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
   * Per-day summaries limited to sleep sessions, using the same six-parameter join as
   * getSleepBloodOxygenIntervalSingle. Grouping uses each record's own local day, so one night
   * that crosses midnight is split into two elements.
   */
  @Override
  public Single<List<BloodOxygenInterval>> getSleepBloodOxygenIntervalListSingleGroupByDay(
      final long startTime, final long endTime) {
    // Grouping and ordering use b.blood_Oxygen_record_time, the record's time, not the session's
    // start or end.
    final String _sql = "SELECT MAX(b.blood_Oxygen_record_value) AS blood_oxygen_interval_max_value, MIN(b.blood_Oxygen_record_value) AS blood_oxygen_interval_min_value, AVG(b.blood_Oxygen_record_value) AS blood_oxygen_interval_avg_value, MIN(b.blood_Oxygen_record_time) AS blood_oxygen_interval_start_time, MAX(b.blood_Oxygen_record_time) AS blood_oxygen_interval_end_time FROM blood_oxygen_record_table AS b,sleep_stat_table AS s WHERE (s.end_time BETWEEN ? AND ? OR s.start_time BETWEEN ? AND ?) AND b.blood_Oxygen_record_time BETWEEN s.start_time AND s.end_time AND b.blood_Oxygen_record_time BETWEEN ? AND ? Group by STRFTIME('%Y%m%d', b.blood_Oxygen_record_time / 1000, 'unixepoch', 'localtime') ORDER BY b.blood_Oxygen_record_time ASC";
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
    return RxRoom.createSingle(new Callable<List<BloodOxygenInterval>>() {
      @Override
      public List<BloodOxygenInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BloodOxygenInterval> _result = new ArrayList<BloodOxygenInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BloodOxygenInterval _item;
            _item = new BloodOxygenInterval();
            _item.setMaxBloodOxygen(_cursor.getInt(0));
            _item.setMinBloodOxygen(_cursor.getInt(1));
            _item.setAvgBloodOxygen(_cursor.getInt(2));
            _item.setStartTime(_cursor.getLong(3));
            _item.setEndTime(_cursor.getLong(4));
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
   * Per-month version of the sleep summaries: each element holds one local month of records taken
   * inside matching sessions.
   */
  @Override
  public Single<List<BloodOxygenInterval>> getSleepBloodOxygenIntervalListSingleGroupByMonth(
      final long startTime, final long endTime) {
    final String _sql = "SELECT MAX(b.blood_Oxygen_record_value) AS blood_oxygen_interval_max_value, MIN(b.blood_Oxygen_record_value) AS blood_oxygen_interval_min_value, AVG(b.blood_Oxygen_record_value) AS blood_oxygen_interval_avg_value, MIN(b.blood_Oxygen_record_time) AS blood_oxygen_interval_start_time, MAX(b.blood_Oxygen_record_time) AS blood_oxygen_interval_end_time FROM blood_oxygen_record_table AS b,sleep_stat_table AS s WHERE (s.end_time BETWEEN ? AND ? OR s.start_time BETWEEN ? AND ?) AND b.blood_Oxygen_record_time BETWEEN s.start_time AND s.end_time AND b.blood_Oxygen_record_time BETWEEN ? AND ? Group by STRFTIME('%Y%m', b.blood_Oxygen_record_time / 1000, 'unixepoch', 'localtime') ORDER BY b.blood_Oxygen_record_time ASC";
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
    return RxRoom.createSingle(new Callable<List<BloodOxygenInterval>>() {
      @Override
      public List<BloodOxygenInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BloodOxygenInterval> _result = new ArrayList<BloodOxygenInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BloodOxygenInterval _item;
            _item = new BloodOxygenInterval();
            _item.setMaxBloodOxygen(_cursor.getInt(0));
            _item.setMinBloodOxygen(_cursor.getInt(1));
            _item.setAvgBloodOxygen(_cursor.getInt(2));
            _item.setStartTime(_cursor.getLong(3));
            _item.setEndTime(_cursor.getLong(4));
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
   * Blocking lookup by id on the calling thread; returns null when no row matches.
   */
  @Override
  public BloodOxygenRecord getBloodOxygenRecordById(final String bloodOxygenRecordId) {
    final String _sql = "SELECT * FROM blood_oxygen_record_table WHERE blood_Oxygen_record_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and = NULL is never true in SQL, so a null argument always returns
    // null.
    if (bloodOxygenRecordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bloodOxygenRecordId);
    }
    // Rejects the call inside a suspending transaction, like the blocking writes do.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied first; no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because the query selects *, so their positions follow the
      // table layout. A missing column throws here, before any row is read.
      final int _cursorIndexOfBloodOxygenRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_id");
      final int _cursorIndexOfBloodOxygenRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_value");
      final int _cursorIndexOfBloodOxygenRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_time");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final BloodOxygenRecord _result;
      // Only the first row is read; if several rows matched, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new BloodOxygenRecord();
        _result.setBloodOxygenRecordId(_cursor.getInt(_cursorIndexOfBloodOxygenRecordId));
        final byte _tmpBloodOxygenRecordValue;
        // Read as a short and cast to byte: values from -128 to 127 keep their value, while larger
        // ones wrap, so 200 becomes -56.
        _tmpBloodOxygenRecordValue = (byte)(_cursor.getShort(_cursorIndexOfBloodOxygenRecordValue));
        _result.setBloodOxygenRecordValue(_tmpBloodOxygenRecordValue);
        _result.setBloodOxygenRecordTime(_cursor.getLong(_cursorIndexOfBloodOxygenRecordTime));
        final String _tmpUuid;
        // isNull is checked first so a NULL text column becomes a null field instead of going
        // through getString.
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
      return _result;
    } finally {
      // Both the cursor and the statement are released here, because this query object serves a
      // single call.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of the record with the given id. While observed, it is recomputed whenever
   * blood_oxygen_record_table is changed through this database, and it emits null when no row
   * matches.
   */
  @Override
  public LiveData<BloodOxygenRecord> getBloodOxygenRecordLiveDataById(
      final String bloodOxygenRecordId) {
    final String _sql = "SELECT * FROM blood_oxygen_record_table WHERE blood_Oxygen_record_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bloodOxygenRecordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bloodOxygenRecordId);
    }
    // The table list tells the invalidation tracker which writes trigger a re-query; writes to
    // other tables do not. false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"blood_oxygen_record_table"}, false, new Callable<BloodOxygenRecord>() {
      @Override
      public BloodOxygenRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBloodOxygenRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_id");
          final int _cursorIndexOfBloodOxygenRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_value");
          final int _cursorIndexOfBloodOxygenRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final BloodOxygenRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new BloodOxygenRecord();
            _result.setBloodOxygenRecordId(_cursor.getInt(_cursorIndexOfBloodOxygenRecordId));
            final byte _tmpBloodOxygenRecordValue;
            _tmpBloodOxygenRecordValue = (byte)(_cursor.getShort(_cursorIndexOfBloodOxygenRecordValue));
            _result.setBloodOxygenRecordValue(_tmpBloodOxygenRecordValue);
            _result.setBloodOxygenRecordTime(_cursor.getLong(_cursorIndexOfBloodOxygenRecordTime));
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
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays bound for every re-query of the LiveData and is released only when the
      // callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same id query as getBloodOxygenRecordLiveDataById, but emits every matching row as a list; no
   * match emits an empty list, not null.
   */
  @Override
  public LiveData<List<BloodOxygenRecord>> getBloodOxygenRecordLiveDataListById(
      final String bloodOxygenRecordId) {
    final String _sql = "SELECT * FROM blood_oxygen_record_table WHERE blood_Oxygen_record_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bloodOxygenRecordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bloodOxygenRecordId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"blood_oxygen_record_table"}, false, new Callable<List<BloodOxygenRecord>>() {
      @Override
      public List<BloodOxygenRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBloodOxygenRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_id");
          final int _cursorIndexOfBloodOxygenRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_value");
          final int _cursorIndexOfBloodOxygenRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // Capacity comes from the row count; the loop then maps each row with the same
          // per-column rules as the single-record reads.
          final List<BloodOxygenRecord> _result = new ArrayList<BloodOxygenRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BloodOxygenRecord _item;
            _item = new BloodOxygenRecord();
            _item.setBloodOxygenRecordId(_cursor.getInt(_cursorIndexOfBloodOxygenRecordId));
            final byte _tmpBloodOxygenRecordValue;
            _tmpBloodOxygenRecordValue = (byte)(_cursor.getShort(_cursorIndexOfBloodOxygenRecordValue));
            _item.setBloodOxygenRecordValue(_tmpBloodOxygenRecordValue);
            _item.setBloodOxygenRecordTime(_cursor.getLong(_cursorIndexOfBloodOxygenRecordTime));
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
   * Live list of all records with time in [startTimeStamp, endTimeStamp], both ends included,
   * re-queried on each change to the table. There is no ORDER BY, so list order is whatever SQLite
   * returns.
   */
  @Override
  public LiveData<List<BloodOxygenRecord>> getBloodOxygenRecordLiveDataBetweenTimeStamp(
      final long startTimeStamp, final long endTimeStamp) {
    // SQLite's tokenizer accepts the missing space in 'BETWEEN?', so the placeholder still binds
    // as the lower bound.
    final String _sql = "SELECT * FROM blood_oxygen_record_table WHERE blood_Oxygen_record_time BETWEEN? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTimeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTimeStamp);
    return __db.getInvalidationTracker().createLiveData(new String[]{"blood_oxygen_record_table"}, false, new Callable<List<BloodOxygenRecord>>() {
      @Override
      public List<BloodOxygenRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBloodOxygenRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_id");
          final int _cursorIndexOfBloodOxygenRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_value");
          final int _cursorIndexOfBloodOxygenRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final List<BloodOxygenRecord> _result = new ArrayList<BloodOxygenRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BloodOxygenRecord _item;
            _item = new BloodOxygenRecord();
            _item.setBloodOxygenRecordId(_cursor.getInt(_cursorIndexOfBloodOxygenRecordId));
            final byte _tmpBloodOxygenRecordValue;
            _tmpBloodOxygenRecordValue = (byte)(_cursor.getShort(_cursorIndexOfBloodOxygenRecordValue));
            _item.setBloodOxygenRecordValue(_tmpBloodOxygenRecordValue);
            _item.setBloodOxygenRecordTime(_cursor.getLong(_cursorIndexOfBloodOxygenRecordTime));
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
   * One-shot Single form of the time-range list. An empty range emits an empty list rather than an
   * error, and order is again whatever SQLite returns.
   */
  @Override
  public Single<List<BloodOxygenRecord>> getBloodOxygenRecordListSingleBetweenTimeStamp(
      final long startTimeStamp, final long endTimeStamp) {
    final String _sql = "SELECT * FROM blood_oxygen_record_table WHERE blood_Oxygen_record_time BETWEEN? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTimeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTimeStamp);
    return RxRoom.createSingle(new Callable<List<BloodOxygenRecord>>() {
      @Override
      public List<BloodOxygenRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBloodOxygenRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_id");
          final int _cursorIndexOfBloodOxygenRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_value");
          final int _cursorIndexOfBloodOxygenRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final List<BloodOxygenRecord> _result = new ArrayList<BloodOxygenRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BloodOxygenRecord _item;
            _item = new BloodOxygenRecord();
            _item.setBloodOxygenRecordId(_cursor.getInt(_cursorIndexOfBloodOxygenRecordId));
            final byte _tmpBloodOxygenRecordValue;
            _tmpBloodOxygenRecordValue = (byte)(_cursor.getShort(_cursorIndexOfBloodOxygenRecordValue));
            _item.setBloodOxygenRecordValue(_tmpBloodOxygenRecordValue);
            _item.setBloodOxygenRecordTime(_cursor.getLong(_cursorIndexOfBloodOxygenRecordTime));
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
   * Returns a raw cursor with one column: the value of the latest record in the inclusive window,
   * or no rows if none falls inside. The caller owns the cursor and must close it.
   */
  @Override
  public Cursor getCurrentBloodOxygenCursorBetweenTimeStamp(final long startTimeStamp,
      final long endTimeStamp) {
    // DESC with LIMIT 1 picks the newest record. When two records share the newest time, the query
    // does not fix which one is returned.
    final String _sql = "SELECT blood_Oxygen_record_value FROM blood_oxygen_record_table WHERE blood_Oxygen_record_time BETWEEN  ?  AND  ? ORDER BY blood_Oxygen_record_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTimeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTimeStamp);
    // Runs at once on the calling thread, directly through the database, with no transaction and
    // no change tracking.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  /**
   * Raw cursor over up to limit records whose time is strictly after timeStamp; the caller must
   * close it. In SQLite, a negative limit means no upper bound.
   */
  @Override
  public Cursor getRecordCursorMoreThenTimeStamp(final long timeStamp, final int limit) {
    // There is no ORDER BY, so SQLite's scan order, not time order, decides which rows fill the
    // limit. A caller paging by the largest time it has seen cannot assume the last row is the
    // newest.
    final String _sql = "SELECT * FROM blood_oxygen_record_table WHERE blood_Oxygen_record_time > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  /**
   * Single of the record with the smallest time; an empty table makes the Single fail with
   * EmptyResultSetException.
   */
  @Override
  public Single<BloodOxygenRecord> getFirstBloodOxygenRecordSingle() {
    final String _sql = "SELECT * FROM blood_oxygen_record_table ORDER BY blood_Oxygen_record_time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<BloodOxygenRecord>() {
      @Override
      public BloodOxygenRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBloodOxygenRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_id");
          final int _cursorIndexOfBloodOxygenRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_value");
          final int _cursorIndexOfBloodOxygenRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final BloodOxygenRecord _result;
          // This query selects plain rows rather than aggregates, so an empty table really gives
          // no row and takes the exception path below.
          if(_cursor.moveToFirst()) {
            _result = new BloodOxygenRecord();
            _result.setBloodOxygenRecordId(_cursor.getInt(_cursorIndexOfBloodOxygenRecordId));
            final byte _tmpBloodOxygenRecordValue;
            _tmpBloodOxygenRecordValue = (byte)(_cursor.getShort(_cursorIndexOfBloodOxygenRecordValue));
            _result.setBloodOxygenRecordValue(_tmpBloodOxygenRecordValue);
            _result.setBloodOxygenRecordTime(_cursor.getLong(_cursorIndexOfBloodOxygenRecordTime));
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
   * Single of the record with the largest time; it fails with EmptyResultSetException on an empty
   * table.
   */
  @Override
  public Single<BloodOxygenRecord> getLastBloodOxygenRecordSingle() {
    final String _sql = "SELECT * FROM blood_oxygen_record_table ORDER BY blood_Oxygen_record_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<BloodOxygenRecord>() {
      @Override
      public BloodOxygenRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBloodOxygenRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_id");
          final int _cursorIndexOfBloodOxygenRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_value");
          final int _cursorIndexOfBloodOxygenRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final BloodOxygenRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new BloodOxygenRecord();
            _result.setBloodOxygenRecordId(_cursor.getInt(_cursorIndexOfBloodOxygenRecordId));
            final byte _tmpBloodOxygenRecordValue;
            _tmpBloodOxygenRecordValue = (byte)(_cursor.getShort(_cursorIndexOfBloodOxygenRecordValue));
            _result.setBloodOxygenRecordValue(_tmpBloodOxygenRecordValue);
            _result.setBloodOxygenRecordTime(_cursor.getLong(_cursorIndexOfBloodOxygenRecordTime));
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
   * Live newest record with startTime <= time <= endTime, the same inclusive bounds as BETWEEN. It
   * emits null instead of failing when no record is in range, and updates as the table changes.
   */
  @Override
  public LiveData<BloodOxygenRecord> getLatestHeartRateRecordCountRecord(final long startTime,
      final long endTime) {
    final String _sql = "SELECT * FROM blood_oxygen_record_table WHERE blood_Oxygen_record_time>= ? AND blood_Oxygen_record_time<= ? ORDER BY blood_Oxygen_record_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"blood_oxygen_record_table"}, false, new Callable<BloodOxygenRecord>() {
      @Override
      public BloodOxygenRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBloodOxygenRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_id");
          final int _cursorIndexOfBloodOxygenRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_value");
          final int _cursorIndexOfBloodOxygenRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final BloodOxygenRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new BloodOxygenRecord();
            _result.setBloodOxygenRecordId(_cursor.getInt(_cursorIndexOfBloodOxygenRecordId));
            final byte _tmpBloodOxygenRecordValue;
            _tmpBloodOxygenRecordValue = (byte)(_cursor.getShort(_cursorIndexOfBloodOxygenRecordValue));
            _result.setBloodOxygenRecordValue(_tmpBloodOxygenRecordValue);
            _result.setBloodOxygenRecordTime(_cursor.getLong(_cursorIndexOfBloodOxygenRecordTime));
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
            // LiveData may carry null, so unlike the Single reads there is no exception for an
            // empty result.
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
   * Runs the same query as getFirstBloodOxygenRecordSingle: the earliest record, or an
   * EmptyResultSetException error on an empty table.
   */
  @Override
  public Single<BloodOxygenRecord> getOldestBloodOxygenRecord() {
    final String _sql = "SELECT * FROM blood_oxygen_record_table ORDER BY blood_Oxygen_record_time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<BloodOxygenRecord>() {
      @Override
      public BloodOxygenRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBloodOxygenRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_id");
          final int _cursorIndexOfBloodOxygenRecordValue = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_value");
          final int _cursorIndexOfBloodOxygenRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "blood_Oxygen_record_time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final BloodOxygenRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new BloodOxygenRecord();
            _result.setBloodOxygenRecordId(_cursor.getInt(_cursorIndexOfBloodOxygenRecordId));
            final byte _tmpBloodOxygenRecordValue;
            _tmpBloodOxygenRecordValue = (byte)(_cursor.getShort(_cursorIndexOfBloodOxygenRecordValue));
            _result.setBloodOxygenRecordValue(_tmpBloodOxygenRecordValue);
            _result.setBloodOxygenRecordTime(_cursor.getLong(_cursorIndexOfBloodOxygenRecordTime));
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
   * Lists the type converter classes this class needs. The list is empty, since every field is
   * bound as a long or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
