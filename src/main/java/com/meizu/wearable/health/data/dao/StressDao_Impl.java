/*
 * Stores and reads stress readings in stress_record_table through a Room database, turning each
 * call into SQL, binding its arguments and mapping cursor rows back into StressRecord or
 * StressRange objects. Writes go through four entity adapters and one shared statement that the
 * constructor builds, and every write runs inside its own transaction that commits only when the
 * whole batch succeeds. Reads come in three forms: blocking calls that run at once on the caller's
 * thread, RxJava Single, Flowable and Completable values that run only when subscribed, and
 * LiveData that re-runs its query whenever the invalidation tracker reports a change to
 * stress_record_table. The time column is treated as epoch milliseconds: the grouped queries
 * divide it by 1000 before bucketing rows by local hour, day or month.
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

import com.meizu.wearable.health.data.bean.StressRange;
import com.meizu.wearable.health.data.bean.StressRecord;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All members work against the one RoomDatabase passed to the constructor, and the adapters hold
 * SQL bound to it, so an instance is tied to that database for its whole life.
 */
public final class StressDao_Impl implements StressDao {
  /**
   * Database used by every query, transaction and adapter; its invalidation tracker is also what
   * makes the LiveData and Flowable results refresh after writes.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using OR IGNORE: a row whose key already exists is skipped and the stored row
   * is kept. Every insert, insertAndReturnIdsList and insertCompletable overload goes through this
   * adapter.
   */
  private final EntityInsertionAdapter<StressRecord> __insertionAdapterOfStressRecord;

  /**
   * Same columns and binding as the adapter above, but with OR REPLACE, so a clashing row is
   * removed and the new one written in its place; only insertOrReplaceAndReturnIdsList uses it.
   */
  private final EntityInsertionAdapter<StressRecord> __insertionAdapterOfStressRecord_1;

  /**
   * Delete adapter keyed on stress_id alone; the other fields of a record passed to it play no
   * part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<StressRecord> __deletionAdapterOfStressRecord;

  /**
   * Update adapter that rewrites every column of the row whose stress_id equals the record's id.
   */
  private final EntityDeletionOrUpdateAdapter<StressRecord> __updateAdapterOfStressRecord;

