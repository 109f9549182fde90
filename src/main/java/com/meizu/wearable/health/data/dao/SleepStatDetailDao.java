/*
 * Declares detail-row operations keyed by the parent sleep statistic's id, plus a time-filtered
 * cursor and a row count; SleepStatDetailDao_Impl runs them synchronously on the calling thread.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import com.meizu.wearable.health.data.bean.SleepStatDetail;

import java.util.List;

public interface SleepStatDetailDao extends BaseDao<SleepStatDetail> {

    List<SleepStatDetail> getSleepStatDetailListByMasterId(long mainSleepId);

    SleepStatDetail getLastSleepStatDetailByMasterId(long mainSleepId);

    void deleteAllSleepStatDetailByMasterId(long mainSleepId);

    Cursor getRecordCursorMoreThenTimeStamp(long timestamp, int limitCount);

    int getSleepStatDetailCount();
}
