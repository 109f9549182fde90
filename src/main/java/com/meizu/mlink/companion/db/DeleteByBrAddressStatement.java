/*
 * Shared statement deleting every Companion row whose brAddress equals its one argument; a NULL
 * argument matches no row, since NULL never compares equal.
 */
package com.meizu.mlink.companion.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByBrAddressStatement extends SharedSQLiteStatement {
    public DeleteByBrAddressStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM Companion WHERE brAddress = ?";
    }
}
