/*
 * Defines and manages a SQLite database of fourteen health and exercise record tables through
 * Room's open-helper hooks. Each table has an autoincrement integer key plus nullable `uuid`,
 * `syncStatus` and `serialNumber` text columns. When the database is opened, `createOpenHelper`
 * wires a `RoomOpenHelper` delegate that creates, drops and validates the tables, and records the
 * schema's identity hash in `room_master_table`. `createInvalidationTracker` and `clearAllTables`
 * work on the same fourteen table names, so all of these lists must be changed together. The DAO
 * accessors lazily build one implementation per DAO interface, guarded by volatile fields and a
 * lock on this object, and hand each one this database.
 */
package com.meizu.wearable.health.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.meizu.wearable.health.data.dao.BloodOxygenRecordDao;
import com.meizu.wearable.health.data.dao.BloodOxygenRecordDao_Impl;
import com.meizu.wearable.health.data.dao.BreatheRecordDao;
import com.meizu.wearable.health.data.dao.BreatheRecordDao_Impl;
import com.meizu.wearable.health.data.dao.CalorieConsumptionDao;
import com.meizu.wearable.health.data.dao.CalorieConsumptionDao_Impl;
import com.meizu.wearable.health.data.dao.ExerciseDataDetailDao;
import com.meizu.wearable.health.data.dao.ExerciseDataDetailDao_Impl;
import com.meizu.wearable.health.data.dao.ExerciseDurationDao;
import com.meizu.wearable.health.data.dao.ExerciseDurationDao_Impl;
import com.meizu.wearable.health.data.dao.ExerciseRecordDao;
import com.meizu.wearable.health.data.dao.ExerciseRecordDao_Impl;
import com.meizu.wearable.health.data.dao.HeartRateAbnormalRecordDao;
import com.meizu.wearable.health.data.dao.HeartRateAbnormalRecordDao_Impl;
import com.meizu.wearable.health.data.dao.HeartRateRecordDao;
import com.meizu.wearable.health.data.dao.HeartRateRecordDao_Impl;
import com.meizu.wearable.health.data.dao.HeartRateVariabilityRecordDao;
import com.meizu.wearable.health.data.dao.HeartRateVariabilityRecordDao_Impl;
import com.meizu.wearable.health.data.dao.SleepStatDao;
import com.meizu.wearable.health.data.dao.SleepStatDao_Impl;
import com.meizu.wearable.health.data.dao.SleepStatDetailDao;
import com.meizu.wearable.health.data.dao.SleepStatDetailDao_Impl;
import com.meizu.wearable.health.data.dao.StandingActivityDao;
import com.meizu.wearable.health.data.dao.StandingActivityDao_Impl;
import com.meizu.wearable.health.data.dao.StepCountDao;
import com.meizu.wearable.health.data.dao.StepCountDao_Impl;
import com.meizu.wearable.health.data.dao.StressDao;
import com.meizu.wearable.health.data.dao.StressDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of `HealthRoomDatabase` that supplies Room's lifecycle hooks and the fourteen
 * DAO accessor bodies; each DAO instance it returns is bound to this database object.
 */
public final class HealthRoomDatabase_Impl extends HealthRoomDatabase {
  /**
   * Cached DAO instance, filled on first call of `exerciseRecordDao()` and then reused; `volatile`
   * makes sure a thread that reads it outside the lock sees a fully built object, which the
   * double-checked accessors below depend on.
   */
  private volatile ExerciseRecordDao _exerciseRecordDao;

  /**
   * Filled by `exerciseDataDetailsDao()`; the accessor name differs from the field name, so search
   * for the field when tracing its use.
   */
  private volatile ExerciseDataDetailDao _exerciseDataDetailDao;

  /**
   * Filled by `heartRateRecordDao()` on first use and reused after that.
   */
  private volatile HeartRateRecordDao _heartRateRecordDao;

  /**
   * Filled by `heartRateAbnormalRecordDao()` on first use.
   */
  private volatile HeartRateAbnormalRecordDao _heartRateAbnormalRecordDao;

  /**
   * Filled by `heartRateVariabilityRecordDao()` on first use.
   */
  private volatile HeartRateVariabilityRecordDao _heartRateVariabilityRecordDao;

  /**
   * Filled by `bloodOxygenRecordDao()` on first use.
   */
  private volatile BloodOxygenRecordDao _bloodOxygenRecordDao;

  /**
   * Filled by `breatheDao()`, whose name is shorter than the field's.
   */
  private volatile BreatheRecordDao _breatheRecordDao;

  /**
   * Filled by `calorieConsumptionDao()` on first use.
   */
  private volatile CalorieConsumptionDao _calorieConsumptionDao;

  /**
   * Filled by `standingActivityDao()` on first use.
   */
  private volatile StandingActivityDao _standingActivityDao;

  /**
   * Filled by `stepCountDao()` on first use.
   */
  private volatile StepCountDao _stepCountDao;

  /**
   * Filled by `exerciseTimeDao()`, even though the type and field speak of duration.
   */
  private volatile ExerciseDurationDao _exerciseDurationDao;

  /**
   * Filled by `sleepStatDao()` on first use.
   */
  private volatile SleepStatDao _sleepStatDao;

  /**
   * Filled by `sleepStatDetailDao()` on first use.
   */
  private volatile SleepStatDetailDao _sleepStatDetailDao;

  /**
   * Filled by `stressDao()` on first use.
   */
  private volatile StressDao _stressDao;

