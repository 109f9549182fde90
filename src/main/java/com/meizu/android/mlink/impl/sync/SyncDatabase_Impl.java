/*
 * Concrete Room database for a single SyncPdu table, keyed by text with a nullable blob column, at
 * schema version 1. The open helper creates this table and Room's master table on first creation
 * and drops the table on destructive migration. On open it stores the database handle and starts
 * invalidation tracking before running registered callbacks. Room also checks the table on disk
 * against the expected columns and reports an Expected/Found message on mismatch. The DAO is built
 * lazily, once per database, with double-checked locking.
 */
package com.meizu.android.mlink.impl.sync;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SyncDatabase_Impl extends SyncDatabase {
  /**
   * Volatile so the unlocked first read in pduDao sees a fully built instance published by another
   * thread.
   */
  public volatile PduDaoImpl _pduDaoImpl;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version that Room compares with the version on disk when deciding
    // whether to migrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SyncPdu` (`key` TEXT NOT NULL, `pdu` BLOB, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that Room compares on each open to detect a schema
        // change. It must equal the first hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bff37093154da38fd302a347eeec9da5')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SyncPdu`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // Assigned first so that the tracker and the callbacks that follow work with the opened
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSyncPdu = new HashMap<String, TableInfo.Column>(2);
        // The notNull flag and primary-key position 1 must match the CREATE statement, or
        // validation fails on every open.
        _columnsSyncPdu.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncPdu.put("pdu", new TableInfo.Column("pdu", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncPdu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncPdu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncPdu = new TableInfo("SyncPdu", _columnsSyncPdu, _foreignKeysSyncPdu, _indicesSyncPdu);
        final TableInfo _existingSyncPdu = TableInfo.read(_db, "SyncPdu");
        if (! _infoSyncPdu.equals(_existingSyncPdu)) {
          return new RoomOpenHelper.ValidationResult(false, "SyncPdu(com.meizu.android.mlink.impl.sync.SyncPdu).\n"
                  + " Expected:\n" + _infoSyncPdu + "\n"
                  + " Found:\n" + _existingSyncPdu);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bff37093154da38fd302a347eeec9da5", "e9f64819a8d02dac686ede7c70f2f753");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SyncPdu");
  }

  @Override
  public final void clearAllTables() {
    // Clearing is refused on the main thread even though the builder allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SyncPdu`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the delete has committed, moving the WAL contents into the main
      // file. VACUUM runs only outside a transaction, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final PduDao pduDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside the lock
    // stops two threads from each building one.
    if (_pduDaoImpl != null) {
      return _pduDaoImpl;
    } else {
      synchronized(this) {
        if(_pduDaoImpl == null) {
          _pduDaoImpl = new PduDaoImpl(this);
        }
        return _pduDaoImpl;
      }
    }
  }
}
