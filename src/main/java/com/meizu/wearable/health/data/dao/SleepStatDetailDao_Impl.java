/*
 * Implements the sleep-detail DAO on Room by pairing fixed SQL strings with binders that copy
 * SleepStatDetail fields into statement positions, and with cursor readers that rebuild objects
 * column by column. The constructor builds one adapter per write kind (insert-or-ignore,
 * insert-or-replace, delete by id, update by id) plus a reusable delete-by-parent statement. Every
 * write method runs inside a database transaction, so a batch commits together or not at all.
 * Synchronous methods work on the calling thread, while the Completable variants defer the same
 * work until subscription.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meizu.wearable.health.data.bean.SleepStatDetail;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepStatDetailDao_Impl implements SleepStatDetailDao {
  // Database that every statement is compiled against and every transaction is opened on; all
  // adapters built in the constructor share it.
  private final RoomDatabase __db;

  // Backs insert and insertAndReturnIdsList; a row that conflicts with an existing key is skipped
  // instead of failing the batch.
  private final EntityInsertionAdapter<SleepStatDetail> __insertionAdapterOfSleepStatDetail;

  // Backs only insertOrReplaceAndReturnIdsList; on a key conflict SQLite deletes the old row and
  // writes the new one.
  private final EntityInsertionAdapter<SleepStatDetail> __insertOrReplaceAdapterOfSleepStatDetail;

  private final EntityDeletionOrUpdateAdapter<SleepStatDetail> __deletionAdapterOfSleepStatDetail;

  private final EntityDeletionOrUpdateAdapter<SleepStatDetail> __updateAdapterOfSleepStatDetail;

  // Compiled once and reused; each acquire must be matched by a release so the next caller can
  // rebind it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSleepStatDetailByMasterId;

  public SleepStatDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleepStatDetail = new EntityInsertionAdapter<SleepStatDetail>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so SQLite assigns a fresh id: a detail
        // with id 0 gets a new id, while one with id 42 is stored as 42, or skipped if 42 already
        // exists.
        return "INSERT OR IGNORE INTO `sleep_stat_detail_table` (`sleep_stat_detail_id`,`sleep_stat_id`,`type`,`time`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepStatDetail value) {
        // Positions follow the column list in the query; any column change has to be made in the
        // SQL and in this order together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSleepStatId());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getTime());
        // The three text columns may hold NULL; bindString does not accept null, so null values go
        // through bindNull instead.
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
    this.__insertOrReplaceAdapterOfSleepStatDetail = new EntityInsertionAdapter<SleepStatDetail>(__db) {
      @Override
      public String createQuery() {
        // With an explicit non-zero id, an existing row with that id is removed and replaced by
        // this one; with id 0 a fresh id is assigned, as in the ignore variant.
        return "INSERT OR REPLACE INTO `sleep_stat_detail_table` (`sleep_stat_detail_id`,`sleep_stat_id`,`type`,`time`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepStatDetail value) {
        // Binds position for position like the insert-or-ignore adapter, so both must change
        // together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSleepStatId());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getTime());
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
    this.__deletionAdapterOfSleepStatDetail = new EntityDeletionOrUpdateAdapter<SleepStatDetail>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sleep_stat_detail_table` WHERE `sleep_stat_detail_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepStatDetail value) {
        // Only the id is bound, so the other fields never affect which row goes, and an object
        // never saved (id 0) deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSleepStatDetail = new EntityDeletionOrUpdateAdapter<SleepStatDetail>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation, such as moving sleep_stat_detail_id onto an id already
        // in use, throws and leaves the caller's transaction to roll back.
        return "UPDATE OR ABORT `sleep_stat_detail_table` SET `sleep_stat_detail_id` = ?,`sleep_stat_id` = ?,`type` = ?,`time` = ?,`uuid` = ?,`syncStatus` = ?,`serialNumber` = ? WHERE `sleep_stat_detail_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepStatDetail value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSleepStatId());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getTime());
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
        // Position 8 is the WHERE key, and it gets the same id as position 1, so the row keeps its
        // id; an object whose id is not in the table updates zero rows without error.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllSleepStatDetailByMasterId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every detail belonging to one parent sleep statistic; a parent id with no
        // details changes nothing.
        return "DELETE FROM sleep_stat_detail_table WHERE sleep_stat_id= ?";
      }
    };
  }

  @Override
  public void deleteAllSleepStatDetailByMasterId(final long mainSleepId) {
    // Room check that this blocking call is not made inside a coroutine-based suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSleepStatDetailByMasterId.acquire();
    // Arguments are bound before the transaction opens; the finally block releases the shared
    // statement even when the delete throws, after endTransaction has either committed or rolled
    // back.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, mainSleepId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSleepStatDetailByMasterId.release(_stmt);
    }
  }

  @Override
  public SleepStatDetail getLastSleepStatDetailByMasterId(final long mainSleepId) {
    // Picks the detail with the largest id for the parent; returns null when the parent has no
    // details.
    final String _sql = "SELECT * FROM sleep_stat_detail_table WHERE sleep_stat_id = ? ORDER BY sleep_stat_detail_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mainSleepId);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before reading; getColumnIndexOrThrow throws if
      // the table lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_stat_detail_id");
      final int _cursorIndexOfSleepStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_stat_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final SleepStatDetail _result;
      // LIMIT 1 gives at most one row, so only the first row is read.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // Ids are read with getInt and the four numeric columns go to the constructor; the text
        // columns are filled in by setters afterwards.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpSleepStatId;
        _tmpSleepStatId = _cursor.getInt(_cursorIndexOfSleepStatId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new SleepStatDetail(_tmpId,_tmpSleepStatId,_tmpType,_tmpTime);
        final String _tmpUUID;
        // isNull is checked first so that an SQL NULL becomes a Java null rather than being read
        // as text.
        if (_cursor.isNull(_cursorIndexOfUUID)) {
          _tmpUUID = null;
        } else {
          _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
        }
        _result.setUuid(_tmpUUID);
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
      // The cursor is closed and the pooled query is released whether or not reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getRecordCursorMoreThenTimeStamp(final long timestamp, final int limitCount) {
    // The comparison is strict: with timestamp 1000 and limitCount 50, up to 50 rows with time
    // 1001 or later come back and a row at exactly 1000 is left out. There is no ORDER BY, so
    // SQLite decides which rows fill the limit, and in SQLite a negative limitCount means no
    // limit.
    final String _sql = "SELECT * FROM sleep_stat_detail_table WHERE time > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limitCount);
    // The open cursor goes to the caller, who must close it.
    return __db.query(_statement);
  }

  @Override
  public int getSleepStatDetailCount() {
    // count(*) always yields one row, so the 0 branch is only a fallback for an empty cursor.
    final String _sql = "SELECT count(*) FROM sleep_stat_detail_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SleepStatDetail> getSleepStatDetailListByMasterId(final long mainSleepId) {
    // Results are in ascending id order; a parent with no details gives an empty list, not null.
    final String _sql = "SELECT * FROM sleep_stat_detail_table WHERE sleep_stat_id = ? ORDER BY sleep_stat_detail_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, mainSleepId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_stat_detail_id");
      final int _cursorIndexOfSleepStatId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_stat_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      // The list is sized to the row count up front; moveToNext starts before the first row, so
      // each row is visited once.
      final List<SleepStatDetail> _result = new ArrayList<SleepStatDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SleepStatDetail _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpSleepStatId;
        _tmpSleepStatId = _cursor.getInt(_cursorIndexOfSleepStatId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new SleepStatDetail(_tmpId,_tmpSleepStatId,_tmpType,_tmpTime);
        final String _tmpUUID;
        if (_cursor.isNull(_cursorIndexOfUUID)) {
          _tmpUUID = null;
        } else {
          _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
        }
        _item.setUuid(_tmpUUID);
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
      _statement.release();
    }
  }

  @Override
  public List<Long> insertOrReplaceAndReturnIdsList(final List<SleepStatDetail> sleepStatDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in input order, and the whole list shares one transaction.
      List<Long> _result = __insertOrReplaceAdapterOfSleepStatDetail.insertAndReturnIdsList(sleepStatDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<SleepStatDetail> sleepStatDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple deletes one element at a time; if any element throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the deletes already
      // made.
      __deletionAdapterOfSleepStatDetail.handleMultiple(sleepStatDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAndReturnffectedRows(final List<SleepStatDetail> sleepStatDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The result is the number of rows actually deleted: for three details where one id is not
      // in the table, it is 2.
      _total += __deletionAdapterOfSleepStatDetail.handleMultiple(sleepStatDetails);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteCompletable(final List<SleepStatDetail> sleepStatDetails) {
    // Nothing runs until subscription, and each subscription deletes again; the subscriber's
    // scheduler picks the thread, and a thrown exception is delivered through onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSleepStatDetail.handleMultiple(sleepStatDetails);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public void insert(final List<SleepStatDetail> sleepStatDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under INSERT OR IGNORE, rows that conflict with an existing key are dropped silently.
      __insertionAdapterOfSleepStatDetail.insert(sleepStatDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReturnIdsList(final List<SleepStatDetail> sleepStatDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids follow input order, and a row skipped by the ignore rule reports -1: inserting details
      // with id 0 and an existing id 7 gives a new id, then -1.
      List<Long> _result = __insertionAdapterOfSleepStatDetail.insertAndReturnIdsList(sleepStatDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertCompletable(final List<SleepStatDetail> sleepStatDetails) {
    // Work is deferred to subscription; subscribing twice inserts twice, and objects with id 0
    // then add a second set of rows.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSleepStatDetail.insert(sleepStatDetails);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public void update(final List<SleepStatDetail> sleepStatDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is updated in one transaction, so an abort on any element also undoes the
      // earlier ones.
      __updateAdapterOfSleepStatDetail.handleMultiple(sleepStatDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAndReturnffectedRows(final List<SleepStatDetail> sleepStatDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The total is the sum of changed rows; objects whose id is absent add 0.
      _total += __updateAdapterOfSleepStatDetail.handleMultiple(sleepStatDetails);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable updateCompletable(final List<SleepStatDetail> sleepStatDetails) {
    // The update runs at subscription time inside its own transaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSleepStatDetail.handleMultiple(sleepStatDetails);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable deleteCompletable(final SleepStatDetail... sleepStatDetails) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSleepStatDetail.handleMultiple(sleepStatDetails);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable insertCompletable(final SleepStatDetail... sleepStatDetails) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // An id of 0 again gets a fresh id through nullif.
          __insertionAdapterOfSleepStatDetail.insert(sleepStatDetails);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable updateCompletable(final SleepStatDetail... sleepStatDetails) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A constraint abort on any element rolls back the whole array.
          __updateAdapterOfSleepStatDetail.handleMultiple(sleepStatDetails);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public void delete(final SleepStatDetail... sleepStatDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A detail whose id is not in the table is passed over without error.
      __deletionAdapterOfSleepStatDetail.handleMultiple(sleepStatDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAndReturnffectedRows(final SleepStatDetail... sleepStatDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Passing one detail with id 5 returns 1 if row 5 existed, otherwise 0.
      _total += __deletionAdapterOfSleepStatDetail.handleMultiple(sleepStatDetails);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SleepStatDetail... sleepStatDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Conflicting rows are skipped, as in the list overload.
      __insertionAdapterOfSleepStatDetail.insert(sleepStatDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReturnIdsList(final SleepStatDetail... sleepStatDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Follows the same ordering and -1 rule as the list overload.
      List<Long> _result = __insertionAdapterOfSleepStatDetail.insertAndReturnIdsList(sleepStatDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SleepStatDetail... sleepStatDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSleepStatDetail.handleMultiple(sleepStatDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAndReturnffectedRows(final SleepStatDetail... sleepStatDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Sum of rows changed across all arguments.
      _total += __updateAdapterOfSleepStatDetail.handleMultiple(sleepStatDetails);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed because every field binds as a plain long or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
