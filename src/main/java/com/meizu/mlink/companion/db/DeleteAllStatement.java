/*
 * Shared statement that removes every row from Companion; callers acquire, execute and release it,
 * as replaceAll does.
 */
package com.meizu.mlink.companion.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM Companion";
    }
}
