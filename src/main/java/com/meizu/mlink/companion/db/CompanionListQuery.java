/*
 * Runs a caller-supplied Room query as a Callable and turns every row into a Companion. The
 * statement and its bindings come from the constructor, and call() may run it repeatedly. The
 * statement goes back to its pool only in finalize.
 */
package com.meizu.mlink.companion.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.companion.Companion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CompanionListQuery implements Callable<List<Companion>> {
    /**
     * Supplies the RoomDatabase the query runs against.
     */
    public final CompanionDaoImpl dao;
    /**
     * Prepared query whose result must include all six Companion columns, or call() throws at the
     * column lookups.
     */
    public final RoomSQLiteQuery statement;

    public CompanionListQuery(CompanionDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * This is the only call to statement.release(). call() leaves the statement as is, so it can run
     * more than once.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final List<Companion> call() throws Exception {
        // Runs with no cancellation signal, so a started query cannot be cancelled from outside.
        Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "companionId");
            int _cursorIndexOfBrAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "brAddress");
            int _cursorIndexOfWifiAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiAddress");
            int _cursorIndexOfLeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "leAddress");
            int _cursorIndexOfCompanionType = CursorUtil.getColumnIndexOrThrow(_cursor, "companionType");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "companionName");
            // Sized from the row count; an empty result gives an empty list, never null.
            List<Companion> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpCompanionId = _cursor.getString(_cursorIndexOfId);
                // Uses the same row mapping as findById, so stored types read back the same way in
                // both.
                Companion _item = new Companion(_tmpCompanionId);
                String _tmpBrAddress = _cursor.getString(_cursorIndexOfBrAddress);
                _item.setBrAddress(_tmpBrAddress);
                String _tmpWifiAddress = _cursor.getString(_cursorIndexOfWifiAddress);
                _item.setWifiAddress(_tmpWifiAddress);
                String _tmpLeAddress = _cursor.getString(_cursorIndexOfLeAddress);
                _item.setLeAddress(_tmpLeAddress);
                int _tmp = _cursor.getInt(_cursorIndexOfCompanionType);
                // A negative or unknown stored number falls back to UNUSED
                NodeProtos$NodeType _tmpCompanionType = _tmp > -1 ? NodeProtos$NodeType.forNumber(_tmp) : NodeProtos$NodeType.UNUSED;
                _item.setCompanionType(_tmpCompanionType == null ? NodeProtos$NodeType.UNUSED : _tmpCompanionType);
                String _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed here; the statement stays bound for the next call.
            _cursor.close();
        }
    }
}
