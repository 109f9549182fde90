/*
 * Shared statement deleting every Companion row whose wifiAddress equals its one argument; a NULL
 * argument deletes nothing, since NULL never compares equal.
 */
package com.meizu.mlink.companion.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByWifiAddressStatement extends SharedSQLiteStatement {
    public DeleteByWifiAddressStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM Companion WHERE wifiAddress = ?";
    }
}
