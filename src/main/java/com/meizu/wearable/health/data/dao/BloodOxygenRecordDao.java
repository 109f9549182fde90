/*
 * Declares blood oxygen record queries on top of BaseDao's writes. Results come in four shapes: an
 * RxJava Single for one-shot reads, LiveData for observable reads, a raw Cursor, and plain values
 * returned directly. Range queries take a start and an end long. The BloodOxygenInterval queries
 * come as a whole-range form, a per-day grouping and a per-month grouping, each with a sleep
 * counterpart.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.bean.BloodOxygenInterval;
import com.meizu.wearable.health.data.bean.BloodOxygenRecord;

import io.reactivex.Single;

import java.util.List;

public interface BloodOxygenRecordDao extends BaseDao<BloodOxygenRecord> {
    Single<BloodOxygenRecord> getLastBloodOxygenRecordSingle();

    Single<BloodOxygenRecord> getFirstBloodOxygenRecordSingle();

    /**
     * The caller owns the returned Cursor and must close it once done reading.
     */
    Cursor getCurrentBloodOxygenCursorBetweenTimeStamp(long start, long end);

    Single<List<BloodOxygenRecord>> getBloodOxygenRecordListSingleBetweenTimeStamp(long start, long end);

    LiveData<List<BloodOxygenRecord>> getBloodOxygenRecordLiveDataBetweenTimeStamp(long start, long end);

    Cursor getRecordCursorMoreThenTimeStamp(long timeStamp, int limit);

    void deleteAll();

    LiveData<BloodOxygenRecord> getBloodOxygenRecordLiveDataById(String id);

    LiveData<List<BloodOxygenRecord>> getBloodOxygenRecordLiveDataListById(String id);

    BloodOxygenRecord getBloodOxygenRecordById(String id);

    LiveData<BloodOxygenRecord> getLatestHeartRateRecordCountRecord(long startTime, long endTime);

    Single<BloodOxygenInterval> getBloodOxygenIntervalSingle(long startTime, long endTime);

    Single<BloodOxygenInterval> getSleepBloodOxygenIntervalSingle(long startTime, long endTime);

    /**
     * Unlike the whole-range interval query above, the grouped forms return a list with one
     * BloodOxygenInterval per group.
     */
    Single<List<BloodOxygenInterval>> getBloodOxygenIntervalListSingleGroupByDay(long startTime, long endTime);

    Single<List<BloodOxygenInterval>> getSleepBloodOxygenIntervalListSingleGroupByDay(long startTime, long endTime);

    Single<List<BloodOxygenInterval>> getBloodOxygenIntervalListSingleGroupByMonth(long startTime, long endTime);

    Single<List<BloodOxygenInterval>> getSleepBloodOxygenIntervalListSingleGroupByMonth(long startTime, long endTime);

    Single<BloodOxygenRecord> getOldestBloodOxygenRecord();
}
