/*
 * Room database exposing the pdu DAO, built lazily as one shared process-wide instance backed by
 * the file sync.db.
 */
package com.meizu.android.mlink.impl.sync;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class SyncDatabase extends RoomDatabase {
  public static SyncDatabase instance;

  public abstract PduDao pduDao();

  public static SyncDatabase getInstance(Context context) {
    synchronized (SyncDatabase.class) {
      if (instance == null) {
        // Uses the application context so the shared instance does not hold a caller's context,
        // and allows queries on the main thread.
        instance = Room.databaseBuilder(
            context.getApplicationContext(), SyncDatabase.class, "sync.db")
            .allowMainThreadQueries()
            .build();
      }
      return instance;
    }
  }
}
