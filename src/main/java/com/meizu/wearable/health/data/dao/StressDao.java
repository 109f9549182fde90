/*
 * Declares the data access contract for stress records on top of BaseDao<StressRecord>. It offers
 * id lookups, latest-record and average queries over a start/end timestamp range, record lists for
 * day, week and year, and StressRange summaries per range, day or month. Each query is exposed as
 * LiveData for observers, an RxJava Single or Flowable for one-off reactive reads, or a plain
 * value or Cursor for direct calls. The argument-free list methods take no range at all.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.bean.StressRange;
import com.meizu.wearable.health.data.bean.StressRecord;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface StressDao extends BaseDao<StressRecord> {
    /**
     * SQL text selecting every column of the stress_record_table row whose stress_id matches the
     * bound :recordId parameter. It is implicitly a public static final constant.
     */
    String mSeleteById = "SELECT * FROM stress_record_table WHERE stress_id= :recordId";

    void deleteAll();

    StressRecord getStressRecordById(long recordId);

    Flowable<StressRecord> getStressRecord(long recordId);

    LiveData<StressRecord> getStressRecordLiveDataById(long recordId);

    LiveData<StressRecord> getLatestStressRecordLiveData(long startTime, long endTime);

    LiveData<StressRecord> getLatestStressRecordRecordCountRecord(long startTime, long endTime);

    /**
     * The average comes back as a Byte, emitted once through a Single. The next method returns the
     * same kind of value as LiveData for observers.
     */
    Single<Byte> getAverageStress(long startTimeStamp, long endTimeStamp);

    LiveData<Byte> getAverageStressLiveData(long startTimeStamp, long endTimeStamp);

    LiveData<List<StressRecord>> getStressRecordListLiveData(long startTimeStamp, long endTimeStamp);

    LiveData<List<StressRecord>> getDayStressRecordListLiveData(long startTimeStamp, long endTimeStamp);

    Single<List<StressRecord>> getWeekStressListSingle(long startTime, long endTime);

    Single<List<StressRecord>> getYearStressListSingle(long startTime, long endTime);

    LiveData<List<StressRecord>> getDayStressListLiveData();

    /**
     * These range methods return StressRange objects rather than StressRecord rows, so their
     * results have a different shape from the record lists above.
     */
    LiveData<List<StressRange>> getDayStressRangeListLiveData(long startTime, long endTime);

    Single<List<StressRange>> getDayStressRangeListSingle(long startTime, long endTime);

    Single<List<StressRange>> getDailyStressRangeListSingle(long startTime, long endTime);

    Single<List<StressRange>> getMonthlyStressRangeListSingle(long startTime, long endTime);

    LiveData<List<StressRecord>> getWeekStressListLiveData();

    LiveData<List<StressRecord>> getYearStressListLiveData();

    /**
     * The limit argument caps the rows requested after startTime. Repository callers in this
     * document pass 1000.
     */
    Cursor getRecordCursorMoreThenTimeStamp(long startTime, int limit);

    Single<StressRecord> getFirstRecordSingle();

    Single<StressRecord> getLastRecordSingle();

    Single<StressRange> getStressRangeSingle(long startTime, long endTime);
}
