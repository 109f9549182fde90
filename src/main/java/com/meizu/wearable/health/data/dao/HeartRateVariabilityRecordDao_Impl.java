/*
 * Stores, reads and removes heart rate variability records in one SQLite table through Room. The
 * constructor builds five reusable statement holders on the shared database: two inserts that
 * differ only in how they handle conflicts (ignore versus replace), a delete and an update keyed
 * by record id, and a delete of every row. Each blocking write opens a transaction, runs one
 * holder over all the given records, marks success and ends the transaction in finally, so a
 * thrown error rolls back the whole batch. Reads bind their arguments into a pooled query, map
 * each cursor row into a new record by column name, and return a single record, a LiveData, an Rx
 * Single or a raw Cursor.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meizu.wearable.health.data.bean.HeartRateVariabilityRecord;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class HeartRateVariabilityRecordDao_Impl implements HeartRateVariabilityRecordDao {
  /**
   * Database shared by every method here. It opens and ends transactions, runs queries and
   * supplies the invalidation tracker that the LiveData read depends on.
   */
  private final RoomDatabase __db;

  /**
   * Insert that skips any row whose insert would violate a constraint. The plain insert and
   * insertCompletable overloads use it.
   */
  private final EntityInsertionAdapter<HeartRateVariabilityRecord> __insertionAdapterOfHeartRateVariabilityRecord;

  /**
   * Insert that replaces a conflicting row. Only insertOrReplaceAndReturnIdsList uses it.
   */
  private final EntityInsertionAdapter<HeartRateVariabilityRecord> __replaceInsertionAdapterOfHeartRateVariabilityRecord;

  /**
   * Delete that matches on the record id alone, so the other fields of the passed record play no
   * part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<HeartRateVariabilityRecord> __deletionAdapterOfHeartRateVariabilityRecord;

  private final EntityDeletionOrUpdateAdapter<HeartRateVariabilityRecord> __updateAdapterOfHeartRateVariabilityRecord;

  /**
   * Unparameterised statement that empties the table. deleteAll acquires it and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each holder is built once here and reused for every later call. Its SQL text comes from
   * createQuery, and bind fills the numbered placeholders in column order.
   */
  public HeartRateVariabilityRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeartRateVariabilityRecord = new EntityInsertionAdapter<HeartRateVariabilityRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL rather than 0. Rows whose insert would conflict
        // are skipped, not raised as errors.
        return "INSERT OR IGNORE INTO `heart_rate_variability_record_table` (`heart_rate_variability_record_id`,`heart_rate_variability_value`,`heart_rate_variability_time`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          HeartRateVariabilityRecord value) {
        // Placeholder positions 1 to 6 must follow the column list in createQuery. Reordering
        // either one without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getHeartRateVariabilityRecordId());
        stmt.bindLong(2, value.getHeartRateVariabilityValue());
        stmt.bindLong(3, value.getHeartRateVariabilityTime());
        // Strings are bound as NULL when the field is null, because bindString needs a value.
        // Numeric fields are always bound as numbers.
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
    this.__replaceInsertionAdapterOfHeartRateVariabilityRecord = new EntityInsertionAdapter<HeartRateVariabilityRecord>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the ignore variant. On a conflict, SQLite deletes the
        // existing row and inserts the new one instead of skipping it.
        return "INSERT OR REPLACE INTO `heart_rate_variability_record_table` (`heart_rate_variability_record_id`,`heart_rate_variability_value`,`heart_rate_variability_time`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          HeartRateVariabilityRecord value) {
        stmt.bindLong(1, value.getHeartRateVariabilityRecordId());
        stmt.bindLong(2, value.getHeartRateVariabilityValue());
        stmt.bindLong(3, value.getHeartRateVariabilityTime());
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
    this.__deletionAdapterOfHeartRateVariabilityRecord = new EntityDeletionOrUpdateAdapter<HeartRateVariabilityRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `heart_rate_variability_record_table` WHERE `heart_rate_variability_record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          HeartRateVariabilityRecord value) {
        // Only the key is bound, matching the single placeholder in the WHERE clause.
        stmt.bindLong(1, value.getHeartRateVariabilityRecordId());
      }
    };
    this.__updateAdapterOfHeartRateVariabilityRecord = new EntityDeletionOrUpdateAdapter<HeartRateVariabilityRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw. In the calling methods the transaction then
        // ends without being marked successful, so the whole batch rolls back.
        return "UPDATE OR ABORT `heart_rate_variability_record_table` SET `heart_rate_variability_record_id` = ?,`heart_rate_variability_value` = ?,`heart_rate_variability_time` = ?,`uuid` = ?,`syncStatus` = ?,`serialNumber` = ? WHERE `heart_rate_variability_record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          HeartRateVariabilityRecord value) {
        stmt.bindLong(1, value.getHeartRateVariabilityRecordId());
        stmt.bindLong(2, value.getHeartRateVariabilityValue());
        stmt.bindLong(3, value.getHeartRateVariabilityTime());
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
        // The id is bound a second time for the WHERE clause. The row is found by the record's
        // current id and that same value is written back to the key column, so this update never
        // moves a row to a new key.
        stmt.bindLong(7, value.getHeartRateVariabilityRecordId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM heart_rate_variability_record_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(HeartRateVariabilityRecord... entity) {
    // This Room check runs before any blocking database work on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All records in the varargs array are inserted inside one transaction. If any insert
      // throws, setTransactionSuccessful is skipped and endTransaction rolls back every record in
      // the call.
      __insertionAdapterOfHeartRateVariabilityRecord.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReturnIdsList(HeartRateVariabilityRecord... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids follow the order of the input array. Under OR IGNORE, a skipped row
      // yields -1 rather than an id.
      List<Long> _result = __insertionAdapterOfHeartRateVariabilityRecord.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(HeartRateVariabilityRecord... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per record. A record whose id matches no row removes
      // nothing and raises no error.
      __deletionAdapterOfHeartRateVariabilityRecord.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAndReturnffectedRows(HeartRateVariabilityRecord... entity) {
    // _total starts at 0, so an empty array returns 0. handleMultiple already sums the rows
    // changed by each record, for example 3 records of which 2 exist gives 2.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfHeartRateVariabilityRecord.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(HeartRateVariabilityRecord... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHeartRateVariabilityRecord.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAndReturnffectedRows(HeartRateVariabilityRecord... entity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The sum counts rows actually updated, so a record whose id is absent from the table adds 0
      // rather than failing.
      _total +=__updateAdapterOfHeartRateVariabilityRecord.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released in finally after
    // it ends, so it returns for reuse even when the delete throws.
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

  @Override
  public HeartRateVariabilityRecord getHeartRateVariabilityRecordById(
      String heartRateVariabilityRecordId) {
    // The id column is read back with getInt, but the argument is bound as a string.
    final String _sql = "SELECT * FROM heart_rate_variability_record_table WHERE heart_rate_variability_record_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "= NULL" is never true in SQL, so no row matches and the method
    // returns null.
    if (heartRateVariabilityRecordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, heartRateVariabilityRecordId);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs at once on the calling thread, and the cursor and pooled statement are both
    // freed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before rows are read. A missing column throws
      // instead of silently reading the wrong field.
      final int _cursorIndexOfHeartRateVariabilityRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability_record_id");
      final int _cursorIndexOfHeartRateVariabilityValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability_value");
      final int _cursorIndexOfHeartRateVariabilityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability_time");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final HeartRateVariabilityRecord _result;
      // Only the first row is read. Any further rows with the same id are ignored, and an empty
      // result gives null.
      if(_cursor.moveToFirst()) {
        _result = new HeartRateVariabilityRecord();
        _result.setHeartRateVariabilityRecordId(_cursor.getInt(_cursorIndexOfHeartRateVariabilityRecordId));
        // The value column is read with getShort and the time column with getLong, matching the
        // setters' parameter types.
        _result.setHeartRateVariabilityValue(_cursor.getShort(_cursorIndexOfHeartRateVariabilityValue));
        _result.setHeartRateVariabilityTime(_cursor.getLong(_cursorIndexOfHeartRateVariabilityTime));
        final String _tmpUuid;
        // isNull is checked first so that a NULL column becomes a null field, not whatever
        // getString would return for it.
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
      _statement.release();
    }
  }

  @Override
  public LiveData<HeartRateVariabilityRecord> getHeartRateVariabilityRecordLiveDataById(
      String heartRateVariabilityRecordId) {
    final String _sql = "SELECT * FROM heart_rate_variability_record_table WHERE heart_rate_variability_record_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (heartRateVariabilityRecordId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, heartRateVariabilityRecordId);
    }
    // The LiveData watches heart_rate_variability_record_table. Any write to that table makes it
    // rerun call() with the same bound statement and emit the new result, which can be null when
    // the id is absent. The false argument means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"heart_rate_variability_record_table"}, false, new Callable<HeartRateVariabilityRecord>() {
      @Override
      public HeartRateVariabilityRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeartRateVariabilityRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability_record_id");
          final int _cursorIndexOfHeartRateVariabilityValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability_value");
          final int _cursorIndexOfHeartRateVariabilityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability_time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final HeartRateVariabilityRecord _result;
          if(_cursor.moveToFirst()) {
            _result = new HeartRateVariabilityRecord();
            _result.setHeartRateVariabilityRecordId(_cursor.getInt(_cursorIndexOfHeartRateVariabilityRecordId));
            _result.setHeartRateVariabilityValue(_cursor.getShort(_cursorIndexOfHeartRateVariabilityValue));
            _result.setHeartRateVariabilityTime(_cursor.getLong(_cursorIndexOfHeartRateVariabilityTime));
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
          // Only the cursor is closed here. The statement must stay bound for the next rerun.
          _cursor.close();
        }
      }

      // _statement.release() runs in finalize rather than in call(), so _statement stays usable for
      // every run of call() on this Callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<HeartRateVariabilityRecord>> getHeartRateVariabilityRecordListSingleByPeriod(
      long startTime, long endTime) {
    // BETWEEN includes both ends, so start 1000 and end 2000 return rows with times 1000 and 2000
    // as well as those in between. If start is greater than end, the range is empty.
    final String _sql = "SELECT * FROM heart_rate_variability_record_table WHERE heart_rate_variability_time between +? and +?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // The query runs when the Single is subscribed, not when this method returns. Each
    // subscription reruns call() on the same bound statement.
    return RxRoom.createSingle(new Callable<List<HeartRateVariabilityRecord>>() {
      @Override
      public List<HeartRateVariabilityRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHeartRateVariabilityRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability_record_id");
          final int _cursorIndexOfHeartRateVariabilityValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability_value");
          final int _cursorIndexOfHeartRateVariabilityTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_variability_time");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // getCount sizes the list up front. No matching rows gives an empty list, never null.
          final List<HeartRateVariabilityRecord> _result = new ArrayList<HeartRateVariabilityRecord>(_cursor.getCount());
          // moveToNext starts before the first row, so this loop visits every row exactly once.
          while(_cursor.moveToNext()) {
            final HeartRateVariabilityRecord _item;
            _item = new HeartRateVariabilityRecord();
            _item.setHeartRateVariabilityRecordId(_cursor.getInt(_cursorIndexOfHeartRateVariabilityRecordId));
            _item.setHeartRateVariabilityValue(_cursor.getShort(_cursorIndexOfHeartRateVariabilityValue));
            _item.setHeartRateVariabilityTime(_cursor.getLong(_cursorIndexOfHeartRateVariabilityTime));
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

      // Release is tied to the Callable's finalization, so the statement stays bound for as long
      // as the Single can still be subscribed.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Cursor getRecordCursorMoreThenTimeStamp(long timeStamp, int limit) {
    // Time must be strictly greater than timeStamp, so a record exactly at timeStamp is left out.
    // There is no ORDER BY, so the query does not fix which rows fall inside the limit.
    final String _sql = "SELECT * FROM heart_rate_variability_record_table WHERE heart_rate_variability_time > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The open cursor goes straight back to the caller, who owns it and must close it. No column
    // mapping is done here.
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }

  @Override
  public List<Long> insertOrReplaceAndReturnIdsList(
      final List<HeartRateVariabilityRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR REPLACE, each record either adds a row or replaces the conflicting one, and the
      // list holds the resulting row id for each record in input order.
      final List<Long> _result = __replaceInsertionAdapterOfHeartRateVariabilityRecord.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<HeartRateVariabilityRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHeartRateVariabilityRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAndReturnffectedRows(final List<HeartRateVariabilityRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // _total is declared inside the try here, unlike the varargs overload, but the result is the
      // same: the sum of deleted rows, and 0 for an empty list.
      int _total = 0;
      _total +=__deletionAdapterOfHeartRateVariabilityRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteCompletable(final List<HeartRateVariabilityRecord> entities) {
    // fromCallable defers the delete until subscription. Each subscription runs it again in its
    // own transaction, and an exception thrown inside reaches the subscriber as an error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfHeartRateVariabilityRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        // The Callable is typed Void, so null is its only possible return value. The Completable
        // just completes.
        return null;
      }
    });
  }

  @Override
  public void insert(final List<HeartRateVariabilityRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The List overload uses the same OR IGNORE adapter as the varargs insert, so conflicting
      // records are skipped without an error.
      __insertionAdapterOfHeartRateVariabilityRecord.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReturnIdsList(final List<HeartRateVariabilityRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfHeartRateVariabilityRecord.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertCompletable(final List<HeartRateVariabilityRecord> entities) {
    // Nothing is written until the Completable is subscribed. Each subscription inserts the list
    // again under OR IGNORE in its own transaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHeartRateVariabilityRecord.insert(entities);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public void update(final List<HeartRateVariabilityRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each record is updated by its id. An OR ABORT conflict on any record throws and rolls back
      // the updates already made for this list.
      __updateAdapterOfHeartRateVariabilityRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAndReturnffectedRows(final List<HeartRateVariabilityRecord> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfHeartRateVariabilityRecord.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable updateCompletable(final List<HeartRateVariabilityRecord> entities) {
    // Deferred like the other Completable writes. An OR ABORT conflict surfaces as an error to the
    // subscriber after the rollback.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfHeartRateVariabilityRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable deleteCompletable(final HeartRateVariabilityRecord... entities) {
    // The varargs overload captures the array given at call time and deletes those records when
    // subscribed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfHeartRateVariabilityRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable insertCompletable(final HeartRateVariabilityRecord... entities) {
    // The array is captured at call time. Inserting happens on each subscription, with conflicting
    // rows skipped.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHeartRateVariabilityRecord.insert(entities);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable updateCompletable(final HeartRateVariabilityRecord... entities) {
    // The array is captured at call time. The update runs inside a transaction on each
    // subscription.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfHeartRateVariabilityRecord.handleMultiple(entities);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // None of the mapped fields needs a type converter, so the list is empty.
    return Collections.emptyList();
  }
}
