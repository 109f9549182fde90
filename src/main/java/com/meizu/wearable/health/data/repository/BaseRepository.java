/*
 * Common contract for health repositories: a limited cursor read after a timestamp, and a batch
 * insert-or-replace that returns ids.
 */
package com.meizu.wearable.health.data.repository;

import android.database.Cursor;

import java.util.List;

public interface BaseRepository<Bean> {
    int MAX_LIMIT_COUNT_ONE_TIME = 1000;

    Cursor getRecordCursorMoreThenTimeStamp(long timeStamp);

    List<Long> insertOrReplaceAndReturnIdsList(List<Bean> bloodOxygenRecordList);
}
