/*
 * Keeps one process-wide Room database named companion.db and hands out its DAO. getInstance
 * creates it lazily under a class lock, so concurrent first calls share one instance.
 */
package com.meizu.mlink.companion.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class CompanionDatabase extends RoomDatabase {

    public static CompanionDatabase instance;

    public abstract CompanionDao getCompanionDao();

    public static CompanionDatabase getInstance(Context context) {
        synchronized (CompanionDatabase.class) {
            if (instance == null) {
                // The application context is used, so the database does not hold on to the
                // caller's context.
                instance = Room.databaseBuilder(context.getApplicationContext(), CompanionDatabase.class, "companion.db")
                        .allowMainThreadQueries()
                        .build();
            }
            return instance;
        }
    }
}
