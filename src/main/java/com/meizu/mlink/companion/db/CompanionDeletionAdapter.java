/*
 * Deletes one Companion row matched by its companionId; only the id is bound, so the other fields
 * of the passed object play no part.
 */
package com.meizu.mlink.companion.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meizu.mlink.companion.Companion;

public final class CompanionDeletionAdapter extends EntityDeletionOrUpdateAdapter<Companion> {
    public CompanionDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Companion value) {
        // A null id binds NULL, and companionId = NULL never matches, so nothing is deleted.
        if (value.getCompanionId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getCompanionId());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM `Companion` WHERE `companionId` = ?";
    }
}
