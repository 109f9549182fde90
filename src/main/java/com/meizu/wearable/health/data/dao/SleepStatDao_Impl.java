/*
 * Stores and reads sleep summary records in sleep_stat_table and pairs them with their rows in
 * sleep_stat_detail_table. Writes go through four statement adapters built once in the
 * constructor. Each write runs inside a transaction on the shared database and commits only when
 * the adapter call returns without throwing. Reads bind parameters into a pooled statement, walk
 * the cursor and copy each column into a SleepStat by name, returning a raw Cursor, an RxJava
 * Single or LiveData. The relation reads make two passes over one cursor: they collect parent ids,
 * batch-load the details, then build the pairs.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.data.bean.SleepStatDetail;
import com.meizu.wearable.health.data.bean.SleepStatWithDetail;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds only the database and the four write adapters. Every query method acquires its own
 * statement, so two calls never share bound parameters, even when they run at the same time.
 */
public final class SleepStatDao_Impl implements SleepStatDao {
  /**
   * Database that every statement runs on. Its beginTransaction, setTransactionSuccessful and
   * endTransaction calls bracket each write and each relation read, and its invalidation tracker
   * drives the LiveData query.
   */
  private final RoomDatabase __db;

  /**
   * Insert-or-ignore adapter behind insert, insertAndReturnIdsList and insertCompletable. A row
   * that would break a uniqueness constraint is skipped instead of failing the whole batch.
   */
  private final EntityInsertionAdapter<SleepStat> __insertionAdapterOfSleepStat;

  /**
   * Insert-or-replace adapter, used only by insertOrReplaceAndReturnIdsList. A row that clashes on
   * a unique key removes the stored row before the new one is written, so the caller's object
   * wins.
   */
  private final EntityInsertionAdapter<SleepStat> __insertionAdapterOfSleepStat_1;

  /**
   * Delete adapter that matches on sleep_stat_id alone. It is shared by the delete,
   * deleteAndReturnffectedRows and deleteCompletable overloads.
   */
  private final EntityDeletionOrUpdateAdapter<SleepStat> __deletionAdapterOfSleepStat;

  /**
   * Update adapter that rewrites all eighteen columns of the row whose sleep_stat_id equals the
   * object's id. Every update overload uses it.
   */
  private final EntityDeletionOrUpdateAdapter<SleepStat> __updateAdapterOfSleepStat;

