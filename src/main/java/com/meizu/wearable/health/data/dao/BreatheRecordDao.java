/*
 * Declares breathe record queries on top of BaseDao's writes, returning Flowable, Single,
 * LiveData, Cursor or plain results. Range queries take start and end longs, and the grouped forms
 * return Single lists by hour, by day and by month.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.bean.BreatheRecord;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface BreatheRecordDao extends BaseDao<BreatheRecord> {
    /**
     * Interface fields are implicitly public static final, so this query string is a compile-time
     * constant. Its :recordId placeholder shares its name with the recordId parameters below.
     */
    String mSeleteById = "SELECT * FROM breathe_record_table WHERE breathe_id= :recordId";

    Flowable<BreatheRecord> getBreatheRecord(long recordId);

    BreatheRecord getBreatheRecordById(long recordId);

    LiveData<BreatheRecord> getBreatheRecordLiveDataById(long id);

    List<BreatheRecord> getAllBreatheRecord();

    void deleteAll();

    LiveData<List<BreatheRecord>> getBreatheRecordListLiveData(long startTime, long endTime);

    LiveData<BreatheRecord> getLastPastBreatheRecord(long start, long end);

    public Single<BreatheRecord> getLastBreatheRecord();

    public Single<BreatheRecord> getFirstBreatheRecord();

    public long getBreatheRecoredByTime(long start, long end);

    public Single<List<BreatheRecord>> getBreatheRecordGroupByHour(long start, long end);

    public Single<List<BreatheRecord>> getBreatheRecordGroupByDay(long start, long end);

    public Single<List<BreatheRecord>> getBreatheRecordGroupByMonth(long start, long end);

    public Single<Long> getDailyAverageBreatheDuration(long start, long end);

    Cursor getRecordCursorMoreThenTimeStamp(long timeStamp, int limit);
}
