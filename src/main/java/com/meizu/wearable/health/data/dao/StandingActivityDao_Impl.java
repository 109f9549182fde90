/*
 * Stores StandingActivity objects as rows of stand_record_table through Room and reads them back
 * as single rows, hourly, daily or monthly aggregates, or a raw cursor. The constructor builds
 * four entity adapters and one shared delete-all statement on the passed RoomDatabase. Each write
 * method wraps one of these in beginTransaction, setTransactionSuccessful and endTransaction, so a
 * failure anywhere in a batch undoes the whole batch. Reads come as blocking calls that query at
 * once, as RxJava Single, Flowable or Completable wrappers that run only on subscription, as
 * LiveData that Room recomputes when stand_record_table changes, or as an open Cursor. Each mapped
 * read looks columns up by name and turns SQL NULL in the three text columns into a Java null.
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

import com.meizu.wearable.health.data.bean.StandingActivity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for stand_record_table. stand_duration is the day's running standing time at the
 * row's time. Every write runs in its own transaction.
 */
public final class StandingActivityDao_Impl implements StandingActivityDao {
  /**
   * The database that every statement, transaction and invalidation observer here runs against.
   * The same instance is handed to each adapter in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter behind every plain insert and insertAndReturnIdsList overload. Its OR IGNORE
   * conflict rule turns a row that clashes with an existing key into a no-op instead of an error.
   */
  private final EntityInsertionAdapter<StandingActivity> __insertionAdapterOfStandingActivity;

  /**
   * Insert adapter with OR REPLACE. Only insertOrReplaceAndReturnIdsList uses it, so there a
   * clashing stand_id overwrites the stored row.
   */
  private final EntityInsertionAdapter<StandingActivity> __insertionAdapterOfStandingActivity_1;

  /**
   * Deletes by stand_id alone, so only getRecordId of each passed object matters.
   */
  private final EntityDeletionOrUpdateAdapter<StandingActivity> __deletionAdapterOfStandingActivity;

  /**
   * Rewrites every column of the row whose stand_id equals the object's record id.
   */
  private final EntityDeletionOrUpdateAdapter<StandingActivity> __updateAdapterOfStandingActivity;

