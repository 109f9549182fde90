/*
 * Reads and writes rows of heart_rate_abnormal_record_table, mapping its nine columns to and from
 * HeartRateAbnormalRecord objects in one fixed column order. The constructor builds four entity
 * adapters and one shared statement on the given database, and every later method reuses them.
 * Every blocking insert, update and delete runs inside its own database transaction, so a failure
 * partway through a batch rolls back the whole call. Reads come in four forms: a blocking lookup,
 * an RxJava Single, a LiveData that re-queries when the table changes, and a raw Cursor. The
 * Single, LiveData and Completable methods only build deferred work, and nothing touches the
 * database until they are subscribed to or observed.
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

import com.meizu.wearable.health.data.bean.HeartRateAbnormalRecord;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements HeartRateAbnormalRecordDao against one RoomDatabase. Each entity-based write exists
 * in a List form and a varargs form with identical behaviour, and many also have a row-count form
 * or a Completable form.
 */
@SuppressWarnings("unchecked")
public final class HeartRateAbnormalRecordDao_Impl implements HeartRateAbnormalRecordDao {
    /**
     * The database shared by every adapter and query below; it is fixed at construction and
     * supplies the transactions, the invalidation tracker and the query execution.
     */
    private final RoomDatabase __db;

    /**
     * Conflict-ignoring insert used by insert, insertAndReturnIdsList and insertCompletable, so
     * inserting a record whose key already exists leaves the stored row untouched.
     */
    private final EntityInsertionAdapter<HeartRateAbnormalRecord> __insertionAdapterOfHeartRateAbnormalRecord;

    /**
     * Conflict-replacing insert, used only by insertOrReplaceAndReturnIdsList; it overwrites an
     * existing row that has the same key.
     */
    private final EntityInsertionAdapter<HeartRateAbnormalRecord> __insertionAdapterOfHeartRateAbnormalRecord_1;

    /**
     * Deletes by primary key alone; it is shared by every delete, deleteAndReturnffectedRows and
     * deleteCompletable overload.
     */
    private final EntityDeletionOrUpdateAdapter<HeartRateAbnormalRecord> __deletionAdapterOfHeartRateAbnormalRecord;

    /**
     * Rewrites all nine columns of the row matched by primary key; it is shared by every update,
     * updateAndReturnffectedRows and updateCompletable overload.
     */
    private final EntityDeletionOrUpdateAdapter<HeartRateAbnormalRecord> __updateAdapterOfHeartRateAbnormalRecord;