  /**
   * Builds the low-level open helper: it wraps the schema delegate in a `RoomOpenHelper` callback,
   * puts that callback into a `SupportSQLiteOpenHelper.Configuration` with the context and file
   * name from `configuration`, and lets the configured factory create the helper that Room later
   * uses for every read and write.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The `1` is the schema version handed to the delegate, and the two strings after the delegate
    // are the identity hashes `RoomOpenHelper` compares with the one stored in
    // `room_master_table`. Any change to a table here needs a new version and matching hashes;
    // otherwise opening an existing file fails validation or finds no migration path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only when the file has no schema yet. It creates every table, then the master table,
      // and finally writes the identity hash that later opens compare against.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Twenty-two columns. Numeric fields are NOT NULL, while text fields such as
        // `exercise_type_name` and the three sync columns allow NULL; `onValidateSchema` expects
        // exactly this pattern of nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_record_table` (`exercise_record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exercise_type_id` INTEGER NOT NULL, `exercise_type_name` TEXT, `exercise_goal_id` INTEGER NOT NULL, `exercise_goal_name` TEXT, `exercise_goal_value` INTEGER NOT NULL, `exercise_distance` REAL NOT NULL, `exercise_time` INTEGER NOT NULL, `exercise_steps` INTEGER NOT NULL, `exercise_calorie_consumption` REAL NOT NULL, `total_calorie` REAL NOT NULL, `exercise_heart_rate` INTEGER NOT NULL, `exercise_status` INTEGER NOT NULL, `exercise_start_time` INTEGER NOT NULL, `exercise_end_time` INTEGER NOT NULL, `exercise_onemin_restore_heart_rate` INTEGER NOT NULL, `exercise_threemin_restore_heart_rate` INTEGER NOT NULL, `low_gps_signal_strength` INTEGER NOT NULL, `exercise_altitude` REAL NOT NULL, `uuid` TEXT, `syncStatus` TEXT, `serialNumber` TEXT)");
        // `exercise_record_id` here is a plain NOT NULL integer with no foreign key, so deleting a
        // parent exercise row leaves its detail rows in place unless a DAO removes them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_data_details_table` (`exercise_data_dtl_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exercise_record_id` INTEGER NOT NULL, `exercise_data_dtl_timestamp` INTEGER NOT NULL, `exercise_data_dtl_longitude` REAL NOT NULL, `exercise_data_dtl_latitude` REAL NOT NULL, `exercise_data_dtl_real_time_heart_rate` INTEGER NOT NULL, `exercise_data_detail_altitude` REAL NOT NULL, `exercise_data_detail_steps` INTEGER NOT NULL, `exercise_data_detail_distance` REAL NOT NULL, `uuid` TEXT, `syncStatus` TEXT, `serialNumber` TEXT)");
        // Same layout as the other record tables: an autoincrement key, a few NOT NULL integers
        // and the three nullable sync text columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `heart_rate_record_table` (`heart_rate_record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `heart_rate_value` INTEGER NOT NULL, `heart_rate_record_time` INTEGER NOT NULL, `heart_rate_exercise_status` INTEGER NOT NULL, `uuid` TEXT, `syncStatus` TEXT, `serialNumber` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `heart_rate_abnormal_record_table` (`heart_rate_abnormal_record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `heart_rate_maximum_value` INTEGER NOT NULL, `heart_rate_minimum_value` INTEGER NOT NULL, `heart_rate_abnormal_start_time` INTEGER NOT NULL, `heart_rate_abnormal_end_time` INTEGER NOT NULL, `heart_rate_abnormal_status` INTEGER NOT NULL, `uuid` TEXT, `syncStatus` TEXT, `serialNumber` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `heart_rate_variability_record_table` (`heart_rate_variability_record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `heart_rate_variability_value` INTEGER NOT NULL, `heart_rate_variability_time` INTEGER NOT NULL, `uuid` TEXT, `syncStatus` TEXT, `serialNumber` TEXT)");
        // Column names keep the capital `O` in `blood_Oxygen`; the validation map below uses the
        // same spelling, and SQL elsewhere must match it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blood_oxygen_record_table` (`blood_Oxygen_record_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `blood_Oxygen_record_value` INTEGER NOT NULL, `blood_Oxygen_record_time` INTEGER NOT NULL, `uuid` TEXT, `syncStatus` TEXT, `serialNumber` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `breathe_record_table` (`breathe_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `breathe_start_time` INTEGER NOT NULL, `breathe_end_time` INTEGER NOT NULL, `breathe_duration` INTEGER NOT NULL, `breathe_heart_rate` INTEGER NOT NULL, `uuid` TEXT, `syncStatus` TEXT, `serialNumber` TEXT)");
        // Unlike the step, stand and duration tables, `calorie_consumption` and `increment` are
        // REAL here, so fractional values are kept.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calorie_record_table` (`calorie_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `calorie_consumption` REAL NOT NULL, `goal` INTEGER NOT NULL, `time` INTEGER NOT NULL, `exercise_type_id` INTEGER NOT NULL, `increment` REAL NOT NULL, `uuid` TEXT, `syncStatus` TEXT, `serialNumber` TEXT)");
        // This is the only goal-style table without an `exercise_type_id` column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stand_record_table` (`stand_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stand_duration` INTEGER NOT NULL, `goal` INTEGER NOT NULL, `time` INTEGER NOT NULL, `increment` INTEGER NOT NULL, `uuid` TEXT, `syncStatus` TEXT, `serialNumber` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `step_record_table` (`step_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `step_count` INTEGER NOT NULL, `goal` INTEGER NOT NULL, `time` INTEGER NOT NULL, `exercise_type_id` INTEGER NOT NULL, `increment` INTEGER NOT NULL, `uuid` TEXT, `syncStatus` TEXT, `serialNumber` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_duration_record_table` (`exercise_duration_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exercise_duration` INTEGER NOT NULL, `goal` INTEGER NOT NULL, `time` INTEGER NOT NULL, `exercise_type_id` INTEGER NOT NULL, `increment` INTEGER NOT NULL, `uuid` TEXT, `syncStatus` TEXT, `serialNumber` TEXT)");
        // Eighteen columns: stage durations and counts are all NOT NULL integers, so every row
        // must carry a value for each stage.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_stat_table` (`sleep_stat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `night` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `quality` INTEGER NOT NULL, `total_duration` INTEGER NOT NULL, `deep_sleep_duration` INTEGER NOT NULL, `light_sleep_duration` INTEGER NOT NULL, `rem_duration` INTEGER NOT NULL, `awake_duration` INTEGER NOT NULL, `deep_sleep_count` INTEGER NOT NULL, `light_sleep_count` INTEGER NOT NULL, `rem_count` INTEGER NOT NULL, `awake_count` INTEGER NOT NULL, `number_of_wake_in_sleep` INTEGER NOT NULL, `uuid` TEXT, `syncStatus` TEXT, `serialNumber` TEXT)");
        // `sleep_stat_id` links a detail row to a summary row only by value; no foreign key or
        // index is declared.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_stat_detail_table` (`sleep_stat_detail_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sleep_stat_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `uuid` TEXT, `syncStatus` TEXT, `serialNumber` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stress_record_table` (`stress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stress_level` INTEGER NOT NULL, `time` INTEGER NOT NULL, `uuid` TEXT, `syncStatus` TEXT, `serialNumber` TEXT)");
        // Room's bookkeeping table; it holds one row whose hash tells a later open which schema
        // wrote the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // `INSERT OR REPLACE` on the fixed id keeps a single row, so running this again overwrites
        // the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb1fa1e7dc8dc2cfe47eb361b7c267f0')");
      }

      // Drops the same fourteen tables that `createAllTables` makes, then notifies callbacks. Room
      // uses this for destructive migration, so all stored records are lost when it runs.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `exercise_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `exercise_data_details_table`");
        _db.execSQL("DROP TABLE IF EXISTS `heart_rate_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `heart_rate_abnormal_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `heart_rate_variability_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `blood_oxygen_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `breathe_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `calorie_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `stand_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `step_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `exercise_duration_record_table`");
        _db.execSQL("DROP TABLE IF EXISTS `sleep_stat_table`");
        _db.execSQL("DROP TABLE IF EXISTS `sleep_stat_detail_table`");
        _db.execSQL("DROP TABLE IF EXISTS `stress_record_table`");
        // Callbacks are optional, so the list may be null; each registered callback hears about
        // the destructive migration after the tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after the tables exist on a fresh file; it only forwards to the registered
      // callbacks, in the order they were registered.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open. It saves the database handle, starts change tracking and then forwards
      // to the callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before tracker set-up and callbacks, so code they trigger that goes
        // through this database finds it already set.
        mDatabase = _db;
        // Sets up the invalidation tracker on the opened connection so that writes to the tracked
        // tables can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes FTS sync triggers before migration steps run, which keeps trigger definitions from
      // clashing with table changes.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after a migration because no FTS tables or views must be rebuilt.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each expected table with the one read from the file and returns at the first
      // mismatch, with a message giving the table, its entity class, and the expected and found
      // descriptions; only when all fourteen match does it report success.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity equals the column count, 22 here. It is only a sizing hint; the map's
        // contents are what get compared.
        final HashMap<String, TableInfo.Column> _columnsExerciseRecordTable = new HashMap<String, TableInfo.Column>(22);
        // Arguments are name, declared type, not-null flag, primary-key position (1 marks the only
        // key column, 0 means not part of the key), default value (none) and origin.
        _columnsExerciseRecordTable.put("exercise_record_id", new TableInfo.Column("exercise_record_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_type_id", new TableInfo.Column("exercise_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The `false` flag matches the nullable `TEXT` in the CREATE statement; if the two
        // disagree, an existing file fails validation even though nothing else changed.
        _columnsExerciseRecordTable.put("exercise_type_name", new TableInfo.Column("exercise_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_goal_id", new TableInfo.Column("exercise_goal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_goal_name", new TableInfo.Column("exercise_goal_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_goal_value", new TableInfo.Column("exercise_goal_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_distance", new TableInfo.Column("exercise_distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_time", new TableInfo.Column("exercise_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_steps", new TableInfo.Column("exercise_steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_calorie_consumption", new TableInfo.Column("exercise_calorie_consumption", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("total_calorie", new TableInfo.Column("total_calorie", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_heart_rate", new TableInfo.Column("exercise_heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_status", new TableInfo.Column("exercise_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_start_time", new TableInfo.Column("exercise_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_end_time", new TableInfo.Column("exercise_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_onemin_restore_heart_rate", new TableInfo.Column("exercise_onemin_restore_heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_threemin_restore_heart_rate", new TableInfo.Column("exercise_threemin_restore_heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("low_gps_signal_strength", new TableInfo.Column("low_gps_signal_strength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("exercise_altitude", new TableInfo.Column("exercise_altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseRecordTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected foreign keys and indices are empty, matching CREATE statements that declare
        // none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExerciseRecordTable = new HashSet<TableInfo.Index>(0);
        // Expected description built from the maps above; its string form becomes the "Expected"
        // part of the error message.
        final TableInfo _infoExerciseRecordTable = new TableInfo("exercise_record_table", _columnsExerciseRecordTable, _foreignKeysExerciseRecordTable, _indicesExerciseRecordTable);
        // Reads the actual column, key and index layout of the named table from the open file.
        final TableInfo _existingExerciseRecordTable = TableInfo.read(_db, "exercise_record_table");
        // `TableInfo.equals` compares the table name, columns, foreign keys and indices, so a
        // changed type, nullability or key position is enough to fail.
        if (!_infoExerciseRecordTable.equals(_existingExerciseRecordTable)) {
          // The text names the table and its entity class, then prints both descriptions so the
          // differing column can be found by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "exercise_record_table(com.meizu.wearable.health.data.bean.ExerciseRecord).\n"
                  + " Expected:\n" + _infoExerciseRecordTable + "\n"
                  + " Found:\n" + _existingExerciseRecordTable);
        }
        // Twelve columns, the same set the CREATE statement for `exercise_data_details_table`
        // lists.
        final HashMap<String, TableInfo.Column> _columnsExerciseDataDetailsTable = new HashMap<String, TableInfo.Column>(12);
        _columnsExerciseDataDetailsTable.put("exercise_data_dtl_id", new TableInfo.Column("exercise_data_dtl_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDataDetailsTable.put("exercise_record_id", new TableInfo.Column("exercise_record_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDataDetailsTable.put("exercise_data_dtl_timestamp", new TableInfo.Column("exercise_data_dtl_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDataDetailsTable.put("exercise_data_dtl_longitude", new TableInfo.Column("exercise_data_dtl_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDataDetailsTable.put("exercise_data_dtl_latitude", new TableInfo.Column("exercise_data_dtl_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDataDetailsTable.put("exercise_data_dtl_real_time_heart_rate", new TableInfo.Column("exercise_data_dtl_real_time_heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDataDetailsTable.put("exercise_data_detail_altitude", new TableInfo.Column("exercise_data_detail_altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDataDetailsTable.put("exercise_data_detail_steps", new TableInfo.Column("exercise_data_detail_steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDataDetailsTable.put("exercise_data_detail_distance", new TableInfo.Column("exercise_data_detail_distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDataDetailsTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDataDetailsTable.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDataDetailsTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseDataDetailsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExerciseDataDetailsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExerciseDataDetailsTable = new TableInfo("exercise_data_details_table", _columnsExerciseDataDetailsTable, _foreignKeysExerciseDataDetailsTable, _indicesExerciseDataDetailsTable);
        final TableInfo _existingExerciseDataDetailsTable = TableInfo.read(_db, "exercise_data_details_table");
        if (!_infoExerciseDataDetailsTable.equals(_existingExerciseDataDetailsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "exercise_data_details_table(com.meizu.wearable.health.data.bean.ExerciseDataDetail).\n"
                  + " Expected:\n" + _infoExerciseDataDetailsTable + "\n"
                  + " Found:\n" + _existingExerciseDataDetailsTable);
        }
        // Seven columns: key, value, time, exercise status and the three sync columns.
        final HashMap<String, TableInfo.Column> _columnsHeartRateRecordTable = new HashMap<String, TableInfo.Column>(7);
        _columnsHeartRateRecordTable.put("heart_rate_record_id", new TableInfo.Column("heart_rate_record_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateRecordTable.put("heart_rate_value", new TableInfo.Column("heart_rate_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateRecordTable.put("heart_rate_record_time", new TableInfo.Column("heart_rate_record_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateRecordTable.put("heart_rate_exercise_status", new TableInfo.Column("heart_rate_exercise_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateRecordTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateRecordTable.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateRecordTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartRateRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeartRateRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeartRateRecordTable = new TableInfo("heart_rate_record_table", _columnsHeartRateRecordTable, _foreignKeysHeartRateRecordTable, _indicesHeartRateRecordTable);
        final TableInfo _existingHeartRateRecordTable = TableInfo.read(_db, "heart_rate_record_table");
        if (!_infoHeartRateRecordTable.equals(_existingHeartRateRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "heart_rate_record_table(com.meizu.wearable.health.data.bean.HeartRateRecord).\n"
                  + " Expected:\n" + _infoHeartRateRecordTable + "\n"
                  + " Found:\n" + _existingHeartRateRecordTable);
        }
        // Nine columns, covering the maximum and minimum values and the start and end times of
        // each abnormal span.
        final HashMap<String, TableInfo.Column> _columnsHeartRateAbnormalRecordTable = new HashMap<String, TableInfo.Column>(9);
        _columnsHeartRateAbnormalRecordTable.put("heart_rate_abnormal_record_id", new TableInfo.Column("heart_rate_abnormal_record_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateAbnormalRecordTable.put("heart_rate_maximum_value", new TableInfo.Column("heart_rate_maximum_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateAbnormalRecordTable.put("heart_rate_minimum_value", new TableInfo.Column("heart_rate_minimum_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateAbnormalRecordTable.put("heart_rate_abnormal_start_time", new TableInfo.Column("heart_rate_abnormal_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateAbnormalRecordTable.put("heart_rate_abnormal_end_time", new TableInfo.Column("heart_rate_abnormal_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateAbnormalRecordTable.put("heart_rate_abnormal_status", new TableInfo.Column("heart_rate_abnormal_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateAbnormalRecordTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateAbnormalRecordTable.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateAbnormalRecordTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartRateAbnormalRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeartRateAbnormalRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeartRateAbnormalRecordTable = new TableInfo("heart_rate_abnormal_record_table", _columnsHeartRateAbnormalRecordTable, _foreignKeysHeartRateAbnormalRecordTable, _indicesHeartRateAbnormalRecordTable);
        final TableInfo _existingHeartRateAbnormalRecordTable = TableInfo.read(_db, "heart_rate_abnormal_record_table");
        if (!_infoHeartRateAbnormalRecordTable.equals(_existingHeartRateAbnormalRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "heart_rate_abnormal_record_table(com.meizu.wearable.health.data.bean.HeartRateAbnormalRecord).\n"
                  + " Expected:\n" + _infoHeartRateAbnormalRecordTable + "\n"
                  + " Found:\n" + _existingHeartRateAbnormalRecordTable);
        }
        // Six columns: key, value, time and the three sync columns.
        final HashMap<String, TableInfo.Column> _columnsHeartRateVariabilityRecordTable = new HashMap<String, TableInfo.Column>(6);
        _columnsHeartRateVariabilityRecordTable.put("heart_rate_variability_record_id", new TableInfo.Column("heart_rate_variability_record_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateVariabilityRecordTable.put("heart_rate_variability_value", new TableInfo.Column("heart_rate_variability_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateVariabilityRecordTable.put("heart_rate_variability_time", new TableInfo.Column("heart_rate_variability_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateVariabilityRecordTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateVariabilityRecordTable.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeartRateVariabilityRecordTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartRateVariabilityRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeartRateVariabilityRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeartRateVariabilityRecordTable = new TableInfo("heart_rate_variability_record_table", _columnsHeartRateVariabilityRecordTable, _foreignKeysHeartRateVariabilityRecordTable, _indicesHeartRateVariabilityRecordTable);
        final TableInfo _existingHeartRateVariabilityRecordTable = TableInfo.read(_db, "heart_rate_variability_record_table");
        if (!_infoHeartRateVariabilityRecordTable.equals(_existingHeartRateVariabilityRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "heart_rate_variability_record_table(com.meizu.wearable.health.data.bean.HeartRateVariabilityRecord).\n"
                  + " Expected:\n" + _infoHeartRateVariabilityRecordTable + "\n"
                  + " Found:\n" + _existingHeartRateVariabilityRecordTable);
        }
        // The map keys and names keep the mixed-case `blood_Oxygen` spelling used in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsBloodOxygenRecordTable = new HashMap<String, TableInfo.Column>(6);
        _columnsBloodOxygenRecordTable.put("blood_Oxygen_record_id", new TableInfo.Column("blood_Oxygen_record_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodOxygenRecordTable.put("blood_Oxygen_record_value", new TableInfo.Column("blood_Oxygen_record_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodOxygenRecordTable.put("blood_Oxygen_record_time", new TableInfo.Column("blood_Oxygen_record_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodOxygenRecordTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodOxygenRecordTable.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBloodOxygenRecordTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBloodOxygenRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBloodOxygenRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBloodOxygenRecordTable = new TableInfo("blood_oxygen_record_table", _columnsBloodOxygenRecordTable, _foreignKeysBloodOxygenRecordTable, _indicesBloodOxygenRecordTable);
        final TableInfo _existingBloodOxygenRecordTable = TableInfo.read(_db, "blood_oxygen_record_table");
        if (!_infoBloodOxygenRecordTable.equals(_existingBloodOxygenRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "blood_oxygen_record_table(com.meizu.wearable.health.data.bean.BloodOxygenRecord).\n"
                  + " Expected:\n" + _infoBloodOxygenRecordTable + "\n"
                  + " Found:\n" + _existingBloodOxygenRecordTable);
        }
        // Eight columns, covering start, end, duration and heart rate for each session.
        final HashMap<String, TableInfo.Column> _columnsBreatheRecordTable = new HashMap<String, TableInfo.Column>(8);
        _columnsBreatheRecordTable.put("breathe_id", new TableInfo.Column("breathe_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreatheRecordTable.put("breathe_start_time", new TableInfo.Column("breathe_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreatheRecordTable.put("breathe_end_time", new TableInfo.Column("breathe_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreatheRecordTable.put("breathe_duration", new TableInfo.Column("breathe_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreatheRecordTable.put("breathe_heart_rate", new TableInfo.Column("breathe_heart_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreatheRecordTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreatheRecordTable.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBreatheRecordTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBreatheRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBreatheRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBreatheRecordTable = new TableInfo("breathe_record_table", _columnsBreatheRecordTable, _foreignKeysBreatheRecordTable, _indicesBreatheRecordTable);
        final TableInfo _existingBreatheRecordTable = TableInfo.read(_db, "breathe_record_table");
        if (!_infoBreatheRecordTable.equals(_existingBreatheRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "breathe_record_table(com.meizu.wearable.health.data.bean.BreatheRecord).\n"
                  + " Expected:\n" + _infoBreatheRecordTable + "\n"
                  + " Found:\n" + _existingBreatheRecordTable);
        }
        // `calorie_consumption` and `increment` are checked as REAL, matching the CREATE
        // statement; declaring them as INTEGER would make this table fail.
        final HashMap<String, TableInfo.Column> _columnsCalorieRecordTable = new HashMap<String, TableInfo.Column>(9);
        _columnsCalorieRecordTable.put("calorie_id", new TableInfo.Column("calorie_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalorieRecordTable.put("calorie_consumption", new TableInfo.Column("calorie_consumption", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalorieRecordTable.put("goal", new TableInfo.Column("goal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalorieRecordTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalorieRecordTable.put("exercise_type_id", new TableInfo.Column("exercise_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalorieRecordTable.put("increment", new TableInfo.Column("increment", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalorieRecordTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalorieRecordTable.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalorieRecordTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalorieRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalorieRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalorieRecordTable = new TableInfo("calorie_record_table", _columnsCalorieRecordTable, _foreignKeysCalorieRecordTable, _indicesCalorieRecordTable);
        final TableInfo _existingCalorieRecordTable = TableInfo.read(_db, "calorie_record_table");
        if (!_infoCalorieRecordTable.equals(_existingCalorieRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "calorie_record_table(com.meizu.wearable.health.data.bean.CalorieConsumption).\n"
                  + " Expected:\n" + _infoCalorieRecordTable + "\n"
                  + " Found:\n" + _existingCalorieRecordTable);
        }
        // Eight columns; unlike the calorie, step and duration maps there is no `exercise_type_id`
        // entry.
        final HashMap<String, TableInfo.Column> _columnsStandRecordTable = new HashMap<String, TableInfo.Column>(8);
        _columnsStandRecordTable.put("stand_id", new TableInfo.Column("stand_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandRecordTable.put("stand_duration", new TableInfo.Column("stand_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandRecordTable.put("goal", new TableInfo.Column("goal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandRecordTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandRecordTable.put("increment", new TableInfo.Column("increment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandRecordTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandRecordTable.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandRecordTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStandRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStandRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStandRecordTable = new TableInfo("stand_record_table", _columnsStandRecordTable, _foreignKeysStandRecordTable, _indicesStandRecordTable);
        final TableInfo _existingStandRecordTable = TableInfo.read(_db, "stand_record_table");
        if (!_infoStandRecordTable.equals(_existingStandRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "stand_record_table(com.meizu.wearable.health.data.bean.StandingActivity).\n"
                  + " Expected:\n" + _infoStandRecordTable + "\n"
                  + " Found:\n" + _existingStandRecordTable);
        }
        // Nine columns, with `increment` checked as INTEGER, unlike the calorie table.
        final HashMap<String, TableInfo.Column> _columnsStepRecordTable = new HashMap<String, TableInfo.Column>(9);
        _columnsStepRecordTable.put("step_id", new TableInfo.Column("step_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepRecordTable.put("step_count", new TableInfo.Column("step_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepRecordTable.put("goal", new TableInfo.Column("goal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepRecordTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepRecordTable.put("exercise_type_id", new TableInfo.Column("exercise_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepRecordTable.put("increment", new TableInfo.Column("increment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepRecordTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepRecordTable.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStepRecordTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStepRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStepRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStepRecordTable = new TableInfo("step_record_table", _columnsStepRecordTable, _foreignKeysStepRecordTable, _indicesStepRecordTable);
        final TableInfo _existingStepRecordTable = TableInfo.read(_db, "step_record_table");
        if (!_infoStepRecordTable.equals(_existingStepRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "step_record_table(com.meizu.wearable.health.data.bean.StepCountRecord).\n"
                  + " Expected:\n" + _infoStepRecordTable + "\n"
                  + " Found:\n" + _existingStepRecordTable);
        }
        // Nine columns with the same shape as the step table.
        final HashMap<String, TableInfo.Column> _columnsExerciseDurationRecordTable = new HashMap<String, TableInfo.Column>(9);
        _columnsExerciseDurationRecordTable.put("exercise_duration_id", new TableInfo.Column("exercise_duration_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDurationRecordTable.put("exercise_duration", new TableInfo.Column("exercise_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDurationRecordTable.put("goal", new TableInfo.Column("goal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDurationRecordTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDurationRecordTable.put("exercise_type_id", new TableInfo.Column("exercise_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDurationRecordTable.put("increment", new TableInfo.Column("increment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDurationRecordTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDurationRecordTable.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseDurationRecordTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseDurationRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExerciseDurationRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExerciseDurationRecordTable = new TableInfo("exercise_duration_record_table", _columnsExerciseDurationRecordTable, _foreignKeysExerciseDurationRecordTable, _indicesExerciseDurationRecordTable);
        final TableInfo _existingExerciseDurationRecordTable = TableInfo.read(_db, "exercise_duration_record_table");
        if (!_infoExerciseDurationRecordTable.equals(_existingExerciseDurationRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "exercise_duration_record_table(com.meizu.wearable.health.data.bean.ExerciseDuration).\n"
                  + " Expected:\n" + _infoExerciseDurationRecordTable + "\n"
                  + " Found:\n" + _existingExerciseDurationRecordTable);
        }
        // Eighteen columns, the widest map after the exercise record table.
        final HashMap<String, TableInfo.Column> _columnsSleepStatTable = new HashMap<String, TableInfo.Column>(18);
        _columnsSleepStatTable.put("sleep_stat_id", new TableInfo.Column("sleep_stat_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("night", new TableInfo.Column("night", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("total_duration", new TableInfo.Column("total_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("deep_sleep_duration", new TableInfo.Column("deep_sleep_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("light_sleep_duration", new TableInfo.Column("light_sleep_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("rem_duration", new TableInfo.Column("rem_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("awake_duration", new TableInfo.Column("awake_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("deep_sleep_count", new TableInfo.Column("deep_sleep_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("light_sleep_count", new TableInfo.Column("light_sleep_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("rem_count", new TableInfo.Column("rem_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("awake_count", new TableInfo.Column("awake_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("number_of_wake_in_sleep", new TableInfo.Column("number_of_wake_in_sleep", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepStatTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleepStatTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepStatTable = new TableInfo("sleep_stat_table", _columnsSleepStatTable, _foreignKeysSleepStatTable, _indicesSleepStatTable);
        final TableInfo _existingSleepStatTable = TableInfo.read(_db, "sleep_stat_table");
        if (!_infoSleepStatTable.equals(_existingSleepStatTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sleep_stat_table(com.meizu.wearable.health.data.bean.SleepStat).\n"
                  + " Expected:\n" + _infoSleepStatTable + "\n"
                  + " Found:\n" + _existingSleepStatTable);
        }
        // Seven columns; `sleep_stat_id` is an ordinary NOT NULL column rather than a key.
        final HashMap<String, TableInfo.Column> _columnsSleepStatDetailTable = new HashMap<String, TableInfo.Column>(7);
        _columnsSleepStatDetailTable.put("sleep_stat_detail_id", new TableInfo.Column("sleep_stat_detail_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatDetailTable.put("sleep_stat_id", new TableInfo.Column("sleep_stat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatDetailTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatDetailTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatDetailTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatDetailTable.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepStatDetailTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepStatDetailTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleepStatDetailTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepStatDetailTable = new TableInfo("sleep_stat_detail_table", _columnsSleepStatDetailTable, _foreignKeysSleepStatDetailTable, _indicesSleepStatDetailTable);
        final TableInfo _existingSleepStatDetailTable = TableInfo.read(_db, "sleep_stat_detail_table");
        if (!_infoSleepStatDetailTable.equals(_existingSleepStatDetailTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sleep_stat_detail_table(com.meizu.wearable.health.data.bean.SleepStatDetail).\n"
                  + " Expected:\n" + _infoSleepStatDetailTable + "\n"
                  + " Found:\n" + _existingSleepStatDetailTable);
        }
        // Six columns: key, level, time and the three sync columns.
        final HashMap<String, TableInfo.Column> _columnsStressRecordTable = new HashMap<String, TableInfo.Column>(6);
        _columnsStressRecordTable.put("stress_id", new TableInfo.Column("stress_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStressRecordTable.put("stress_level", new TableInfo.Column("stress_level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStressRecordTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStressRecordTable.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStressRecordTable.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStressRecordTable.put("serialNumber", new TableInfo.Column("serialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStressRecordTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStressRecordTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStressRecordTable = new TableInfo("stress_record_table", _columnsStressRecordTable, _foreignKeysStressRecordTable, _indicesStressRecordTable);
        final TableInfo _existingStressRecordTable = TableInfo.read(_db, "stress_record_table");
        if (!_infoStressRecordTable.equals(_existingStressRecordTable)) {
          return new RoomOpenHelper.ValidationResult(false, "stress_record_table(com.meizu.wearable.health.data.bean.StressRecord).\n"
                  + " Expected:\n" + _infoStressRecordTable + "\n"
                  + " Found:\n" + _existingStressRecordTable);
        }
        // Reached only after all fourteen comparisons succeed; a null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bb1fa1e7dc8dc2cfe47eb361b7c267f0", "3d25adc511f329bff948be2a8e8f4a58");
    // The file name comes from the caller's configuration. With a null name,
    // `SupportSQLiteOpenHelper` opens an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from `configuration` decides the concrete SQLite implementation; the helper it
    // returns is what `getOpenHelper()` later gives back.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every table whose changes observers can follow; it must name the same fourteen tables as
   * `createAllTables`, or writes to a missing table would go unreported.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views that depend on
    // other tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "exercise_record_table","exercise_data_details_table","heart_rate_record_table","heart_rate_abnormal_record_table","heart_rate_variability_record_table","blood_oxygen_record_table","breathe_record_table","calorie_record_table","stand_record_table","step_record_table","exercise_duration_record_table","sleep_stat_table","sleep_stat_detail_table","stress_record_table");
  }

  /**
   * Deletes every row from all fourteen tables in one transaction, then compacts the file. Because
   * the key columns use AUTOINCREMENT, SQLite keeps their counters, so new rows get ids above the
   * largest one ever used, not ids starting from 1.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // because the deletes and `VACUUM` can take a long time.
    super.assertNotMainThread();
    // Opens or reuses the writable connection; the deletes and the checkpoint below all run on
    // this one handle.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through `super.beginTransaction()` instead of the raw handle lets Room's own
      // transaction bookkeeping, including invalidation, see the change.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `exercise_record_table`");
      _db.execSQL("DELETE FROM `exercise_data_details_table`");
      _db.execSQL("DELETE FROM `heart_rate_record_table`");
      _db.execSQL("DELETE FROM `heart_rate_abnormal_record_table`");
      _db.execSQL("DELETE FROM `heart_rate_variability_record_table`");
      _db.execSQL("DELETE FROM `blood_oxygen_record_table`");
      _db.execSQL("DELETE FROM `breathe_record_table`");
      _db.execSQL("DELETE FROM `calorie_record_table`");
      _db.execSQL("DELETE FROM `stand_record_table`");
      _db.execSQL("DELETE FROM `step_record_table`");
      _db.execSQL("DELETE FROM `exercise_duration_record_table`");
      _db.execSQL("DELETE FROM `sleep_stat_table`");
      _db.execSQL("DELETE FROM `sleep_stat_detail_table`");
      _db.execSQL("DELETE FROM `stress_record_table`");
      // Without this mark, `endTransaction` in the `finally` block rolls back every delete, for
      // example when one statement throws halfway through.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the transaction never stays open after this
      // method returns or throws.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses `VACUUM` inside a transaction, so it runs only when no outer transaction is
      // still open on this connection, for example when this call is nested in another one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, so Room
   * can check at build time that the database was given them.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value comes from the implementation's static `getRequiredConverters()`, so the list
    // changes with that class and not here.
    _typeConvertersMap.put(ExerciseRecordDao.class, ExerciseRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExerciseDataDetailDao.class, ExerciseDataDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeartRateRecordDao.class, HeartRateRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeartRateAbnormalRecordDao.class, HeartRateAbnormalRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeartRateVariabilityRecordDao.class, HeartRateVariabilityRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BloodOxygenRecordDao.class, BloodOxygenRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BreatheRecordDao.class, BreatheRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalorieConsumptionDao.class, CalorieConsumptionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StandingActivityDao.class, StandingActivityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StepCountDao.class, StepCountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExerciseDurationDao.class, ExerciseDurationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepStatDao.class, SleepStatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SleepStatDetailDao.class, SleepStatDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StressDao.class, StressDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * An empty set: the database declares no automatic-migration specification classes, so none have
   * to be supplied when it is built.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns no automatic migrations, so going past schema version 1 needs migrations supplied
   * through the configuration, or else a destructive fallback that runs `dropAllTables`.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // `Arrays.asList()` with no arguments gives a fixed-size empty list; callers cannot add to it.
    return Arrays.asList();
  }

  /**
   * Lazily creates the DAO with double-checked locking. The first check skips the lock once the
   * field is set; the second check inside the lock stops two threads that both saw null from
   * building two instances. For example, if threads A and B both find null, A takes the lock and
   * builds it, and B then enters, finds it set and returns the same object.
   */
  @Override
  public ExerciseRecordDao exerciseRecordDao() {
    // Fast path: reading a volatile field without locking is enough once the instance is
    // published.
    if (_exerciseRecordDao != null) {
      return _exerciseRecordDao;
    } else {
      // Every accessor locks on this same object, so building one DAO for the first time briefly
      // blocks first-time creation of the others, though calls that take the fast path are not
      // affected.
      synchronized(this) {
        // Re-checked under the lock because another thread may have set the field between the
        // unlocked read and acquiring the lock.
        if(_exerciseRecordDao == null) {
          // The implementation receives this database, so its queries run on the helper and
          // tracker set up above.
          _exerciseRecordDao = new ExerciseRecordDao_Impl(this);
        }
        // Returned while still holding the lock, so the caller always gets the instance stored in
        // the field, never a second one.
        return _exerciseRecordDao;
      }
    }
  }

