/*
 * Declares heart rate record queries on top of BaseDao's writes, mostly aggregating into
 * HeartRateInterval. The overall, exercise, low, high, breathe-last and sleep categories each have
 * one Single for a whole start-to-end range and Single lists grouped by day and by month. The rest
 * and walk categories instead have day-average and month-average Singles alongside their grouped
 * lists, plus an Integer average. Raw records are available as range lists, as the first and last
 * record, and through a limited Cursor.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.bean.HeartRateInterval;
import com.meizu.wearable.health.data.bean.HeartRateRecord;

import io.reactivex.Single;

import java.util.List;

public interface HeartRateRecordDao extends BaseDao<HeartRateRecord> {
    void deleteAll();

    /**
     * The caller owns the returned Cursor and must close it.
     */
    Cursor getRecordCursorMoreThenTimeStamp(long timeStamp, int limit);

    LiveData<HeartRateRecord> getLatestHeartRateRecordCountRecord(long startTime, long endTime);

    Single<HeartRateRecord> getLastHeartRateRecordSingle();

    Single<HeartRateRecord> getFirstHeartRateRecordSingle();

    /**
     * This is the whole-range form of the exercise category; its GroupByDay and GroupByMonth forms
     * below return one interval per group instead.
     */
    Single<HeartRateInterval> getExerciseHeartRateIntervalSingle(long start, long end);

    Single<HeartRateInterval> getHeartRateIntervalSingle(long start, long end);

    Single<HeartRateInterval> getLowHeartRateIntervalSingle(long start, long end);

    Single<HeartRateInterval> getHighHeartRateIntervalSingle(long start, long end);

    /**
     * One of two range queries that return a Single list of raw HeartRateRecord rows rather than
     * intervals; the other is getHeartRateRecordListSingle.
     */
    Single<List<HeartRateRecord>> getBreatheLastHeartRateListSingle(long startTime, long endTime);

    Single<HeartRateInterval> getBreatheLastHeartRateIntervalSingle(long start, long end);

    Single<List<HeartRateInterval>> getExerciseHeartRateIntervalListSingleGroupByDay(long start, long end);

    Single<List<HeartRateInterval>> getHeartRateIntervalListSingleGroupByDay(long start, long end);

    Single<List<HeartRateInterval>> getLowHeartRateIntervalListSingleGroupByDay(long start, long end);

    Single<List<HeartRateInterval>> getHighHeartRateIntervalListSingleGroupByDay(long start, long end);

    Single<List<HeartRateInterval>> getBreatheLastHeartRateIntervalSingleListGroupByDay(long start, long end);

    Single<List<HeartRateInterval>> getExerciseHeartRateIntervalListSingleGroupByMonth(long start, long end);

    Single<List<HeartRateInterval>> getHeartRateIntervalListSingleGroupByMonth(long start, long end);

    Single<List<HeartRateInterval>> getLowHeartRateIntervalListSingleGroupByMonth(long start, long end);

    Single<List<HeartRateInterval>> getHighHeartRateIntervalListSingleGroupByMonth(long start, long end);

    Single<List<HeartRateInterval>> getBreatheLastHeartRateIntervalSingleListGroupByMonth(long start, long end);

    LiveData<List<HeartRateRecord>> getHeartRateRecordListLiveDataByPeriod(long startTime, long endTime);

    Single<List<HeartRateRecord>> getHeartRateRecordListSingle(long startTime, long endTime);

    Single<HeartRateInterval> getSleepHeartRateIntervalSingle(long start, long end);

    Single<List<HeartRateInterval>> getSleepHeartRateIntervalListSingleGroupByDay(long start, long end);

    Single<List<HeartRateInterval>> getSleepHeartRateIntervalListSingleGroupByMonth(long start, long end);

    /**
     * The rest and walk averages come as separate day and month Singles taking the same start and
     * end pair, rather than the single whole-range Single the other categories have.
     */
    Single<HeartRateInterval> getDayAverageRestHeartRateIntervalSingle(long start, long end);

    Single<HeartRateInterval> getDayAverageWalkHeartRateIntervalSingle(long start, long end);

    Single<HeartRateInterval> getMonthAverageRestHeartRateIntervalSingle(long start, long end);

    Single<HeartRateInterval> getMonthAverageWalkHeartRateIntervalSingle(long start, long end);

    Single<List<HeartRateInterval>> getWalkHeartRateIntervalListSingleGroupByDay(long startTime, long endTime);

    Single<List<HeartRateInterval>> getWalkHeartRateIntervalListSingleGroupByMonth(long startTime, long endTime);

    Single<List<HeartRateInterval>> getRestHeartRateIntervalListSingleGroupByDay(long startTime, long endTime);

    Single<List<HeartRateInterval>> getRestHeartRateIntervalListSingleGroupByMonth(long startTime, long endTime);

    /**
     * Returns a boxed Integer in a Single rather than a HeartRateInterval, giving one number for
     * the range.
     */
    Single<Integer> getAverageWalkHeartRateSingle(long startTime, long endTime);

    Single<Integer> getAverageRestHeartRateSingleByPeriod(long startTime, long endTime);
}
