/*
 * Declares abnormal heart rate record queries on top of BaseDao's writes. It offers a Cursor read
 * from a timestamp with a row limit, String id lookups as LiveData or a plain value, a Single list
 * for a start and end range, and deleteAll.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.bean.HeartRateAbnormalRecord;

import io.reactivex.Single;

import java.util.List;

public interface HeartRateAbnormalRecordDao extends BaseDao<HeartRateAbnormalRecord> {

    Cursor getRecordCursorMoreThenTimeStamp(long timeStamp, int limit);

    LiveData<HeartRateAbnormalRecord> getHeartRateAbnormalRecordLiveDataById(String id);

    HeartRateAbnormalRecord getHeartRateAbnormalRecordById(String id);

    Single<List<HeartRateAbnormalRecord>> getHeartRateAbnormalRecordListSingleByPeriod(long startTime, long endTime);

    void deleteAll();
}