  /**
   * Builds the four adapters once, so every write reuses the same SQL text and binding code. The
   * parameter positions in each bind method must stay aligned with the column order in its
   * createQuery string, because the adapters bind by index, not by name.
   */
  public SleepStatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleepStat = new EntityInsertionAdapter<SleepStat>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. An object that has not been given an id yet is
        // therefore written with a NULL key, and SQLite picks one when sleep_stat_id is the
        // integer primary key. Any other id, for example 42, is stored as given; if row 42 already
        // exists, the ignore clause drops the new row.
        return "INSERT OR IGNORE INTO `sleep_stat_table` (`sleep_stat_id`,`night`,`start_time`,`end_time`,`quality`,`total_duration`,`deep_sleep_duration`,`light_sleep_duration`,`rem_duration`,`awake_duration`,`deep_sleep_count`,`light_sleep_count`,`rem_count`,`awake_count`,`number_of_wake_in_sleep`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepStat value) {
        // Positions 1 to 18 follow the column list above one for one. The first fifteen are all
        // bound as longs, so moving a column in the SQL without moving its bind here would put
        // values into the wrong columns with nothing to signal it.
        stmt.bindLong(1, value.getId());
        // Whatever getNight returns is bound as a long. Reads narrow this column back through a
        // byte cast, so only values from -128 to 127 read back unchanged.
        stmt.bindLong(2, value.getNight());
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getEndTime());
        stmt.bindLong(5, value.getQuality());
        stmt.bindLong(6, value.getTotalDuration());
        stmt.bindLong(7, value.getDeepSleepDuration());
        stmt.bindLong(8, value.getLightSleepDuration());
        stmt.bindLong(9, value.getREMDuration());
        stmt.bindLong(10, value.getAwakeDuration());
        stmt.bindLong(11, value.getDeepSleepCount());
        stmt.bindLong(12, value.getLightSleepCount());
        stmt.bindLong(13, value.getREMCount());
        stmt.bindLong(14, value.getAwakeCount());
        stmt.bindLong(15, value.getNumberOfWakeInSleep());
        // The three string columns are the only ones bound here that may hold NULL. A null field
        // goes through bindNull, so bindString only ever receives a real string.
        if (value.getUuid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSerialNumber());
        }
      }
    };
    this.__insertionAdapterOfSleepStat_1 = new EntityInsertionAdapter<SleepStat>(__db) {
      @Override
      public String createQuery() {
        // Uses the same column list and nullif rule as the ignore adapter; only the OR REPLACE
        // clause differs. An object carrying an existing id, for example 42, therefore overwrites
        // row 42 instead of being dropped.
        return "INSERT OR REPLACE INTO `sleep_stat_table` (`sleep_stat_id`,`night`,`start_time`,`end_time`,`quality`,`total_duration`,`deep_sleep_duration`,`light_sleep_duration`,`rem_duration`,`awake_duration`,`deep_sleep_count`,`light_sleep_count`,`rem_count`,`awake_count`,`number_of_wake_in_sleep`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepStat value) {
        // Must bind in exactly the ignore adapter's order, since both statements list the same
        // columns. A change to one column list needs the same change here.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNight());
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getEndTime());
        stmt.bindLong(5, value.getQuality());
        stmt.bindLong(6, value.getTotalDuration());
        stmt.bindLong(7, value.getDeepSleepDuration());
        stmt.bindLong(8, value.getLightSleepDuration());
        stmt.bindLong(9, value.getREMDuration());
        stmt.bindLong(10, value.getAwakeDuration());
        stmt.bindLong(11, value.getDeepSleepCount());
        stmt.bindLong(12, value.getLightSleepCount());
        stmt.bindLong(13, value.getREMCount());
        stmt.bindLong(14, value.getAwakeCount());
        stmt.bindLong(15, value.getNumberOfWakeInSleep());
        if (value.getUuid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSerialNumber());
        }
      }
    };
    this.__deletionAdapterOfSleepStat = new EntityDeletionOrUpdateAdapter<SleepStat>(__db) {
      @Override
      public String createQuery() {
        // Only the key takes part, so every other field of the passed object is ignored. An object
        // whose id matches no row deletes nothing and adds 0 to the affected count.
        return "DELETE FROM `sleep_stat_table` WHERE `sleep_stat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepStat value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSleepStat = new EntityDeletionOrUpdateAdapter<SleepStat>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure undo this statement and raise an exception. The
        // exception leaves the calling method, so that method's transaction is rolled back as a
        // whole. The SET list also writes sleep_stat_id, with the same value as the WHERE key.
        return "UPDATE OR ABORT `sleep_stat_table` SET `sleep_stat_id` = ?,`night` = ?,`start_time` = ?,`end_time` = ?,`quality` = ?,`total_duration` = ?,`deep_sleep_duration` = ?,`light_sleep_duration` = ?,`rem_duration` = ?,`awake_duration` = ?,`deep_sleep_count` = ?,`light_sleep_count` = ?,`rem_count` = ?,`awake_count` = ?,`number_of_wake_in_sleep` = ?,`uuid` = ?,`syncStatus` = ?,`serialNumber` = ? WHERE `sleep_stat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SleepStat value) {
        // Parameters 1 to 18 feed the SET list in column order, and parameter 19 feeds the WHERE
        // clause.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNight());
        stmt.bindLong(3, value.getStartTime());
        stmt.bindLong(4, value.getEndTime());
        stmt.bindLong(5, value.getQuality());
        stmt.bindLong(6, value.getTotalDuration());
        stmt.bindLong(7, value.getDeepSleepDuration());
        stmt.bindLong(8, value.getLightSleepDuration());
        stmt.bindLong(9, value.getREMDuration());
        stmt.bindLong(10, value.getAwakeDuration());
        stmt.bindLong(11, value.getDeepSleepCount());
        stmt.bindLong(12, value.getLightSleepCount());
        stmt.bindLong(13, value.getREMCount());
        stmt.bindLong(14, value.getAwakeCount());
        stmt.bindLong(15, value.getNumberOfWakeInSleep());
        if (value.getUuid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSerialNumber());
        }
        // Binding the same id as parameters 1 and 19 keeps the key unchanged, so an update never
        // moves a record to another id. An object whose id matches no stored row changes nothing
        // and counts as 0.
        stmt.bindLong(19, value.getId());
      }
    };
  }

  @Override
  public void insert(SleepStat... sleepStat) {
    // Lets the database reject this blocking call while a suspending transaction is in progress
    // that this thread is not part of. It runs before beginTransaction so the check happens before
    // any lock is taken.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in array order with the ignore adapter. If any element throws,
      // setTransactionSuccessful is skipped and endTransaction in finally rolls back the rows
      // already written. An empty array runs no statements and commits an empty transaction.
      __insertionAdapterOfSleepStat.insert(sleepStat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<SleepStat> sleepStatList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same guard and single transaction as the array form; elements are inserted in the list's
      // iteration order.
      __insertionAdapterOfSleepStat.insert(sleepStatList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReturnIdsList(SleepStat... sleepStat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Collects one row id per element, in input order. The return inside try still runs
      // endTransaction in finally first, so the caller sees the list only after the commit has
      // been attempted.
      List<Long> _result = __insertionAdapterOfSleepStat.insertAndReturnIdsList(sleepStat);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReturnIdsList(List<SleepStat> sleepStatList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of the id-returning insert. It uses the ignore adapter, so an element that
      // clashes with a stored key is not written, while the others in the batch still are.
      List<Long> _result = __insertionAdapterOfSleepStat.insertAndReturnIdsList(sleepStatList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertOrReplaceAndReturnIdsList(List<SleepStat> sleepStatList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replace adapter. For a list holding [id 0, id 42] with row 42 already stored, the
      // first element is written with a NULL key and the second replaces row 42. Both ids come
      // back in list order.
      List<Long> _result = __insertionAdapterOfSleepStat_1.insertAndReturnIdsList(sleepStatList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertCompletable(SleepStat... sleepStat) {
    // Nothing runs until a subscriber subscribes, and each subscription repeats the insert in a
    // fresh transaction. There is no suspending-transaction guard here. The work runs on the
    // subscribing thread unless the caller adds subscribeOn.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSleepStat.insert(sleepStat);
          __db.setTransactionSuccessful();
          // Completable ignores the callable's value, so null only marks completion. An exception
          // thrown by the adapter reaches the subscriber as onError, after the rollback in
          // finally.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertCompletable(List<SleepStat> sleepStatList) {
    // Deferred list insert. The list is captured by reference, so its contents at subscription
    // time are what get written.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSleepStat.insert(sleepStatList);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void delete(SleepStat... sleepStat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple deletes each element by its id within the one transaction. This overload
      // drops the row count it returns.
      __deletionAdapterOfSleepStat.handleMultiple(sleepStat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<SleepStat> sleepStatList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of the plain delete; the elements are removed together or, if one throws, not at
      // all.
      __deletionAdapterOfSleepStat.handleMultiple(sleepStatList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAndReturnffectedRows(SleepStat... sleepStat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Sums the rows removed across all elements. For example, deleting objects with ids 5, 6 and
      // 99 when only 5 and 6 exist returns 2. _total starts at zero and receives one batch count,
      // so it equals what handleMultiple reports.
      _total += __deletionAdapterOfSleepStat.handleMultiple(sleepStat);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAndReturnffectedRows(List<SleepStat> sleepStatList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Same counting as the array form. Duplicate objects in the list delete once, and the second
      // copy adds 0 because its row is already gone.
      _total += __deletionAdapterOfSleepStat.handleMultiple(sleepStatList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteCompletable(SleepStat... sleepStat) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Deferred delete that runs in its own transaction at each subscription. A failure
          // surfaces as onError after the rollback.
          __deletionAdapterOfSleepStat.handleMultiple(sleepStat);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteCompletable(List<SleepStat> sleepStatList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // List form of the deferred delete; the captured list is read when the subscription
          // runs, not when this method is called.
          __deletionAdapterOfSleepStat.handleMultiple(sleepStatList);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void update(SleepStat... sleepStat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element updates the row carrying its own id. Elements that match no row are skipped
      // without error, while a constraint failure aborts and rolls back the whole batch.
      __updateAdapterOfSleepStat.handleMultiple(sleepStat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<SleepStat> sleepStatList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of the update. Elements are applied in iteration order, so two objects with the
      // same id leave the later one's values stored.
      __updateAdapterOfSleepStat.handleMultiple(sleepStatList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAndReturnffectedRows(SleepStat... sleepStat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns how many rows changed. For example, updating ids 3 and 4 when only row 3 exists
      // yields 1.
      _total += __updateAdapterOfSleepStat.handleMultiple(sleepStat);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAndReturnffectedRows(List<SleepStat> sleepStatList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // List form of the counted update. The count covers the whole list and is returned only
      // after endTransaction has run.
      _total += __updateAdapterOfSleepStat.handleMultiple(sleepStatList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable updateCompletable(SleepStat... sleepStat) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Deferred update that runs in its own transaction for each subscription. Errors,
          // including OR ABORT failures, reach onError after rollback.
          __updateAdapterOfSleepStat.handleMultiple(sleepStat);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateCompletable(List<SleepStat> sleepStatList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // List form of the deferred update, with the same per-subscription transaction and error
          // path.
          __updateAdapterOfSleepStat.handleMultiple(sleepStatList);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Cursor getRecordCursorMoreThenTimeStamp(long startTimeStamp, int number) {
    // Selects rows whose end_time is strictly after startTimeStamp, with no duration filter and no
    // ORDER BY, so which rows fit under the limit is left to SQLite. SQLite treats a negative
    // LIMIT as no limit, so number = -1 returns every match.
    final String _sql = "SELECT * FROM sleep_stat_table WHERE end_time > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTimeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, number);
    // Runs at once on the caller's thread and outside any transaction. The caller receives an open
    // cursor and is responsible for closing it.
    return __db.query(_statement);
  }

  @Override
  public Single<SleepStat> getFirstRecordSingle() {
    // Picks the record with the earliest start_time among those whose end_time is set and whose
    // total_duration is above 20 * 60 * 1000 = 1,200,000. A record with end_time 0 or
    // total_duration 1,200,000 or less never qualifies.
    final String _sql = "SELECT * FROM sleep_stat_table WHERE end_time > 0 AND total_duration > 20 * 60 * 1000 ORDER BY start_time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is deferred to subscription time, and each subscription re-reads the table through
    // the same bound statement.
    return RxRoom.createSingle(new Callable<SleepStat>() {
      @Override
      public SleepStat call() throws Exception {
        // Passing false means the cursor is read directly with no in-memory copy; null means no
        // cancellation signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once per query. A missing column makes the lookup throw
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_stat_id");
          final int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfREMDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_duration");
          final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_duration");
          final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
          final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
          final int _cursorIndexOfREMCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_count");
          final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_count");
          final int _cursorIndexOfNumberOfWakeInSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_wake_in_sleep");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final SleepStat _result;
          // Only the first row is mapped; with LIMIT 1 it is the only row the query can return.
          if(_cursor.moveToFirst()) {
            _result = new SleepStat();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final byte _tmpNight;
            // The column is read as a short, then cast to byte, which keeps its low eight bits.
            // For example, a stored 200 reads back as -56.
            _tmpNight = (byte)_cursor.getShort(_cursorIndexOfNight);
            _result.setNight(_tmpNight);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _result.setEndTime(_tmpEndTime);
            final byte _tmpQuality;
            _tmpQuality = (byte)_cursor.getShort(_cursorIndexOfQuality);
            _result.setQuality(_tmpQuality);
            final int _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
            _result.setTotalDuration(_tmpTotalDuration);
            final int _tmpDeepSleepDuration;
            _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
            _result.setDeepSleepDuration(_tmpDeepSleepDuration);
            final int _tmpLightSleepDuration;
            _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
            _result.setLightSleepDuration(_tmpLightSleepDuration);
            final int _tmpREMDuration;
            _tmpREMDuration = _cursor.getInt(_cursorIndexOfREMDuration);
            _result.setREMDuration(_tmpREMDuration);
            final int _tmpAwakeDuration;
            _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
            _result.setAwakeDuration(_tmpAwakeDuration);
            final int _tmpDeepSleepCount;
            _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
            _result.setDeepSleepCount(_tmpDeepSleepCount);
            final int _tmpLightSleepCount;
            _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
            _result.setLightSleepCount(_tmpLightSleepCount);
            final int _tmpREMCount;
            _tmpREMCount = _cursor.getInt(_cursorIndexOfREMCount);
            _result.setREMCount(_tmpREMCount);
            final int _tmpAwakeCount;
            _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
            _result.setAwakeCount(_tmpAwakeCount);
            final int _tmpNumberOfWakeInSleep;
            _tmpNumberOfWakeInSleep = _cursor.getInt(_cursorIndexOfNumberOfWakeInSleep);
            _result.setNumberOfWakeInSleep(_tmpNumberOfWakeInSleep);
            final String _tmpUuid;
            // Each nullable text column maps SQL NULL to a Java null through an explicit isNull
            // check before reading the string.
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
          // A Single may not emit null, so an empty table or a table with no qualifying row turns
          // into an EmptyResultSetException that carries the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor both after a normal result and after the
          // empty-result exception.
          _cursor.close();
        }
      }

      // The pooled statement is handed back only when the callable is finalized. It therefore
      // stays bound for repeated subscriptions for as long as the Single is reachable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<SleepStat> getLastRecordSingle() {
    // Mirror of the first-record query with DESC ordering: it gives the record with the latest
    // start_time under the same end_time and duration filters.
    final String _sql = "SELECT * FROM sleep_stat_table WHERE end_time > 0  AND total_duration > 20 * 60 * 1000 ORDER BY start_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<SleepStat>() {
      @Override
      public SleepStat call() throws Exception {
        // Runs without a transaction, because a single SELECT returning one row needs no second
        // read kept consistent with it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_stat_id");
          final int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfREMDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_duration");
          final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_duration");
          final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
          final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
          final int _cursorIndexOfREMCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_count");
          final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_count");
          final int _cursorIndexOfNumberOfWakeInSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_wake_in_sleep");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final SleepStat _result;
          // Maps only the top row. If no row qualified, the branch below leaves the result null
          // and triggers the error.
          if(_cursor.moveToFirst()) {
            _result = new SleepStat();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final byte _tmpNight;
            // Same low-eight-bit narrowing as the other reads, so night values round-trip only
            // within the byte range.
            _tmpNight = (byte)_cursor.getShort(_cursorIndexOfNight);
            _result.setNight(_tmpNight);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _result.setEndTime(_tmpEndTime);
            final byte _tmpQuality;
            _tmpQuality = (byte)_cursor.getShort(_cursorIndexOfQuality);
            _result.setQuality(_tmpQuality);
            final int _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
            _result.setTotalDuration(_tmpTotalDuration);
            final int _tmpDeepSleepDuration;
            _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
            _result.setDeepSleepDuration(_tmpDeepSleepDuration);
            final int _tmpLightSleepDuration;
            _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
            _result.setLightSleepDuration(_tmpLightSleepDuration);
            final int _tmpREMDuration;
            _tmpREMDuration = _cursor.getInt(_cursorIndexOfREMDuration);
            _result.setREMDuration(_tmpREMDuration);
            final int _tmpAwakeDuration;
            _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
            _result.setAwakeDuration(_tmpAwakeDuration);
            final int _tmpDeepSleepCount;
            _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
            _result.setDeepSleepCount(_tmpDeepSleepCount);
            final int _tmpLightSleepCount;
            _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
            _result.setLightSleepCount(_tmpLightSleepCount);
            final int _tmpREMCount;
            _tmpREMCount = _cursor.getInt(_cursorIndexOfREMCount);
            _result.setREMCount(_tmpREMCount);
            final int _tmpAwakeCount;
            _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
            _result.setAwakeCount(_tmpAwakeCount);
            final int _tmpNumberOfWakeInSleep;
            _tmpNumberOfWakeInSleep = _cursor.getInt(_cursorIndexOfNumberOfWakeInSleep);
            _result.setNumberOfWakeInSleep(_tmpNumberOfWakeInSleep);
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
          // No qualifying record becomes an error on the Single, never a null emission.
          // Subscribers must handle onError to cover the empty case.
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
        // Returns the statement to the pool once the callable is garbage-collected, so the Single
        // can be subscribed again until then.
        _statement.release();
      }
    });
  }

  /**
   * Fills the detail lists already placed in _map, keyed by sleep_stat_id, and returns nothing.
   * Callers read the same ArrayList objects they put in the map, which this method appends to in
   * place.
   */
  private void __fetchRelationshipsleepStatDetailAssleepStatDetailTable(
      final LongSparseArray<ArrayList<SleepStatDetail>> _map) {
    // An empty map would produce an IN list with no placeholders, so the method returns before
    // building any SQL.
    if (_map.isEmpty()) {
      return;
    }
    // Keeps each query at or below 999 bound parameters, the SQLite default limit on host
    // parameters. For example, 2,500 keys run as chunks of 999, 999 and 502.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<SleepStatDetail>> _tmpInnerMap = new LongSparseArray<ArrayList<SleepStatDetail>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map receives the same ArrayList objects as _map, so details added during the
        // recursive call land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched at once and a fresh map is started. The recursive call takes the
        // single-query path, since a size of exactly 999 does not exceed the limit.
        if (_tmpIndex == 999) {
          __fetchRelationshipsleepStatDetailAssleepStatDetailTable(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SleepStatDetail>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk. When the key count is an exact multiple of 999, _tmpIndex
      // is 0 here and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipsleepStatDetailAssleepStatDetailTable(_tmpInnerMap);
      }
      // Returning here keeps the oversized map from also reaching the single-query path below.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `sleep_stat_detail_id`,`sleep_stat_id`,`type`,`time`,`uuid`,`syncStatus`,`serialNumber` FROM `sleep_stat_detail_table` WHERE `sleep_stat_id` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key. For three keys the text ends in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement takes exactly one parameter per key and none besides.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, which for LongSparseArray is ascending key order.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Opens no transaction of its own. Both callers in this class call it inside their own
    // transaction, so stats and details are read from one state.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The non-throwing lookup returns -1 when the column is absent. The method then leaves the
      // lists empty instead of failing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sleep_stat_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions are valid because the SELECT names its seven columns in exactly this
      // order. Reordering that list requires renumbering these constants.
      final int _cursorIndexOfSleepStatDetailId = 0;
      final int _cursorIndexOfSleepStatId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfTime = 3;
      final int _cursorIndexOfUuid = 4;
      final int _cursorIndexOfSyncStatus = 5;
      final int _cursorIndexOfSerialNumber = 6;
      while (_cursor.moveToNext()) {
        // Rows with a NULL parent id are skipped. The map lookup below also drops any row whose
        // parent id is not among the bound keys.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<SleepStatDetail> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SleepStatDetail _item_1;
            final int _tmpSleepStatDetailId;
            _tmpSleepStatDetailId = _cursor.getInt(_cursorIndexOfSleepStatDetailId);
            final int _tmpSleepStatId;
            _tmpSleepStatId = _cursor.getInt(_cursorIndexOfSleepStatId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            // The id, parent id, type and time go through the constructor; the three text columns
            // are set afterward through setters.
            _item_1 = new SleepStatDetail(_tmpSleepStatDetailId,_tmpSleepStatId,_tmpType,_tmpTime);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item_1.setUuid(_tmpUuid);
            final String _tmpSyncStatus;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmpSyncStatus = null;
            } else {
              _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _item_1.setSyncStatus(_tmpSyncStatus);
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            _item_1.setSerialNumber(_tmpSerialNumber);
            // Details are appended in cursor order. The query has no ORDER BY, so that order is
            // whatever SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Observes both tables. Any committed change to either one reruns the callable and emits a fresh
   * list while the LiveData has active observers.
   */
  @Override
  public LiveData<List<SleepStatWithDetail>> getLatestSleepStatWithDetailLiveData(
      long startTimeStamp, long endTimeStamp) {
    // BETWEEN includes both ends, so startTimeStamp 1,000 and endTimeStamp 2,000 admit start_time
    // values of both 1,000 and 2,000. Rows come back newest first.
    final String _sql = "SELECT * FROM sleep_stat_table WHERE start_time BETWEEN ? AND ? AND end_time > 0 AND total_duration > 20 * 60 * 1000 ORDER BY start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTimeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTimeStamp);
    // The true flag marks the query as transactional. The callable itself also opens a
    // transaction, so the stat rows and their details come from one consistent state.
    return __db.getInvalidationTracker().createLiveData(new String[] {"sleep_stat_detail_table","sleep_stat_table"}, true, new Callable<List<SleepStatWithDetail>>() {
      @Override
      public List<SleepStatWithDetail> call() throws Exception {
        __db.beginTransaction();
        try {
          // Passing true allows the rows to be copied into memory, which keeps both passes over
          // this cursor valid.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_stat_id");
            final int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
            final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
            final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
            final int _cursorIndexOfREMDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_duration");
            final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_duration");
            final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
            final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
            final int _cursorIndexOfREMCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_count");
            final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_count");
            final int _cursorIndexOfNumberOfWakeInSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_wake_in_sleep");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            // Holds one list per distinct stat id, so an id that appears twice in the cursor
            // shares a single list.
            final LongSparseArray<ArrayList<SleepStatDetail>> _collectionSleepStatDetail = new LongSparseArray<ArrayList<SleepStatDetail>>();
            // The first pass only collects keys; no SleepStat objects are built yet.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                ArrayList<SleepStatDetail> _tmpSleepStatDetailCollection = _collectionSleepStatDetail.get(_tmpKey);
                if (_tmpSleepStatDetailCollection == null) {
                  _tmpSleepStatDetailCollection = new ArrayList<SleepStatDetail>();
                  _collectionSleepStatDetail.put(_tmpKey, _tmpSleepStatDetailCollection);
                }
              }
            }
            // Rewinds to before the first row so the second pass sees every row again from the
            // start.
            _cursor.moveToPosition(-1);
            // Must run before the second pass, because that pass reads the lists this call fills.
            __fetchRelationshipsleepStatDetailAssleepStatDetailTable(_collectionSleepStatDetail);
            final List<SleepStatWithDetail> _result = new ArrayList<SleepStatWithDetail>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SleepStatWithDetail _item;
              final SleepStat _tmpSleepStat;
              // The stat object is null only when every mapped column is NULL; a single non-null
              // column is enough to produce a SleepStat.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNight) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfQuality) && _cursor.isNull(_cursorIndexOfTotalDuration) && _cursor.isNull(_cursorIndexOfDeepSleepDuration) && _cursor.isNull(_cursorIndexOfLightSleepDuration) && _cursor.isNull(_cursorIndexOfREMDuration) && _cursor.isNull(_cursorIndexOfAwakeDuration) && _cursor.isNull(_cursorIndexOfDeepSleepCount) && _cursor.isNull(_cursorIndexOfLightSleepCount) && _cursor.isNull(_cursorIndexOfREMCount) && _cursor.isNull(_cursorIndexOfAwakeCount) && _cursor.isNull(_cursorIndexOfNumberOfWakeInSleep) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfSyncStatus) && _cursor.isNull(_cursorIndexOfSerialNumber))) {
                _tmpSleepStat = new SleepStat();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _tmpSleepStat.setId(_tmpId);
                final byte _tmpNight;
                _tmpNight = (byte)_cursor.getShort(_cursorIndexOfNight);
                _tmpSleepStat.setNight(_tmpNight);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _tmpSleepStat.setStartTime(_tmpStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                _tmpSleepStat.setEndTime(_tmpEndTime);
                final byte _tmpQuality;
                _tmpQuality = (byte)_cursor.getShort(_cursorIndexOfQuality);
                _tmpSleepStat.setQuality(_tmpQuality);
                final int _tmpTotalDuration;
                _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
                _tmpSleepStat.setTotalDuration(_tmpTotalDuration);
                final int _tmpDeepSleepDuration;
                _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
                _tmpSleepStat.setDeepSleepDuration(_tmpDeepSleepDuration);
                final int _tmpLightSleepDuration;
                _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
                _tmpSleepStat.setLightSleepDuration(_tmpLightSleepDuration);
                final int _tmpREMDuration;
                _tmpREMDuration = _cursor.getInt(_cursorIndexOfREMDuration);
                _tmpSleepStat.setREMDuration(_tmpREMDuration);
                final int _tmpAwakeDuration;
                _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
                _tmpSleepStat.setAwakeDuration(_tmpAwakeDuration);
                final int _tmpDeepSleepCount;
                _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
                _tmpSleepStat.setDeepSleepCount(_tmpDeepSleepCount);
                final int _tmpLightSleepCount;
                _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
                _tmpSleepStat.setLightSleepCount(_tmpLightSleepCount);
                final int _tmpREMCount;
                _tmpREMCount = _cursor.getInt(_cursorIndexOfREMCount);
                _tmpSleepStat.setREMCount(_tmpREMCount);
                final int _tmpAwakeCount;
                _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
                _tmpSleepStat.setAwakeCount(_tmpAwakeCount);
                final int _tmpNumberOfWakeInSleep;
                _tmpNumberOfWakeInSleep = _cursor.getInt(_cursorIndexOfNumberOfWakeInSleep);
                _tmpSleepStat.setNumberOfWakeInSleep(_tmpNumberOfWakeInSleep);
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                  _tmpUuid = null;
                } else {
                  _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _tmpSleepStat.setUuid(_tmpUuid);
                final String _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                  _tmpSyncStatus = null;
                } else {
                  _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                }
                _tmpSleepStat.setSyncStatus(_tmpSyncStatus);
                final String _tmpSerialNumber;
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                  _tmpSerialNumber = null;
                } else {
                  _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                }
                _tmpSleepStat.setSerialNumber(_tmpSerialNumber);
              }  else  {
                _tmpSleepStat = null;
              }
              ArrayList<SleepStatDetail> _tmpSleepStatDetailList;
              // Looks up the list filled for this row's id. A NULL id, or an id missing from the
              // map, falls back to an empty list below, so mSleepStatDetailList is never null.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpSleepStatDetailList = _collectionSleepStatDetail.get(_tmpKey_1);
              } else {
                _tmpSleepStatDetailList = null;
              }
              if (_tmpSleepStatDetailList == null) {
                _tmpSleepStatDetailList = new ArrayList<SleepStatDetail>();
              }
              // Fields are assigned directly on the holder, pairing this row's stat with the list
              // shared by all rows of the same id.
              _item = new SleepStatWithDetail();
              _item.mSleepStat = _tmpSleepStat;
              _item.mSleepStatDetailList = _tmpSleepStatDetailList;
              _result.add(_item);
            }
            // Marks the read transaction successful. Without this, endTransaction would treat it
            // as failed and roll back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, on both the normal path and the
            // exception path.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // Releases the statement once the callable is collected, so it stays bound across every
        // LiveData refresh until then.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SleepStatWithDetail>> getSleepStatWithDetailListSingle(long startTimeStamp,
      long endTimeStamp) {
    // Same selection as the LiveData read, but evaluated once per subscription and without ORDER
    // BY, so the query does not fix the list order.
    final String _sql = "SELECT * FROM sleep_stat_table WHERE start_time BETWEEN ? AND ? AND end_time > 0 AND total_duration > 20 * 60 * 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTimeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTimeStamp);
    return RxRoom.createSingle(new Callable<List<SleepStatWithDetail>>() {
      @Override
      public List<SleepStatWithDetail> call() throws Exception {
        // Opening the transaction before the query keeps the stat rows and the helper's detail
        // lookup within one consistent read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_stat_id");
            final int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
            final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
            final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
            final int _cursorIndexOfREMDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_duration");
            final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_duration");
            final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
            final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
            final int _cursorIndexOfREMCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_count");
            final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_count");
            final int _cursorIndexOfNumberOfWakeInSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_wake_in_sleep");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            // Keys collected here are exactly the ids the helper will query. A stat with no detail
            // rows keeps the empty list created for it.
            final LongSparseArray<ArrayList<SleepStatDetail>> _collectionSleepStatDetail = new LongSparseArray<ArrayList<SleepStatDetail>>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                ArrayList<SleepStatDetail> _tmpSleepStatDetailCollection = _collectionSleepStatDetail.get(_tmpKey);
                if (_tmpSleepStatDetailCollection == null) {
                  _tmpSleepStatDetailCollection = new ArrayList<SleepStatDetail>();
                  _collectionSleepStatDetail.put(_tmpKey, _tmpSleepStatDetailCollection);
                }
              }
            }
            // Resets the cursor so the mapping loop starts again at the first row after the key
            // pass.
            _cursor.moveToPosition(-1);
            // Fills every list in the map, in batches of at most 999 ids, before any result
            // element is built.
            __fetchRelationshipsleepStatDetailAssleepStatDetailTable(_collectionSleepStatDetail);
            final List<SleepStatWithDetail> _result = new ArrayList<SleepStatWithDetail>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SleepStatWithDetail _item;
              final SleepStat _tmpSleepStat;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNight) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfQuality) && _cursor.isNull(_cursorIndexOfTotalDuration) && _cursor.isNull(_cursorIndexOfDeepSleepDuration) && _cursor.isNull(_cursorIndexOfLightSleepDuration) && _cursor.isNull(_cursorIndexOfREMDuration) && _cursor.isNull(_cursorIndexOfAwakeDuration) && _cursor.isNull(_cursorIndexOfDeepSleepCount) && _cursor.isNull(_cursorIndexOfLightSleepCount) && _cursor.isNull(_cursorIndexOfREMCount) && _cursor.isNull(_cursorIndexOfAwakeCount) && _cursor.isNull(_cursorIndexOfNumberOfWakeInSleep) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfSyncStatus) && _cursor.isNull(_cursorIndexOfSerialNumber))) {
                _tmpSleepStat = new SleepStat();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _tmpSleepStat.setId(_tmpId);
                final byte _tmpNight;
                _tmpNight = (byte)_cursor.getShort(_cursorIndexOfNight);
                _tmpSleepStat.setNight(_tmpNight);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _tmpSleepStat.setStartTime(_tmpStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                _tmpSleepStat.setEndTime(_tmpEndTime);
                final byte _tmpQuality;
                _tmpQuality = (byte)_cursor.getShort(_cursorIndexOfQuality);
                _tmpSleepStat.setQuality(_tmpQuality);
                final int _tmpTotalDuration;
                _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
                _tmpSleepStat.setTotalDuration(_tmpTotalDuration);
                final int _tmpDeepSleepDuration;
                _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
                _tmpSleepStat.setDeepSleepDuration(_tmpDeepSleepDuration);
                final int _tmpLightSleepDuration;
                _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
                _tmpSleepStat.setLightSleepDuration(_tmpLightSleepDuration);
                final int _tmpREMDuration;
                _tmpREMDuration = _cursor.getInt(_cursorIndexOfREMDuration);
                _tmpSleepStat.setREMDuration(_tmpREMDuration);
                final int _tmpAwakeDuration;
                _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
                _tmpSleepStat.setAwakeDuration(_tmpAwakeDuration);
                final int _tmpDeepSleepCount;
                _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
                _tmpSleepStat.setDeepSleepCount(_tmpDeepSleepCount);
                final int _tmpLightSleepCount;
                _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
                _tmpSleepStat.setLightSleepCount(_tmpLightSleepCount);
                final int _tmpREMCount;
                _tmpREMCount = _cursor.getInt(_cursorIndexOfREMCount);
                _tmpSleepStat.setREMCount(_tmpREMCount);
                final int _tmpAwakeCount;
                _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
                _tmpSleepStat.setAwakeCount(_tmpAwakeCount);
                final int _tmpNumberOfWakeInSleep;
                _tmpNumberOfWakeInSleep = _cursor.getInt(_cursorIndexOfNumberOfWakeInSleep);
                _tmpSleepStat.setNumberOfWakeInSleep(_tmpNumberOfWakeInSleep);
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                  _tmpUuid = null;
                } else {
                  _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _tmpSleepStat.setUuid(_tmpUuid);
                final String _tmpSyncStatus;
                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                  _tmpSyncStatus = null;
                } else {
                  _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                }
                _tmpSleepStat.setSyncStatus(_tmpSyncStatus);
                final String _tmpSerialNumber;
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                  _tmpSerialNumber = null;
                } else {
                  _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                }
                _tmpSleepStat.setSerialNumber(_tmpSerialNumber);
              }  else  {
                _tmpSleepStat = null;
              }
              ArrayList<SleepStatDetail> _tmpSleepStatDetailList;
              // Uses the same id key as the first pass, so each element gets the very list the
              // helper filled for that id.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpSleepStatDetailList = _collectionSleepStatDetail.get(_tmpKey_1);
              } else {
                _tmpSleepStatDetailList = null;
              }
              if (_tmpSleepStatDetailList == null) {
                _tmpSleepStatDetailList = new ArrayList<SleepStatDetail>();
              }
              _item = new SleepStatWithDetail();
              _item.mSleepStat = _tmpSleepStat;
              _item.mSleepStatDetailList = _tmpSleepStatDetailList;
              _result.add(_item);
            }
            // Commits the read. An exception thrown while mapping skips this line, and the finally
            // below ends the transaction as failed.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SleepStat>> getSleepStatListSingleBetweenTime(long startTimeStamp,
      long endTimeStamp) {
    // Both start_time and end_time must fall inside the window. With a window of 1,000 to 2,000, a
    // record from 1,200 to 1,800 is kept, while one from 1,500 to 2,500 is excluded. Results are
    // ordered by id.
    final String _sql = "SELECT * FROM sleep_stat_table WHERE start_time BETWEEN ? AND ? AND end_time BETWEEN ? AND ? AND end_time > 0 AND total_duration > 20 * 60 * 1000 ORDER BY sleep_stat_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Four placeholders are bound as start, end, start, end. The pairs must stay in this order to
    // match the two BETWEEN clauses.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTimeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTimeStamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startTimeStamp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTimeStamp);
    return RxRoom.createSingle(new Callable<List<SleepStat>>() {
      @Override
      public List<SleepStat> call() throws Exception {
        // Plain read without a transaction, since this query touches only sleep_stat_table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_stat_id");
          final int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfREMDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_duration");
          final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_duration");
          final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
          final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
          final int _cursorIndexOfREMCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_count");
          final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_count");
          final int _cursorIndexOfNumberOfWakeInSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_wake_in_sleep");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // The list is sized from the row count, so it never has to grow while filling.
          final List<SleepStat> _result = new ArrayList<SleepStat>(_cursor.getCount());
          // Every row gives one SleepStat. An empty result yields an empty list rather than an
          // error, unlike the single-record reads.
          while(_cursor.moveToNext()) {
            final SleepStat _item;
            _item = new SleepStat();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final byte _tmpNight;
            // Night and quality use the byte narrowing seen in the other reads; durations and
            // counts are read as int.
            _tmpNight = (byte)_cursor.getShort(_cursorIndexOfNight);
            _item.setNight(_tmpNight);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final byte _tmpQuality;
            _tmpQuality = (byte)_cursor.getShort(_cursorIndexOfQuality);
            _item.setQuality(_tmpQuality);
            final int _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
            _item.setTotalDuration(_tmpTotalDuration);
            final int _tmpDeepSleepDuration;
            _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
            _item.setDeepSleepDuration(_tmpDeepSleepDuration);
            final int _tmpLightSleepDuration;
            _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
            _item.setLightSleepDuration(_tmpLightSleepDuration);
            final int _tmpREMDuration;
            _tmpREMDuration = _cursor.getInt(_cursorIndexOfREMDuration);
            _item.setREMDuration(_tmpREMDuration);
            final int _tmpAwakeDuration;
            _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
            _item.setAwakeDuration(_tmpAwakeDuration);
            final int _tmpDeepSleepCount;
            _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
            _item.setDeepSleepCount(_tmpDeepSleepCount);
            final int _tmpLightSleepCount;
            _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
            _item.setLightSleepCount(_tmpLightSleepCount);
            final int _tmpREMCount;
            _tmpREMCount = _cursor.getInt(_cursorIndexOfREMCount);
            _item.setREMCount(_tmpREMCount);
            final int _tmpAwakeCount;
            _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
            _item.setAwakeCount(_tmpAwakeCount);
            final int _tmpNumberOfWakeInSleep;
            _tmpNumberOfWakeInSleep = _cursor.getInt(_cursorIndexOfNumberOfWakeInSleep);
            _item.setNumberOfWakeInSleep(_tmpNumberOfWakeInSleep);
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
            // Elements keep cursor order, which the ORDER BY above fixes to ascending id.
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
  public Single<List<SleepStat>> getNightSleepGroupByDayListSingle(long startTimeStamp,
      long endTimeStamp) {
    // Keeps only rows with night = 1. The query has no GROUP BY, so it returns one element per
    // matching record, oldest start_time first.
    final String _sql = "SELECT * FROM sleep_stat_table WHERE start_time BETWEEN ? AND ? AND end_time > 0 AND total_duration > 20 * 60 * 1000 AND night = 1 ORDER BY start_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTimeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTimeStamp);
    return RxRoom.createSingle(new Callable<List<SleepStat>>() {
      @Override
      public List<SleepStat> call() throws Exception {
        // Read outside a transaction on the subscriber's thread each time the Single is
        // subscribed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_stat_id");
          final int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfREMDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_duration");
          final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_duration");
          final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
          final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
          final int _cursorIndexOfREMCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_count");
          final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_count");
          final int _cursorIndexOfNumberOfWakeInSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_wake_in_sleep");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // An empty window returns an empty list, not an EmptyResultSetException.
          final List<SleepStat> _result = new ArrayList<SleepStat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SleepStat _item;
            _item = new SleepStat();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final byte _tmpNight;
            _tmpNight = (byte)_cursor.getShort(_cursorIndexOfNight);
            _item.setNight(_tmpNight);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final byte _tmpQuality;
            _tmpQuality = (byte)_cursor.getShort(_cursorIndexOfQuality);
            _item.setQuality(_tmpQuality);
            final int _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
            _item.setTotalDuration(_tmpTotalDuration);
            final int _tmpDeepSleepDuration;
            _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
            _item.setDeepSleepDuration(_tmpDeepSleepDuration);
            final int _tmpLightSleepDuration;
            _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
            _item.setLightSleepDuration(_tmpLightSleepDuration);
            final int _tmpREMDuration;
            _tmpREMDuration = _cursor.getInt(_cursorIndexOfREMDuration);
            _item.setREMDuration(_tmpREMDuration);
            final int _tmpAwakeDuration;
            _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
            _item.setAwakeDuration(_tmpAwakeDuration);
            final int _tmpDeepSleepCount;
            _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
            _item.setDeepSleepCount(_tmpDeepSleepCount);
            final int _tmpLightSleepCount;
            _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
            _item.setLightSleepCount(_tmpLightSleepCount);
            final int _tmpREMCount;
            _tmpREMCount = _cursor.getInt(_cursorIndexOfREMCount);
            _item.setREMCount(_tmpREMCount);
            final int _tmpAwakeCount;
            _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
            _item.setAwakeCount(_tmpAwakeCount);
            final int _tmpNumberOfWakeInSleep;
            _tmpNumberOfWakeInSleep = _cursor.getInt(_cursorIndexOfNumberOfWakeInSleep);
            _item.setNumberOfWakeInSleep(_tmpNumberOfWakeInSleep);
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

  @Override
  public Single<List<SleepStat>> getNightSleepGroupByMonthListSingle(long startTimeStamp,
      long endTimeStamp) {
    // Returns one row per month of night records. start_time / 1000 treats start_time as
    // milliseconds and yields the seconds that 'unixepoch' expects. Adding 4 * 60 * 60 = 14,400
    // seconds shifts local time by four hours before taking the month, so a session starting at
    // 21:00 local on January 31 counts as February 1 at 01:00 and falls in February. Plain columns
    // from * come from a row SQLite picks within the group.
    final String _sql = "SELECT *, AVG( quality) AS quality FROM sleep_stat_table WHERE start_time BETWEEN ? AND ? AND end_time > 0 AND total_duration > 20 * 60 * 1000 AND night = 1 Group by STRFTIME('%Y%m', start_time / 1000 + (4 * 60 * 60), 'unixepoch', 'localtime') ORDER BY start_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTimeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTimeStamp);
    return RxRoom.createSingle(new Callable<List<SleepStat>>() {
      @Override
      public List<SleepStat> call() throws Exception {
        // Runs without a transaction, and each subscription recomputes the monthly groups.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_stat_id");
          final int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfREMDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_duration");
          final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_duration");
          final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
          final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
          final int _cursorIndexOfREMCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_count");
          final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_count");
          final int _cursorIndexOfNumberOfWakeInSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_wake_in_sleep");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfQuality_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          // One element per month group that has at least one qualifying record. Months with no
          // records produce no element.
          final List<SleepStat> _result = new ArrayList<SleepStat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SleepStat _item;
            _item = new SleepStat();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final byte _tmpNight;
            _tmpNight = (byte)_cursor.getShort(_cursorIndexOfNight);
            _item.setNight(_tmpNight);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final byte _tmpQuality;
            _tmpQuality = (byte)_cursor.getShort(_cursorIndexOfQuality);
            _item.setQuality(_tmpQuality);
            final int _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
            _item.setTotalDuration(_tmpTotalDuration);
            final int _tmpDeepSleepDuration;
            _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
            _item.setDeepSleepDuration(_tmpDeepSleepDuration);
            final int _tmpLightSleepDuration;
            _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
            _item.setLightSleepDuration(_tmpLightSleepDuration);
            final int _tmpREMDuration;
            _tmpREMDuration = _cursor.getInt(_cursorIndexOfREMDuration);
            _item.setREMDuration(_tmpREMDuration);
            final int _tmpAwakeDuration;
            _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
            _item.setAwakeDuration(_tmpAwakeDuration);
            final int _tmpDeepSleepCount;
            _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
            _item.setDeepSleepCount(_tmpDeepSleepCount);
            final int _tmpLightSleepCount;
            _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
            _item.setLightSleepCount(_tmpLightSleepCount);
            final int _tmpREMCount;
            _tmpREMCount = _cursor.getInt(_cursorIndexOfREMCount);
            _item.setREMCount(_tmpREMCount);
            final int _tmpAwakeCount;
            _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
            _item.setAwakeCount(_tmpAwakeCount);
            final int _tmpNumberOfWakeInSleep;
            _tmpNumberOfWakeInSleep = _cursor.getInt(_cursorIndexOfNumberOfWakeInSleep);
            _item.setNumberOfWakeInSleep(_tmpNumberOfWakeInSleep);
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
            final byte _tmpQuality_1;
            _tmpQuality_1 = (byte)_cursor.getShort(_cursorIndexOfQuality_1);
            _item.setQuality(_tmpQuality_1);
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
  public Single<List<SleepStat>> getSleepSumDurationGroupByDayListSingle(long startTimeStamp,
      long endTimeStamp) {
    // Sums the durations per day key: the local date of start_time plus four hours, so starts from
    // 20:00 through 19:59:59 the next day share a key, and a 21:00 start on the 4th keys as the
    // 5th. WHERE filters each record before summing, so a record of 1,000,000 is left out of its
    // day. Records of 3,000,000 and 2,000,000 on one key give a summed total_duration of
    // 5,000,000.
    final String _sql = "SELECT *, SUM(total_duration) AS total_duration, SUM( deep_sleep_duration) AS deep_sleep_duration, SUM( light_sleep_duration) AS light_sleep_duration, SUM( rem_duration) AS rem_duration, SUM( awake_duration) AS awake_duration FROM sleep_stat_table WHERE start_time BETWEEN ? AND ? AND end_time > 0 AND total_duration > 20 * 60 * 1000 Group by STRFTIME('%Y%m%d', start_time / 1000 + (4 * 60 * 60), 'unixepoch', 'localtime') ORDER BY start_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTimeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTimeStamp);
    return RxRoom.createSingle(new Callable<List<SleepStat>>() {
      @Override
      public List<SleepStat> call() throws Exception {
        // Plain read on the subscriber's thread; no transaction is needed for one aggregate
        // SELECT.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_stat_id");
          final int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfREMDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_duration");
          final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_duration");
          final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
          final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
          final int _cursorIndexOfREMCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_count");
          final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_count");
          final int _cursorIndexOfNumberOfWakeInSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_wake_in_sleep");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfTotalDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfDeepSleepDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfLightSleepDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfREMDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_duration");
          final int _cursorIndexOfAwakeDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_duration");
          // One element per day key with qualifying records. Days without records are absent
          // rather than zero.
          final List<SleepStat> _result = new ArrayList<SleepStat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SleepStat _item;
            _item = new SleepStat();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final byte _tmpNight;
            _tmpNight = (byte)_cursor.getShort(_cursorIndexOfNight);
            _item.setNight(_tmpNight);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final byte _tmpQuality;
            _tmpQuality = (byte)_cursor.getShort(_cursorIndexOfQuality);
            _item.setQuality(_tmpQuality);
            final int _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
            _item.setTotalDuration(_tmpTotalDuration);
            final int _tmpDeepSleepDuration;
            _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
            _item.setDeepSleepDuration(_tmpDeepSleepDuration);
            final int _tmpLightSleepDuration;
            _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
            _item.setLightSleepDuration(_tmpLightSleepDuration);
            final int _tmpREMDuration;
            _tmpREMDuration = _cursor.getInt(_cursorIndexOfREMDuration);
            _item.setREMDuration(_tmpREMDuration);
            final int _tmpAwakeDuration;
            _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
            _item.setAwakeDuration(_tmpAwakeDuration);
            final int _tmpDeepSleepCount;
            _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
            _item.setDeepSleepCount(_tmpDeepSleepCount);
            final int _tmpLightSleepCount;
            _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
            _item.setLightSleepCount(_tmpLightSleepCount);
            final int _tmpREMCount;
            _tmpREMCount = _cursor.getInt(_cursorIndexOfREMCount);
            _item.setREMCount(_tmpREMCount);
            final int _tmpAwakeCount;
            _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
            _item.setAwakeCount(_tmpAwakeCount);
            final int _tmpNumberOfWakeInSleep;
            _tmpNumberOfWakeInSleep = _cursor.getInt(_cursorIndexOfNumberOfWakeInSleep);
            _item.setNumberOfWakeInSleep(_tmpNumberOfWakeInSleep);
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
            final int _tmpTotalDuration_1;
            _tmpTotalDuration_1 = _cursor.getInt(_cursorIndexOfTotalDuration_1);
            _item.setTotalDuration(_tmpTotalDuration_1);
            final int _tmpDeepSleepDuration_1;
            _tmpDeepSleepDuration_1 = _cursor.getInt(_cursorIndexOfDeepSleepDuration_1);
            _item.setDeepSleepDuration(_tmpDeepSleepDuration_1);
            final int _tmpLightSleepDuration_1;
            _tmpLightSleepDuration_1 = _cursor.getInt(_cursorIndexOfLightSleepDuration_1);
            _item.setLightSleepDuration(_tmpLightSleepDuration_1);
            final int _tmpREMDuration_1;
            _tmpREMDuration_1 = _cursor.getInt(_cursorIndexOfREMDuration_1);
            _item.setREMDuration(_tmpREMDuration_1);
            final int _tmpAwakeDuration_1;
            _tmpAwakeDuration_1 = _cursor.getInt(_cursorIndexOfAwakeDuration_1);
            _item.setAwakeDuration(_tmpAwakeDuration_1);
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
  public Single<SleepStat> getSleepAverageDurationGroupByDaySingle(long startTimeStamp,
      long endTimeStamp) {
    // The inner query sums each day key as the daily query does. The outer query has no GROUP BY,
    // so it averages those daily sums into a single row. For example, daily sums of 25,000,000,
    // 27,000,000 and 29,000,000 average to 27,000,000. Days with no qualifying record are absent,
    // so they do not lower the average.
    final String _sql = "SELECT *, AVG(_total_duration) AS total_duration, AVG(_deep_sleep_duration) AS deep_sleep_duration, AVG(_light_sleep_duration) AS light_sleep_duration, AVG(_rem_duration) AS rem_duration, AVG(_awake_duration) AS awake_duration FROM  (SELECT *, SUM(total_duration) AS _total_duration, SUM( deep_sleep_duration) AS _deep_sleep_duration, SUM( light_sleep_duration) AS _light_sleep_duration, SUM( rem_duration) AS _rem_duration, SUM( awake_duration) AS _awake_duration FROM sleep_stat_table WHERE start_time BETWEEN ? AND ? AND end_time > 0 AND total_duration > 20 * 60 * 1000 Group by STRFTIME('%Y%m%d', start_time / 1000 + (4 * 60 * 60), 'unixepoch', 'localtime') ORDER BY start_time ASC)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTimeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTimeStamp);
    return RxRoom.createSingle(new Callable<SleepStat>() {
      @Override
      public SleepStat call() throws Exception {
        // Read outside a transaction. The nested SELECT is evaluated as one statement, so the sums
        // and the average see the same data.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_stat_id");
          final int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfREMDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_duration");
          final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_duration");
          final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
          final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
          final int _cursorIndexOfREMCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_count");
          final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_count");
          final int _cursorIndexOfNumberOfWakeInSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_wake_in_sleep");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfTotalDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfDeepSleepDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfLightSleepDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfREMDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_duration");
          final int _cursorIndexOfAwakeDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_duration");
          final SleepStat _result;
          // An aggregate without GROUP BY returns one row even when no day matched; in that case
          // the averaged columns hold NULL.
          if(_cursor.moveToFirst()) {
            _result = new SleepStat();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final byte _tmpNight;
            _tmpNight = (byte)_cursor.getShort(_cursorIndexOfNight);
            _result.setNight(_tmpNight);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _result.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _result.setEndTime(_tmpEndTime);
            final byte _tmpQuality;
            _tmpQuality = (byte)_cursor.getShort(_cursorIndexOfQuality);
            _result.setQuality(_tmpQuality);
            final int _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
            _result.setTotalDuration(_tmpTotalDuration);
            final int _tmpDeepSleepDuration;
            _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
            _result.setDeepSleepDuration(_tmpDeepSleepDuration);
            final int _tmpLightSleepDuration;
            _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
            _result.setLightSleepDuration(_tmpLightSleepDuration);
            final int _tmpREMDuration;
            _tmpREMDuration = _cursor.getInt(_cursorIndexOfREMDuration);
            _result.setREMDuration(_tmpREMDuration);
            final int _tmpAwakeDuration;
            _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
            _result.setAwakeDuration(_tmpAwakeDuration);
            final int _tmpDeepSleepCount;
            _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
            _result.setDeepSleepCount(_tmpDeepSleepCount);
            final int _tmpLightSleepCount;
            _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
            _result.setLightSleepCount(_tmpLightSleepCount);
            final int _tmpREMCount;
            _tmpREMCount = _cursor.getInt(_cursorIndexOfREMCount);
            _result.setREMCount(_tmpREMCount);
            final int _tmpAwakeCount;
            _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
            _result.setAwakeCount(_tmpAwakeCount);
            final int _tmpNumberOfWakeInSleep;
            _tmpNumberOfWakeInSleep = _cursor.getInt(_cursorIndexOfNumberOfWakeInSleep);
            _result.setNumberOfWakeInSleep(_tmpNumberOfWakeInSleep);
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
            final int _tmpTotalDuration_1;
            _tmpTotalDuration_1 = _cursor.getInt(_cursorIndexOfTotalDuration_1);
            _result.setTotalDuration(_tmpTotalDuration_1);
            final int _tmpDeepSleepDuration_1;
            _tmpDeepSleepDuration_1 = _cursor.getInt(_cursorIndexOfDeepSleepDuration_1);
            _result.setDeepSleepDuration(_tmpDeepSleepDuration_1);
            final int _tmpLightSleepDuration_1;
            _tmpLightSleepDuration_1 = _cursor.getInt(_cursorIndexOfLightSleepDuration_1);
            _result.setLightSleepDuration(_tmpLightSleepDuration_1);
            final int _tmpREMDuration_1;
            _tmpREMDuration_1 = _cursor.getInt(_cursorIndexOfREMDuration_1);
            _result.setREMDuration(_tmpREMDuration_1);
            final int _tmpAwakeDuration_1;
            _tmpAwakeDuration_1 = _cursor.getInt(_cursorIndexOfAwakeDuration_1);
            _result.setAwakeDuration(_tmpAwakeDuration_1);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closes the cursor whether mapping succeeds or throws.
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
  public Single<List<SleepStat>> getSleepAvgDurationGroupByMonthListSingle(long startTimeStamp,
      long endTimeStamp) {
    // Two levels: the inner query sums durations per day key, and the outer one averages those
    // daily sums per month, taking the month from each day row's start_time shifted by four hours.
    // A month whose days sum to 24,000,000 and 26,000,000 gives 25,000,000. Days without records
    // are absent, not counted as zero.
    final String _sql = "SELECT *, AVG(t._total_duration) AS total_duration, AVG(t._deep_sleep_duration) AS deep_sleep_duration, AVG(t._light_sleep_duration) AS light_sleep_duration, AVG(t._rem_duration) AS rem_duration, AVG(t._awake_duration) AS awake_duration FROM (SELECT *, SUM(total_duration) AS _total_duration, SUM(deep_sleep_duration) AS _deep_sleep_duration, SUM(light_sleep_duration) AS _light_sleep_duration, SUM(rem_duration) AS _rem_duration, SUM(awake_duration) AS _awake_duration FROM sleep_stat_table WHERE start_time BETWEEN ? AND ? AND end_time > 0 AND total_duration > 20 * 60 * 1000 Group by STRFTIME('%Y%m%d', start_time / 1000 + (4 * 60 * 60), 'unixepoch', 'localtime') ORDER BY start_time ASC) AS t Group by STRFTIME('%Y%m', start_time / 1000 + (4 * 60 * 60), 'unixepoch', 'localtime')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTimeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTimeStamp);
    return RxRoom.createSingle(new Callable<List<SleepStat>>() {
      @Override
      public List<SleepStat> call() throws Exception {
        // Each subscription recomputes both grouping levels in one statement, outside any
        // transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_stat_id");
          final int _cursorIndexOfNight = CursorUtil.getColumnIndexOrThrow(_cursor, "night");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfDeepSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfLightSleepDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfREMDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_duration");
          final int _cursorIndexOfAwakeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_duration");
          final int _cursorIndexOfDeepSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_count");
          final int _cursorIndexOfLightSleepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_count");
          final int _cursorIndexOfREMCount = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_count");
          final int _cursorIndexOfAwakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_count");
          final int _cursorIndexOfNumberOfWakeInSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_wake_in_sleep");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final int _cursorIndexOfTotalDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfDeepSleepDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep_duration");
          final int _cursorIndexOfLightSleepDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep_duration");
          final int _cursorIndexOfREMDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rem_duration");
          final int _cursorIndexOfAwakeDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "awake_duration");
          // One element per month that has at least one qualifying day, in the order the outer
          // grouping returns them.
          final List<SleepStat> _result = new ArrayList<SleepStat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SleepStat _item;
            _item = new SleepStat();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final byte _tmpNight;
            _tmpNight = (byte)_cursor.getShort(_cursorIndexOfNight);
            _item.setNight(_tmpNight);
            final long _tmpStartTime;
            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final byte _tmpQuality;
            _tmpQuality = (byte)_cursor.getShort(_cursorIndexOfQuality);
            _item.setQuality(_tmpQuality);
            final int _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getInt(_cursorIndexOfTotalDuration);
            _item.setTotalDuration(_tmpTotalDuration);
            final int _tmpDeepSleepDuration;
            _tmpDeepSleepDuration = _cursor.getInt(_cursorIndexOfDeepSleepDuration);
            _item.setDeepSleepDuration(_tmpDeepSleepDuration);
            final int _tmpLightSleepDuration;
            _tmpLightSleepDuration = _cursor.getInt(_cursorIndexOfLightSleepDuration);
            _item.setLightSleepDuration(_tmpLightSleepDuration);
            final int _tmpREMDuration;
            _tmpREMDuration = _cursor.getInt(_cursorIndexOfREMDuration);
            _item.setREMDuration(_tmpREMDuration);
            final int _tmpAwakeDuration;
            _tmpAwakeDuration = _cursor.getInt(_cursorIndexOfAwakeDuration);
            _item.setAwakeDuration(_tmpAwakeDuration);
            final int _tmpDeepSleepCount;
            _tmpDeepSleepCount = _cursor.getInt(_cursorIndexOfDeepSleepCount);
            _item.setDeepSleepCount(_tmpDeepSleepCount);
            final int _tmpLightSleepCount;
            _tmpLightSleepCount = _cursor.getInt(_cursorIndexOfLightSleepCount);
            _item.setLightSleepCount(_tmpLightSleepCount);
            final int _tmpREMCount;
            _tmpREMCount = _cursor.getInt(_cursorIndexOfREMCount);
            _item.setREMCount(_tmpREMCount);
            final int _tmpAwakeCount;
            _tmpAwakeCount = _cursor.getInt(_cursorIndexOfAwakeCount);
            _item.setAwakeCount(_tmpAwakeCount);
            final int _tmpNumberOfWakeInSleep;
            _tmpNumberOfWakeInSleep = _cursor.getInt(_cursorIndexOfNumberOfWakeInSleep);
            _item.setNumberOfWakeInSleep(_tmpNumberOfWakeInSleep);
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
            final int _tmpTotalDuration_1;
            _tmpTotalDuration_1 = _cursor.getInt(_cursorIndexOfTotalDuration_1);
            _item.setTotalDuration(_tmpTotalDuration_1);
            final int _tmpDeepSleepDuration_1;
            _tmpDeepSleepDuration_1 = _cursor.getInt(_cursorIndexOfDeepSleepDuration_1);
            _item.setDeepSleepDuration(_tmpDeepSleepDuration_1);
            final int _tmpLightSleepDuration_1;
            _tmpLightSleepDuration_1 = _cursor.getInt(_cursorIndexOfLightSleepDuration_1);
            _item.setLightSleepDuration(_tmpLightSleepDuration_1);
            final int _tmpREMDuration_1;
            _tmpREMDuration_1 = _cursor.getInt(_cursorIndexOfREMDuration_1);
            _item.setREMDuration(_tmpREMDuration_1);
            final int _tmpAwakeDuration_1;
            _tmpAwakeDuration_1 = _cursor.getInt(_cursorIndexOfAwakeDuration_1);
            _item.setAwakeDuration(_tmpAwakeDuration_1);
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
   * Returns an empty list because every column here maps through long, String and null binds and
   * plain cursor reads, with no custom type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
