/*
 * Concrete Room database for the account store. createOpenHelper builds the SQLite open helper,
 * whose callbacks create, drop, validate and open a single user table at schema version 1. A
 * RoomOpenHelper delegate is wrapped in a SupportSQLiteOpenHelper made by the factory from the
 * DatabaseConfiguration, and Room calls the delegate on create, open and migration. The table name
 * is shared by the CREATE statement, the validation check, the invalidation tracker and
 * clearAllTables, so a rename must touch all four. No type converters, auto-migrations or
 * auto-migration specs are registered.
 */
package com.meizu.account.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AccountDatabase_Impl extends AccountDatabase {
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. The first hash string after the delegate must
    // equal the value createAllTables writes into room_master_table, and the second is the legacy
    // hash RoomOpenHelper also accepts when checking an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column except is_default_icon and user_id is nullable. user_id is the TEXT primary
        // key, so a second row with the same user_id conflicts instead of adding a duplicate.
        // Names and types here must match onValidateSchema or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FlymeUser` (`birthday` INTEGER, `location` TEXT, `occupation` TEXT, `sex` INTEGER, `idName` TEXT, `idNumber` TEXT, `user_rememberme` TEXT, `area_code` TEXT, `is_weak` INTEGER, `new_user` INTEGER, `oauth_token_secret` TEXT, `oauth_token` TEXT, `user_name` TEXT, `flyme_service_out` INTEGER, `height` INTEGER, `weight` INTEGER, `access_token` TEXT, `token_type` TEXT, `refresh_token` TEXT, `expires_in` TEXT, `scope` TEXT, `icon` TEXT, `phone` TEXT, `email` TEXT, `nickname` TEXT, `flyme` TEXT, `is_default_icon` INTEGER NOT NULL, `user_id` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row holding the identity hash, which
        // Room compares on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9455f801ea21f12bfcfd45435b3575f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration; after the table is dropped, each registered callback is
        // told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `FlymeUser`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null, so it is checked before forwarding the create event to each
        // callback.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open handle is stored first, then change tracking is set up on this connection, and
        // only then are callbacks notified, so they run against a fully initialised database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity 28 equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsFlymeUser = new HashMap<String, TableInfo.Column>(28);
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key (0
        // for none) and default value; none of these columns has a default.
        _columnsFlymeUser.put("birthday", new TableInfo.Column("birthday", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("occupation", new TableInfo.Column("occupation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("sex", new TableInfo.Column("sex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("idName", new TableInfo.Column("idName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("idNumber", new TableInfo.Column("idNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("user_rememberme", new TableInfo.Column("user_rememberme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("area_code", new TableInfo.Column("area_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("is_weak", new TableInfo.Column("is_weak", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("new_user", new TableInfo.Column("new_user", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("oauth_token_secret", new TableInfo.Column("oauth_token_secret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("oauth_token", new TableInfo.Column("oauth_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("flyme_service_out", new TableInfo.Column("flyme_service_out", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("weight", new TableInfo.Column("weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("token_type", new TableInfo.Column("token_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("expires_in", new TableInfo.Column("expires_in", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("scope", new TableInfo.Column("scope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlymeUser.put("flyme", new TableInfo.Column("flyme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // NOT NULL here matches the CREATE statement.
        _columnsFlymeUser.put("is_default_icon", new TableInfo.Column("is_default_icon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // NOT NULL and primary-key position 1, the only key column.
        _columnsFlymeUser.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlymeUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlymeUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlymeUser = new TableInfo("FlymeUser", _columnsFlymeUser, _foreignKeysFlymeUser, _indicesFlymeUser);
        final TableInfo _existingFlymeUser = TableInfo.read(_db, "FlymeUser");
        // TableInfo equality compares columns by name through the map, not by order, so reordering
        // columns in the CREATE statement does not by itself fail validation.
        if (! _infoFlymeUser.equals(_existingFlymeUser)) {
          return new RoomOpenHelper.ValidationResult(false, "FlymeUser(com.meizu.account.data.entity.FlymeUser).\n"
                  + " Expected:\n" + _infoFlymeUser + "\n"
                  + " Found:\n" + _existingFlymeUser);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f9455f801ea21f12bfcfd45435b3575f", "1b833f58e36203dcc388287e1726214c");
    // The configuration carries the context and file name from DatabaseConfiguration; a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper implementation comes from the factory in the configuration, not from this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FlymeUser");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread throws when called on the main thread unless main-thread queries were
    // allowed when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Running the DELETE through Room's beginTransaction and endTransaction lets the
      // invalidation tracker see the change.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FlymeUser`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction must come before the checkpoint and VACUUM, because SQLite refuses VACUUM
      // inside a transaction. The inTransaction check skips VACUUM while an outer transaction is
      // still open, and the FULL checkpoint first moves the write-ahead log into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
