/*
 * Stores, changes and reads rows of exercise_record_table, turning each of its 22 columns into a
 * field of an ExerciseRecord and back. Writes go through three statement adapters and two shared
 * statements, all built once in the constructor. Each blocking write runs in its own transaction
 * that commits only when setTransactionSuccessful is reached, so a failing element undoes the
 * whole batch; the Completable forms do the same work only when subscribed. Reads bind their
 * parameters into a pooled RoomSQLiteQuery, run it through DBUtil.query and copy each cursor row
 * into a new ExerciseRecord. Blocking reads release the query at once, while LiveData, Single and
 * Flowable reads keep it bound for re-running and release it in the callable's finalize.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.data.bean.FitnessExerciseRecord;
import com.meizu.wearable.health.data.bean.FitnessExerciseRecordTotal;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ExerciseRecordDao against one RoomDatabase. Its seven fields are all final and set in
 * the constructor, and no method changes them afterwards, so the object carries no per-call state
 * between methods.
 */
public final class ExerciseRecordDao_Impl implements ExerciseRecordDao {
    /**
     * The database that every statement runs against. It also supplies the transaction calls that
     * wrap the writes and the invalidation tracker that makes the LiveData reads re-run after the
     * table changes.
     */
    private final RoomDatabase __db;
    /**
     * Deletes by primary key only: its bind reads nothing from the record but exercise_record_id.
     * A record whose id has no row affects zero rows and raises no error.
     */
    private final EntityDeletionOrUpdateAdapter<ExerciseRecord> __deletionAdapterOfExerciseRecord;
    /**
     * Insert with OR IGNORE: when a record clashes on a key with a stored row, the stored row is
     * kept and the new one is dropped. insert, insertCompletable and insertAndReturnIdsList use
     * this adapter.
     */
    private final EntityInsertionAdapter<ExerciseRecord> __insertionAdapterOfExerciseRecord;
    /**
     * Insert with OR REPLACE: a clashing stored row is removed and the new record is written in
     * its place. Only insertOrReplaceAndReturnIdsList uses it.
     */
    private final EntityInsertionAdapter<ExerciseRecord> __insertionAdapterOfExerciseRecord_1;
    /**
     * Shared DELETE by raw id, for callers that hold an id rather than an ExerciseRecord; see
     * delete(long).
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    /**
     * Shared statement that empties the whole table; see deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Full-row UPDATE that rewrites all 22 columns of the row matched by exercise_record_id.
     */
    private final EntityDeletionOrUpdateAdapter<ExerciseRecord> __updateAdapterOfExerciseRecord;

