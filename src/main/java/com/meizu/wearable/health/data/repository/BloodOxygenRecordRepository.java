/*
 * Wraps the blood-oxygen DAO from HealthRoomDatabase and forwards every call straight to it,
 * adding only the fixed row limit on the cursor read. The constructor fetches the DAO once, and
 * every method then works through that one field. A shared instance is available through
 * getInstance. Reads come as LiveData, RxJava Single or a raw Cursor over a start/end timestamp
 * range, including BloodOxygenInterval results with sleep counterparts grouped by day or month.
 * Writes go through insert, insertCompletable, update and the batch insert-or-replace required by
 * BaseRepository.
 */
package com.meizu.wearable.health.data.repository;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.BloodOxygenInterval;
import com.meizu.wearable.health.data.bean.BloodOxygenRecord;
import com.meizu.wearable.health.data.dao.BloodOxygenRecordDao;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class BloodOxygenRecordRepository implements BaseRepository<BloodOxygenRecord> {

    /**
     * Holds the instance handed out by getInstance. It stays null until the first call.
     */
    private static BloodOxygenRecordRepository sInstance;
    private BloodOxygenRecordDao mBloodOxygenRecordDao;

    /**
     * Resolves the DAO from the database once here, so later calls never touch HealthRoomDatabase
     * again.
     */
    public BloodOxygenRecordRepository(Application application) {
        mBloodOxygenRecordDao = HealthRoomDatabase.getDatabase(application).bloodOxygenRecordDao();
    }

    /**
     * Creates the instance lazily on the first call. Later calls return that same object and
     * ignore the application they pass in.
     */
    public static BloodOxygenRecordRepository getInstance(Application application) {
        if (null == sInstance) {
            sInstance = new BloodOxygenRecordRepository(application);
        }
        return sInstance;
    }

    public LiveData<List<BloodOxygenRecord>> getBloodOxygenRecordLiveDataBetweenTimeStamp(long startTimeStamp,
                                                                                          long endTimeStamp) {
        return mBloodOxygenRecordDao.getBloodOxygenRecordLiveDataBetweenTimeStamp(startTimeStamp, endTimeStamp);
    }

    public Single<List<BloodOxygenRecord>> getBloodOxygenRecordListSingleBetweenTimeStamp(long startTimeStamp,
                                                                                          long endTimeStamp) {
        return mBloodOxygenRecordDao.getBloodOxygenRecordListSingleBetweenTimeStamp(startTimeStamp, endTimeStamp);
    }

    public Single<BloodOxygenRecord> getLastBloodOxygenRecordSingle() {
        return mBloodOxygenRecordDao.getLastBloodOxygenRecordSingle();
    }

    public LiveData<BloodOxygenRecord> getLatestBloodOxygenRecordCountRecord(long startTime, long endTime) {
        return mBloodOxygenRecordDao.getLatestHeartRateRecordCountRecord(startTime, endTime);
    }

    /**
     * Returns a raw Cursor over the timestamp range. The caller owns the Cursor and must close it.
     */
    public Cursor getCurrentBloodOxygenCursorBetweenTimeStamp(long startTimeStamp, long endTimeStamp) {
        return mBloodOxygenRecordDao.getCurrentBloodOxygenCursorBetweenTimeStamp(startTimeStamp, endTimeStamp);
    }

    public Single<BloodOxygenRecord> getFirstBloodOxygenRecordSingle() {
        return mBloodOxygenRecordDao.getFirstBloodOxygenRecordSingle();
    }

    /**
     * Runs the insert synchronously on the calling thread and reports nothing back. Use
     * insertCompletable to get a reactive result instead.
     */
    public void insert(BloodOxygenRecord bloodOxygenRecord) {
        mBloodOxygenRecordDao.insert(bloodOxygenRecord);
    }

    public Completable insertCompletable(BloodOxygenRecord bloodOxygenRecord) {
        return mBloodOxygenRecordDao.insertCompletable(bloodOxygenRecord);
    }

    /**
     * Forwards the whole list in one DAO call. The returned list holds the ids the DAO reports for
     * the written rows.
     */
    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(List<BloodOxygenRecord> bloodOxygenRecordList) {
        return mBloodOxygenRecordDao.insertOrReplaceAndReturnIdsList(bloodOxygenRecordList);
    }

    /**
     * Implements the BaseRepository cursor read by passing MAX_LIMIT_COUNT_ONE_TIME (1000) as the
     * DAO limit, so callers cannot choose a different cap. The caller must close the returned
     * Cursor.
     */
    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long timeStamp) {
        return mBloodOxygenRecordDao.getRecordCursorMoreThenTimeStamp(timeStamp, MAX_LIMIT_COUNT_ONE_TIME);
    }

    public Single<BloodOxygenRecord> getOldestBloodOxygenRecord() {
        return mBloodOxygenRecordDao.getOldestBloodOxygenRecord();
    }

    public Single<BloodOxygenInterval> getBloodOxygenIntervalSingle(long startTime, long endTime) {
        return mBloodOxygenRecordDao.getBloodOxygenIntervalSingle(startTime, endTime);
    }

    public Single<BloodOxygenInterval> getSleepBloodOxygenIntervalSingle(long startTime, long endTime) {
        return mBloodOxygenRecordDao.getSleepBloodOxygenIntervalSingle(startTime, endTime);
    }

    /**
     * The day-grouped and month-grouped variants below take the same start/end bounds and differ
     * only in how the DAO buckets the rows.
     */
    public Single<List<BloodOxygenInterval>> getBloodOxygenIntervalListSingleGroupByDay(long startTime, long endTime) {
        return mBloodOxygenRecordDao.getBloodOxygenIntervalListSingleGroupByDay(startTime, endTime);
    }

    public Single<List<BloodOxygenInterval>> getSleepBloodOxygenIntervalListSingleGroupByDay(long startTime, long endTime) {
        return mBloodOxygenRecordDao.getSleepBloodOxygenIntervalListSingleGroupByDay(startTime, endTime);
    }

    public Single<List<BloodOxygenInterval>> getBloodOxygenIntervalListSingleGroupByMonth(long startTime, long endTime) {
        return mBloodOxygenRecordDao.getBloodOxygenIntervalListSingleGroupByMonth(startTime, endTime);
    }

    public Single<List<BloodOxygenInterval>> getSleepBloodOxygenIntervalListSingleGroupByMonth(long startTime, long endTime) {
        return mBloodOxygenRecordDao.getSleepBloodOxygenIntervalListSingleGroupByMonth(startTime, endTime);
    }

    public void update(BloodOxygenRecord bloodOxygenRecord) {
        mBloodOxygenRecordDao.update(bloodOxygenRecord);
    }
}