  /**
   * Pooled statement behind deleteAll; acquire and release must come in pairs so the compiled
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStressRecord = new EntityInsertionAdapter<StressRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a record id of 0 into NULL, so a record that has not yet been given
        // an id is written without a caller-chosen key and the table assigns one; any nonzero id
        // is stored as given. The column order here fixes the bind indices 1 to 6 used in bind
        // below.
        return "INSERT OR IGNORE INTO `stress_record_table` (`stress_id`,`stress_level`,`time`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Binds one record into the insert: index 1 id, 2 level, 3 time, then the three optional
      // strings at 4, 5 and 6, matching the column list of createQuery.
      @Override
      public void bind(SupportSQLiteStatement stmt, StressRecord value) {
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getStressLevel());
        stmt.bindLong(3, value.getTime());
        // Android statements reject a null String in bindString, so each optional text field is
        // bound with bindNull when absent and stored as SQL NULL.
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
    this.__insertionAdapterOfStressRecord_1 = new EntityInsertionAdapter<StressRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a record with id 5 while row 5 exists overwrites that row's
        // level, time and strings; an id of 0 still becomes NULL as in the ignore adapter, so such
        // a record is simply added.
        return "INSERT OR REPLACE INTO `stress_record_table` (`stress_id`,`stress_level`,`time`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Binding must stay in step with the ignore adapter's, since both feed the same column list
      // and a record should land the same way through either.
      @Override
      public void bind(SupportSQLiteStatement stmt, StressRecord value) {
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getStressLevel());
        stmt.bindLong(3, value.getTime());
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
    this.__deletionAdapterOfStressRecord = new EntityDeletionOrUpdateAdapter<StressRecord>(__db) {
      @Override
      public String createQuery() {
        // Deleting by key only: for each record handed to the adapter this statement runs once
        // with its id.
        return "DELETE FROM `stress_record_table` WHERE `stress_id` = ?";
      }

      // Only the key is bound, so a record whose id has no row deletes nothing and adds 0 to the
      // affected count.
      @Override
      public void bind(SupportSQLiteStatement stmt, StressRecord value) {
        stmt.bindLong(1, value.getRecordId());
      }
    };
    this.__updateAdapterOfStressRecord = new EntityDeletionOrUpdateAdapter<StressRecord>(__db) {
      @Override
      public String createQuery() {
        // The first six placeholders carry the new values and the seventh picks the row. OR ABORT
        // makes a constraint conflict fail the statement with an exception, which leaves the
        // caller's transaction unmarked so endTransaction rolls back the whole batch.
        return "UPDATE OR ABORT `stress_record_table` SET `stress_id` = ?,`stress_level` = ?,`time` = ?,`uuid` = ?,`syncStatus` = ?,`serialNumber` = ? WHERE `stress_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StressRecord value) {
        // The record's own id is bound both as the new stress_id here and as the WHERE key at
        // index 7, so an update rewrites the row it finds and never moves it to another key.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getStressLevel());
        stmt.bindLong(3, value.getTime());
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
        // Index 7 supplies the WHERE key; the row is found by the same id the record carries, so a
        // record whose id is absent from the table changes nothing and counts 0.
        stmt.bindLong(7, value.getRecordId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executing this empties the whole table.
        final String _query = "DELETE FROM stress_record_table";
        return _query;
      }
    };
  }

  /**
   * Removes every stress record in one transaction on the caller's thread; observers of
   * stress_record_table re-query once the transaction ends.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement comes from acquire and goes back through release in finally, even if
    // the delete throws; while it is held, another acquire has to compile a fresh statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Success is marked only after the delete returns; if executeUpdateDelete throws, this line
      // is skipped and endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Averages stress_level over records whose time lies in [startTime, endTime], both ends
   * inclusive, as a Single that runs the query when subscribed. Example: levels 40 and 45 in range
   * give AVG 42.5, which the reading below turns into the byte 42.
   */
  @Override
  public Single<Byte> getAverageStress(final long startTime, final long endTime) {
    // AVG with no GROUP BY always returns exactly one row; when no record is in range that row
    // holds NULL, which is how the empty case is detected below.
    final String _sql = "SELECT  AVG( stress_level ) FROM stress_record_table WHERE time>= ? AND time<= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // Every subscription re-runs this same bound statement, which is why it is released in
    // finalize rather than after each call.
    return RxRoom.createSingle(new Callable<Byte>() {
      @Override
      public Byte call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Byte _result;
          // moveToFirst fails only if the cursor has no row; with this aggregate there is always
          // one, so the NULL check is what decides the empty case.
          if(_cursor.moveToFirst()) {
            final Byte _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // The average is read through getShort, which drops any fraction, and then narrowed
              // to byte, which keeps only the low 8 bits; averages within -128 to 127 come back
              // unchanged.
              _tmp = (byte) _cursor.getShort(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // An empty range (NULL average) becomes an EmptyResultSetException error on the Single,
          // since a Single cannot emit null; subscribers must handle that error to cover ranges
          // without data.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returning the statement to Room's pool only when this callable is collected keeps it valid
      // for every later subscription to the returned Single.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData form of the range average: it runs while observed and again after every change to
   * stress_record_table.
   */
  @Override
  public LiveData<Byte> getAverageStressLiveData(final long startTime, final long endTime) {
    final String _sql = "SELECT  AVG( stress_level ) FROM stress_record_table WHERE time>= ? AND time<= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // The table array tells the invalidation tracker which table to watch; false means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stress_record_table"}, false, new Callable<Byte>() {
      @Override
      public Byte call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Byte _result;
          if (_cursor.moveToFirst()) {
            final Byte _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = (byte) _cursor.getShort(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // Unlike getAverageStress, an empty range is not an error here: observers receive null.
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
   * Splits the range into local calendar days and returns, per day that has readings, the highest
   * and lowest level and the latest time. Example: readings at 23:50 and 00:10 local time are
   * twenty minutes apart but land in two different days and so in two items.
   */
  @Override
  public Single<List<StressRange>> getDailyStressRangeListSingle(final long startTime,
      final long endTime) {
    // time / 1000 turns milliseconds into the seconds that 'unixepoch' expects, and 'localtime'
    // shifts into the device zone before formatting, so day edges fall on local midnight. Days
    // without readings produce no row.
    final String _sql = "SELECT MAX(stress_level) AS stress_max, MIN(stress_level) AS stress_min, MAX(time) AS time FROM stress_record_table WHERE time>= ? AND time<= ? Group by STRFTIME('%Y%m%d', time / 1000, 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<StressRange>>() {
      @Override
      public List<StressRange> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount pre-sizes the list; a range without readings yields an empty list rather than
          // an error.
          final List<StressRange> _result = new ArrayList<StressRange>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StressRange _item;
            _item = new StressRange();
            final int _tmpStressMax;
            // Columns are read by position 0, 1 and 2, which must match the SELECT order max, min,
            // time; reordering the SELECT means changing these indices.
            _tmpStressMax = _cursor.getInt(0);
            _item.setStressMax(_tmpStressMax);
            final int _tmpStressMin;
            _tmpStressMin = _cursor.getInt(1);
            _item.setStressMin(_tmpStressMin);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(2);
            _item.setTime(_tmpTime);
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
   * Hourly averages over the entire table with no time filter, observed as LiveData. Each
   * StressRecord carries only id, averaged level and time; uuid, syncStatus and serialNumber stay
   * unset.
   */
  @Override
  public LiveData<List<StressRecord>> getDayStressListLiveData() {
    // stress_id and time are not aggregated, so SQLite fills them from one row of each hour group;
    // they identify a reading inside that hour, not the hour's start.
    final String _sql = "SELECT stress_id ,  AVG( stress_level ) AS stress_level , time FROM stress_record_table Group by STRFTIME('%Y%m%d%H', time / 1000, 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"stress_record_table"}, false, new Callable<List<StressRecord>>() {
      @Override
      public List<StressRecord> call() throws Exception {
        // The query re-runs from scratch on each table change, so the whole list is rebuilt and
        // redelivered every time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StressRecord> _result = new ArrayList<StressRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StressRecord _item;
            _item = new StressRecord();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(0);
            _item.setRecordId(_tmpRecordId);
            final byte _tmpStressLevel;
            // AVG yields a real value; getShort drops its fraction and the byte cast keeps the low
            // 8 bits, so an hourly mean of 42.5 is stored as 42.
            _tmpStressLevel = (byte) _cursor.getShort(1);
            _item.setStressLevel(_tmpStressLevel);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(2);
            _item.setTime(_tmpTime);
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
   * Hourly maximum, minimum and latest time for readings in [startTime, endTime], as LiveData that
   * refreshes on table changes.
   */
  @Override
  public LiveData<List<StressRange>> getDayStressRangeListLiveData(final long startTime,
      final long endTime) {
    // The bucket key includes %H, so a one-day range yields at most 24 items, one per local hour
    // that has readings; empty hours are simply missing from the list.
    final String _sql = "SELECT MAX(stress_level) AS stress_max, MIN(stress_level) AS stress_min, MAX(time) AS time FROM stress_record_table WHERE time>= ? AND time<= ? Group by STRFTIME('%Y%m%d%H', time / 1000, 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"stress_record_table"}, false, new Callable<List<StressRange>>() {
      @Override
      public List<StressRange> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StressRange> _result = new ArrayList<StressRange>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StressRange _item;
            _item = new StressRange();
            final int _tmpStressMax;
            // Reading a NULL MAX or MIN with getInt would give 0, but each group here holds at
            // least one row, so both are always real levels.
            _tmpStressMax = _cursor.getInt(0);
            _item.setStressMax(_tmpStressMax);
            final int _tmpStressMin;
            _tmpStressMin = _cursor.getInt(1);
            _item.setStressMin(_tmpStressMin);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(2);
            _item.setTime(_tmpTime);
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
   * Single form of the hourly range query above: it runs once per subscription and an empty range
   * gives an empty list.
   */
  @Override
  public Single<List<StressRange>> getDayStressRangeListSingle(final long startTime,
      final long endTime) {
    final String _sql = "SELECT MAX(stress_level) AS stress_max, MIN(stress_level) AS stress_min, MAX(time) AS time FROM stress_record_table WHERE time>= ? AND time<= ? Group by STRFTIME('%Y%m%d%H', time / 1000, 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<StressRange>>() {
      @Override
      public List<StressRange> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // As in the other list queries, the list is sized from the cursor count and filled in
          // query order, ascending by time.
          final List<StressRange> _result = new ArrayList<StressRange>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StressRange _item;
            _item = new StressRange();
            final int _tmpStressMax;
            _tmpStressMax = _cursor.getInt(0);
            _item.setStressMax(_tmpStressMax);
            final int _tmpStressMin;
            _tmpStressMin = _cursor.getInt(1);
            _item.setStressMin(_tmpStressMin);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(2);
            _item.setTime(_tmpTime);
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
   * Hourly averages restricted to [startTime, endTime], mapped the same way as
   * getDayStressListLiveData with only id, level and time filled in.
   */
  @Override
  public LiveData<List<StressRecord>> getDayStressRecordListLiveData(final long startTime,
      final long endTime) {
    // Same hour bucketing as the unfiltered version; the extra WHERE only narrows which rows feed
    // each bucket.
    final String _sql = "SELECT stress_id ,  AVG( stress_level ) AS stress_level , time FROM stress_record_table WHERE time>= ? AND time<= ? Group by STRFTIME('%Y%m%d%H', time / 1000 , 'unixepoch', 'localtime')  ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"stress_record_table"}, false, new Callable<List<StressRecord>>() {
      @Override
      public List<StressRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StressRecord> _result = new ArrayList<StressRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StressRecord _item;
            _item = new StressRecord();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(0);
            _item.setRecordId(_tmpRecordId);
            final byte _tmpStressLevel;
            _tmpStressLevel = (byte) _cursor.getShort(1);
            _item.setStressLevel(_tmpStressLevel);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(2);
            _item.setTime(_tmpTime);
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
   * Earliest record by time as a Single; an empty table makes the Single fail with
   * EmptyResultSetException instead of emitting.
   */
  @Override
  public Single<StressRecord> getFirstRecordSingle() {
    final String _sql = "SELECT * FROM stress_record_table ORDER BY time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<StressRecord>() {
      @Override
      public StressRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * returns columns in table order, so each field is located by name;
          // getColumnIndexOrThrow fails at once if a column is missing from the result.
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_id");
          final int _cursorIndexOfStressLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StressRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new StressRecord();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
            _result.setRecordId(_tmpRecordId);
            final byte _tmpStressLevel;
            // The level is read through getShort and narrowed to byte, the same range rule as for
            // the averaged queries.
            _tmpStressLevel = (byte) _cursor.getShort(_cursorIndexOfStressLevel);
            _result.setStressLevel(_tmpStressLevel);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
            final String _tmpUuid;
            // Each optional text column is checked with isNull before reading, so a NULL stored
            // through bindNull comes back as a Java null.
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
          // No row means an empty table; the Single then errors instead of emitting null.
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

  /**
   * Latest record by time as a Single, with the same empty-table error as getFirstRecordSingle;
   * records sharing the top time are returned in whatever order SQLite yields.
   */
  @Override
  public Single<StressRecord> getLastRecordSingle() {
    // DESC with LIMIT 1 keeps only the newest row.
    final String _sql = "SELECT * FROM stress_record_table ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<StressRecord>() {
      @Override
      public StressRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_id");
          final int _cursorIndexOfStressLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StressRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new StressRecord();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
            _result.setRecordId(_tmpRecordId);
            final byte _tmpStressLevel;
            _tmpStressLevel = (byte) _cursor.getShort(_cursorIndexOfStressLevel);
            _result.setStressLevel(_tmpStressLevel);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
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

  /**
   * Newest record with time in [startTime, endTime], observed as LiveData; observers get null when
   * the range holds no record and a fresh value after each table change.
   */
  @Override
  public LiveData<StressRecord> getLatestStressRecordLiveData(final long startTime,
      final long endTime) {
    // Both bounds are inclusive, so a record stamped exactly at endTime qualifies.
    final String _sql = "SELECT * FROM stress_record_table WHERE time>= ? AND time<= ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"stress_record_table"}, false, new Callable<StressRecord>() {
      @Override
      public StressRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_id");
          final int _cursorIndexOfStressLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StressRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new StressRecord();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
            _result.setRecordId(_tmpRecordId);
            final byte _tmpStressLevel;
            _tmpStressLevel = (byte) _cursor.getShort(_cursorIndexOfStressLevel);
            _result.setStressLevel(_tmpStressLevel);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Like getLatestStressRecordLiveData but only records with a level above 0 count; a range whose
   * only readings have level 0 yields null.
   */
  @Override
  public LiveData<StressRecord> getLatestStressRecordRecordCountRecord(final long startTime,
      final long endTime) {
    // stress_level > 0 filters before ORDER BY, so a newer zero-level reading is passed over in
    // favour of the newest positive one.
    final String _sql = "SELECT * FROM stress_record_table WHERE time>= ? AND time<= ? AND stress_level> 0 ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"stress_record_table"}, false, new Callable<StressRecord>() {
      @Override
      public StressRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_id");
          final int _cursorIndexOfStressLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StressRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new StressRecord();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
            _result.setRecordId(_tmpRecordId);
            final byte _tmpStressLevel;
            _tmpStressLevel = (byte) _cursor.getShort(_cursorIndexOfStressLevel);
            _result.setStressLevel(_tmpStressLevel);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Monthly maximum, minimum and latest time in [startTime, endTime], bucketed by local year and
   * month; a year-long range gives up to 12 items.
   */
  @Override
  public Single<List<StressRange>> getMonthlyStressRangeListSingle(final long startTime,
      final long endTime) {
    // %Y%m keeps year and month only, so readings anywhere in the same local month share one
    // bucket.
    final String _sql = "SELECT MAX(stress_level) AS stress_max, MIN(stress_level) AS stress_min, MAX(time) AS time FROM stress_record_table WHERE time>= ? AND time<= ? Group by STRFTIME('%Y%m', time / 1000, 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<StressRange>>() {
      @Override
      public List<StressRange> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StressRange> _result = new ArrayList<StressRange>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StressRange _item;
            _item = new StressRange();
            final int _tmpStressMax;
            _tmpStressMax = _cursor.getInt(0);
            _item.setStressMax(_tmpStressMax);
            final int _tmpStressMin;
            _tmpStressMin = _cursor.getInt(1);
            _item.setStressMin(_tmpStressMin);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(2);
            _item.setTime(_tmpTime);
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
   * Blocking query that returns a live cursor over at most limit records with time strictly after
   * timeStamp; the caller owns the cursor and must close it. Example: limit 100 with 250 matching
   * rows yields 100 rows.
   */
  @Override
  public Cursor getRecordCursorMoreThenTimeStamp(final long timeStamp, final int limit) {
    // There is no ORDER BY, so which rows fill the limit follows SQLite's own scan order, not time
    // order.
    final String _sql = "SELECT * FROM stress_record_table WHERE time > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The cursor is handed back open and unread; nothing here consumes or closes it.
    return __db.query(_statement);
  }

  /**
   * Maximum, minimum and latest time over the whole range as one StressRange, emitted by a Single
   * when subscribed.
   */
  @Override
  public Single<StressRange> getStressRangeSingle(final long startTime, final long endTime) {
    final String _sql = "SELECT MAX(stress_level) AS stress_max, MIN(stress_level) AS stress_min, MAX(time) AS time FROM stress_record_table WHERE time>= ? AND time<= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<StressRange>() {
      @Override
      public StressRange call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final StressRange _result;
          // Without GROUP BY the aggregate always returns exactly one row, so this branch is
          // always taken. When no record matches, all three columns are NULL and getInt and
          // getLong read them as 0, giving a StressRange of 0, 0, 0 rather than an error.
          if(_cursor.moveToFirst()) {
            _result = new StressRange();
            final int _tmpStressMax;
            // Columns are read by position matching the SELECT order max, min, time.
            _tmpStressMax = _cursor.getInt(0);
            _result.setStressMax(_tmpStressMax);
            final int _tmpStressMin;
            _tmpStressMin = _cursor.getInt(1);
            _result.setStressMin(_tmpStressMin);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(2);
            _result.setTime(_tmpTime);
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

  /**
   * Flowable that emits the record with recordId on subscription and again after every change to
   * stress_record_table, including changes to other rows. When no row matches, call returns null
   * and that run emits nothing.
   */
  @Override
  public Flowable<StressRecord> getStressRecord(final long recordId) {
    final String _sql = "SELECT * FROM stress_record_table WHERE stress_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    // The table array lists what to watch; false means the query runs outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"stress_record_table"}, new Callable<StressRecord>() {
      @Override
      public StressRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_id");
          final int _cursorIndexOfStressLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StressRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new StressRecord();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
            _result.setRecordId(_tmpRecordId);
            final byte _tmpStressLevel;
            _tmpStressLevel = (byte) _cursor.getShort(_cursorIndexOfStressLevel);
            _result.setStressLevel(_tmpStressLevel);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup by id on the caller's thread; returns null when no row has that id.
   */
  @Override
  public StressRecord getStressRecordById(final long recordId) {
    final String _sql = "SELECT * FROM stress_record_table WHERE stress_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    // Checks that this blocking query is not issued inside a suspending transaction before
    // touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_id");
      final int _cursorIndexOfStressLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final StressRecord _result;
      if(_cursor.moveToFirst()) {
        _result = new StressRecord();
        final int _tmpRecordId;
        _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        _result.setRecordId(_tmpRecordId);
        final byte _tmpStressLevel;
        _tmpStressLevel = (byte) _cursor.getShort(_cursorIndexOfStressLevel);
        _result.setStressLevel(_tmpStressLevel);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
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
      // This statement serves a single call, so cursor and statement are both given back here as
      // soon as the result is built.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every full record with time in [startTime, endTime], oldest first, as LiveData that refreshes
   * on table changes.
   */
  @Override
  public LiveData<List<StressRecord>> getStressRecordListLiveData(final long startTime,
      final long endTime) {
    final String _sql = "SELECT * FROM stress_record_table WHERE time>= ? AND time<= ? ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return __db.getInvalidationTracker().createLiveData(new String[]{"stress_record_table"}, false, new Callable<List<StressRecord>>() {
      @Override
      public List<StressRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_id");
          final int _cursorIndexOfStressLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // The list is sized from the cursor count; an empty range gives an empty list, never
          // null.
          final List<StressRecord> _result = new ArrayList<StressRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StressRecord _item;
            _item = new StressRecord();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
            _item.setRecordId(_tmpRecordId);
            final byte _tmpStressLevel;
            _tmpStressLevel = (byte) _cursor.getShort(_cursorIndexOfStressLevel);
            _item.setStressLevel(_tmpStressLevel);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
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
   * LiveData of the record with recordId; observers get null while no row has that id and a new
   * value whenever stress_record_table changes.
   */
  @Override
  public LiveData<StressRecord> getStressRecordLiveDataById(final long recordId) {
    final String _sql = "SELECT * FROM stress_record_table WHERE stress_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"stress_record_table"}, false, new Callable<StressRecord>() {
      @Override
      public StressRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_id");
          final int _cursorIndexOfStressLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "stress_level");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StressRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new StressRecord();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
            _result.setRecordId(_tmpRecordId);
            final byte _tmpStressLevel;
            _tmpStressLevel = (byte) _cursor.getShort(_cursorIndexOfStressLevel);
            _result.setStressLevel(_tmpStressLevel);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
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

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Daily averages over the whole table, bucketed by local calendar day, as LiveData; only id,
   * averaged level and time are filled in.
   */
  @Override
  public LiveData<List<StressRecord>> getWeekStressListLiveData() {
    // stress_id and time are taken by SQLite from one row of each day group, not aggregated.
    final String _sql = "SELECT stress_id ,  AVG( stress_level ) AS stress_level , time FROM stress_record_table Group by STRFTIME('%Y%m%d', time / 1000, 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"stress_record_table"}, false, new Callable<List<StressRecord>>() {
      @Override
      public List<StressRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StressRecord> _result = new ArrayList<StressRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StressRecord _item;
            _item = new StressRecord();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(0);
            _item.setRecordId(_tmpRecordId);
            final byte _tmpStressLevel;
            _tmpStressLevel = (byte) _cursor.getShort(1);
            _item.setStressLevel(_tmpStressLevel);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(2);
            _item.setTime(_tmpTime);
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
   * Daily averages within [startTime, endTime] as a Single; a seven-day range yields up to seven
   * items, one per day with readings.
   */
  @Override
  public Single<List<StressRecord>> getWeekStressListSingle(final long startTime,
      final long endTime) {
    final String _sql = "SELECT stress_id ,  AVG( stress_level ) AS stress_level , time FROM stress_record_table WHERE time>= ? AND time<= ? Group by STRFTIME('%Y%m%d', time / 1000, 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<StressRecord>>() {
      @Override
      public List<StressRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StressRecord> _result = new ArrayList<StressRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StressRecord _item;
            _item = new StressRecord();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(0);
            _item.setRecordId(_tmpRecordId);
            final byte _tmpStressLevel;
            _tmpStressLevel = (byte) _cursor.getShort(1);
            _item.setStressLevel(_tmpStressLevel);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(2);
            _item.setTime(_tmpTime);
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
   * Monthly averages over the whole table, bucketed by local year and month, as LiveData.
   */
  @Override
  public LiveData<List<StressRecord>> getYearStressListLiveData() {
    // %Y%m groups every reading of a local month together; no time filter is applied.
    final String _sql = "SELECT stress_id ,  AVG( stress_level ) AS stress_level , time FROM stress_record_table Group by STRFTIME('%Y%m', time / 1000, 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"stress_record_table"}, false, new Callable<List<StressRecord>>() {
      @Override
      public List<StressRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StressRecord> _result = new ArrayList<StressRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StressRecord _item;
            _item = new StressRecord();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(0);
            _item.setRecordId(_tmpRecordId);
            final byte _tmpStressLevel;
            _tmpStressLevel = (byte) _cursor.getShort(1);
            _item.setStressLevel(_tmpStressLevel);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(2);
            _item.setTime(_tmpTime);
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
   * Monthly averages within [startTime, endTime] as a Single, with the same id and time choice as
   * the other grouped queries.
   */
  @Override
  public Single<List<StressRecord>> getYearStressListSingle(final long startTime,
      final long endTime) {
    final String _sql = "SELECT stress_id ,  AVG( stress_level ) AS stress_level , time FROM stress_record_table WHERE time>= ? AND time<= ? Group by STRFTIME('%Y%m', time / 1000, 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    return RxRoom.createSingle(new Callable<List<StressRecord>>() {
      @Override
      public List<StressRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StressRecord> _result = new ArrayList<StressRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StressRecord _item;
            _item = new StressRecord();
            final int _tmpRecordId;
            _tmpRecordId = _cursor.getInt(0);
            _item.setRecordId(_tmpRecordId);
            final byte _tmpStressLevel;
            _tmpStressLevel = (byte) _cursor.getShort(1);
            _item.setStressLevel(_tmpStressLevel);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(2);
            _item.setTime(_tmpTime);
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
   * Inserts the list through the OR REPLACE adapter in one transaction and returns one row id per
   * entity, in list order.
   */
  @Override
  public List<Long> insertOrReplaceAndReturnIdsList(final List<StressRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replaced rows still report the id of the row now written; any exception skips the commit
      // and rolls back every row of the batch.
      List<Long> _result = __insertionAdapterOfStressRecord_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each record by id in a single transaction, so either all deletes are kept or, on an
   * exception, none.
   */
  @Override
  public void delete(final List<StressRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStressRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same deletion as delete, returning the number of rows removed. Example: three records of which
   * one id is absent from the table return 2.
   */
  @Override
  public int deleteAndReturnffectedRows(final List<StressRecord> entities) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      // handleMultiple sums the per-record counts, and _result is returned only once the
      // transaction is marked successful.
      _result += __deletionAdapterOfStressRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Nothing runs until the Completable is subscribed; then the deletion runs in one transaction on
   * whichever thread subscribes.
   */
  @Override
  public Completable deleteCompletable(final List<StressRecord> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // An exception here leaves the transaction unmarked, so endTransaction rolls back and
          // the Completable reports the error.
          __deletionAdapterOfStressRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts the list through the OR IGNORE adapter in one transaction: key clashes are skipped row
   * by row, while any other failure rolls back the whole batch.
   */
  @Override
  public void insert(final List<StressRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStressRecord.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts through the OR IGNORE adapter and returns one entry per entity; a row skipped because
   * its key exists reports -1. Example: one new record and one clashing record give its new row id
   * followed by -1.
   */
  @Override
  public List<Long> insertAndReturnIdsList(final List<StressRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfStressRecord.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deferred OR IGNORE insert of the list: the transaction opens only when the Completable is
   * subscribed.
   */
  @Override
  public Completable insertCompletable(final List<StressRecord> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStressRecord.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Updates each record's row by id in one transaction; a conflict aborts and rolls back the whole
   * batch.
   */
  @Override
  public void update(final List<StressRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Records whose id is not in the table match no row and are silently passed over.
      __updateAdapterOfStressRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same update as update, returning the number of rows changed; ids absent from the table add 0
   * to the count.
   */
  @Override
  public int updateAndReturnffectedRows(final List<StressRecord> entities) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __updateAdapterOfStressRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deferred update of the list, run in one transaction when the Completable is subscribed.
   */
  @Override
  public Completable updateCompletable(final List<StressRecord> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfStressRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Array form of deleteCompletable, deferred until subscription like the list form.
   */
  @Override
  public Completable deleteCompletable(final StressRecord... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfStressRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Array form of insertCompletable; OR IGNORE rules apply to each element.
   */
  @Override
  public Completable insertCompletable(final StressRecord... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStressRecord.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Array form of updateCompletable, running all updates in one transaction once subscribed.
   */
  @Override
  public Completable updateCompletable(final StressRecord... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfStressRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Array form of delete, run at once on the caller's thread in one transaction.
   */
  @Override
  public void delete(final StressRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStressRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Array form of deleteAndReturnffectedRows; the result is the summed number of deleted rows.
   */
  @Override
  public int deleteAndReturnffectedRows(final StressRecord... entities) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __deletionAdapterOfStressRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Array form of insert through the OR IGNORE adapter.
   */
  @Override
  public void insert(final StressRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStressRecord.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Array form of insertAndReturnIdsList; ids come back in argument order, with -1 for each
   * skipped clash.
   */
  @Override
  public List<Long> insertAndReturnIdsList(final StressRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfStressRecord.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Array form of update, run at once on the caller's thread.
   */
  @Override
  public void update(final StressRecord... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStressRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Array form of updateAndReturnffectedRows; the count covers only rows actually matched by id.
   */
  @Override
  public int updateAndReturnffectedRows(final StressRecord... entities) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      _result += __updateAdapterOfStressRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports that no type converters are needed: every column in the bindings and reads above maps
   * directly to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
