/*
 * Shared statement deleting every Companion row whose leAddress equals its one argument; binding
 * NULL matches nothing, because NULL never compares equal.
 */
package com.meizu.mlink.companion.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByLeAddressStatement extends SharedSQLiteStatement {
    public DeleteByLeAddressStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM Companion WHERE leAddress = ?";
    }
}
