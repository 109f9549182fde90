/*
 * Forwards heart-rate record queries and writes to the DAO of HealthRoomDatabase through the
 * instance getInstance creates, adding little logic of its own. Each windowed query passes its two
 * timestamps straight to a DAO method and returns that Single or LiveData unchanged. Most queries
 * come in category families (all, rest, walk, exercise, high, low, sleep, breathe), offering
 * whole-window HeartRateInterval values and lists grouped by day or by month; no grouping is done
 * here. Writes come as a blocking insert and update, two Completable inserts and the
 * BaseRepository batch upsert, and getRoomDatabase hands out the database itself.
 */
package com.meizu.wearable.health.data.repository;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.HeartRateInterval;
import com.meizu.wearable.health.data.bean.HeartRateRecord;
import com.meizu.wearable.health.data.dao.HeartRateRecordDao;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public class HeartRateRecordRepository implements BaseRepository<HeartRateRecord> {
    private static HeartRateRecordRepository sInstance;

    private HeartRateRecordDao mHeartRateRecordDao;
    /**
     * Kept as the plain RoomDatabase type, so getRoomDatabase exposes only the RoomDatabase API,
     * not the DAO accessors.
     */
    private RoomDatabase mDb;

    /**
     * Only the first call's application is used; later calls return that instance.
     */
    public static HeartRateRecordRepository getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new HeartRateRecordRepository(application);
        }
        return sInstance;
    }

    public HeartRateRecordRepository(Application application) {
        // Uses the typed HealthRoomDatabase to get the DAO, then stores the same object widened to
        // RoomDatabase.
        HealthRoomDatabase db = HealthRoomDatabase.getDatabase(application);
        mHeartRateRecordDao = db.heartRateRecordDao();
        mDb = db;
    }

    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long timeStamp) {
        new StringBuilder().append("timeStamp > ").append(timeStamp);
        // 1000 is a fixed second argument; the caller must close the returned Cursor.
        return mHeartRateRecordDao.getRecordCursorMoreThenTimeStamp(timeStamp, 1000);
    }

    /**
     * Used only by the Callable in insertAndReturnIdsListFlowable, which reads the field when it
     * runs.
     */
    private HeartRateRecordDao getHeartRateRecordDao() {
        return mHeartRateRecordDao;
    }

    /**
     * The rest and walk averages are Integers over the whole window. The rest form calls the DAO's
     * ByPeriod query and the walk form a query without that suffix, but both take the same two
     * timestamps.
     */
    public Single<Integer> getAverageRestHeartRateSingle(long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getAverageRestHeartRateSingleByPeriod(startTimeStamp, endTimeStamp);
    }

    public Single<Integer> getAverageWalkHeartRateSingle(long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getAverageWalkHeartRateSingle(startTimeStamp, endTimeStamp);
    }

    /**
     * Breathe data comes as one interval for the window, as day- and month-grouped interval lists,
     * and as the raw HeartRateRecord rows from getBreatheLastHeartRateListSingle.
     */
    public Single<HeartRateInterval> getBreatheLastHeartRateIntervalSingle(long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao
                .getBreatheLastHeartRateIntervalSingle(startTimeStamp, endTimeStamp);
    }

    public Single<List<HeartRateInterval>> getBreatheLastHeartRateIntervalSingleListGroupByDay(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getBreatheLastHeartRateIntervalSingleListGroupByDay(startTimeStamp,
                        endTimeStamp);
    }

    public Single<List<HeartRateInterval>> getBreatheLastHeartRateIntervalSingleListGroupByMonth(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getBreatheLastHeartRateIntervalSingleListGroupByMonth(startTimeStamp,
                        endTimeStamp);
    }

    public Single<List<HeartRateRecord>> getBreatheLastHeartRateListSingle(long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao
                .getBreatheLastHeartRateListSingle(startTimeStamp, endTimeStamp);
    }

    /**
     * The day and month averages for rest and walk are four separate DAO queries over the same
     * window; the caller picks the one that matches the span it passes.
     */
    public Single<HeartRateInterval> getDayAverageRestHeartRateIntervalSingle(long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao
                .getDayAverageRestHeartRateIntervalSingle(startTimeStamp, endTimeStamp);
    }

    public Single<HeartRateInterval> getDayAverageWalkHeartRateIntervalSingle(long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao
                .getDayAverageWalkHeartRateIntervalSingle(startTimeStamp, endTimeStamp);
    }

    /**
     * Exercise family: a day-grouped and a month-grouped list here, and a single interval for the
     * whole window below.
     */
    public Single<List<HeartRateInterval>> getExerciseHeartRateIntervalListSingleGroupByDay(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getExerciseHeartRateIntervalListSingleGroupByDay(startTimeStamp, endTimeStamp);
    }

    public Single<List<HeartRateInterval>> getExerciseHeartRateIntervalListSingleGroupByMonth(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getExerciseHeartRateIntervalListSingleGroupByMonth(startTimeStamp, endTimeStamp);
    }

    public Single<HeartRateInterval> getExerciseHeartRateIntervalSingle(long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao
                .getExerciseHeartRateIntervalSingle(startTimeStamp, endTimeStamp);
    }

    /**
     * The earliest and latest stored records ignore any window; getLastHeartRateRecordSingle gives
     * the other end.
     */
    public Single<HeartRateRecord> getFirstHeartRateRecordSingle() {
        return mHeartRateRecordDao.getFirstHeartRateRecordSingle();
    }

    /**
     * Family with no category in its name, in the same day, month and whole-window shapes as the
     * others.
     */
    public Single<List<HeartRateInterval>> getHeartRateIntervalListSingleGroupByDay(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getHeartRateIntervalListSingleGroupByDay(startTimeStamp, endTimeStamp);
    }

    public Single<List<HeartRateInterval>> getHeartRateIntervalListSingleGroupByMonth(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getHeartRateIntervalListSingleGroupByMonth(startTimeStamp, endTimeStamp);
    }

    public Single<HeartRateInterval> getHeartRateIntervalSingle(long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao.getHeartRateIntervalSingle(startTimeStamp, endTimeStamp);
    }

    /**
     * The only LiveData list in this class, updating as the DAO's LiveData emits;
     * getHeartRateRecordListSingle below returns one snapshot instead.
     */
    public LiveData<List<HeartRateRecord>> getHeartRateRecordListLiveDataByPeriod(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getHeartRateRecordListLiveDataByPeriod(startTimeStamp, endTimeStamp);
    }

    public Single<List<HeartRateRecord>> getHeartRateRecordListSingle(long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao
                .getHeartRateRecordListSingle(startTimeStamp, endTimeStamp);
    }

    /**
     * The high and low families mirror each other: a day list, a month list, and one interval for
     * the window.
     */
    public Single<List<HeartRateInterval>> getHighHeartRateIntervalListSingleGroupByDay(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getHighHeartRateIntervalListSingleGroupByDay(startTimeStamp, endTimeStamp);
    }

    public Single<List<HeartRateInterval>> getHighHeartRateIntervalListSingleGroupByMonth(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getHighHeartRateIntervalListSingleGroupByMonth(startTimeStamp, endTimeStamp);
    }

    public Single<HeartRateInterval> getHighHeartRateIntervalSingle(long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao.getHighHeartRateIntervalSingle(startTimeStamp, endTimeStamp);
    }

    public Single<HeartRateRecord> getLastHeartRateRecordSingle() {
        return mHeartRateRecordDao.getLastHeartRateRecordSingle();
    }

    /**
     * Yields one HeartRateRecord from the window as LiveData, chosen by the DAO query.
     */
    public LiveData<HeartRateRecord> getLatestHeartRateRecordCountRecord(long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao.getLatestHeartRateRecordCountRecord(startTimeStamp, endTimeStamp);
    }

    public Single<List<HeartRateInterval>> getLowHeartRateIntervalListSingleGroupByDay(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getLowHeartRateIntervalListSingleGroupByDay(startTimeStamp, endTimeStamp);
    }

    public Single<List<HeartRateInterval>> getLowHeartRateIntervalListSingleGroupByMonth(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getLowHeartRateIntervalListSingleGroupByMonth(startTimeStamp, endTimeStamp);
    }

    public Single<HeartRateInterval> getLowHeartRateIntervalSingle(long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao.getLowHeartRateIntervalSingle(startTimeStamp, endTimeStamp);
    }

    /**
     * Month-level counterpart of getDayAverageRestHeartRateIntervalSingle; the window is still
     * passed through unchanged.
     */
    public Single<HeartRateInterval> getMonthAverageRestHeartRateIntervalSingle(
            long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao
                .getMonthAverageRestHeartRateIntervalSingle(startTimeStamp, endTimeStamp);
    }

    public Single<HeartRateInterval> getMonthAverageWalkHeartRateIntervalSingle(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getMonthAverageWalkHeartRateIntervalSingle(startTimeStamp, endTimeStamp);
    }

    /**
     * Rest lists by day and by month. Unlike most families, rest has no plain whole-window
     * interval, only the day and month averages above.
     */
    public Single<List<HeartRateInterval>> getRestHeartRateIntervalListSingleGroupByDay(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getRestHeartRateIntervalListSingleGroupByDay(startTimeStamp, endTimeStamp);
    }

    public Single<List<HeartRateInterval>> getRestHeartRateIntervalListSingleGroupByMonth(
            long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao
                .getRestHeartRateIntervalListSingleGroupByMonth(startTimeStamp, endTimeStamp);
    }

    /**
     * Returns the same database the DAO came from, typed as RoomDatabase.
     */
    public RoomDatabase getRoomDatabase() {
        return mDb;
    }

    /**
     * Sleep family: a day list, a month list, and one interval for the window.
     */
    public Single<List<HeartRateInterval>> getSleepHeartRateIntervalListSingleGroupByDay(
            long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao
                .getSleepHeartRateIntervalListSingleGroupByDay(startTimeStamp, endTimeStamp);
    }

    public Single<List<HeartRateInterval>> getSleepHeartRateIntervalListSingleGroupByMonth(
            long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao
                .getSleepHeartRateIntervalListSingleGroupByMonth(startTimeStamp, endTimeStamp);
    }

    public Single<HeartRateInterval> getSleepHeartRateIntervalSingle(long startTimeStamp,
            long endTimeStamp) {
        return mHeartRateRecordDao.getSleepHeartRateIntervalSingle(startTimeStamp, endTimeStamp);
    }

    /**
     * Walk lists. Like rest, walk has only the day and month averages and the Integer average as
     * whole-window values.
     */
    public Single<List<HeartRateInterval>> getWalkHeartRateIntervalListSingleGroupByDay(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getWalkHeartRateIntervalListSingleGroupByDay(startTimeStamp, endTimeStamp);
    }

    public Single<List<HeartRateInterval>> getWalkHeartRateIntervalListSingleGroupByMonth(
            long startTimeStamp, long endTimeStamp) {
        return mHeartRateRecordDao
                .getWalkHeartRateIntervalListSingleGroupByMonth(startTimeStamp, endTimeStamp);
    }

    /**
     * Blocks the caller until the DAO insert returns; no id comes back.
     */
    public void insert(HeartRateRecord heartRateRecord) {
        mHeartRateRecordDao.insert(heartRateRecord);
    }

    /**
     * Deferred batch insert: nothing is written until the Completable is subscribed. The ids the
     * DAO returns are dropped, and an exception from the DAO reaches the subscriber as an error.
     * Returning null is required by Callable<Void>.
     */
    public Completable insertAndReturnIdsListFlowable(final List<HeartRateRecord> heartRateRecord) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                getHeartRateRecordDao().insertAndReturnIdsList(heartRateRecord);
                return null;
            }
        });
    }

    /**
     * Returns the DAO's own Completable for a single row, so its timing follows the DAO.
     */
    public Completable insertCompletable(HeartRateRecord heartRateRecord) {
        return mHeartRateRecordDao.insertCompletable(heartRateRecord);
    }

    /**
     * Writes at once on the calling thread and returns the DAO's id list unchanged.
     */
    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(List<HeartRateRecord> heartRateRecords) {
        return mHeartRateRecordDao.insertOrReplaceAndReturnIdsList(heartRateRecords);
    }

    /**
     * Blocking update; which row changes is decided by the DAO from the record passed in.
     */
    public void update(HeartRateRecord heartRateRecord) {
        mHeartRateRecordDao.update(heartRateRecord);
    }
}
