/*
 * Declares heart rate variability record queries on top of BaseDao's writes. It offers a Cursor
 * read from a timestamp with a row limit, lookups by String id as LiveData or a plain value, a
 * Single list for a start and end range, and deleteAll.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.bean.HeartRateVariabilityRecord;

import io.reactivex.Single;

import java.util.List;

public interface HeartRateVariabilityRecordDao extends BaseDao<HeartRateVariabilityRecord> {

    Cursor getRecordCursorMoreThenTimeStamp(long timeStamp, int limit);

    LiveData<HeartRateVariabilityRecord> getHeartRateVariabilityRecordLiveDataById(String id);

    HeartRateVariabilityRecord getHeartRateVariabilityRecordById(String id);

    Single<List<HeartRateVariabilityRecord>> getHeartRateVariabilityRecordListSingleByPeriod(long startTime, long endTime);

    void deleteAll();
}
