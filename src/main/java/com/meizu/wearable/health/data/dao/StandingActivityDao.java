/*
 * Declares queries over standing activity records: single-record lookups by id in synchronous,
 * Flowable and LiveData forms, the first and last record as Single, lists within a start-end
 * range, a Cursor for batch reads, and a delete of every record. Insert, update and per-row delete
 * calls come from BaseDao.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.bean.StandingActivity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface StandingActivityDao extends BaseDao<StandingActivity> {

    /**
     * An interface field, so it is implicitly public, static and final; the SQL selects the row
     * whose stand_id equals the value bound to :recordId.
     */
    static final String mSeleteById = "SELECT * FROM stand_record_table WHERE stand_id= :recordId";

    StandingActivity getStandingActivityById(long recordId);

    Flowable<StandingActivity> getStandingActivity(long recordId);

    LiveData<StandingActivity> getStandingActivityDataById(long recordId);

    LiveData<List<StandingActivity>> getStandingActivityListLiveData();

    Single<StandingActivity> getLastRecordSingle();

    Single<StandingActivity> getFirstRecordSingle();

    List<StandingActivity> getDailyStandingActivity(long start, long end);

    LiveData<List<StandingActivity>> getDailyStandingActivityLiveData(long start, long end);

    Single<List<StandingActivity>> getDailyStandingActivitySingle(long start, long end);

    Single<List<StandingActivity>> getEveryDayStandingActivitySingle(long start, long end);

    LiveData<List<StandingActivity>> getStandingActivityListLiveData(long start, long end);

    Cursor getRecordCursorMoreThenTimeStamp(long start, int end);

    LiveData<List<StandingActivity>> getMonthStandingActivityListLiveData();

    void deleteAll();

    LiveData<StandingActivity> getLatestPastDailyStandingRecord(long start, long end);
}
