/*
 * Declares the data access contract for step records on top of BaseDao<StepCountRecord>. It covers
 * lookups by id, queries bounded by a start and end timestamp, first and last record reads, and a
 * cursor read after a timestamp with a row limit. Results come in several shapes: plain values and
 * a Cursor for direct calls, LiveData for observers, and RxJava Flowable or Single for reactive
 * callers.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.bean.StepCountRecord;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface StepCountDao extends BaseDao<StepCountRecord> {
    /**
     * SQL text that selects every column of the step_record_table row whose step_id equals the
     * bound :recordId parameter. As an interface field it is implicitly public, static and final.
     */
    String mSeleteById = "SELECT * FROM step_record_table WHERE step_id= :recordId";

    void deleteAll();

    StepCountRecord getStepCountById(long recordId);

    Flowable<StepCountRecord> getStepCount(long recordId);

    LiveData<StepCountRecord> getStepCountLiveDataById(long recordId);

    LiveData<StepCountRecord> getDailyStepCountRecordLiveData(long startTime, long endTime);

    /**
     * Returns a LiveData list for the range, so callers observe it rather than subscribe to it.
     */
    LiveData<List<StepCountRecord>> getDailyStepCountRecordSingle(long startTime, long endTime);

    StepCountRecord getLatestDailyStepCountRecord(long startTime, long endTime);

    LiveData<StepCountRecord> getLatestPastStepCountRecord(long startTime, long endTime);

    Single<Integer> getAverageStepCount(long startTime, long endTime);

    Single<List<Float>> getWeeklyStepCount(long startTime, long endTime);

    LiveData<List<StepCountRecord>> getDayStepCountListLiveData(long startTime, long endTime);

    Single<List<StepCountRecord>> getStepCountListGroupByTypeSingle(long startTime, long endTime);

    /**
     * Takes a start timestamp and a row limit. The repositories in this document pass
     * MAX_LIMIT_COUNT_ONE_TIME (1000) as that limit to their DAOs' version of this method.
     */
    Cursor getRecordCursorMoreThenTimeStamp(long startTime, int limit);

    Single<StepCountRecord> getFirstRecordSingle();

    Single<StepCountRecord> getLastRecordSingle();

    LiveData<List<StepCountRecord>> getDayStepCountListLiveData();

    LiveData<List<StepCountRecord>> getWeekStepCountListLiveData();

    LiveData<List<StepCountRecord>> getYearStepCountListLiveData();

    LiveData<List<StepCountRecord>> getMonthStepCountListLiveData();
}