    /**
     * Statement behind deleteAll, compiled once and reused between calls through acquire and
     * release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HeartRateAbnormalRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHeartRateAbnormalRecord = new EntityInsertionAdapter<HeartRateAbnormalRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into SQL NULL, so a new record whose id is
                // still 0 is written with a NULL key instead of the literal key 0. OR IGNORE makes
                // SQLite skip any row that breaks a constraint rather than fail the statement.
                return "INSERT OR IGNORE INTO `heart_rate_abnormal_record_table` (`heart_rate_abnormal_record_id`,`heart_rate_maximum_value`,`heart_rate_minimum_value`,`heart_rate_abnormal_start_time`,`heart_rate_abnormal_end_time`,`heart_rate_abnormal_status`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HeartRateAbnormalRecord value) {
                // Bind positions 1 to 9 must follow the column list in createQuery exactly;
                // reordering either one alone would store values in the wrong columns.
                stmt.bindLong(1, value.getHeartRateAbnormalRecordId());
                stmt.bindLong(2, value.getHeartRateAbnormalMaxValue());
                stmt.bindLong(3, value.getHeartRateAbnormalMinValue());
                stmt.bindLong(4, value.getHeartRateAbnormalStartTime());
                stmt.bindLong(5, value.getHeartRateAbnormalEndTime());
                stmt.bindLong(6, value.getHeartRateAbnormalStatus());
                // Each nullable string field is bound with bindNull when it is null, so a missing
                // uuid, syncStatus or serialNumber is stored as SQL NULL.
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
        this.__insertionAdapterOfHeartRateAbnormalRecord_1 = new EntityInsertionAdapter<HeartRateAbnormalRecord>(__db) {
            @Override
            public String createQuery() {
                // Same columns and nullif key handling as the ignoring insert, but OR REPLACE
                // makes SQLite delete a conflicting row and insert this one in its place.
                return "INSERT OR REPLACE INTO `heart_rate_abnormal_record_table` (`heart_rate_abnormal_record_id`,`heart_rate_maximum_value`,`heart_rate_minimum_value`,`heart_rate_abnormal_start_time`,`heart_rate_abnormal_end_time`,`heart_rate_abnormal_status`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HeartRateAbnormalRecord value) {
                // Same binding sequence as the ignoring adapter; the two must stay in step with
                // their identical column lists.
                stmt.bindLong(1, value.getHeartRateAbnormalRecordId());
                stmt.bindLong(2, value.getHeartRateAbnormalMaxValue());
                stmt.bindLong(3, value.getHeartRateAbnormalMinValue());
                stmt.bindLong(4, value.getHeartRateAbnormalStartTime());
                stmt.bindLong(5, value.getHeartRateAbnormalEndTime());
                stmt.bindLong(6, value.getHeartRateAbnormalStatus());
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
        this.__deletionAdapterOfHeartRateAbnormalRecord = new EntityDeletionOrUpdateAdapter<HeartRateAbnormalRecord>(__db) {
            @Override
            public String createQuery() {
                // Matches only on heart_rate_abnormal_record_id, so none of the other fields of
                // the passed record affect which row is deleted.
                return "DELETE FROM `heart_rate_abnormal_record_table` WHERE `heart_rate_abnormal_record_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HeartRateAbnormalRecord value) {
                // Only the id is read from the record. An id with no stored row deletes nothing
                // and adds 0 to the affected-row total.
                stmt.bindLong(1, value.getHeartRateAbnormalRecordId());
            }
        };
        this.__updateAdapterOfHeartRateAbnormalRecord = new EntityDeletionOrUpdateAdapter<HeartRateAbnormalRecord>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement and raise an error,
                // which then rolls back the surrounding transaction in the calling method.
                return "UPDATE OR ABORT `heart_rate_abnormal_record_table` SET `heart_rate_abnormal_record_id` = ?,`heart_rate_maximum_value` = ?,`heart_rate_minimum_value` = ?,`heart_rate_abnormal_start_time` = ?,`heart_rate_abnormal_end_time` = ?,`heart_rate_abnormal_status` = ?,`uuid` = ?,`syncStatus` = ?,`serialNumber` = ? WHERE `heart_rate_abnormal_record_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HeartRateAbnormalRecord value) {
                // Ten parameters are bound. Positions 1 to 9 are the SET values in column order,
                // and position 10 is the WHERE key.
                stmt.bindLong(1, value.getHeartRateAbnormalRecordId());
                stmt.bindLong(2, value.getHeartRateAbnormalMaxValue());
                stmt.bindLong(3, value.getHeartRateAbnormalMinValue());
                stmt.bindLong(4, value.getHeartRateAbnormalStartTime());
                stmt.bindLong(5, value.getHeartRateAbnormalEndTime());
                stmt.bindLong(6, value.getHeartRateAbnormalStatus());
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
                // The WHERE key reuses the record's own id, so a record is matched against the row
                // with its current id. Position 1 writes that same value back, so this adapter
                // cannot move a row to a new key.
                stmt.bindLong(10, value.getHeartRateAbnormalRecordId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so executing this statement removes every row in the
                // table.
                final String _query = "DELETE FROM heart_rate_abnormal_record_table";
                return _query;
            }
        };
    }

    @Override
    public void deleteAll() {
        // Room's guard against running this blocking write from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; the finally block must return it or later
        // deleteAll calls cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The deleted-row count returned here is discarded, because deleteAll returns nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Ending the transaction without setTransactionSuccessful, as happens when the delete
            // throws, rolls the delete back. Releasing after the transaction ends hands the
            // statement back for reuse.
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public HeartRateAbnormalRecord getHeartRateAbnormalRecordById(
            final String heartRateAbnormalRecordId) {
        final String _sql = "SELECT * FROM heart_rate_abnormal_record_table WHERE heart_rate_abnormal_record_id= ?";
        // Takes a pooled query object sized for one argument; the finally block releases it after
        // the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as NULL. Since "= NULL" is never true in SQL, no row matches and the
        // method returns null.
        if (heartRateAbnormalRecordId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, heartRateAbnormalRecordId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once before reading. A missing column throws here,
            // before any object is built.
            final int _cursorIndexOfHeartRateAbnormalRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_abnormal_record_id");
            final int _cursorIndexOfHeartRateAbnormalMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_maximum_value");
            final int _cursorIndexOfHeartRateAbnormalMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_minimum_value");
            final int _cursorIndexOfHeartRateAbnormalStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_abnormal_start_time");
            final int _cursorIndexOfHeartRateAbnormalEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_abnormal_end_time");
            final int _cursorIndexOfHeartRateAbnormalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_abnormal_status");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final HeartRateAbnormalRecord _result;
            // Only the first matching row is mapped; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new HeartRateAbnormalRecord();
                // The id is read with getInt, so a stored key outside the int range would not
                // round-trip unchanged.
                _result.setHeartRateAbnormalRecordId(_cursor.getInt(_cursorIndexOfHeartRateAbnormalRecordId));
                final short _tmpHeartRateAbnormalMaxValue;
                _tmpHeartRateAbnormalMaxValue = _cursor.getShort(_cursorIndexOfHeartRateAbnormalMaxValue);
                _result.setHeartRateAbnormalMaxValue(_tmpHeartRateAbnormalMaxValue);
                final short _tmpHeartRateAbnormalMinValue;
                _tmpHeartRateAbnormalMinValue = _cursor.getShort(_cursorIndexOfHeartRateAbnormalMinValue);
                _result.setHeartRateAbnormalMinValue(_tmpHeartRateAbnormalMinValue);
                final long _tmpHeartRateAbnormalStartTime;
                _tmpHeartRateAbnormalStartTime = _cursor.getLong(_cursorIndexOfHeartRateAbnormalStartTime);
                _result.setHeartRateAbnormalStartTime(_tmpHeartRateAbnormalStartTime);
                final long _tmpHeartRateAbnormalEndTime;
                _tmpHeartRateAbnormalEndTime = _cursor.getLong(_cursorIndexOfHeartRateAbnormalEndTime);
                _result.setHeartRateAbnormalEndTime(_tmpHeartRateAbnormalEndTime);
                final byte _tmpHeartRateAbnormalStatus;
                // Status is read as a short and then narrowed to byte, so only values from -128 to
                // 127 keep their value; a stored 300, for example, comes back as 44.
                _tmpHeartRateAbnormalStatus = (byte) _cursor.getShort(_cursorIndexOfHeartRateAbnormalStatus);
                _result.setHeartRateAbnormalStatus(_tmpHeartRateAbnormalStatus);
                final String _tmpUuid;
                // isNull is checked first so that a SQL NULL becomes a Java null rather than
                // whatever getString would give for it.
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
                // No matching row gives null, so callers must handle a null result.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, and both happen
            // even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Single<List<HeartRateAbnormalRecord>> getHeartRateAbnormalRecordListSingleByPeriod(
            final long startTime, final long endTime) {
        // BETWEEN is inclusive at both ends. A row matches when its start or its end lies in the
        // window. With a window of 100 to 200, a row from 150 to 300 matches, while a row from 50
        // to 250 does not, because neither endpoint falls inside.
        final String _sql = "SELECT * FROM heart_rate_abnormal_record_table WHERE heart_rate_abnormal_start_time between +? and +? OR heart_rate_abnormal_end_time between +? and +?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // The same two bounds are bound twice, to positions 1 and 2 for the start-time test and to
        // positions 3 and 4 for the end-time test.
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endTime);
        // The query runs only when the Single is subscribed. Each new subscription runs it again
        // on the same bound statement, on whatever thread performs the subscription.
        return RxRoom.createSingle(new Callable<List<HeartRateAbnormalRecord>>() {
            @Override
            public List<HeartRateAbnormalRecord> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfHeartRateAbnormalRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_abnormal_record_id");
                    final int _cursorIndexOfHeartRateAbnormalMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_maximum_value");
                    final int _cursorIndexOfHeartRateAbnormalMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_minimum_value");
                    final int _cursorIndexOfHeartRateAbnormalStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_abnormal_start_time");
                    final int _cursorIndexOfHeartRateAbnormalEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_abnormal_end_time");
                    final int _cursorIndexOfHeartRateAbnormalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_abnormal_status");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                    // The list is sized to the cursor's row count to avoid regrowth while every
                    // row is appended in cursor order.
                    final List<HeartRateAbnormalRecord> _result = new ArrayList<HeartRateAbnormalRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final HeartRateAbnormalRecord _item;
                        _item = new HeartRateAbnormalRecord();
                        _item.setHeartRateAbnormalRecordId(_cursor.getInt(_cursorIndexOfHeartRateAbnormalRecordId));
                        final short _tmpHeartRateAbnormalMaxValue;
                        _tmpHeartRateAbnormalMaxValue = _cursor.getShort(_cursorIndexOfHeartRateAbnormalMaxValue);
                        _item.setHeartRateAbnormalMaxValue(_tmpHeartRateAbnormalMaxValue);
                        final short _tmpHeartRateAbnormalMinValue;
                        _tmpHeartRateAbnormalMinValue = _cursor.getShort(_cursorIndexOfHeartRateAbnormalMinValue);
                        _item.setHeartRateAbnormalMinValue(_tmpHeartRateAbnormalMinValue);
                        final long _tmpHeartRateAbnormalStartTime;
                        _tmpHeartRateAbnormalStartTime = _cursor.getLong(_cursorIndexOfHeartRateAbnormalStartTime);
                        _item.setHeartRateAbnormalStartTime(_tmpHeartRateAbnormalStartTime);
                        final long _tmpHeartRateAbnormalEndTime;
                        _tmpHeartRateAbnormalEndTime = _cursor.getLong(_cursorIndexOfHeartRateAbnormalEndTime);
                        _item.setHeartRateAbnormalEndTime(_tmpHeartRateAbnormalEndTime);
                        final byte _tmpHeartRateAbnormalStatus;
                        _tmpHeartRateAbnormalStatus = (byte) _cursor.getShort(_cursorIndexOfHeartRateAbnormalStatus);
                        _item.setHeartRateAbnormalStatus(_tmpHeartRateAbnormalStatus);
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
                    // When nothing matches, this is an empty list rather than null, so the Single
                    // emits success with no items.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled statement is released only when this callable is garbage-collected, so it
            // stays bound for as long as the Single can still be subscribed.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<HeartRateAbnormalRecord> getHeartRateAbnormalRecordLiveDataById(
            final String heartRateAbnormalRecordId) {
        // Same lookup as getHeartRateAbnormalRecordById, but the result is delivered through
        // LiveData instead of being returned directly.
        final String _sql = "SELECT * FROM heart_rate_abnormal_record_table WHERE heart_rate_abnormal_record_id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id matches no row here as well, so observers receive null.
        if (heartRateAbnormalRecordId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, heartRateAbnormalRecordId);
        }
        // The invalidation tracker re-runs this callable while the LiveData is active, after
        // changes to heart_rate_abnormal_record_table, so observers see fresh values after any
        // write through the DAO methods. The false argument means the query is not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"heart_rate_abnormal_record_table"}, false, new Callable<HeartRateAbnormalRecord>() {
            @Override
            public HeartRateAbnormalRecord call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfHeartRateAbnormalRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_abnormal_record_id");
                    final int _cursorIndexOfHeartRateAbnormalMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_maximum_value");
                    final int _cursorIndexOfHeartRateAbnormalMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_minimum_value");
                    final int _cursorIndexOfHeartRateAbnormalStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_abnormal_start_time");
                    final int _cursorIndexOfHeartRateAbnormalEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_abnormal_end_time");
                    final int _cursorIndexOfHeartRateAbnormalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate_abnormal_status");
                    final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                    final HeartRateAbnormalRecord _result;
                    if (_cursor.moveToFirst()) {
                        _result = new HeartRateAbnormalRecord();
                        _result.setHeartRateAbnormalRecordId(_cursor.getInt(_cursorIndexOfHeartRateAbnormalRecordId));
                        final short _tmpHeartRateAbnormalMaxValue;
                        _tmpHeartRateAbnormalMaxValue = _cursor.getShort(_cursorIndexOfHeartRateAbnormalMaxValue);
                        _result.setHeartRateAbnormalMaxValue(_tmpHeartRateAbnormalMaxValue);
                        final short _tmpHeartRateAbnormalMinValue;
                        _tmpHeartRateAbnormalMinValue = _cursor.getShort(_cursorIndexOfHeartRateAbnormalMinValue);
                        _result.setHeartRateAbnormalMinValue(_tmpHeartRateAbnormalMinValue);
                        final long _tmpHeartRateAbnormalStartTime;
                        _tmpHeartRateAbnormalStartTime = _cursor.getLong(_cursorIndexOfHeartRateAbnormalStartTime);
                        _result.setHeartRateAbnormalStartTime(_tmpHeartRateAbnormalStartTime);
                        final long _tmpHeartRateAbnormalEndTime;
                        _tmpHeartRateAbnormalEndTime = _cursor.getLong(_cursorIndexOfHeartRateAbnormalEndTime);
                        _result.setHeartRateAbnormalEndTime(_tmpHeartRateAbnormalEndTime);
                        final byte _tmpHeartRateAbnormalStatus;
                        _tmpHeartRateAbnormalStatus = (byte) _cursor.getShort(_cursorIndexOfHeartRateAbnormalStatus);
                        _result.setHeartRateAbnormalStatus(_tmpHeartRateAbnormalStatus);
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
                        // No matching row makes the LiveData emit null; it does not skip the
                        // update.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(final long timeStamp, final int limit) {
        // Matches only rows whose end time is strictly greater than timeStamp, so a row ending
        // exactly at timeStamp is excluded. SQLite treats a negative LIMIT as no limit, and a
        // limit of 0 returns no rows.
        final String _sql = "SELECT * FROM heart_rate_abnormal_record_table WHERE heart_rate_abnormal_end_time > ? LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timeStamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        // Returns the open Cursor directly without mapping any rows. The caller owns it and must
        // close it, and its rows are read only as the caller moves through it.
        return __db.query(_statement);
    }

    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(
            final List<HeartRateAbnormalRecord> entities) {
        // Room's guard against running this blocking write from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the replacing adapter and returns one row id per input record, in input order.
            // A conflicting row is replaced instead of skipped.
            List<Long> _result = __insertionAdapterOfHeartRateAbnormalRecord_1.insertAndReturnIdsList(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<HeartRateAbnormalRecord> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each record is deleted by its id. An exception on any one of them rolls back the
            // deletes already made in this call.
            __deletionAdapterOfHeartRateAbnormalRecord.handleMultiple(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAndReturnffectedRows(final List<HeartRateAbnormalRecord> entities) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handleMultiple returns the sum of rows affected across all records, so ids that
            // match no row add 0 to the total.
            _total += __deletionAdapterOfHeartRateAbnormalRecord.handleMultiple(entities);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Completable deleteCompletable(final List<HeartRateAbnormalRecord> entities) {
        // Nothing runs until the Completable is subscribed, and each subscription repeats the
        // deletes. Unlike the blocking form, there is no suspending-transaction check before the
        // transaction begins.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfHeartRateAbnormalRecord.handleMultiple(entities);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                // The value returned from the callable is ignored, because a Completable signals
                // only completion or error.
                return null;
            }
        });
    }

    @Override
    public void insert(final List<HeartRateAbnormalRecord> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the ignoring adapter, so records that conflict with an existing row are skipped
            // without raising an error.
            __insertionAdapterOfHeartRateAbnormalRecord.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertAndReturnIdsList(final List<HeartRateAbnormalRecord> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one row id per input record, in order; a record skipped by OR IGNORE gets -1
            // instead of a row id.
            List<Long> _result = __insertionAdapterOfHeartRateAbnormalRecord.insertAndReturnIdsList(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Completable insertCompletable(final List<HeartRateAbnormalRecord> entities) {
        // Deferred, repeatable per subscription, and using the ignoring insert, just like the
        // blocking insert.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfHeartRateAbnormalRecord.insert(entities);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public void update(final List<HeartRateAbnormalRecord> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each record rewrites the row with its id. A record whose id is not stored changes
            // nothing, and a constraint violation aborts the whole batch.
            __updateAdapterOfHeartRateAbnormalRecord.handleMultiple(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateAndReturnffectedRows(final List<HeartRateAbnormalRecord> entities) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // The total counts only rows actually matched by id. An update that writes identical
            // values still counts as affected.
            _total += __updateAdapterOfHeartRateAbnormalRecord.handleMultiple(entities);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Completable updateCompletable(final List<HeartRateAbnormalRecord> entities) {
        // Deferred update; the work runs on the subscribing thread, once for each subscription.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfHeartRateAbnormalRecord.handleMultiple(entities);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * Varargs form of the deferred delete, with the same behaviour as the List overload.
     */
    @Override
    public Completable deleteCompletable(final HeartRateAbnormalRecord... entities) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfHeartRateAbnormalRecord.handleMultiple(entities);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * Varargs form of the deferred ignoring insert.
     */
    @Override
    public Completable insertCompletable(final HeartRateAbnormalRecord... entities) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfHeartRateAbnormalRecord.insert(entities);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * Varargs form of the deferred update.
     */
    @Override
    public Completable updateCompletable(final HeartRateAbnormalRecord... entities) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfHeartRateAbnormalRecord.handleMultiple(entities);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * Varargs form of the blocking delete; an empty argument list still opens and commits an empty
     * transaction.
     */
    @Override
    public void delete(final HeartRateAbnormalRecord... entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfHeartRateAbnormalRecord.handleMultiple(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs form; the total sums rows deleted across all passed records.
     */
    @Override
    public int deleteAndReturnffectedRows(final HeartRateAbnormalRecord... entities) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __deletionAdapterOfHeartRateAbnormalRecord.handleMultiple(entities);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs form of the ignoring insert; conflicting records are skipped silently.
     */
    @Override
    public void insert(final HeartRateAbnormalRecord... entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfHeartRateAbnormalRecord.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs form; returns ids in argument order, with -1 for each skipped record.
     */
    @Override
    public List<Long> insertAndReturnIdsList(final HeartRateAbnormalRecord... entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfHeartRateAbnormalRecord.insertAndReturnIdsList(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs form of the blocking update by id.
     */
    @Override
    public void update(final HeartRateAbnormalRecord... entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfHeartRateAbnormalRecord.handleMultiple(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs form; the total sums rows matched by id across all passed records.
     */
    @Override
    public int updateAndReturnffectedRows(final HeartRateAbnormalRecord... entities) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfHeartRateAbnormalRecord.handleMultiple(entities);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reports that no type converters are needed, since every mapped field is a primitive number
     * or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