  /**
   * Compiled once and reused by deleteAll through acquire and release, so repeated calls don't
   * prepare the statement again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and prepares no SQL yet. Each adapter compiles its statement when it
   * is first used.
   */
  public StandingActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Every adapter takes __db so its statements compile against, and run inside, that database's
    // transactions.
    this.__insertionAdapterOfStandingActivity = new EntityInsertionAdapter<StandingActivity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a record id of 0 into SQL NULL so SQLite assigns a fresh key. An
        // object with id 0 gets a new rowid, while one with id 42 keeps 42; if row 42 already
        // exists, OR IGNORE skips that object without an exception.
        return "INSERT OR IGNORE INTO `stand_record_table` (`stand_id`,`stand_duration`,`goal`,`time`,`increment`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StandingActivity value) {
        // Placeholder order must match the column list above: 1 is the key, 2 to 5 the numeric
        // fields, and 6 to 8 the nullable strings.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getDuration());
        stmt.bindLong(3, value.getGoal());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getIncrement());
        // The three text columns may be null, so each null value is bound with bindNull instead of
        // bindString.
        if (value.getUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSerialNumber());
        }
      }
    };
    // Differs from the first adapter only in its conflict clause. The bind code below is the same,
    // so a column change must be made in both.
    this.__insertionAdapterOfStandingActivity_1 = new EntityInsertionAdapter<StandingActivity>(__db) {
      @Override
      public String createQuery() {
        // Same column list and nullif key rule as the ignoring insert. On a key clash SQLite
        // deletes the old row and inserts this one, so the id stays and every other column comes
        // from the new object.
        return "INSERT OR REPLACE INTO `stand_record_table` (`stand_id`,`stand_duration`,`goal`,`time`,`increment`,`uuid`,`syncStatus`,`serialNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StandingActivity value) {
        // Binding order is identical to the first insert adapter: key, four numbers, then three
        // nullable strings.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getDuration());
        stmt.bindLong(3, value.getGoal());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getIncrement());
        if (value.getUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSerialNumber());
        }
      }
    };
    // Room's EntityDeletionOrUpdateAdapter runs this statement once per entity and adds up the
    // changed-row counts.
    this.__deletionAdapterOfStandingActivity = new EntityDeletionOrUpdateAdapter<StandingActivity>(__db) {
      @Override
      public String createQuery() {
        // Matches on stand_id only. A detached object with the right id deletes the row even if
        // its other fields differ.
        return "DELETE FROM `stand_record_table` WHERE `stand_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StandingActivity value) {
        // The only placeholder, so the key is the object's sole input here.
        stmt.bindLong(1, value.getRecordId());
      }
    };
    // Second EntityDeletionOrUpdateAdapter, with the same per-entity execution and summed counts
    // as the deletion adapter.
    this.__updateAdapterOfStandingActivity = new EntityDeletionOrUpdateAdapter<StandingActivity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw, and the callers' transactions turn that into
        // a rollback of the whole batch. stand_id is written back to its own value, because SET
        // and WHERE both receive getRecordId.
        return "UPDATE OR ABORT `stand_record_table` SET `stand_id` = ?,`stand_duration` = ?,`goal` = ?,`time` = ?,`increment` = ?,`uuid` = ?,`syncStatus` = ?,`serialNumber` = ? WHERE `stand_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StandingActivity value) {
        // Placeholders 1 to 8 fill the SET list in the same order the insert adapters use.
        stmt.bindLong(1, value.getRecordId());
        stmt.bindLong(2, value.getDuration());
        stmt.bindLong(3, value.getGoal());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getIncrement());
        if (value.getUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUuid());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSyncStatus());
        }
        if (value.getSerialNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSerialNumber());
        }
        // Placeholder 9 is the WHERE key. An object whose id matches no row changes nothing and
        // adds 0 to the affected count.
        stmt.bindLong(9, value.getRecordId());
      }
    };
    // Has no bind arguments, so one compiled statement can be reused as is on each deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it clears every row of the table.
        final String _query = "DELETE FROM stand_record_table";
        return _query;
      }
    };
  }

  /**
   * Varargs insert that goes through the OR IGNORE adapter and returns nothing, so the caller
   * can't tell which entities were skipped.
   */
  @Override
  public void insert(final StandingActivity... entities) {
    // Room's check that this blocking call is not made inside a suspending transaction. It throws
    // before any work is done.
    __db.assertNotSuspendingTransaction();
    // All entities go in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the earlier inserts.
    __db.beginTransaction();
    try {
      // Uses the OR IGNORE adapter, so clashing keys are dropped rather than raising an exception.
      __insertionAdapterOfStandingActivity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction always closes. It commits only when
      // setTransactionSuccessful was reached and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Same as insert, except that it reports a key for each entity.
   */
  @Override
  public List<Long> insertAndReturnIdsList(final StandingActivity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per entity in argument order: the new or kept rowid, or -1 for an entity that OR
      // IGNORE skipped.
      final List<Long> _result = __insertionAdapterOfStandingActivity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      // The list is returned from inside try, and the finally block still commits before the
      // caller receives it.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes each entity's row by key, all inside one transaction.
   */
  @Override
  public void delete(final StandingActivity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity. Ids that match no row are passed over
      // without error.
      __deletionAdapterOfStandingActivity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Like delete, but it reports how many rows actually went away.
   */
  @Override
  public int deleteAndReturnffectedRows(final StandingActivity... entities) {
    __db.assertNotSuspendingTransaction();
    // Starts at 0, so an empty argument yields 0 affected rows.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple sums the rows each statement changed. Deleting ids 3 and 4 plus a missing 9
      // gives 2.
      _total += __deletionAdapterOfStandingActivity.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all columns of each entity back to its row in a single transaction.
   */
  @Override
  public void update(final StandingActivity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One failing update undoes the whole batch, because the exception skips
      // setTransactionSuccessful.
      __updateAdapterOfStandingActivity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Like update, but it returns the total rows changed.
   */
  @Override
  public int updateAndReturnffectedRows(final StandingActivity... entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Updating two stored objects and one with an unknown id returns 2.
      _total += __updateAdapterOfStandingActivity.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Builds a cold Completable, so no database work happens when this method returns.
   */
  @Override
  public Completable insertCompletable(final StandingActivity... entities) {
    // Nothing runs until subscription. Each subscription repeats the insert using the array's
    // contents at that moment.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // There is no assertNotSuspendingTransaction here. The transaction opens on whatever
        // thread runs the callable, which is decided by the subscriber's scheduler.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStandingActivity.insert(entities);
          __db.setTransactionSuccessful();
          // Completable.fromCallable ignores the value, so null only signals completion. An
          // exception is rolled back by the finally block and then reaches the subscriber as
          // onError.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred delete by key, with the same subscription rules as insertCompletable.
   */
  @Override
  public Completable deleteCompletable(final StandingActivity... entities) {
    // Each subscription deletes again. A second run finds the rows already gone and completes
    // without error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfStandingActivity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred update of every column by key.
   */
  @Override
  public Completable updateCompletable(final StandingActivity... entities) {
    // An abort from the OR ABORT rule rolls back the batch and reaches the subscriber as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfStandingActivity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * List overload of insert, with the same OR IGNORE and single-transaction rules as the varargs
   * form.
   */
  @Override
  public void insert(final List<StandingActivity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list inserts nothing but still opens and commits a transaction.
      __insertionAdapterOfStandingActivity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List overload that reports keys in the list's iteration order.
   */
  @Override
  public List<Long> insertAndReturnIdsList(final List<StandingActivity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // -1 marks each element that OR IGNORE skipped, so the size always equals the list's size.
      final List<Long> _result = __insertionAdapterOfStandingActivity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List overload of delete, matching rows by stand_id only.
   */
  @Override
  public void delete(final List<StandingActivity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is deleted by its record id inside the shared transaction.
      __deletionAdapterOfStandingActivity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List overload that returns how many rows were removed.
   */
  @Override
  public int deleteAndReturnffectedRows(final List<StandingActivity> entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // This is the count of rows actually removed, which can be smaller than the list size.
      _total += __deletionAdapterOfStandingActivity.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List overload of update. All rows commit together or not at all.
   */
  @Override
  public void update(final List<StandingActivity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element's row is rewritten in full, including the three nullable strings.
      __updateAdapterOfStandingActivity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List overload that returns how many rows the updates changed.
   */
  @Override
  public int updateAndReturnffectedRows(final List<StandingActivity> entities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Elements whose id no longer exists count 0 toward the total.
      _total += __updateAdapterOfStandingActivity.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Cold Completable over a list reference that is read only when subscribed.
   */
  @Override
  public Completable insertCompletable(final List<StandingActivity> entities) {
    // The list reference is captured, so elements added to it before subscription are inserted
    // too.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStandingActivity.insert(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred list delete. Each subscription deletes the list's current elements.
   */
  @Override
  public Completable deleteCompletable(final List<StandingActivity> entities) {
    // The callable's work is identical to the blocking delete(List), apart from the
    // suspending-transaction check.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfStandingActivity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deferred list update in one transaction per subscription.
   */
  @Override
  public Completable updateCompletable(final List<StandingActivity> entities) {
    // A failure mid-list rolls back the updates already applied in this run.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfStandingActivity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Goes through the OR REPLACE adapter, so unlike insertAndReturnIdsList no element is dropped.
   * An id-0 element gets a new key and a stored id is overwritten.
   */
  @Override
  public List<Long> insertOrReplaceAndReturnIdsList(final List<StandingActivity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each returned id is the row's key after the replace. An object with id 42 replacing row 42
      // yields 42, and one with id 0 yields a new rowid.
      final List<Long> _result = __insertionAdapterOfStandingActivity_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction using the shared prepared statement.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it returns for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of deleted rows, and this method discards that
      // number.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released last, after the transaction has closed, which hands the compiled statement back
      // for the next deleteAll call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Blocking lookup of one row by key, returning null when absent.
   */
  @Override
  public StandingActivity getStandingActivityById(final long recordId) {
    // Uses the same key that the delete and update adapters match on. Only the first matching row
    // is read.
    final String _sql = "SELECT * FROM stand_record_table WHERE stand_id= ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. It must be
    // released, and the finally block below does so.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread. false asks for no cursor copy, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query. A missing column throws here rather
      // than reading the wrong field.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_id");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_duration");
      final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final StandingActivity _result;
      // moveToFirst is false on an empty result, which this method reports as null rather than as
      // an exception.
      if(_cursor.moveToFirst()) {
        _result = new StandingActivity();
        _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
        _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
        // Each nullable text column is tested with isNull, so a SQL NULL becomes a null field on
        // the bean.
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _result.setUuid(null);
        } else {
          _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _result.setSyncStatus(null);
        } else {
          _result.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _result.setSerialNumber(null);
        } else {
          _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released on every path, including when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of getStandingActivityById that emits again whenever stand_record_table
   * changes.
   */
  @Override
  public Flowable<StandingActivity> getStandingActivity(final long recordId) {
    // The query is bound once here and reused by every rerun of the callable below.
    final String _sql = "SELECT * FROM stand_record_table WHERE stand_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    // RxRoom reruns the callable each time stand_record_table is invalidated. false means the
    // query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"stand_record_table"}, new Callable<StandingActivity>() {
      @Override
      public StandingActivity call() throws Exception {
        // Unlike the blocking form, only the cursor is closed after each run. The query object
        // must survive for the next invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StandingActivity _result;
          if(_cursor.moveToFirst()) {
            _result = new StandingActivity();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
          } else {
            // A missing row makes the callable return null instead of a StandingActivity.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable itself is finalized, because every
      // invalidation reuses it. Releasing it after the first run would return it to the pool while
      // still in use.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData form of the lookup by key.
   */
  @Override
  public LiveData<StandingActivity> getStandingActivityDataById(final long recordId) {
    final String _sql = "SELECT * FROM stand_record_table WHERE stand_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    // Room recomputes this value in the background whenever stand_record_table changes while the
    // LiveData has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stand_record_table"}, false, new Callable<StandingActivity>() {
      @Override
      public StandingActivity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StandingActivity _result;
          if(_cursor.moveToFirst()) {
            _result = new StandingActivity();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
          } else {
            // An absent id is delivered to observers as null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as the Flowable form: the statement lives as long as this callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Every local hour with the running standing duration reached in it; the charts count the hours
   * with a standing minute.
   */
  @Override
  public LiveData<List<StandingActivity>> getStandingActivityListLiveData() {
    // time / 1000 treats time as epoch milliseconds, and STRFTIME then builds a local
    // year-month-day-hour key, so rows at 09:05 and 09:40 share a group while one at 10:00 starts
    // another. With a single MAX, SQLite takes the bare columns such as stand_id and time from the
    // row holding the largest duration; among tied rows SQLite picks one.
    final String _sql = "SELECT stand_id, MAX(stand_duration) AS stand_duration, goal, time, increment, uuid, syncStatus, serialNumber FROM stand_record_table GROUP BY STRFTIME('%Y%m%d%H', time / 1000 , 'unixepoch', 'localtime') ORDER BY time ASC";
    // No arguments, so the query object is acquired with size 0 and covers the whole table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // An insert, update or delete anywhere in the table recomputes every hourly group, not only
    // the changed hour.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stand_record_table"}, false, new Callable<List<StandingActivity>>() {
      @Override
      public List<StandingActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The MAX expression is aliased back to stand_duration in the SQL so this lookup finds
          // it. Without the alias the column would be named after the expression and this call
          // would throw.
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          // getCount presizes the list to the number of hourly groups.
          final List<StandingActivity> _result = new ArrayList<StandingActivity>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty table gives an empty list, never
          // null.
          while(_cursor.moveToNext()) {
            final StandingActivity _item;
            _item = new StandingActivity();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Latest row as a Single that fails rather than emitting null.
   */
  @Override
  public Single<StandingActivity> getLastRecordSingle() {
    // Newest row by time. When several rows share the newest time, SQLite returns one of them.
    final String _sql = "SELECT * FROM stand_record_table ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the query once per subscription, not on table changes.
    return RxRoom.createSingle(new Callable<StandingActivity>() {
      @Override
      public StandingActivity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StandingActivity _result;
          if(_cursor.moveToFirst()) {
            _result = new StandingActivity();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
          } else {
            _result = null;
          }
          // A Single cannot carry null, so an empty table becomes EmptyResultSetException
          // delivered through onError, with the SQL text in its message.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Earliest row as a Single, with the same failure on an empty table.
   */
  @Override
  public Single<StandingActivity> getFirstRecordSingle() {
    // Oldest row by time. Ties and the empty-table error behave as in getLastRecordSingle.
    final String _sql = "SELECT * FROM stand_record_table ORDER BY time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<StandingActivity>() {
      @Override
      public StandingActivity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StandingActivity _result;
          if(_cursor.moveToFirst()) {
            _result = new StandingActivity();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking per-day summary over an inclusive time range.
   */
  @Override
  public List<StandingActivity> getDailyStandingActivity(final long start, final long end) {
    // Both bounds are inclusive. Rows are grouped by local calendar day, and the per-day MAX is
    // the largest running value reached that day: day rows with 10, 25 and 40 give one row
    // carrying 40 plus the stand_id and time of that row.
    final String _sql = "SELECT stand_id, MAX(stand_duration) AS stand_duration, goal, time, increment, uuid, syncStatus, serialNumber FROM stand_record_table WHERE time>= ? AND time<= ? GROUP BY STRFTIME('%Y%m%d', time / 1000 , 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    // Runs right away on the caller's thread and releases the query in finally, like
    // getStandingActivityById.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_id");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_duration");
      final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      // One element per local day that has rows in the range, oldest first. It is empty when no
      // row falls inside the range.
      final List<StandingActivity> _result = new ArrayList<StandingActivity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StandingActivity _item;
        _item = new StandingActivity();
        _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.setUuid(null);
        } else {
          _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        }
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _item.setSyncStatus(null);
        } else {
          _item.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.setSerialNumber(null);
        } else {
          _item.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of getDailyStandingActivity.
   */
  @Override
  public LiveData<List<StandingActivity>> getDailyStandingActivityLiveData(final long start, final long end) {
    // Same daily SQL, but the bound range stays fixed for the LiveData's life. Observing another
    // range needs a new call.
    final String _sql = "SELECT stand_id, MAX(stand_duration) AS stand_duration, goal, time, increment, uuid, syncStatus, serialNumber FROM stand_record_table WHERE time>= ? AND time<= ? GROUP BY STRFTIME('%Y%m%d', time / 1000 , 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    // Each change to stand_record_table re-runs the daily grouping over the bound range.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stand_record_table"}, false, new Callable<List<StandingActivity>>() {
      @Override
      public List<StandingActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final List<StandingActivity> _result = new ArrayList<StandingActivity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StandingActivity _item;
            _item = new StandingActivity();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One row per local hour in the range with the running duration reached in it.
   */
  @Override
  public Single<List<StandingActivity>> getDailyStandingActivitySingle(final long start, final long end) {
    // Differs from the daily queries only in the %H of the key, so it groups per local hour. A
    // range inside one local date yields at most 24 rows.
    final String _sql = "SELECT stand_id, MAX(stand_duration) AS stand_duration, goal, time, increment, uuid, syncStatus, serialNumber FROM stand_record_table WHERE time>= ? AND time<= ? GROUP BY STRFTIME('%Y%m%d%H', time / 1000 , 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    // Runs once per subscription. An empty range gives an empty list rather than an error, because
    // the result is never null.
    return RxRoom.createSingle(new Callable<List<StandingActivity>>() {
      @Override
      public List<StandingActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final List<StandingActivity> _result = new ArrayList<StandingActivity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StandingActivity _item;
            _item = new StandingActivity();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Every row in the range, oldest first.
   */
  @Override
  public Single<List<StandingActivity>> getEveryDayStandingActivitySingle(final long start, final long end) {
    // There is no grouping, so every raw row in the inclusive range is returned, even several
    // within one hour.
    final String _sql = "SELECT * FROM stand_record_table WHERE time>= ? AND time<= ? ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    // Like the other Single lists, this one is computed once per subscription and does not follow
    // later table changes.
    return RxRoom.createSingle(new Callable<List<StandingActivity>>() {
      @Override
      public List<StandingActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final List<StandingActivity> _result = new ArrayList<StandingActivity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StandingActivity _item;
            _item = new StandingActivity();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One row per local hour in the range with the running duration reached in it.
   */
  @Override
  public LiveData<List<StandingActivity>> getStandingActivityListLiveData(final long start, final long end) {
    // Same hourly grouping as getDailyStandingActivitySingle, delivered as LiveData that
    // recomputes on each table change.
    final String _sql = "SELECT stand_id, MAX(stand_duration) AS stand_duration, goal, time, increment, uuid, syncStatus, serialNumber FROM stand_record_table WHERE time>= ? AND time<= ? GROUP BY STRFTIME('%Y%m%d%H', time / 1000 , 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    // The bound start and end are reused on every recomputation.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stand_record_table"}, false, new Callable<List<StandingActivity>>() {
      @Override
      public List<StandingActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final List<StandingActivity> _result = new ArrayList<StandingActivity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StandingActivity _item;
            _item = new StandingActivity();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an open Cursor over raw rows instead of mapped objects.
   */
  @Override
  public Cursor getRecordCursorMoreThenTimeStamp(final long start, final int limit) {
    // The comparison is strict, so passing the time of the last row read continues after it, and
    // LIMIT caps the count. With no ORDER BY, rows come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM stand_record_table WHERE time > ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Queries through __db.query without the suspending-transaction check and hands the cursor out
    // open. The caller must close it.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  /**
   * Per local month, the average of the daily totals.
   */
  @Override
  public LiveData<List<StandingActivity>> getMonthStandingActivityListLiveData() {
    // The inner SELECT gives one row per local day with that day's largest duration. The outer
    // SELECT groups those days by local month and averages them, and CAST truncates the result:
    // days with 30, 45 and 50 give 41. AVG marks no row, so stand_id, time and the other bare
    // columns come from one of the month's day rows as SQLite chooses.
    final String _sql = "SELECT stand_id, CAST(AVG(stand_duration) AS INTEGER) AS stand_duration, goal, time, increment, uuid, syncStatus, serialNumber FROM (SELECT stand_id, MAX(stand_duration) AS stand_duration, goal, time, increment, uuid, syncStatus, serialNumber FROM stand_record_table GROUP BY STRFTIME('%Y%m%d', time / 1000 , 'unixepoch', 'localtime')) GROUP BY STRFTIME('%Y%m', time / 1000 , 'unixepoch', 'localtime') ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any table change recomputes both grouping levels over all rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stand_record_table"}, false, new Callable<List<StandingActivity>>() {
      @Override
      public List<StandingActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_id");
          // The alias on the CAST keeps this lookup working. The value read here is a monthly
          // average, not a running total.
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final List<StandingActivity> _result = new ArrayList<StandingActivity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StandingActivity _item;
            _item = new StandingActivity();
            _item.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _item.setTime(_cursor.getLong(_cursorIndexOfTime));
            _item.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _item.setUuid(null);
            } else {
              _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _item.setSyncStatus(null);
            } else {
              _item.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _item.setSerialNumber(null);
            } else {
              _item.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * LiveData of the newest non-zero record in a range.
   */
  @Override
  public LiveData<StandingActivity> getLatestPastDailyStandingRecord(final long start, final long end) {
    // Skips rows with a duration of 0 and takes the newest remaining row in the inclusive range.
    final String _sql = "SELECT * FROM stand_record_table WHERE time>= ? AND time<= ? AND stand_duration> 0 ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    // The query re-runs on every table change, so a later non-zero row in the range replaces the
    // emitted one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"stand_record_table"}, false, new Callable<StandingActivity>() {
      @Override
      public StandingActivity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "stand_duration");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
          final StandingActivity _result;
          if(_cursor.moveToFirst()) {
            _result = new StandingActivity();
            _result.setRecordId(_cursor.getInt(_cursorIndexOfRecordId));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setGoal(_cursor.getShort(_cursorIndexOfGoal));
            _result.setTime(_cursor.getLong(_cursorIndexOfTime));
            _result.setIncrement(_cursor.getInt(_cursorIndexOfIncrement));
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _result.setUuid(null);
            } else {
              _result.setUuid(_cursor.getString(_cursorIndexOfUuid));
            }
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _result.setSyncStatus(null);
            } else {
              _result.setSyncStatus(_cursor.getString(_cursorIndexOfSyncStatus));
            }
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _result.setSerialNumber(null);
            } else {
              _result.setSerialNumber(_cursor.getString(_cursorIndexOfSerialNumber));
            }
          } else {
            // Null is posted when the range holds no rows or only rows with a duration of 0.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are used: every column here binds with bindLong, bindString or bindNull.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