  /**
   * Same double-checked pattern, caching into `_exerciseDataDetailDao` even though the method name
   * says "Details".
   */
  @Override
  public ExerciseDataDetailDao exerciseDataDetailsDao() {
    if (_exerciseDataDetailDao != null) {
      return _exerciseDataDetailDao;
    } else {
      synchronized(this) {
        if(_exerciseDataDetailDao == null) {
          _exerciseDataDetailDao = new ExerciseDataDetailDao_Impl(this);
        }
        return _exerciseDataDetailDao;
      }
    }
  }

  /**
   * Same lazy, locked creation, caching into `_heartRateRecordDao`.
   */
  @Override
  public HeartRateRecordDao heartRateRecordDao() {
    if (_heartRateRecordDao != null) {
      return _heartRateRecordDao;
    } else {
      synchronized(this) {
        if(_heartRateRecordDao == null) {
          _heartRateRecordDao = new HeartRateRecordDao_Impl(this);
        }
        return _heartRateRecordDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the abnormal heart-rate DAO.
   */
  @Override
  public HeartRateAbnormalRecordDao heartRateAbnormalRecordDao() {
    if (_heartRateAbnormalRecordDao != null) {
      return _heartRateAbnormalRecordDao;
    } else {
      synchronized(this) {
        if(_heartRateAbnormalRecordDao == null) {
          _heartRateAbnormalRecordDao = new HeartRateAbnormalRecordDao_Impl(this);
        }
        return _heartRateAbnormalRecordDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the heart-rate-variability DAO.
   */
  @Override
  public HeartRateVariabilityRecordDao heartRateVariabilityRecordDao() {
    if (_heartRateVariabilityRecordDao != null) {
      return _heartRateVariabilityRecordDao;
    } else {
      synchronized(this) {
        if(_heartRateVariabilityRecordDao == null) {
          _heartRateVariabilityRecordDao = new HeartRateVariabilityRecordDao_Impl(this);
        }
        return _heartRateVariabilityRecordDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the blood-oxygen DAO.
   */
  @Override
  public BloodOxygenRecordDao bloodOxygenRecordDao() {
    if (_bloodOxygenRecordDao != null) {
      return _bloodOxygenRecordDao;
    } else {
      synchronized(this) {
        if(_bloodOxygenRecordDao == null) {
          _bloodOxygenRecordDao = new BloodOxygenRecordDao_Impl(this);
        }
        return _bloodOxygenRecordDao;
      }
    }
  }

  /**
   * Caches into `_breatheRecordDao`, even though the method is named `breatheDao`.
   */
  @Override
  public BreatheRecordDao breatheDao() {
    if (_breatheRecordDao != null) {
      return _breatheRecordDao;
    } else {
      synchronized(this) {
        if(_breatheRecordDao == null) {
          _breatheRecordDao = new BreatheRecordDao_Impl(this);
        }
        return _breatheRecordDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the calorie DAO.
   */
  @Override
  public CalorieConsumptionDao calorieConsumptionDao() {
    if (_calorieConsumptionDao != null) {
      return _calorieConsumptionDao;
    } else {
      synchronized(this) {
        if(_calorieConsumptionDao == null) {
          _calorieConsumptionDao = new CalorieConsumptionDao_Impl(this);
        }
        return _calorieConsumptionDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the standing-activity DAO.
   */
  @Override
  public StandingActivityDao standingActivityDao() {
    if (_standingActivityDao != null) {
      return _standingActivityDao;
    } else {
      synchronized(this) {
        if(_standingActivityDao == null) {
          _standingActivityDao = new StandingActivityDao_Impl(this);
        }
        return _standingActivityDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the step-count DAO.
   */
  @Override
  public StepCountDao stepCountDao() {
    if (_stepCountDao != null) {
      return _stepCountDao;
    } else {
      synchronized(this) {
        if(_stepCountDao == null) {
          _stepCountDao = new StepCountDao_Impl(this);
        }
        return _stepCountDao;
      }
    }
  }

  /**
   * Returns the `ExerciseDurationDao`, cached in `_exerciseDurationDao`, even though the method is
   * called `exerciseTimeDao`.
   */
  @Override
  public ExerciseDurationDao exerciseTimeDao() {
    if (_exerciseDurationDao != null) {
      return _exerciseDurationDao;
    } else {
      synchronized(this) {
        if(_exerciseDurationDao == null) {
          _exerciseDurationDao = new ExerciseDurationDao_Impl(this);
        }
        return _exerciseDurationDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the sleep summary DAO.
   */
  @Override
  public SleepStatDao sleepStatDao() {
    if (_sleepStatDao != null) {
      return _sleepStatDao;
    } else {
      synchronized(this) {
        if(_sleepStatDao == null) {
          _sleepStatDao = new SleepStatDao_Impl(this);
        }
        return _sleepStatDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the sleep detail DAO.
   */
  @Override
  public SleepStatDetailDao sleepStatDetailDao() {
    if (_sleepStatDetailDao != null) {
      return _sleepStatDetailDao;
    } else {
      synchronized(this) {
        if(_sleepStatDetailDao == null) {
          _sleepStatDetailDao = new SleepStatDetailDao_Impl(this);
        }
        return _sleepStatDetailDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the stress DAO, the last of the fourteen accessors.
   */
  @Override
  public StressDao stressDao() {
    if (_stressDao != null) {
      return _stressDao;
    } else {
      synchronized(this) {
        if(_stressDao == null) {
          _stressDao = new StressDao_Impl(this);
        }
        return _stressDao;
      }
    }
  }
}
