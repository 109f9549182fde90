/*
 * Stores, reads and summarises per-sample exercise rows in exercise_data_details_table through
 * Room, mapping each row to and from an ExerciseDataDetail bean with twelve columns. The
 * constructor builds reusable insert, replace, delete and update adapters and two shared delete
 * statements, all tied to the one RoomDatabase it receives. Every write method runs one of these
 * inside its own transaction. Reads come back as blocking results, a raw Cursor, LiveData that
 * re-runs when the table changes, or RxJava Singles that query only when subscribed. Heart-rate
 * queries drop readings of zero or below and fold the rest into HeartRateInterval summaries per
 * local day, per local month or for a whole time span.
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

import com.meizu.wearable.health.data.bean.ExerciseDataDetail;
import com.meizu.wearable.health.data.bean.HeartRateInterval;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ExerciseDataDetailDao_Impl implements ExerciseDataDetailDao {
  /**
   * The single database that every adapter, shared statement and query in this class is bound to;
   * all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with INSERT OR IGNORE: a row that hits a key or unique conflict is skipped and
   * the existing row kept. Every insert method uses it except insertOrReplaceAndReturnIdsList.
   */
  private final EntityInsertionAdapter<ExerciseDataDetail> __insertionAdapterOfExerciseDataDetail;

  /**
   * Insert adapter with INSERT OR REPLACE, used only by insertOrReplaceAndReturnIdsList. On a
   * conflict SQLite deletes the old row and writes the new one, so the earlier values are
   * overwritten, not merged.
   */
  private final EntityInsertionAdapter<ExerciseDataDetail> __insertionAdapterOfExerciseDataDetail_1;

  /**
   * Deletes one row per entity, matched only on exercise_data_dtl_id; no other field of the entity
   * affects which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<ExerciseDataDetail> __deletionAdapterOfExerciseDataDetail;

  /**
   * Rewrites all twelve columns of the row whose id matches the entity's id. Under ABORT a
   * constraint violation throws, and the caller's transaction then ends without being marked
   * successful.
   */
  private final EntityDeletionOrUpdateAdapter<ExerciseDataDetail> __updateAdapterOfExerciseDataDetail;

  /**
   * Shared statements are compiled once and lent out through acquire and release. Each caller must
   * hand back the statement it acquired, which the finally blocks below do.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByExerciseRecordId;

  public ExerciseDataDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExerciseDataDetail = new EntityInsertionAdapter<ExerciseDataDetail>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 to SQLite as NULL. A bean whose id is still 0 is therefore
        // not written with 0 as its key. Any other id is used exactly as given.
        return "INSERT OR IGNORE INTO `exercise_data_details_table` (`exercise_data_dtl_id`,`exercise_record_id`,`exercise_data_dtl_timestamp`,`exercise_data_dtl_longitude`,`exercise_data_dtl_latitude`,`exercise_data_dtl_real_time_heart_rate`,`exercise_data_detail_altitude`,`exercise_data_detail_steps`,`exercise_data_detail_distance`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseDataDetail value) {
        // Positions 1 to 12 follow the column list in the query above. Changing the order on only
        // one side would put values into the wrong columns without any error.
        stmt.bindLong(1, value.getExerciseDataId());
        stmt.bindLong(2, value.getExerciseDataParentId());
        stmt.bindLong(3, value.getExerciseDataTimeStamp());
        stmt.bindDouble(4, value.getExerciseDataLongitude());
        stmt.bindDouble(5, value.getExerciseDataLatitude());
        stmt.bindLong(6, value.getExerciseDataRealTimeHeartRate());
        stmt.bindDouble(7, value.getExerciseDataDetailAltitude());
        stmt.bindLong(8, value.getExerciseDataDetailSteps());
        stmt.bindDouble(9, value.getExerciseDataDetailDistance());
        // The three text columns can hold NULL. Each one is checked, bound with bindNull when it
        // is null, and passed to bindString only when it has a value.
        if (value.getUuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSerialNumber());
        }
      }
    };
    this.__insertionAdapterOfExerciseDataDetail_1 = new EntityInsertionAdapter<ExerciseDataDetail>(__db) {
      @Override
      public String createQuery() {
        // Same column list, nullif on the key and binding order as the IGNORE adapter; only the
        // conflict clause differs. A new column has to be added to both adapters and to the update
        // adapter.
        return "INSERT OR REPLACE INTO `exercise_data_details_table` (`exercise_data_dtl_id`,`exercise_record_id`,`exercise_data_dtl_timestamp`,`exercise_data_dtl_longitude`,`exercise_data_dtl_latitude`,`exercise_data_dtl_real_time_heart_rate`,`exercise_data_detail_altitude`,`exercise_data_detail_steps`,`exercise_data_detail_distance`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseDataDetail value) {
        stmt.bindLong(1, value.getExerciseDataId());
        stmt.bindLong(2, value.getExerciseDataParentId());
        stmt.bindLong(3, value.getExerciseDataTimeStamp());
        stmt.bindDouble(4, value.getExerciseDataLongitude());
        stmt.bindDouble(5, value.getExerciseDataLatitude());
        stmt.bindLong(6, value.getExerciseDataRealTimeHeartRate());
        stmt.bindDouble(7, value.getExerciseDataDetailAltitude());
        stmt.bindLong(8, value.getExerciseDataDetailSteps());
        stmt.bindDouble(9, value.getExerciseDataDetailDistance());
        if (value.getUuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSerialNumber());
        }
      }
    };
    this.__deletionAdapterOfExerciseDataDetail = new EntityDeletionOrUpdateAdapter<ExerciseDataDetail>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `exercise_data_details_table` WHERE `exercise_data_dtl_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseDataDetail value) {
        // Only the key is bound, so an entity needs nothing but its id set to delete its row.
        stmt.bindLong(1, value.getExerciseDataId());
      }
    };
    this.__updateAdapterOfExerciseDataDetail = new EntityDeletionOrUpdateAdapter<ExerciseDataDetail>(__db) {
      @Override
      public String createQuery() {
        // Twelve SET parameters plus a thirteenth in the WHERE clause. The id is bound in both
        // places, so the row is found by its key and keeps that same key.
        return "UPDATE OR ABORT `exercise_data_details_table` SET `exercise_data_dtl_id` = ?,`exercise_record_id` = ?,`exercise_data_dtl_timestamp` = ?,`exercise_data_dtl_longitude` = ?,`exercise_data_dtl_latitude` = ?,`exercise_data_dtl_real_time_heart_rate` = ?,`exercise_data_detail_altitude` = ?,`exercise_data_detail_steps` = ?,`exercise_data_detail_distance` = ?,`uuid` = ?,`syncStatus` = ?,`serialNumber` = ? WHERE `exercise_data_dtl_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseDataDetail value) {
        stmt.bindLong(1, value.getExerciseDataId());
        stmt.bindLong(2, value.getExerciseDataParentId());
        stmt.bindLong(3, value.getExerciseDataTimeStamp());
        stmt.bindDouble(4, value.getExerciseDataLongitude());
        stmt.bindDouble(5, value.getExerciseDataLatitude());
        stmt.bindLong(6, value.getExerciseDataRealTimeHeartRate());
        stmt.bindDouble(7, value.getExerciseDataDetailAltitude());
        stmt.bindLong(8, value.getExerciseDataDetailSteps());
        stmt.bindDouble(9, value.getExerciseDataDetailDistance());
        if (value.getUuid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSerialNumber());
        }
        // Position 13 feeds the WHERE clause. An entity whose id matches no row changes nothing
        // and adds 0 to the affected-row count.
        stmt.bindLong(13, value.getExerciseDataId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exercise_data_details_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByExerciseRecordId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The one parameter is the parent exercise record id. It is bound anew on each call of
        // deleteAllByExerciseRecordId.
        final String _query = "DELETE FROM exercise_data_details_table WHERE exercise_record_id= ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room's guard that stops this blocking statement from running inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, after
    // endTransaction. That returns it to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in the table, whatever its record id; the number of deleted rows is not
      // passed back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteAllByExerciseRecordId(final long exerciseRecordId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByExerciseRecordId.acquire();
    int _argIndex = 1;
    // The shared statement may have been used by an earlier call. Binding position 1 here
    // overwrites any value left from that call.
    _stmt.bindLong(_argIndex, exerciseRecordId);
    __db.beginTransaction();
    try {
      // Number of rows removed, 0 when the record has no detail rows. It is returned after
      // setTransactionSuccessful, and endTransaction in finally commits before the caller receives
      // it.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByExerciseRecordId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ExerciseDataDetail>> getAllExerciseDataDetailByExerciseRecordId(
      final long exerciseRecordId) {
    // Rows of one exercise record in ascending timestamp order, so index 0 holds the earliest
    // sample.
    final String _sql = "SELECT * FROM exercise_data_details_table WHERE exercise_record_id= ? ORDER BY exercise_data_dtl_timestamp ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, exerciseRecordId);
    // The LiveData watches only exercise_data_details_table. Any committed write to that table
    // re-runs call() on Room's query executor and emits a fresh list, even a write that concerns
    // other records. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"exercise_data_details_table"}, false, new Callable<List<ExerciseDataDetail>>() {
      @Override
      public List<ExerciseDataDetail> call() throws Exception {
        // Runs again on every invalidation, reusing the same bound statement. For that reason the
        // statement is released only in finalize, not after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name on each run. getColumnIndexOrThrow throws if a
          // column is missing instead of returning -1.
          final int _cursorIndexOfExerciseDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_id");
          final int _cursorIndexOfExerciseDataParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_record_id");
          final int _cursorIndexOfExerciseDataTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_timestamp");
          final int _cursorIndexOfExerciseDataLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_longitude");
          final int _cursorIndexOfExerciseDataLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_latitude");
          final int _cursorIndexOfExerciseDataRealTimeHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_real_time_heart_rate");
          final int _cursorIndexOfExerciseDataDetailAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_detail_altitude");
          final int _cursorIndexOfExerciseDataDetailSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_detail_steps");
          final int _cursorIndexOfExerciseDataDetailDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_detail_distance");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // Sized from the row count. An unknown record id gives an empty list, never null.
          final List<ExerciseDataDetail> _result = new ArrayList<ExerciseDataDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExerciseDataDetail _item;
            _item = new ExerciseDataDetail();
            final long _tmpExerciseDataId;
            _tmpExerciseDataId = _cursor.getLong(_cursorIndexOfExerciseDataId);
            _item.setExerciseDataId(_tmpExerciseDataId);
            final long _tmpExerciseDataParentId;
            _tmpExerciseDataParentId = _cursor.getLong(_cursorIndexOfExerciseDataParentId);
            _item.setExerciseDataParentId(_tmpExerciseDataParentId);
            final long _tmpExerciseDataTimeStamp;
            _tmpExerciseDataTimeStamp = _cursor.getLong(_cursorIndexOfExerciseDataTimeStamp);
            _item.setExerciseDataTimeStamp(_tmpExerciseDataTimeStamp);
            final double _tmpExerciseDataLongitude;
            _tmpExerciseDataLongitude = _cursor.getDouble(_cursorIndexOfExerciseDataLongitude);
            _item.setExerciseDataLongitude(_tmpExerciseDataLongitude);
            final double _tmpExerciseDataLatitude;
            _tmpExerciseDataLatitude = _cursor.getDouble(_cursorIndexOfExerciseDataLatitude);
            _item.setExerciseDataLatitude(_tmpExerciseDataLatitude);
            // The insert binds heart rate, steps, altitude and distance widened to long and
            // double. Here they are read back as short, int and float to fit the bean's setters.
            final short _tmpExerciseDataRealTimeHeartRate;
            _tmpExerciseDataRealTimeHeartRate = _cursor.getShort(_cursorIndexOfExerciseDataRealTimeHeartRate);
            _item.setExerciseDataRealTimeHeartRate(_tmpExerciseDataRealTimeHeartRate);
            final float _tmpExerciseDataDetailAltitude;
            _tmpExerciseDataDetailAltitude = _cursor.getFloat(_cursorIndexOfExerciseDataDetailAltitude);
            _item.setExerciseDataDetailAltitude(_tmpExerciseDataDetailAltitude);
            final int _tmpExerciseDataDetailSteps;
            _tmpExerciseDataDetailSteps = _cursor.getInt(_cursorIndexOfExerciseDataDetailSteps);
            _item.setExerciseDataDetailSteps(_tmpExerciseDataDetailSteps);
            final float _tmpExerciseDataDetailDistance;
            _tmpExerciseDataDetailDistance = _cursor.getFloat(_cursorIndexOfExerciseDataDetailDistance);
            _item.setExerciseDataDetailDistance(_tmpExerciseDataDetailDistance);
            final String _tmpUuid;
            // isNull is checked first so a stored NULL stays null on the bean instead of being
            // read as text.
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

      // The pooled query statement goes back only when this callable is finalized, because the
      // LiveData may run it again at any time before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Short> getAverageHeartRate(final long exerciseRecordId) {
    // Readings of 0 or below are left out before averaging. When no reading of the record is
    // positive, AVG still returns one row, holding NULL.
    final String _sql = "SELECT AVG(exercise_data_dtl_real_time_heart_rate) AS exercise_data_dtl_real_time_heart_rate FROM exercise_data_details_table WHERE exercise_record_id= ? And exercise_data_dtl_real_time_heart_rate> 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, exerciseRecordId);
    // createSingle runs nothing until subscription. Each new subscription runs the query again
    // with the same bound record id.
    return RxRoom.createSingle(new Callable<Short>() {
      @Override
      public Short call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Short _result;
          if(_cursor.moveToFirst()) {
            // An empty cursor and a NULL average, meaning no positive readings, both leave _result
            // null and lead to the same error.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // AVG gives a real number and getShort truncates it. Readings 70 and 71 average to
              // 70.5 and come back as 70.
              _result = _cursor.getShort(0);
            }
          } else {
            _result = null;
          }
          // A Single cannot emit null, so having no average is reported as EmptyResultSetException
          // through onError. Subscribers need an error handler for records that have no heart-rate
          // data.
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
  public ExerciseDataDetail getExerciseDataDetailRecordById(final String exerciseDataDetailId) {
    // The id arrives as a String and is compared with the id column. A null argument binds NULL,
    // and because NULL equals nothing in SQL, the method then returns null.
    final String _sql = "SELECT * FROM exercise_data_details_table WHERE exercise_data_dtl_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (exerciseDataDetailId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exerciseDataDetailId);
    }
    // Blocking read on the calling thread, guarded against use inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfExerciseDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_id");
      final int _cursorIndexOfExerciseDataParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_record_id");
      final int _cursorIndexOfExerciseDataTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_timestamp");
      final int _cursorIndexOfExerciseDataLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_longitude");
      final int _cursorIndexOfExerciseDataLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_latitude");
      final int _cursorIndexOfExerciseDataRealTimeHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_real_time_heart_rate");
      final int _cursorIndexOfExerciseDataDetailAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_detail_altitude");
      final int _cursorIndexOfExerciseDataDetailSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_detail_steps");
      final int _cursorIndexOfExerciseDataDetailDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_detail_distance");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final ExerciseDataDetail _result;
      // A key lookup gives at most one row. Only the first row is mapped, and a missing row gives
      // null rather than an exception.
      if(_cursor.moveToFirst()) {
        _result = new ExerciseDataDetail();
        final long _tmpExerciseDataId;
        _tmpExerciseDataId = _cursor.getLong(_cursorIndexOfExerciseDataId);
        _result.setExerciseDataId(_tmpExerciseDataId);
        final long _tmpExerciseDataParentId;
        _tmpExerciseDataParentId = _cursor.getLong(_cursorIndexOfExerciseDataParentId);
        _result.setExerciseDataParentId(_tmpExerciseDataParentId);
        final long _tmpExerciseDataTimeStamp;
        _tmpExerciseDataTimeStamp = _cursor.getLong(_cursorIndexOfExerciseDataTimeStamp);
        _result.setExerciseDataTimeStamp(_tmpExerciseDataTimeStamp);
        final double _tmpExerciseDataLongitude;
        _tmpExerciseDataLongitude = _cursor.getDouble(_cursorIndexOfExerciseDataLongitude);
        _result.setExerciseDataLongitude(_tmpExerciseDataLongitude);
        final double _tmpExerciseDataLatitude;
        _tmpExerciseDataLatitude = _cursor.getDouble(_cursorIndexOfExerciseDataLatitude);
        _result.setExerciseDataLatitude(_tmpExerciseDataLatitude);
        final short _tmpExerciseDataRealTimeHeartRate;
        _tmpExerciseDataRealTimeHeartRate = _cursor.getShort(_cursorIndexOfExerciseDataRealTimeHeartRate);
        _result.setExerciseDataRealTimeHeartRate(_tmpExerciseDataRealTimeHeartRate);
        final float _tmpExerciseDataDetailAltitude;
        _tmpExerciseDataDetailAltitude = _cursor.getFloat(_cursorIndexOfExerciseDataDetailAltitude);
        _result.setExerciseDataDetailAltitude(_tmpExerciseDataDetailAltitude);
        final int _tmpExerciseDataDetailSteps;
        _tmpExerciseDataDetailSteps = _cursor.getInt(_cursorIndexOfExerciseDataDetailSteps);
        _result.setExerciseDataDetailSteps(_tmpExerciseDataDetailSteps);
        final float _tmpExerciseDataDetailDistance;
        _tmpExerciseDataDetailDistance = _cursor.getFloat(_cursorIndexOfExerciseDataDetailDistance);
        _result.setExerciseDataDetailDistance(_tmpExerciseDataDetailDistance);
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
      // This query runs exactly once, unlike the LiveData and Rx readers, so the statement goes
      // back to the pool as soon as the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public LiveData<ExerciseDataDetail> getExerciseDataDetailRecordLiveDataById(
      final String exerciseDataDetailId) {
    final String _sql = "SELECT * FROM exercise_data_details_table WHERE exercise_data_dtl_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (exerciseDataDetailId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exerciseDataDetailId);
    }
    // Same invalidation scheme as the list LiveData. Any write to the table repeats the lookup,
    // and the emitted value turns null once the row is deleted.
    return __db.getInvalidationTracker().createLiveData(new String[] {"exercise_data_details_table"}, false, new Callable<ExerciseDataDetail>() {
      @Override
      public ExerciseDataDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExerciseDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_id");
          final int _cursorIndexOfExerciseDataParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_record_id");
          final int _cursorIndexOfExerciseDataTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_timestamp");
          final int _cursorIndexOfExerciseDataLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_longitude");
          final int _cursorIndexOfExerciseDataLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_latitude");
          final int _cursorIndexOfExerciseDataRealTimeHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_dtl_real_time_heart_rate");
          final int _cursorIndexOfExerciseDataDetailAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_detail_altitude");
          final int _cursorIndexOfExerciseDataDetailSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_detail_steps");
          final int _cursorIndexOfExerciseDataDetailDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_data_detail_distance");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final ExerciseDataDetail _result;
          if(_cursor.moveToFirst()) {
            _result = new ExerciseDataDetail();
            final long _tmpExerciseDataId;
            _tmpExerciseDataId = _cursor.getLong(_cursorIndexOfExerciseDataId);
            _result.setExerciseDataId(_tmpExerciseDataId);
            final long _tmpExerciseDataParentId;
            _tmpExerciseDataParentId = _cursor.getLong(_cursorIndexOfExerciseDataParentId);
            _result.setExerciseDataParentId(_tmpExerciseDataParentId);
            final long _tmpExerciseDataTimeStamp;
            _tmpExerciseDataTimeStamp = _cursor.getLong(_cursorIndexOfExerciseDataTimeStamp);
            _result.setExerciseDataTimeStamp(_tmpExerciseDataTimeStamp);
            final double _tmpExerciseDataLongitude;
            _tmpExerciseDataLongitude = _cursor.getDouble(_cursorIndexOfExerciseDataLongitude);
            _result.setExerciseDataLongitude(_tmpExerciseDataLongitude);
            final double _tmpExerciseDataLatitude;
            _tmpExerciseDataLatitude = _cursor.getDouble(_cursorIndexOfExerciseDataLatitude);
            _result.setExerciseDataLatitude(_tmpExerciseDataLatitude);
            final short _tmpExerciseDataRealTimeHeartRate;
            _tmpExerciseDataRealTimeHeartRate = _cursor.getShort(_cursorIndexOfExerciseDataRealTimeHeartRate);
            _result.setExerciseDataRealTimeHeartRate(_tmpExerciseDataRealTimeHeartRate);
            final float _tmpExerciseDataDetailAltitude;
            _tmpExerciseDataDetailAltitude = _cursor.getFloat(_cursorIndexOfExerciseDataDetailAltitude);
            _result.setExerciseDataDetailAltitude(_tmpExerciseDataDetailAltitude);
            final int _tmpExerciseDataDetailSteps;
            _tmpExerciseDataDetailSteps = _cursor.getInt(_cursorIndexOfExerciseDataDetailSteps);
            _result.setExerciseDataDetailSteps(_tmpExerciseDataDetailSteps);
            final float _tmpExerciseDataDetailDistance;
            _tmpExerciseDataDetailDistance = _cursor.getFloat(_cursorIndexOfExerciseDataDetailDistance);
            _result.setExerciseDataDetailDistance(_tmpExerciseDataDetailDistance);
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

  @Override
  public Single<List<HeartRateInterval>> getExerciseHeartRateIntervalListSingleGroupByDay(
      final long startTime, final long endTime) {
    // Timestamps are in milliseconds. Dividing by 1000 gives Unix seconds, and integer division
    // drops the remainder, so 86,400,999 becomes 86,400. 'localtime' shifts the seconds into the
    // device time zone, and '%Y%m%d' then makes one group per local calendar day. BETWEEN includes
    // both startTime and endTime, and readings of 0 or below are removed before MAX, MIN and AVG.
    final String _sql = "SELECT MAX(exercise_data_dtl_real_time_heart_rate) AS heart_rate_interval_max_value, MIN(exercise_data_dtl_real_time_heart_rate) AS heart_rate_interval_min_value, AVG(exercise_data_dtl_real_time_heart_rate) AS heart_rate_interval_avg_value, MIN(exercise_data_dtl_timestamp) AS heart_rate_interval_start_time, MAX(exercise_data_dtl_timestamp) AS heart_rate_interval_end_time FROM exercise_data_details_table WHERE exercise_data_dtl_timestamp BETWEEN ? AND ?  AND exercise_data_dtl_real_time_heart_rate > 0 Group by STRFTIME('%Y%m%d', exercise_data_dtl_timestamp / 1000, 'unixepoch', 'localtime') ORDER BY exercise_data_dtl_timestamp ASC";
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
          // One element per local day that has at least one positive reading in the range. Days
          // without one are absent, not filled with zeros.
          final List<HeartRateInterval> _result = new ArrayList<HeartRateInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartRateInterval _item;
            _item = new HeartRateInterval();
            final int _tmpMaxHeartRate;
            // Columns are read by position 0 to 4, in the order of the SELECT list. Adding or
            // moving an output column means changing these indexes too.
            _tmpMaxHeartRate = _cursor.getInt(0);
            _item.setMaxHeartRate(_tmpMaxHeartRate);
            final int _tmpMinHeartRate;
            _tmpMinHeartRate = _cursor.getInt(1);
            _item.setMinHeartRate(_tmpMinHeartRate);
            final int _tmpAvgHeartRate;
            // AVG comes back as a real and getInt truncates it, so an average of 72.8 is stored as
            // 72.
            _tmpAvgHeartRate = _cursor.getInt(2);
            _item.setAvgHeartRate(_tmpAvgHeartRate);
            final long _tmpStartTime;
            // Start and end are the earliest and latest reading times within the group, not the
            // edges of the calendar day.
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

  @Override
  public Single<List<HeartRateInterval>> getExerciseHeartRateIntervalListSingleGroupByMonth(
      final long startTime, final long endTime) {
    // Same query as the daily version except for '%Y%m', which puts every reading of one local
    // calendar month into a single group.
    final String _sql = "SELECT MAX(exercise_data_dtl_real_time_heart_rate) AS heart_rate_interval_max_value, MIN(exercise_data_dtl_real_time_heart_rate) AS heart_rate_interval_min_value, AVG(exercise_data_dtl_real_time_heart_rate) AS heart_rate_interval_avg_value, MIN(exercise_data_dtl_timestamp) AS heart_rate_interval_start_time, MAX(exercise_data_dtl_timestamp) AS heart_rate_interval_end_time FROM exercise_data_details_table WHERE exercise_data_dtl_timestamp BETWEEN ? AND ?  AND exercise_data_dtl_real_time_heart_rate > 0 Group by STRFTIME('%Y%m', exercise_data_dtl_timestamp / 1000, 'unixepoch', 'localtime') ORDER BY exercise_data_dtl_timestamp ASC";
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
          // One element per local month that has at least one positive reading between startTime
          // and endTime.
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

  @Override
  public Single<HeartRateInterval> getExerciseHeartRateIntervalSingleByPeriod(final long startTime,
      final long endTime) {
    // Without GROUP BY the aggregates fold the whole range into one row. SQL returns that row even
    // when no reading matches, with NULL in each aggregate column.
    final String _sql = "SELECT MAX(exercise_data_dtl_real_time_heart_rate) AS heart_rate_interval_max_value, MIN(exercise_data_dtl_real_time_heart_rate) AS heart_rate_interval_min_value, AVG(exercise_data_dtl_real_time_heart_rate) AS heart_rate_interval_avg_value, MIN(exercise_data_dtl_timestamp) AS heart_rate_interval_start_time, MAX(exercise_data_dtl_timestamp) AS heart_rate_interval_end_time FROM exercise_data_details_table WHERE exercise_data_dtl_timestamp BETWEEN ? AND ?  AND exercise_data_dtl_real_time_heart_rate > 0";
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
          // Only the first row is read; the branch that leaves _result null is taken only when the
          // cursor has no rows at all.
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

  @Override
  public Cursor getRecordCursorMoreThenTimeStamp(final long timeStamp, final int limit) {
    // Rows strictly later than timeStamp, capped at limit. With no ORDER BY, the order of the rows
    // is whatever SQLite's plan yields.
    final String _sql = "SELECT * FROM exercise_data_details_table WHERE exercise_data_dtl_timestamp > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Runs at once on the calling thread and returns the open Cursor without mapping it to beans.
    // Closing that cursor is up to the caller.
    return __db.query(_statement);
  }

  @Override
  public List<Long> insertOrReplaceAndReturnIdsList(final List<ExerciseDataDetail> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The REPLACE adapter returns one rowid per entity, in list order. An existing row that
      // conflicts is deleted and written again from the entity, so none of its old values survive.
      List<Long> _result = __insertionAdapterOfExerciseDataDetail_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ExerciseDataDetail> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the keyed delete once per entity inside this one transaction. Either
      // every matching row goes, or, if an exception escapes, none do.
      __deletionAdapterOfExerciseDataDetail.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAndReturnffectedRows(final List<ExerciseDataDetail> entities) {
    // Starts at 0 and takes the summed affected-row count from handleMultiple. Entities whose id
    // no longer exists add 0, so the result can be smaller than the list.
    int result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      result += __deletionAdapterOfExerciseDataDetail.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteCompletable(final List<ExerciseDataDetail> entities) {
    // Completable.fromCallable defers the delete until subscription, and each subscription deletes
    // again. The transaction opens on whichever thread the subscriber's scheduler provides.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfExerciseDataDetail.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void insert(final List<ExerciseDataDetail> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // IGNORE adapter: entities that hit a key or unique conflict are skipped and no error is
      // raised.
      __insertionAdapterOfExerciseDataDetail.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReturnIdsList(final List<ExerciseDataDetail> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per entity, in order. With INSERT OR IGNORE, a skipped row is reported as -1
      // instead of a rowid, which lets the caller tell which entities were not written.
      List<Long> _result = __insertionAdapterOfExerciseDataDetail.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertCompletable(final List<ExerciseDataDetail> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Same IGNORE behaviour as the blocking insert; it runs only when subscribed and again
          // on each new subscription.
          __insertionAdapterOfExerciseDataDetail.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void update(final List<ExerciseDataDetail> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity updates the row that has its id. If one update throws under ABORT,
      // setTransactionSuccessful is skipped and endTransaction rolls back the earlier updates of
      // the batch too.
      __updateAdapterOfExerciseDataDetail.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAndReturnffectedRows(final List<ExerciseDataDetail> entities) {
    int result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sum of rows changed over all entities. An entity whose id matches no row adds 0.
      result += __updateAdapterOfExerciseDataDetail.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable updateCompletable(final List<ExerciseDataDetail> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Deferred like the other Completables; an ABORT failure reaches the subscriber as
          // onError and rolls back the whole list.
          __updateAdapterOfExerciseDataDetail.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Varargs form of the list-based deleteCompletable, with the same deferred, all-or-nothing
   * transaction.
   */
  @Override
  public Completable deleteCompletable(final ExerciseDataDetail... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfExerciseDataDetail.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertCompletable(final ExerciseDataDetail... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Varargs entities go through the IGNORE adapter, so conflicts are skipped silently here
          // as well.
          __insertionAdapterOfExerciseDataDetail.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateCompletable(final ExerciseDataDetail... entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Varargs update; every entity is matched by its id and the batch commits only if all
          // updates succeed.
          __updateAdapterOfExerciseDataDetail.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void delete(final ExerciseDataDetail... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Blocking varargs delete in one transaction, matched by id like the list version.
      __deletionAdapterOfExerciseDataDetail.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAndReturnffectedRows(final ExerciseDataDetail... entities) {
    int result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same summed count as the list version; ids that match no row add 0.
      result += __deletionAdapterOfExerciseDataDetail.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ExerciseDataDetail... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Blocking varargs insert through the IGNORE adapter; rows that conflict are skipped and no
      // ids are returned.
      __insertionAdapterOfExerciseDataDetail.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAndReturnIdsList(final ExerciseDataDetail... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in argument order, with -1 for any entity skipped on a conflict.
      List<Long> _result = __insertionAdapterOfExerciseDataDetail.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ExerciseDataDetail... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Blocking varargs update; a failure in any entity rolls back the whole call.
      __updateAdapterOfExerciseDataDetail.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAndReturnffectedRows(final ExerciseDataDetail... entities) {
    int result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Counts rows actually changed, which can be fewer than the number of entities passed.
      result += __updateAdapterOfExerciseDataDetail.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every column here maps to a primitive or a String, and the list of required type converters is
   * empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