    /**
     * Only stores the database and builds the five write helpers. No SQL runs here, so
     * constructing the DAO leaves the table untouched.
     */
    public ExerciseRecordDao_Impl(RoomDatabase database) {
        this.__db = database;
        // The order in bind must match the column list in createQuery slot for slot: slot 1 is
        // exercise_record_id and slot 22 is serialNumber. Adding a column means changing both,
        // plus the two other full-row adapters and every cursor mapping below.
        this.__insertionAdapterOfExerciseRecord = new EntityInsertionAdapter<ExerciseRecord>(database) {
            // Copies one record into the 22 placeholders. The five String fields (type name, goal
            // name, uuid, syncStatus, serialNumber) are checked and bound as SQL NULL when null,
            // because bindString rejects null. Primitive fields are bound directly and so never
            // reach the table as NULL.
            @Override
            public void bind(SupportSQLiteStatement statement, ExerciseRecord value) {
                // This value feeds the nullif(?, 0) slot. An id of 0 is stored as NULL, which for
                // an integer primary key makes SQLite pick the next rowid. A record that has not
                // been saved yet can therefore keep id 0 and still get a fresh id.
                statement.bindLong(1, value.getExerciseRecordId());
                statement.bindLong(2, value.getExerciseRecordColTypeId());
                // A null type name becomes a NULL column. The read side checks isNull before
                // getString, so it comes back as null rather than as an empty string.
                if (value.getExerciseRecordColTypeName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getExerciseRecordColTypeName());
                }
                // Goal id is bound as a long here but read back as a short narrowed to byte. Only
                // values from -128 to 127 survive a round trip unchanged.
                statement.bindLong(4, value.getExerciseRecordColGoalId());
                if (value.getExerciseRecordColGoalName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getExerciseRecordColGoalName());
                }
                // Goal value is bound as a long and read back with getInt, so it keeps its value
                // as long as it fits an int.
                statement.bindLong(6, value.getExerciseRecordColGoalValue());
                // Distance, both calorie fields and altitude are bound as doubles but read back
                // with getFloat. Only float precision survives a store and load.
                statement.bindDouble(7, value.getExerciseRecordDistance());
                // exercise_time is summed by getDailyExerciseDurationMS,
                // getExerciseRecordTotalData and getWeeklyExerciseTime, so it must use the same
                // unit in every row.
                statement.bindLong(8, value.getExerciseRecordTime());
                statement.bindLong(9, value.getExerciseRecordSteps());
                statement.bindDouble(10, value.getExerciseRecordCalorie());
                // total_calorie is a separate column from exercise_calorie_consumption in slot 10,
                // and it is the one getExerciseRecordTotalData adds up.
                statement.bindDouble(11, value.getTotalCalorie());
                statement.bindLong(12, value.getExerciseRecordHeartRate());
                // The status is matched by value in the status queries below, so the number
                // written here decides which of those queries can find the record.
                statement.bindLong(13, value.getExerciseRecordStatus());
                // Start and end times are stored as longs. The date queries divide
                // exercise_start_time by 1000 before treating it as Unix seconds, so both are kept
                // in milliseconds.
                statement.bindLong(14, value.getExerciseRecordStartTime());
                statement.bindLong(15, value.getExerciseRecordEndTime());
                statement.bindLong(16, value.getExerciseRecordOneMinResHeartRate());
                statement.bindLong(17, value.getExerciseRecordThreeMinResHeartRate());
                // Low GPS signal strength is read back as a short cast to byte. A stored 200 comes
                // back as -56.
                statement.bindLong(18, value.getLowGPSSignalStrength());
                statement.bindDouble(19, value.getExerciseAltitude());
                // uuid, syncStatus and serialNumber may be null and are stored as NULL in that
                // case.
                if (value.getUuid() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getUuid());
                }
                if (value.getSyncStatus() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getSyncStatus());
                }
                if (value.getSerialNumber() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getSerialNumber());
                }
            }

            // Both the column list and the VALUES list have 22 entries, and only the first
            // placeholder goes through nullif. With OR IGNORE, a clashing record is skipped
            // without an error, the insert reports row id -1 for it, and the transaction still
            // commits.
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `exercise_record_table` (`exercise_record_id`,`exercise_type_id`,`exercise_type_name`,`exercise_goal_id`,`exercise_goal_name`,`exercise_goal_value`,`exercise_distance`,`exercise_time`,`exercise_steps`,`exercise_calorie_consumption`,`total_calorie`,`exercise_heart_rate`,`exercise_status`,`exercise_start_time`,`exercise_end_time`,`exercise_onemin_restore_heart_rate`,`exercise_threemin_restore_heart_rate`,`low_gps_signal_strength`,`exercise_altitude`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds exactly like the OR IGNORE adapter above; only the conflict clause in its
        // createQuery differs. The two bind methods have to be kept identical.
        this.__insertionAdapterOfExerciseRecord_1 = new EntityInsertionAdapter<ExerciseRecord>(database) {
            // Slot 1 again feeds nullif, so a record with id 0 becomes a new row and replaces
            // nothing on id. A record with an existing id replaces that row.
            @Override
            public void bind(SupportSQLiteStatement statement, ExerciseRecord value) {
                statement.bindLong(1, value.getExerciseRecordId());
                statement.bindLong(2, value.getExerciseRecordColTypeId());
                if (value.getExerciseRecordColTypeName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getExerciseRecordColTypeName());
                }
                statement.bindLong(4, value.getExerciseRecordColGoalId());
                if (value.getExerciseRecordColGoalName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getExerciseRecordColGoalName());
                }
                // Goal value is written as a long; the read side uses getInt.
                statement.bindLong(6, value.getExerciseRecordColGoalValue());
                statement.bindDouble(7, value.getExerciseRecordDistance());
                statement.bindLong(8, value.getExerciseRecordTime());
                statement.bindLong(9, value.getExerciseRecordSteps());
                statement.bindDouble(10, value.getExerciseRecordCalorie());
                statement.bindDouble(11, value.getTotalCalorie());
                statement.bindLong(12, value.getExerciseRecordHeartRate());
                statement.bindLong(13, value.getExerciseRecordStatus());
                statement.bindLong(14, value.getExerciseRecordStartTime());
                statement.bindLong(15, value.getExerciseRecordEndTime());
                statement.bindLong(16, value.getExerciseRecordOneMinResHeartRate());
                statement.bindLong(17, value.getExerciseRecordThreeMinResHeartRate());
                statement.bindLong(18, value.getLowGPSSignalStrength());
                // Altitude is bound as a double and read back with getFloat.
                statement.bindDouble(19, value.getExerciseAltitude());
                if (value.getUuid() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getUuid());
                }
                if (value.getSyncStatus() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getSyncStatus());
                }
                // serialNumber is the last column; it is bound NULL when absent.
                if (value.getSerialNumber() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getSerialNumber());
                }
            }

            // OR REPLACE deletes any stored row that clashes on a unique or primary key and then
            // inserts the new one. The id returned is that of the newly written row, and no column
            // of the removed row is carried over.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `exercise_record_table` (`exercise_record_id`,`exercise_type_id`,`exercise_type_name`,`exercise_goal_id`,`exercise_goal_name`,`exercise_goal_value`,`exercise_distance`,`exercise_time`,`exercise_steps`,`exercise_calorie_consumption`,`total_calorie`,`exercise_heart_rate`,`exercise_status`,`exercise_start_time`,`exercise_end_time`,`exercise_onemin_restore_heart_rate`,`exercise_threemin_restore_heart_rate`,`low_gps_signal_strength`,`exercise_altitude`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Matches only by id, so the other fields of the record passed in can be stale without
        // changing what gets deleted.
        this.__deletionAdapterOfExerciseRecord = new EntityDeletionOrUpdateAdapter<ExerciseRecord>(database) {
            // The DELETE has a single placeholder, so only the id is bound.
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ExerciseRecord exerciseRecord) {
                supportSQLiteStatement.bindLong(1, exerciseRecord.getExerciseRecordId());
            }

            // Deletes at most one row per record when exercise_record_id is unique.
            @Override
            public String createQuery() {
                return "DELETE FROM `exercise_record_table` WHERE `exercise_record_id` = ?";
            }
        };
        // 23 placeholders: slots 1–22 are the SET values in the same order as the insert, and slot
        // 23 is the id for WHERE.
        this.__updateAdapterOfExerciseRecord = new EntityDeletionOrUpdateAdapter<ExerciseRecord>(database) {
            // Binds all 22 columns, then the id a second time for the WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement statement, ExerciseRecord value) {
                // Slot 1 writes the record's own id into exercise_record_id. Because slot 23 is
                // the same value, the row keeps its id. Unlike the inserts, there is no nullif
                // here, so an id of 0 updates only a row whose id is literally 0.
                statement.bindLong(1, value.getExerciseRecordId());
                statement.bindLong(2, value.getExerciseRecordColTypeId());
                if (value.getExerciseRecordColTypeName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getExerciseRecordColTypeName());
                }
                statement.bindLong(4, value.getExerciseRecordColGoalId());
                if (value.getExerciseRecordColGoalName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getExerciseRecordColGoalName());
                }
                statement.bindLong(6, value.getExerciseRecordColGoalValue());
                statement.bindDouble(7, value.getExerciseRecordDistance());
                statement.bindLong(8, value.getExerciseRecordTime());
                // exercise_steps is read back with getInt; values that fit an int survive
                // unchanged.
                statement.bindLong(9, value.getExerciseRecordSteps());
                statement.bindDouble(10, value.getExerciseRecordCalorie());
                statement.bindDouble(11, value.getTotalCalorie());
                statement.bindLong(12, value.getExerciseRecordHeartRate());
                statement.bindLong(13, value.getExerciseRecordStatus());
                statement.bindLong(14, value.getExerciseRecordStartTime());
                statement.bindLong(15, value.getExerciseRecordEndTime());
                statement.bindLong(16, value.getExerciseRecordOneMinResHeartRate());
                statement.bindLong(17, value.getExerciseRecordThreeMinResHeartRate());
                statement.bindLong(18, value.getLowGPSSignalStrength());
                // Altitude goes in as a double, as in the inserts.
                statement.bindDouble(19, value.getExerciseAltitude());
                if (value.getUuid() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getUuid());
                }
                if (value.getSyncStatus() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getSyncStatus());
                }
                if (value.getSerialNumber() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getSerialNumber());
                }
                // The WHERE key also comes from getExerciseRecordId, so it always equals slot 1. A
                // record whose id has no row changes nothing.
                statement.bindLong(23, value.getExerciseRecordId());
            }

            // With OR ABORT, a constraint failure throws and undoes this statement. The callers
            // then never reach setTransactionSuccessful, so the rest of the batch is rolled back
            // too.
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `exercise_record_table` SET `exercise_record_id` = ?,`exercise_type_id` = ?,`exercise_type_name` = ?,`exercise_goal_id` = ?,`exercise_goal_name` = ?,`exercise_goal_value` = ?,`exercise_distance` = ?,`exercise_time` = ?,`exercise_steps` = ?,`exercise_calorie_consumption` = ?,`total_calorie` = ?,`exercise_heart_rate` = ?,`exercise_status` = ?,`exercise_start_time` = ?,`exercise_end_time` = ?,`exercise_onemin_restore_heart_rate` = ?,`exercise_threemin_restore_heart_rate` = ?,`low_gps_signal_strength` = ?,`exercise_altitude` = ?,`uuid` = ?,`syncStatus` = ?,`serialNumber` = ? WHERE `exercise_record_id` = ?";
            }
        };
        // A SharedSQLiteStatement hands out one compiled statement at a time. Callers must pair
        // acquire with release so later calls can reuse it.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single placeholder takes the raw id bound in delete(long).
                return "DELETE FROM exercise_record_table WHERE exercise_record_id= ?";
            }
        };
        // Takes no parameters, so acquire needs no binding before it is executed.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every row.
                return "DELETE FROM exercise_record_table";
            }
        };
    }

    /**
     * Runs the OR REPLACE adapter over the whole list in one transaction. It returns one row id
     * per record in list order; for example, two records produce a list such as [5, 9]. An
     * exception on any element ends the transaction without success, so none of the list is
     * stored.
     */
    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(List<ExerciseRecord> exerciseRecords) {
        // Throws when the call comes from inside a suspending transaction rather than on that
        // transaction's own context. The blocking calls below are thereby kept out of that
        // setting.
        this.__db.assertNotSuspendingTransaction();
        // Paired with endTransaction in the finally block. Everything done between them is
        // committed only if setTransactionSuccessful has run first.
        this.__db.beginTransaction();
        try {
            // insertAndReturnIdsList runs the insert once per record and collects each
            // executeInsert result.
            List<Long> insertionIdsList = this.__insertionAdapterOfExerciseRecord_1.insertAndReturnIdsList(exerciseRecords);
            // Reached only when every insert succeeded. An exception skips it, and endTransaction
            // then rolls back.
            this.__db.setTransactionSuccessful();
            return insertionIdsList;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes each record by id inside one transaction; ids with no row are skipped without error.
     * An empty list runs no statement and commits an empty transaction.
     */
    @Override
    public void delete(final List<ExerciseRecord> exerciseRecords) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple binds and executes the delete once per element, in list order.
            this.__deletionAdapterOfExerciseRecord.handleMultiple(exerciseRecords);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same deletes as delete(List), but the return value is the number of rows actually removed.
     * For example, three records of which one was already gone return 2.
     */
    @Override
    public int deleteAndReturnffectedRows(final List<ExerciseRecord> exerciseRecords) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple returns the sum of executeUpdateDelete counts across the list.
            int totalChangedRows = this.__deletionAdapterOfExerciseRecord.handleMultiple(exerciseRecords) + 0;
            this.__db.setTransactionSuccessful();
            return totalChangedRows;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns a Completable that does nothing until it is subscribed; each subscription runs the
     * deletes again in a fresh transaction. The list is held by reference, so changes made to it
     * before subscription are what gets deleted. Unlike the blocking form, this path does not call
     * assertNotSuspendingTransaction.
     */
    @Override
    public Completable deleteCompletable(final List<ExerciseRecord> exerciseRecords) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The transaction opens on whatever thread the subscriber runs the Completable on.
                ExerciseRecordDao_Impl.this.__db.beginTransaction();
                try {
                    ExerciseRecordDao_Impl.this.__deletionAdapterOfExerciseRecord.handleMultiple(exerciseRecords);
                    ExerciseRecordDao_Impl.this.__db.setTransactionSuccessful();
                    // A Void callable has to return null. The Completable then completes, whereas
                    // an exception from the adapter becomes onError after endTransaction has
                    // rolled back.
                    return null;
                } finally {
                    ExerciseRecordDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * OR IGNORE insert of the whole list in one transaction. Records that clash with stored rows
     * are dropped, and this form returns nothing that would reveal which ones.
     */
    @Override
    public void insert(List<ExerciseRecord> exerciseRecords) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insert runs the statement once per element and discards the returned row ids.
            this.__insertionAdapterOfExerciseRecord.insert(exerciseRecords);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns one entry per record, in list order; an entry of -1 marks a record skipped by OR
     * IGNORE. For example, inserting records with ids 0 and 7 when 7 already exists yields a new
     * id followed by -1.
     */
    @Override
    public List<Long> insertAndReturnIdsList(List<ExerciseRecord> exerciseRecords) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnIdsList collects the result of executeInsert for each element.
            List<Long> insertionIdsList = this.__insertionAdapterOfExerciseRecord.insertAndReturnIdsList(exerciseRecords);
            this.__db.setTransactionSuccessful();
            return insertionIdsList;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deferred OR IGNORE insert. Each subscription inserts the same list again, so a second
     * subscription finds the ids taken and adds nothing, except for records with id 0, which get
     * new ids each time.
     */
    @Override
    public Completable insertCompletable(final List<ExerciseRecord> exerciseRecords) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ExerciseRecordDao_Impl.this.__db.beginTransaction();
                try {
                    // Same adapter as insert(List); only when it runs differs.
                    ExerciseRecordDao_Impl.this.__insertionAdapterOfExerciseRecord.insert(exerciseRecords);
                    ExerciseRecordDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ExerciseRecordDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Rewrites each record's row by id inside one transaction. Records whose id has no row change
     * nothing, and all updates are undone together if one throws.
     */
    @Override
    public void update(List<ExerciseRecord> exerciseRecords) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per element, binding 23 parameters each time.
            this.__updateAdapterOfExerciseRecord.handleMultiple(exerciseRecords);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the number of rows changed. With a unique id, each record adds 0 or 1, so a result
     * lower than the list size means some ids had no row.
     */
    @Override
    public int updateAndReturnffectedRows(final List<ExerciseRecord> exerciseRecords) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The per-record counts from executeUpdateDelete are added up by handleMultiple.
            int totalChangedRows = this.__updateAdapterOfExerciseRecord.handleMultiple(exerciseRecords) + 0;
            this.__db.setTransactionSuccessful();
            return totalChangedRows;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deferred form of update(List). It runs once per subscription, and an exception surfaces as
     * onError.
     */
    @Override
    public Completable updateCompletable(final List<ExerciseRecord> exerciseRecords) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ExerciseRecordDao_Impl.this.__db.beginTransaction();
                try {
                    // Uses the same update adapter as the blocking forms, so OR ABORT still rolls
                    // back the whole batch.
                    ExerciseRecordDao_Impl.this.__updateAdapterOfExerciseRecord.handleMultiple(exerciseRecords);
                    ExerciseRecordDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ExerciseRecordDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Varargs form of delete(List). Called with no arguments, it opens and commits a transaction
     * without running a statement.
     */
    @Override
    public void delete(ExerciseRecord... exerciseRecordsArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple has an array overload, so no list is built.
            this.__deletionAdapterOfExerciseRecord.handleMultiple(exerciseRecordsArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Varargs form that returns the number of rows removed; for example, deleting two existing
     * records returns 2.
     */
    @Override
    public int deleteAndReturnffectedRows(ExerciseRecord... exerciseRecordsArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int totalChangedRows = this.__deletionAdapterOfExerciseRecord.handleMultiple(exerciseRecordsArr) + 0;
            this.__db.setTransactionSuccessful();
            return totalChangedRows;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deferred varargs delete. The array is captured when this method is called, and its elements
     * are read only at subscription.
     */
    @Override
    public Completable deleteCompletable(final ExerciseRecord... exerciseRecordsArr) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ExerciseRecordDao_Impl.this.__db.beginTransaction();
                try {
                    // Each subscription repeats the deletes; a second run finds no rows and
                    // removes nothing.
                    ExerciseRecordDao_Impl.this.__deletionAdapterOfExerciseRecord.handleMultiple(exerciseRecordsArr);
                    ExerciseRecordDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ExerciseRecordDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Varargs OR IGNORE insert inside one transaction; clashing records are dropped silently.
     */
    @Override
    public void insert(ExerciseRecord... exerciseRecordsArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The array overload of insert runs one statement per element.
            this.__insertionAdapterOfExerciseRecord.insert(exerciseRecordsArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Varargs form returning one row id per argument, in argument order, with -1 where OR IGNORE
     * skipped a record.
     */
    @Override
    public List<Long> insertAndReturnIdsList(ExerciseRecord... exerciseRecordsArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A record whose id is 0 receives a new id here through the nullif slot.
            List<Long> insertionIdsList = this.__insertionAdapterOfExerciseRecord.insertAndReturnIdsList(exerciseRecordsArr);
            this.__db.setTransactionSuccessful();
            return insertionIdsList;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deferred varargs insert; nothing is written until subscription.
     */
    @Override
    public Completable insertCompletable(final ExerciseRecord... exerciseRecordsArr) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ExerciseRecordDao_Impl.this.__db.beginTransaction();
                try {
                    // Same OR IGNORE adapter as the blocking insert.
                    ExerciseRecordDao_Impl.this.__insertionAdapterOfExerciseRecord.insert(exerciseRecordsArr);
                    ExerciseRecordDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ExerciseRecordDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Varargs update inside one transaction; all-or-nothing as in update(List).
     */
    @Override
    public void update(ExerciseRecord... exerciseRecordsArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each element is matched by its own id, so the order of arguments does not matter.
            this.__updateAdapterOfExerciseRecord.handleMultiple(exerciseRecordsArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Varargs update that returns the number of changed rows; for example, two records where only
     * one id exists return 1.
     */
    @Override
    public int updateAndReturnffectedRows(ExerciseRecord... exerciseRecordsArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple adds up the per-record update counts.
            int totalChangedRows = this.__updateAdapterOfExerciseRecord.handleMultiple(exerciseRecordsArr) + 0;
            this.__db.setTransactionSuccessful();
            return totalChangedRows;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deferred varargs update; a failure on any record rolls back every record of that run.
     */
    @Override
    public Completable updateCompletable(final ExerciseRecord... exerciseRecordsArr) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ExerciseRecordDao_Impl.this.__db.beginTransaction();
                try {
                    // Uses the same OR ABORT update adapter as the blocking forms.
                    ExerciseRecordDao_Impl.this.__updateAdapterOfExerciseRecord.handleMultiple(exerciseRecordsArr);
                    ExerciseRecordDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ExerciseRecordDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * Deletes by raw id without needing a record and returns the rows removed: 1 when the id
     * existed and 0 otherwise, given a unique id.
     */
    @Override
    public int delete(long exerciseRecordId) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts. It is released
        // in finally after endTransaction, so it goes back even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDelete.acquire();
        acquire.bindLong(1, exerciseRecordId);
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete reports how many rows the DELETE removed.
            int deletedRowsCount = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return deletedRowsCount;
        } finally {
            this.__db.endTransaction();
            // Release must follow every acquire; without it, later calls could not reuse the
            // compiled statement.
            this.__preparedStmtOfDelete.release(acquire);
        }
    }

    /**
     * Removes every row inside a transaction. The count from executeUpdateDelete is dropped, so
     * callers cannot tell whether the table held anything.
     */
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // No binding is needed; the statement has no placeholders.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Returns the shared statement for reuse by the next deleteAll.
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    /**
     * Blocking read of records lying wholly inside [startTime, endTime] with the given status.
     * With bounds 1000 and 5000, a record from 1200 to 4800 matches, while records from 900 to
     * 2000 or from 4000 to 5100 do not, because the start must be at least startTime and the end
     * at most endTime.
     */
    @Override
    public List<ExerciseRecord> getAllExerciseRecordByTimeAndExerciseStatus(long startTime, long endTime, int exerciseRecordStatusId) {
        // acquire takes a pooled query object sized for three parameters. It goes back to the pool
        // only through release, which the finally block does.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_record_table WHERE exercise_start_time>= ? And exercise_end_time<= ? And exercise_status= ?", 3);
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        // The int status is bound as a long and compared as an integer with exercise_status.
        _statement.bindLong(3, exerciseRecordStatusId);
        // Guards this blocking read in the same way as the writes above.
        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is used as returned, not copied into memory first; null means no
        // cancellation signal.
        Cursor query = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are found by name once per query, so the table's column order does
            // not matter. A missing column throws IllegalArgumentException before any row is read.
            int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
            int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
            int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
            int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
            int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
            int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
            int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
            int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
            int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
            int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
            int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
            int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
            int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
            int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
            int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
            int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
            int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
            int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
            int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
            int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
            int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
            int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
            // getCount sizes the list up front. An empty result gives an empty list, never null.
            List<ExerciseRecord> mExerciseRecordList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // The constructor takes type id, type name, goal id, goal name, goal value, status
                // and start time. The type id, goal id and status are read as short and narrowed
                // to byte, so a stored 200 becomes -56. The other fields are filled in by setters
                // afterwards.
                ExerciseRecord temp = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                // Setting the stored id lets the returned records be passed straight back to
                // update or delete.
                temp.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                temp.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                temp.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                // Steps come back through getInt.
                temp.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                temp.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                temp.setTotalCalorie(query.getFloat(totalCalorieIndex));
                // Heart rate is read as a short; the two recovery heart rates below are read the
                // same way.
                temp.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                temp.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                temp.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                temp.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                // Low GPS strength goes through the same short-to-byte narrowing as the
                // constructor's byte arguments.
                temp.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                temp.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                // For each nullable String column, isNull is checked first so that a NULL stays
                // null.
                temp.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                temp.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                temp.setSerialNumber(query.isNull(serialNumberIndex) ? null : query.getString(serialNumberIndex));
                mExerciseRecordList.add(temp);
            }
            // Each row has become its own ExerciseRecord, in the order SQLite returned them; the
            // query has no ORDER BY.
            return mExerciseRecordList;
        } finally {
            // The cursor is closed before the query object is released. Both happen in finally, so
            // an exception during mapping still frees them.
            query.close();
            _statement.release();
        }
    }

    /**
     * Same filter as the blocking form, but it returns a LiveData that re-runs the query whenever
     * exercise_record_table changes while it is observed. The parameters are bound once here, so
     * this LiveData keeps the same window and status; a different window needs a new call.
     */
    @Override
    public LiveData<List<ExerciseRecord>> getAllExerciseRecordLiveDataByTimeAndExerciseStatus(long startTime, long endTime, int exerciseRecordStatusId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_record_table WHERE exercise_start_time>= ? And exercise_end_time<= ? And exercise_status= ?", 3);
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        _statement.bindLong(3, exerciseRecordStatusId);
        // The table names tell the invalidation tracker which writes make this result stale; false
        // means the callable is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"exercise_record_table"}, false, new Callable<List<ExerciseRecord>>() {
            @Override
            public List<ExerciseRecord> call() throws Exception {
                // The query runs again on each refresh, using the statement bound when the
                // LiveData was made.
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
                    int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
                    int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
                    int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
                    int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
                    int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
                    int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
                    int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
                    int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
                    int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
                    int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
                    int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
                    int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
                    int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
                    int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
                    int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
                    int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
                    int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
                    int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
                    int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    // On each refresh a new list is built, so observers get a new object every
                    // time.
                    List<ExerciseRecord> mExerciseRecordList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        ExerciseRecord temp = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                        temp.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                        temp.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                        temp.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                        temp.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                        temp.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                        temp.setTotalCalorie(query.getFloat(totalCalorieIndex));
                        temp.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                        temp.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                        temp.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                        temp.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                        temp.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                        temp.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                        temp.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                        temp.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                        temp.setSerialNumber(query.isNull(serialNumberIndex) ? null : query.getString(serialNumberIndex));
                        mExerciseRecordList.add(temp);
                    }
                    return mExerciseRecordList;
                } finally {
                    // Only the cursor is closed after each run; the statement stays bound for the
                    // next refresh.
                    query.close();
                }
            }

            // The statement is released only when this callable is garbage-collected, since the
            // LiveData may call it any number of times before then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Single form of the window-and-status read. It queries once per subscription, and when
     * nothing matches it emits an empty list rather than an error.
     */
    @Override
    public Single<List<ExerciseRecord>> getAllExerciseRecordSingleByTimeAndExerciseStatus(long startTime, long endTime, int exerciseRecordStatusId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_record_table WHERE exercise_start_time>= ? And exercise_end_time<= ? And exercise_status= ?", 3);
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        _statement.bindLong(3, exerciseRecordStatusId);
        // createSingle defers the callable until subscription; the bound statement is reused by
        // each subscription.
        return RxRoom.createSingle(new Callable<List<ExerciseRecord>>() {
            @Override
            public List<ExerciseRecord> call() throws Exception {
                // The cursor is opened on the subscribing thread.
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
                    int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
                    int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
                    int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
                    int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
                    int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
                    int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
                    int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
                    int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
                    int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
                    int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
                    int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
                    int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
                    int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
                    int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
                    int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
                    int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
                    int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
                    int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
                    int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    // An empty list is a valid success value for this Single.
                    List<ExerciseRecord> mExerciseRecordList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        ExerciseRecord temp = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                        temp.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                        temp.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                        temp.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                        temp.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                        temp.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                        temp.setTotalCalorie(query.getFloat(totalCalorieIndex));
                        temp.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                        temp.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                        temp.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                        temp.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                        temp.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                        temp.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                        temp.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                        temp.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                        temp.setSerialNumber(query.isNull(serialNumberIndex) ? null : query.getString(serialNumberIndex));
                        mExerciseRecordList.add(temp);
                    }
                    return mExerciseRecordList;
                } finally {
                    // Closing per run leaves the statement ready for a later subscription.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Release waits for the callable to be collected because any number of
                // subscriptions may reuse the statement.
                _statement.release();
            }
        });
    }

    /**
     * LiveData of the summed exercise_distance over records lying wholly inside the window. For
     * example, distances of 1200.5 and 800 give 2000.5. When no record matches, SUM yields NULL
     * and the value delivered is null rather than 0.
     */
    @Override
    public LiveData<Float> getDailyExerciseDistanceMetre(long startTime, long endTime) {
        // Two parameters: the lower bound on start time and the upper bound on end time.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(exercise_distance) FROM exercise_record_table WHERE exercise_start_time>= ? And exercise_end_time<= ?", 2);
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        // Re-sums after every change to exercise_record_table while the LiveData is observed.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"exercise_record_table"}, false, new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    // An aggregate without GROUP BY returns exactly one row, so moveToFirst
                    // succeeds; the isNull check is what maps the empty case to null.
                    return query.moveToFirst() && !query.isNull(0) ? Float.valueOf(query.getFloat(0)) : null;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Keeps the statement bound across refreshes until the callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Blocking sum of exercise_time over records lying wholly inside the window, returned as a
     * Float. For example, 600000 and 1200000 give 1800000.0. Returns null when no record matches.
     */
    @Override
    public Float getDailyExerciseDurationMS(long startTime, long endTime) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(exercise_time) FROM exercise_record_table WHERE exercise_start_time>= ? And exercise_end_time<= ?", 2);
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        // Guards this blocking read like the other blocking methods.
        this.__db.assertNotSuspendingTransaction();
        // Stays null unless the cursor holds a non-NULL sum.
        Float mExerciseDurationMS = null;
        Cursor query = DBUtil.query(this.__db, _statement, false, null);
        try {
            // The single aggregate row is always present; only a NULL sum leaves the result null.
            if (query.moveToFirst() && !query.isNull(0)) {
                mExerciseDurationMS = Float.valueOf(query.getFloat(0));
            }
            return mExerciseDurationMS;
        } finally {
            query.close();
            // The statement is released right away, since this read runs only once.
            _statement.release();
        }
    }

    /**
     * Flowable that emits the first record with the given status now and again after each write to
     * the table. There is no ORDER BY, so when several rows share the status, the one chosen is
     * whichever SQLite returns first. When none match, the callable returns null.
     */
    @Override
    public Flowable<ExerciseRecord> getExerciseRecordByExerciseStatus(int exerciseRecordStatusId) {
        // One parameter: the status to match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_record_table WHERE exercise_status= ?", 1);
        _statement.bindLong(1, exerciseRecordStatusId);
        // createFlowable watches exercise_record_table and re-runs the callable after every
        // change; false means no transaction around the read.
        return RxRoom.createFlowable(this.__db, false, new String[]{"exercise_record_table"}, new Callable<ExerciseRecord>() {
            @Override
            public ExerciseRecord call() throws Exception {
                ExerciseRecord temp;
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
                    int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
                    int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
                    int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
                    int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
                    int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
                    int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
                    int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
                    int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
                    int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
                    int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
                    int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
                    int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
                    int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
                    int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
                    int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
                    int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
                    int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
                    int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
                    int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    // Only the first row is mapped; any further matches are ignored.
                    if (query.moveToFirst()) {
                        temp = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                        temp.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                        temp.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                        temp.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                        temp.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                        temp.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                        temp.setTotalCalorie(query.getFloat(totalCalorieIndex));
                        temp.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                        temp.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                        temp.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                        temp.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                        temp.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                        temp.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                        // Holds serialNumber, which stays null when the column is NULL.
                        String string = null;
                        temp.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                        temp.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                        if (!query.isNull(serialNumberIndex)) {
                            string = query.getString(serialNumberIndex);
                        }
                        temp.setSerialNumber(string);
                    } else {
                        // No matching row leaves the result null.
                        temp = null;
                    }
                    return temp;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Released only when the callable is collected, since the Flowable re-runs it for
                // as long as it is subscribed.
                _statement.release();
            }
        });
    }

    /**
     * Single that emits the record with this id, or fails with EmptyResultSetException when no
     * such row exists. Subscribers therefore have to handle onError for an id that is missing.
     */
    @Override
    public Single<ExerciseRecord> getExerciseRecordById(final long exerciseRecordId) {
        // Keyed on the same exercise_record_id that the update and delete adapters match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_record_table WHERE exercise_record_id= ?", 1);
        _statement.bindLong(1, exerciseRecordId);
        return RxRoom.createSingle(new Callable<ExerciseRecord>() {
            @Override
            public ExerciseRecord call() throws Exception {
                ExerciseRecord temp;
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
                    int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
                    int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
                    int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
                    int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
                    int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
                    int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
                    int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
                    int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
                    int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
                    int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
                    int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
                    int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
                    int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
                    int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
                    int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
                    int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
                    int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
                    int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
                    int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    // At most one row can match when the id is unique; only the first is read.
                    if (query.moveToFirst()) {
                        temp = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                        temp.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                        temp.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                        temp.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                        temp.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                        temp.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                        temp.setTotalCalorie(query.getFloat(totalCalorieIndex));
                        temp.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                        temp.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                        temp.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                        temp.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                        temp.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                        temp.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                        String string = null;
                        temp.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                        temp.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                        if (!query.isNull(serialNumberIndex)) {
                            string = query.getString(serialNumberIndex);
                        }
                        temp.setSerialNumber(string);
                    } else {
                        temp = null;
                    }
                    // A Single cannot carry null, so a missing row is turned into an error rather
                    // than a value.
                    if (temp != null) {
                        return temp;
                    }
                    // The exception message includes the SQL text, which identifies the failing
                    // query but not the id that was bound.
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Released once the callable is collected; until then every subscription reuses
                // the bound id.
                _statement.release();
            }
        });
    }

    /**
     * Single that emits the first record having the given status, with no ordering, or fails with
     * EmptyResultSetException when none exists. It differs from getExerciseRecordByExerciseStatus
     * in emitting once and in treating no match as an error.
     */
    @Override
    public Single<ExerciseRecord> getExerciseRecordByStatusId(final int exerciseRecordStatusId) {
        // Same SQL as the Flowable status query; only the wrapper and the empty-case handling
        // differ.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_record_table WHERE exercise_status= ?", 1);
        _statement.bindLong(1, exerciseRecordStatusId);
        return RxRoom.createSingle(new Callable<ExerciseRecord>() {
            @Override
            public ExerciseRecord call() throws Exception {
                ExerciseRecord temp;
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
                    int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
                    int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
                    int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
                    int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
                    int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
                    int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
                    int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
                    int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
                    int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
                    int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
                    int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
                    int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
                    int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
                    int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
                    int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
                    int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
                    int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
                    int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
                    int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    // Rows after the first are left unread.
                    if (query.moveToFirst()) {
                        temp = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                        temp.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                        temp.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                        temp.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                        temp.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                        temp.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                        temp.setTotalCalorie(query.getFloat(totalCalorieIndex));
                        temp.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                        temp.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                        temp.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                        temp.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                        temp.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                        temp.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                        String string = null;
                        temp.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                        temp.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                        if (!query.isNull(serialNumberIndex)) {
                            string = query.getString(serialNumberIndex);
                        }
                        temp.setSerialNumber(string);
                    } else {
                        temp = null;
                    }
                    // Converts the empty case into an error, as getExerciseRecordById does.
                    if (temp != null) {
                        return temp;
                    }
                    // Subscribers see this as onError rather than a null record.
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData of all records lying wholly inside the window, of any status. It re-runs on each
     * change to the table. With bounds 0 and 10000, a record from 50 to 9000 is included and one
     * from 50 to 10001 is not.
     */
    @Override
    public LiveData<List<ExerciseRecord>> getExerciseRecordListLiveData(long startTime, long endTime) {
        // Only the two time bounds are bound; there is no status filter.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_record_table WHERE exercise_start_time>= ? And exercise_end_time<= ?", 2);
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        // Tracks the same table as the other LiveData reads, so any insert, update or delete here
        // triggers a refresh.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"exercise_record_table"}, false, new Callable<List<ExerciseRecord>>() {
            @Override
            public List<ExerciseRecord> call() throws Exception {
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
                    int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
                    int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
                    int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
                    int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
                    int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
                    int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
                    int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
                    int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
                    int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
                    int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
                    int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
                    int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
                    int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
                    int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
                    int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
                    int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
                    int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
                    int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
                    int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    // An empty window gives an empty list, which observers receive as a value.
                    List<ExerciseRecord> mExerciseRecordList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        ExerciseRecord temp = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                        temp.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                        temp.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                        temp.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                        temp.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                        temp.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                        temp.setTotalCalorie(query.getFloat(totalCalorieIndex));
                        temp.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                        temp.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                        temp.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                        temp.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                        temp.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                        temp.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                        temp.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                        temp.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                        temp.setSerialNumber(query.isNull(serialNumberIndex) ? null : query.getString(serialNumberIndex));
                        mExerciseRecordList.add(temp);
                    }
                    return mExerciseRecordList;
                } finally {
                    // The cursor is closed on every run, while the statement lives on for the next
                    // refresh.
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Released when the callable is collected, as in the other LiveData reads.
                _statement.release();
            }
        });
    }

    /**
     * Single of records whose start or end falls inside [startTime, endTime], both ends inclusive.
     * It is wider than the other window reads: with bounds 1000 and 5000, a record from 900 to
     * 2000 is included because its end is inside, while one from 500 to 6000 is not, because
     * neither end is inside.
     */
    @Override
    public Single<List<ExerciseRecord>> getExerciseRecordListSingle(long startTime, long endTime) {
        // BETWEEN includes both bounds. The + before each placeholder is a unary plus that leaves
        // the bound value unchanged.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_record_table WHERE exercise_start_time between +? and +? OR exercise_end_time between +? and +?", 4);
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        // Parameters 3 and 4 repeat the same bounds for the end-time test, since each ? is bound
        // separately.
        _statement.bindLong(3, startTime);
        _statement.bindLong(4, endTime);
        // Queries once per subscription; an empty match emits an empty list.
        return RxRoom.createSingle(new Callable<List<ExerciseRecord>>() {
            @Override
            public List<ExerciseRecord> call() throws Exception {
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
                    int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
                    int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
                    int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
                    int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
                    int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
                    int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
                    int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
                    int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
                    int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
                    int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
                    int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
                    int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
                    int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
                    int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
                    int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
                    int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
                    int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
                    int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
                    int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    // Records matching on both start and end appear only once, because each table
                    // row is returned at most once.
                    List<ExerciseRecord> mExerciseRecordList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        ExerciseRecord temp = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                        temp.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                        temp.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                        temp.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                        temp.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                        temp.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                        temp.setTotalCalorie(query.getFloat(totalCalorieIndex));
                        temp.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                        temp.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                        temp.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                        temp.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                        temp.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                        temp.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                        temp.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                        temp.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                        temp.setSerialNumber(query.isNull(serialNumberIndex) ? null : query.getString(serialNumberIndex));
                        mExerciseRecordList.add(temp);
                    }
                    return mExerciseRecordList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Released once the callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * LiveData of the record with this id. When the row does not exist, or is deleted while
     * observed, it delivers null instead of failing, unlike getExerciseRecordById.
     */
    @Override
    public LiveData<ExerciseRecord> getExerciseRecordLiveDataById(final long exerciseRecordId) {
        // The id is bound once, so this LiveData always follows the same row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_record_table WHERE exercise_record_id= ?", 1);
        _statement.bindLong(1, exerciseRecordId);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"exercise_record_table"}, false, new Callable<ExerciseRecord>() {
            @Override
            public ExerciseRecord call() throws Exception {
                ExerciseRecord temp;
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
                    int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
                    int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
                    int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
                    int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
                    int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
                    int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
                    int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
                    int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
                    int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
                    int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
                    int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
                    int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
                    int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
                    int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
                    int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
                    int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
                    int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
                    int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
                    int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    // When the row is missing, no fields are read and the result stays null.
                    if (query.moveToFirst()) {
                        temp = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                        temp.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                        temp.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                        temp.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                        temp.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                        temp.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                        temp.setTotalCalorie(query.getFloat(totalCalorieIndex));
                        temp.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                        temp.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                        temp.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                        temp.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                        temp.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                        temp.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                        String string = null;
                        temp.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                        temp.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                        if (!query.isNull(serialNumberIndex)) {
                            string = query.getString(serialNumberIndex);
                        }
                        temp.setSerialNumber(string);
                    } else {
                        temp = null;
                    }
                    // null is a normal value for this LiveData, so observers have to check for it.
                    return temp;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Keeps the bound id available for every refresh until the callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * LiveData of the first record with the given status, or null when none has it. After each
     * write the query runs again, so the record delivered can change as statuses change, and with
     * several matches the one picked follows SQLite's row order.
     */
    @Override
    public LiveData<ExerciseRecord> getExerciseRecordLiveDataByStatusId(final int exerciseRecordStatusId) {
        // No ORDER BY, so which of several matching rows comes first is up to SQLite.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_record_table WHERE exercise_status= ?", 1);
        _statement.bindLong(1, exerciseRecordStatusId);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"exercise_record_table"}, false, new Callable<ExerciseRecord>() {
            @Override
            public ExerciseRecord call() throws Exception {
                ExerciseRecord temp;
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
                    int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
                    int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
                    int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
                    int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
                    int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
                    int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
                    int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
                    int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
                    int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
                    int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
                    int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
                    int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
                    int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
                    int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
                    int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
                    int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
                    int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
                    int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
                    int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    // Only the first matching row is turned into a record.
                    if (query.moveToFirst()) {
                        temp = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                        temp.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                        temp.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                        temp.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                        temp.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                        temp.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                        temp.setTotalCalorie(query.getFloat(totalCalorieIndex));
                        temp.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                        temp.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                        temp.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                        temp.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                        temp.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                        temp.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                        String string = null;
                        temp.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                        temp.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                        if (!query.isNull(serialNumberIndex)) {
                            string = query.getString(serialNumberIndex);
                        }
                        temp.setSerialNumber(string);
                    } else {
                        temp = null;
                    }
                    // Delivered as the LiveData value even when it is null.
                    return temp;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Released when the callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Blocking totals over records whose type id lies in [exerciseTypeId, exerciseTypeIdTo], both
     * inclusive: how many there are and the sums of time, distance and total_calorie. For example,
     * two matching rows with times 600 and 900 give a number of 2 and a total time of 1500.
     */
    @Override
    public FitnessExerciseRecordTotal getExerciseRecordTotalData(int exerciseTypeId, int exerciseTypeIdTo) {
        // The aliases do not guide the reads below, which take values by position 0 to 3. The
        // SELECT has to keep the order count, time, distance, calorie.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT( exercise_record_id) AS ExerciseNumber,SUM( exercise_time) AS ExerciseTotalTime,SUM( exercise_distance) AS ExerciseTotalDistance,SUM( total_calorie) AS ExerciseTotalCalorie FROM exercise_record_table WHERE exercise_type_id >=? And exercise_type_id <=?", 2);
        _statement.bindLong(1, exerciseTypeId);
        // Setting both bounds to the same id totals a single type; a lower bound above the upper
        // matches nothing.
        _statement.bindLong(2, exerciseTypeIdTo);
        this.__db.assertNotSuspendingTransaction();
        // Left null only if the cursor had no row.
        FitnessExerciseRecordTotal temp = null;
        Cursor query = DBUtil.query(this.__db, _statement, false, null);
        try {
            // This aggregate has no GROUP BY and so always yields one row. When no record matches,
            // COUNT is 0 and the three SUM columns are NULL, and the reads below do not check
            // isNull.
            if (query.moveToFirst()) {
                temp = new FitnessExerciseRecordTotal();
                // Fields are assigned directly on the result object rather than through setters.
                temp.mExerciseNumber = query.getInt(0);
                temp.mExerciseTotalTime = query.getLong(1);
                temp.mExerciseTotalDistance = query.getFloat(2);
                temp.mExerciseTotalCalorie = query.getFloat(3);
            }
            return temp;
        } finally {
            query.close();
            // Released at once, since the read runs only once.
            _statement.release();
        }
    }

    /**
     * Blocking list of records whose type id lies in the inclusive range, newest start time first.
     * Each row is wrapped in a FitnessExerciseRecord whose mTime is the local year and month of
     * the record's start.
     */
    @Override
    public List<FitnessExerciseRecord> getFitnessExerciseRecord(int exerciseTypeId, int exerciseTypeIdTo) {
        // Dividing exercise_start_time by 1000 is integer division from milliseconds to Unix
        // seconds; for example, 1500 ms becomes 1 s. 'localtime' shifts the value into the
        // device's zone before it is formatted as four-digit year, slash, two-digit month, so a
        // record started just after midnight on the first of a month can be labelled with a
        // different month than in UTC.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * , strftime('%Y/%m', exercise_start_time/1000, 'unixepoch', 'localtime') as tempMonth FROM exercise_record_table WHERE exercise_type_id >=? And exercise_type_id <=? ORDER BY exercise_start_time DESC ", 2);
        _statement.bindLong(1, exerciseTypeId);
        // Both ends of the type range are inclusive, as in getExerciseRecordTotalData.
        _statement.bindLong(2, exerciseTypeIdTo);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, _statement, false, null);
        try {
            int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
            int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
            int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
            int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
            int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
            int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
            int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
            int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
            int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
            int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
            int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
            int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
            int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
            int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
            int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
            int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
            int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
            int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
            int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
            int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
            int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
            int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
            // tempMonth exists only in this query's result, as the extra strftime column.
            int tempTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "tempMonth");
            // One FitnessExerciseRecord per row, including rows whose record part ends up null.
            List<FitnessExerciseRecord> mFitnessExerciseRecordList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Stays null when every table column of the row is NULL, which the long condition
                // below tests.
                ExerciseRecord tempRecord = null;
                // The record is built when at least one of the 22 columns is non-NULL. Only a row
                // where all of them are NULL produces a FitnessExerciseRecord with a null
                // mExerciseRecord.
                if (!query.isNull(exerciseRecordIdIndex) || !query.isNull(exerciseTypeIdIndex) || !query.isNull(exerciseTypeNameIndex) || !query.isNull(exerciseGoalIdIndex) || !query.isNull(exerciseGoalNameIndex) || !query.isNull(exerciseGoalValueIndex) || !query.isNull(exerciseDistanceIndex) || !query.isNull(exerciseTimeIndex) || !query.isNull(exerciseStepsIndex) || !query.isNull(exerciseCalorieConsumptionIndex) || !query.isNull(totalCalorieIndex) || !query.isNull(exerciseHeartRateIndex) || !query.isNull(exerciseStatusIndex) || !query.isNull(exerciseStartTimeIndex) || !query.isNull(exerciseEndTimeIndex) || !query.isNull(exerciseOneMinHeartRateIndex) || !query.isNull(exerciseThreeMinHeartRateIndex) || !query.isNull(lowGpsSignalStrengthIndex) || !query.isNull(exerciseAltitudeIndex) || !query.isNull(exerciseUuidIndex) || !query.isNull(syncStatusIndex) || !query.isNull(serialNumberIndex)) {
                    // Mapped the same way as in the other reads, including the byte narrowing of
                    // type id, goal id and status.
                    tempRecord = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                    tempRecord.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                    tempRecord.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                    tempRecord.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                    tempRecord.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                    tempRecord.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                    tempRecord.setTotalCalorie(query.getFloat(totalCalorieIndex));
                    tempRecord.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                    tempRecord.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                    tempRecord.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                    tempRecord.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                    tempRecord.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                    tempRecord.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                    tempRecord.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                    tempRecord.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                    tempRecord.setSerialNumber(query.isNull(serialNumberIndex) ? null : query.getString(serialNumberIndex));
                }
                // The wrapper is created for every row, whether or not tempRecord was built.
                FitnessExerciseRecord temp = new FitnessExerciseRecord();
                // strftime yields NULL when exercise_start_time is NULL, and mTime is then null.
                temp.mTime = query.isNull(tempTimeIndex) ? null : query.getString(tempTimeIndex);
                temp.mExerciseRecord = tempRecord;
                mFitnessExerciseRecordList.add(temp);
            }
            // The list keeps the DESC order of the query, so consecutive entries with the same
            // mTime belong to the same month.
            return mFitnessExerciseRecordList;
        } finally {
            query.close();
            // The cursor is closed before the statement is released, as in the other blocking
            // reads.
            _statement.release();
        }
    }

    /**
     * Single of the row with the highest exercise_record_id, which is not necessarily the row with
     * the latest start time. It fails with EmptyResultSetException when the table is empty.
     */
    @Override
    public Single<ExerciseRecord> getLastExerciseRecord() {
        // Takes no parameters, so the statement is acquired with a count of 0 and nothing is
        // bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_record_table ORDER BY exercise_record_id DESC LIMIT 1", 0);
        return RxRoom.createSingle(new Callable<ExerciseRecord>() {
            @Override
            public ExerciseRecord call() throws Exception {
                ExerciseRecord temp;
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
                    int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
                    int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
                    int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
                    int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
                    int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
                    int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
                    int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
                    int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
                    int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
                    int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
                    int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
                    int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
                    int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
                    int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
                    int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
                    int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
                    int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
                    int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
                    int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    // LIMIT 1 leaves at most one row to read.
                    if (query.moveToFirst()) {
                        temp = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                        temp.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                        temp.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                        temp.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                        temp.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                        temp.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                        temp.setTotalCalorie(query.getFloat(totalCalorieIndex));
                        temp.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                        temp.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                        temp.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                        temp.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                        temp.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                        temp.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                        String string = null;
                        temp.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                        temp.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                        if (!query.isNull(serialNumberIndex)) {
                            string = query.getString(serialNumberIndex);
                        }
                        temp.setSerialNumber(string);
                    } else {
                        temp = null;
                    }
                    // An empty table reaches the throw below instead of returning.
                    if (temp != null) {
                        return temp;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Released when the callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * LiveData of the row with the highest id, re-read after every change to the table. It
     * delivers null when the table is empty instead of failing.
     */
    @Override
    public LiveData<ExerciseRecord> getLastExerciseRecordLiveData() {
        // The same query as getLastExerciseRecord; only the wrapper differs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_record_table ORDER BY exercise_record_id DESC LIMIT 1", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"exercise_record_table"}, false, new Callable<ExerciseRecord>() {
            @Override
            public ExerciseRecord call() throws Exception {
                ExerciseRecord temp;
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
                    int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
                    int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
                    int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
                    int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
                    int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
                    int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
                    int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
                    int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
                    int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
                    int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
                    int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
                    int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
                    int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
                    int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
                    int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
                    int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
                    int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
                    int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
                    int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    // An empty table skips the mapping and leaves the result null.
                    if (query.moveToFirst()) {
                        temp = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                        temp.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                        temp.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                        temp.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                        temp.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                        temp.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                        temp.setTotalCalorie(query.getFloat(totalCalorieIndex));
                        temp.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                        temp.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                        temp.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                        temp.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                        temp.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                        temp.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                        String string = null;
                        temp.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                        temp.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                        if (!query.isNull(serialNumberIndex)) {
                            string = query.getString(serialNumberIndex);
                        }
                        temp.setSerialNumber(string);
                    } else {
                        temp = null;
                    }
                    // A newly inserted row with a higher id becomes the next value delivered.
                    return temp;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Released when the callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * LiveData of up to ten records with the latest start times, newest first. It holds fewer when
     * the table has fewer rows, and records with equal start times have no defined order among
     * themselves.
     */
    @Override
    public LiveData<List<ExerciseRecord>> getRecentTenExerciseRecord() {
        // Without parameters the statement never changes, so every refresh reads the current top
        // ten.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_record_table ORDER BY exercise_start_time DESC LIMIT 10", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"exercise_record_table"}, false, new Callable<List<ExerciseRecord>>() {
            @Override
            public List<ExerciseRecord> call() throws Exception {
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
                    int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
                    int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
                    int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
                    int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
                    int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
                    int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
                    int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
                    int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
                    int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
                    int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
                    int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
                    int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
                    int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
                    int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
                    int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
                    int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
                    int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
                    int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
                    int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    // getCount is at most 10 here because of the LIMIT.
                    List<ExerciseRecord> mExerciseRecordList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        ExerciseRecord temp = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                        temp.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                        temp.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                        temp.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                        temp.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                        temp.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                        temp.setTotalCalorie(query.getFloat(totalCalorieIndex));
                        temp.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                        temp.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                        temp.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                        temp.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                        temp.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                        temp.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                        temp.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                        temp.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                        temp.setSerialNumber(query.isNull(serialNumberIndex) ? null : query.getString(serialNumberIndex));
                        mExerciseRecordList.add(temp);
                    }
                    // Refreshed after every change to the table, including changes to rows outside
                    // the current ten.
                    return mExerciseRecordList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Released when the callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Returns an open Cursor over up to materialNumber records whose end time is strictly after
     * timeStamp. The caller owns the cursor and has to close it. With no ORDER BY, which rows fill
     * the limit is up to SQLite, and in SQLite a negative limit means no limit.
     */
    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long timeStamp, int materialNumber) {
        // The comparison is strict, so a record ending exactly at timeStamp is left out.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM exercise_record_table WHERE exercise_end_time > ? LIMIT ?", 2);
        _statement.bindLong(1, timeStamp);
        _statement.bindLong(2, materialNumber);
        // __db.query runs the statement and hands the cursor back unread; no column lookup or
        // mapping is done here.
        return this.__db.query(_statement);
    }

    /**
     * LiveData with one ExerciseRecord per exercise type among records lying wholly inside the
     * window. The SUM of steps is given the same name as the exercise_steps column, so each result
     * row has two columns with that name.
     */
    @Override
    public LiveData<List<ExerciseRecord>> getTimeIntervalExerciseStepCountListLiveData(long startTime, long endTime) {
        // GROUP BY exercise_type_id folds each type into one row. The non-aggregate columns
        // selected by * come from one record of the group chosen by SQLite, so fields such as id
        // and start time belong to a single record, not to the group.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *, SUM( exercise_steps) AS exercise_steps FROM exercise_record_table WHERE exercise_start_time>= ? And exercise_end_time<= ? Group by exercise_type_id", 2);
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"exercise_record_table"}, false, new Callable<List<ExerciseRecord>>() {
            @Override
            public List<ExerciseRecord> call() throws Exception {
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    int exerciseRecordIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_record_id");
                    int exerciseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_id");
                    int exerciseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_type_name");
                    int exerciseGoalIdIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_id");
                    int exerciseGoalNameIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_name");
                    int exerciseGoalValueIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_goal_value");
                    int exerciseDistanceIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_distance");
                    int exerciseTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_time");
                    // Looked up by the name exercise_steps, which both the table column and the
                    // SUM alias carry.
                    int exerciseStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
                    int exerciseCalorieConsumptionIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_calorie_consumption");
                    int totalCalorieIndex = CursorUtil.getColumnIndexOrThrow(query, "total_calorie");
                    int exerciseHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_heart_rate");
                    int exerciseStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_status");
                    int exerciseStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_start_time");
                    int exerciseEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_end_time");
                    int exerciseOneMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_onemin_restore_heart_rate");
                    int exerciseThreeMinHeartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_threemin_restore_heart_rate");
                    int lowGpsSignalStrengthIndex = CursorUtil.getColumnIndexOrThrow(query, "low_gps_signal_strength");
                    int exerciseAltitudeIndex = CursorUtil.getColumnIndexOrThrow(query, "exercise_altitude");
                    int exerciseUuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int syncStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "syncStatus");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    // Uses the same name lookup as exerciseStepsIndex, so the two indexes are
                    // equal, and the second setExerciseRecordSteps below writes the same value
                    // again.
                    int _cursorIndexOfexerciseStepsSum = CursorUtil.getColumnIndexOrThrow(query, "exercise_steps");
                    // Holds one entry per exercise type that has at least one record in the
                    // window.
                    List<ExerciseRecord> mExerciseRecordList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        ExerciseRecord temp2 = new ExerciseRecord((byte) query.getShort(exerciseTypeIdIndex), query.isNull(exerciseTypeNameIndex) ? null : query.getString(exerciseTypeNameIndex), (byte) query.getShort(exerciseGoalIdIndex), query.isNull(exerciseGoalNameIndex) ? null : query.getString(exerciseGoalNameIndex), query.getInt(exerciseGoalValueIndex), (byte) query.getShort(exerciseStatusIndex), query.getLong(exerciseStartTimeIndex));
                        temp2.setExerciseRecordId(query.getLong(exerciseRecordIdIndex));
                        temp2.setExerciseRecordDistance(query.getFloat(exerciseDistanceIndex));
                        temp2.setExerciseRecordTime(query.getLong(exerciseTimeIndex));
                        temp2.setExerciseRecordSteps(query.getInt(exerciseStepsIndex));
                        temp2.setExerciseRecordCalorie(query.getFloat(exerciseCalorieConsumptionIndex));
                        temp2.setTotalCalorie(query.getFloat(totalCalorieIndex));
                        temp2.setExerciseRecordHeartRate(query.getShort(exerciseHeartRateIndex));
                        temp2.setExerciseRecordEndTime(query.getLong(exerciseEndTimeIndex));
                        temp2.setExerciseRecordOneMinResHeartRate(query.getShort(exerciseOneMinHeartRateIndex));
                        temp2.setExerciseRecordThreeMinResHeartRate(query.getShort(exerciseThreeMinHeartRateIndex));
                        temp2.setLowGPSSignalStrength((byte) query.getShort(lowGpsSignalStrengthIndex));
                        temp2.setExerciseAltitude(query.getFloat(exerciseAltitudeIndex));
                        temp2.setUuid(query.isNull(exerciseUuidIndex) ? null : query.getString(exerciseUuidIndex));
                        temp2.setSyncStatus(query.isNull(syncStatusIndex) ? null : query.getString(syncStatusIndex));
                        temp2.setSerialNumber(query.isNull(serialNumberIndex) ? null : query.getString(serialNumberIndex));
                        // Sets steps from the same index already used above, so the value does not
                        // change.
                        temp2.setExerciseRecordSteps(query.getInt(_cursorIndexOfexerciseStepsSum));
                        mExerciseRecordList.add(temp2);
                    }
                    // Entries come in the order SQLite returns the groups.
                    return mExerciseRecordList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Released when the callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Single of distance sums, one per local calendar day that has records lying wholly inside the
     * window. Days without records give no entry, so a week with activity on two days yields a
     * list of two. The day itself is not returned with each sum.
     */
    @Override
    public Single<List<Float>> getWeeklyExerciseDistance(long startTime, long endTime) {
        // DATE turns the millisecond start time, divided by 1000 into seconds, into a local
        // calendar date, and each distinct date forms one group.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(exercise_distance) FROM exercise_record_table WHERE exercise_start_time>= ? And exercise_end_time<= ? GROUP BY DATE(exercise_start_time / 1000, 'unixepoch', 'localtime')", 2);
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        return RxRoom.createSingle(new Callable<List<Float>>() {
            @Override
            public List<Float> call() throws Exception {
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    // One slot per day group; an empty window gives an empty list.
                    List<Float> tempList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // An element is null only when every distance in that day's group is NULL.
                        tempList.add(query.isNull(0) ? null : Float.valueOf(query.getFloat(0)));
                    }
                    return tempList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Released when the callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Single of exercise_time sums per local calendar day, built like getWeeklyExerciseDistance
     * but read as longs. For example, a day with 600000 and 300000 contributes 900000.
     */
    @Override
    public Single<List<Long>> getWeeklyExerciseTime(long startTime, long endTime) {
        // Grouped by local date of the start time, so a record is counted on the day it started,
        // even if it ends after midnight.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SUM(exercise_time) FROM exercise_record_table WHERE exercise_start_time>= ? And exercise_end_time<= ? GROUP BY DATE(exercise_start_time / 1000, 'unixepoch', 'localtime')", 2);
        _statement.bindLong(1, startTime);
        _statement.bindLong(2, endTime);
        return RxRoom.createSingle(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                Cursor query = DBUtil.query(ExerciseRecordDao_Impl.this.__db, _statement, false, null);
                try {
                    List<Long> tempList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // An element is null only when the day's group has no non-NULL
                        // exercise_time.
                        tempList.add(query.isNull(0) ? null : Long.valueOf(query.getLong(0)));
                    }
                    return tempList;
                } finally {
                    query.close();
                }
            }

            @Override
            public void finalize() {
                // Released when the callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Returns no type converters, because every column here maps directly to a primitive or a
     * String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
