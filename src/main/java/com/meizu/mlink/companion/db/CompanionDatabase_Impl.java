/*
 * Supplies the concrete Room database for the single Companion table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates the schema and fires registered callbacks on create, open
 * and destructive migration. On open it also checks that the table on disk matches the expected
 * columns. createInvalidationTracker watches the Companion table for changes, clearAllTables
 * empties it, and getCompanionDao lazily builds one CompanionDaoImpl shared by all callers.
 */
package com.meizu.mlink.companion.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class CompanionDatabase_Impl extends CompanionDatabase {
    /**
     * volatile so the unlocked read in getCompanionDao sees a fully built DAO published by another
     * thread.
     */
    public volatile CompanionDaoImpl _companionDao;

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate is built for schema version 1; the two hash strings let RoomOpenHelper tell
        // whether the stored schema matches this one.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // companionType is INTEGER NOT NULL, which is why the DAO writes -1 rather than
                // NULL for a missing type.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Companion` (`companionId` TEXT NOT NULL, `brAddress` TEXT, `wifiAddress` TEXT, `leAddress` TEXT, `companionType` INTEGER NOT NULL, `companionName` TEXT, PRIMARY KEY(`companionId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // A single keyed row holds the schema hash that later opens compare against;
                // INSERT OR REPLACE keeps it to one row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3828fd8811610dd14da60dea2e9c6bac')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called on destructive migration; each registered callback is told only after the
                // table is dropped.
                _db.execSQL("DROP TABLE IF EXISTS `Companion`");
                if (CompanionDatabase_Impl.this.mCallbacks != null) {
                    int _size = CompanionDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        CompanionDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (CompanionDatabase_Impl.this.mCallbacks != null) {
                    int _size = CompanionDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        CompanionDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker is initialised and before
                // callbacks run, so both can use the open database.
                CompanionDatabase_Impl.this.mDatabase = _db;
                CompanionDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (CompanionDatabase_Impl.this.mCallbacks != null) {
                    int _size = CompanionDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        CompanionDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before a migration touches the schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsCompanion = new HashMap<>(6);
                // Arguments are name, SQL type, NOT NULL flag, and position in the primary key (0
                // means none), then the default value; companionId is the only key column.
                _columnsCompanion.put("companionId", new TableInfo.Column("companionId", "TEXT", true, 1, null, 1));
                _columnsCompanion.put("brAddress", new TableInfo.Column("brAddress", "TEXT", false, 0, null, 1));
                _columnsCompanion.put("wifiAddress", new TableInfo.Column("wifiAddress", "TEXT", false, 0, null, 1));
                _columnsCompanion.put("leAddress", new TableInfo.Column("leAddress", "TEXT", false, 0, null, 1));
                _columnsCompanion.put("companionType", new TableInfo.Column("companionType", "INTEGER", true, 0, null, 1));
                _columnsCompanion.put("companionName", new TableInfo.Column("companionName", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCompanion = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCompanion = new HashSet<>(0);
                TableInfo _infoCompanion = new TableInfo("Companion", _columnsCompanion, _foreignKeysCompanion, _indicesCompanion);
                TableInfo _existingCompanion = TableInfo.read(_db, "Companion");
                // Any difference in columns, types, keys or indices makes the result invalid. The
                // message then lists the expected and found layouts so the mismatch can be read
                // off.
                if (_infoCompanion.equals(_existingCompanion)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "Companion(com.meizu.mlink.companion.Companion).\n Expected:\n" + _infoCompanion + "\n Found:\n" + _existingCompanion);
            }
        }, "3828fd8811610dd14da60dea2e9c6bac", "af4c8b95a45c33b137c2e0ce69f12f8c")).build());
    }

    @Override
    // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped; only Companion is observed.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Companion");
    }

    @Override
    // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws on the main thread, unlike DAO queries, which allowMainThreadQueries permits
        // there.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `Companion`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // These steps run in finally, after endTransaction, so they happen even when the
            // delete throws. VACUUM is skipped while _db.inTransaction() is true.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    // com.meizu.mlink.companion.db.CompanionDatabase
    public final CompanionDao getCompanionDao() {
        CompanionDaoImpl _tmp;
        // Fast path without locking once the DAO exists.
        if (this._companionDao != null) {
            return this._companionDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads racing past the first check still
            // create only one CompanionDaoImpl.
            if (this._companionDao == null) {
                this._companionDao = new CompanionDaoImpl(this);
            }
            _tmp = this._companionDao;
        }
        return _tmp;
    }
}
