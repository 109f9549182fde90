/*
 * Declares read queries over sleep statistic records, mostly bounded by a start and end value,
 * with each result type chosen for its caller: RxJava Single for one-shot asynchronous reads,
 * LiveData for results the UI observes, and a raw Cursor for reading records in batches. Generic
 * insert, update and delete calls come from BaseDao.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.data.bean.SleepStatWithDetail;

import io.reactivex.Single;

import java.util.List;

public interface SleepStatDao extends BaseDao<SleepStat> {

    Single<List<SleepStatWithDetail>> getSleepStatWithDetailListSingle(long start, long end);

    Single<List<SleepStat>> getSleepStatListSingleBetweenTime(long start, long end);

    Cursor getRecordCursorMoreThenTimeStamp(long start, int end);

    LiveData<List<SleepStatWithDetail>> getLatestSleepStatWithDetailLiveData(long start, long end);

    Single<SleepStat> getLastRecordSingle();

    Single<SleepStat> getFirstRecordSingle();

    Single<List<SleepStat>> getNightSleepGroupByDayListSingle(long start,long end);

    Single<List<SleepStat>> getNightSleepGroupByMonthListSingle(long start, long end);

    Single<List<SleepStat>> getSleepSumDurationGroupByDayListSingle(long start, long end);

    Single<SleepStat> getSleepAverageDurationGroupByDaySingle(long start, long end);

    Single<List<SleepStat>> getSleepAvgDurationGroupByMonthListSingle(long start, long end);
}
