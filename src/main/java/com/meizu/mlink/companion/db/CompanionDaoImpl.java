/*
 * Maps Companion objects to rows of the Companion SQLite table through Room. The constructor
 * builds the prepared-statement helpers over one RoomDatabase. insert binds each companion into an
 * INSERT OR REPLACE, findById reads at most one row back into a Companion, and replaceAll runs the
 * shared delete-all statement and then insert. Fields are bound to columns in the fixed order
 * companionId, brAddress, wifiAddress, leAddress, companionType, companionName. The companionType
 * number written on insert is turned back into an enum on read.
 */
package com.meizu.mlink.companion.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.companion.Companion;

public final class CompanionDaoImpl extends CompanionDao {
    public final NodeTypeConverter __nodeTypeConverter = new NodeTypeConverter();
    /**
     * Shared DELETE FROM Companion statement; replaceAll acquires it and must release it after
     * use.
     */
    public final DeleteAllStatement __preparedStmtOfDeleteAll;
    /**
     * Writes companions with INSERT OR REPLACE, so a row with an existing companionId is
     * overwritten rather than rejected.
     */
    public final EntityInsertionAdapter<Companion> __insertionAdapterOfCompanion;
    public final RoomDatabase database;

    public CompanionDaoImpl(RoomDatabase database) {
        this.database = database;
        // Placeholder numbers 1 to 6 follow the column list in createQuery; reordering either side
        // without the other stores values in the wrong columns.
        this.__insertionAdapterOfCompanion = new EntityInsertionAdapter<Companion>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, Companion value) {
                // A null id binds NULL, which the table's NOT NULL primary key rejects, so each
                // companion needs an id.
                if (value.getCompanionId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCompanionId());
                }
                if (value.getBrAddress() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getBrAddress());
                }
                if (value.getWifiAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getWifiAddress());
                }
                if (value.getLeAddress() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLeAddress());
                }
                // A missing or unrecognized type is stored as -1
                NodeProtos$NodeType _tmp = value.getCompanionType();
                // getNumber() is only called on a real constant. A stored -1 reads back in
                // findById as UNUSED, not as the original type.
                statement.bindLong(5, _tmp != null && _tmp != NodeProtos$NodeType.UNRECOGNIZED ? _tmp.getNumber() : -1);
                if (value.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getName());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Companion` (`companionId`,`brAddress`,`wifiAddress`,`leAddress`,`companionType`,`companionName`) VALUES (?,?,?,?,?,?)";
            }
        };
        new CompanionDeletionAdapter(database);
        new EntityDeletionOrUpdateAdapter<Companion>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, Companion value) {
                if (value.getCompanionId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCompanionId());
                }
                if (value.getBrAddress() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getBrAddress());
                }
                if (value.getWifiAddress() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getWifiAddress());
                }
                if (value.getLeAddress() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLeAddress());
                }
                NodeProtos$NodeType _tmp = value.getCompanionType();
                statement.bindLong(5, _tmp != null && _tmp != NodeProtos$NodeType.UNRECOGNIZED ? _tmp.getNumber() : -1);
                if (value.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getName());
                }
                if (value.getCompanionId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCompanionId());
                }
            }

            @Override
            // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR ABORT `Companion` SET `companionId` = ?,`brAddress` = ?,`wifiAddress` = ?,`leAddress` = ?,`companionType` = ?,`companionName` = ? WHERE `companionId` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(database);
        new DeleteByLeAddressStatement(database);
        new DeleteByBrAddressStatement(database);
        new DeleteByWifiAddressStatement(database);
    }

    @Override // com.meizu.mlink.companion.db.CompanionDao
    public final void insert(Companion... companions) {
        // All companions go in one transaction, so a failure on any of them rolls back the rows
        // already written; an empty array commits nothing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfCompanion.insert(companions);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // com.meizu.mlink.companion.db.CompanionDao
    public final Companion findById(String id) {
        // Pooled query with one argument; it is released in finally so the pool gets it back even
        // when reading throws.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Companion WHERE companionId = ? LIMIT 1", 1);
        // A null id binds NULL, and companionId = NULL is never true in SQL, so the result is then
        // null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        Companion _result = null;
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each lookup throws if the result lacks that column.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "companionId");
            int _cursorIndexOfBrAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "brAddress");
            int _cursorIndexOfWifiAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiAddress");
            int _cursorIndexOfLeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "leAddress");
            int _cursorIndexOfCompanionType = CursorUtil.getColumnIndexOrThrow(_cursor, "companionType");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "companionName");
            // With no matching row the cursor is empty and the method returns null.
            if (_cursor.moveToFirst()) {
                String _tmpCompanionId = _cursor.getString(_cursorIndexOfId);
                // The Companion is built from the id and the other columns are set afterward; NULL
                // text columns come back as null strings.
                _result = new Companion(_tmpCompanionId);
                String _tmpBrAddress = _cursor.getString(_cursorIndexOfBrAddress);
                _result.setBrAddress(_tmpBrAddress);
                String _tmpWifiAddress = _cursor.getString(_cursorIndexOfWifiAddress);
                _result.setWifiAddress(_tmpWifiAddress);
                String _tmpLeAddress = _cursor.getString(_cursorIndexOfLeAddress);
                _result.setLeAddress(_tmpLeAddress);
                int _tmp = _cursor.getInt(_cursorIndexOfCompanionType);
                // Negative stored numbers map straight to UNUSED. A non-negative number that
                // forNumber does not know yields null, and the next line maps that to UNUSED, so
                // the type set is never null.
                NodeProtos$NodeType _tmpCompanionType = _tmp > -1 ? NodeProtos$NodeType.forNumber(_tmp) : NodeProtos$NodeType.UNUSED;
                _result.setCompanionType(_tmpCompanionType == null ? NodeProtos$NodeType.UNUSED : _tmpCompanionType);
                String _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** Deletes every stored companion, then inserts the given ones. */
    public static void replaceAll(CompanionDaoImpl dao, Companion[] entities) {
        // The delete commits in its own transaction before insert starts a second one, so if
        // insert fails the table is left empty.
        dao.database.assertNotSuspendingTransaction();
        // acquire hands out the shared statement; the release in finally returns it whatever the
        // delete does.
        SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteAll.acquire();
        dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.__preparedStmtOfDeleteAll.release(_stmt);
        }
        // Runs only if the delete did not throw.
        dao.insert(entities);
    }
}
