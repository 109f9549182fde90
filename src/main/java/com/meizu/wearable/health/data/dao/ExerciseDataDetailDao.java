/*
 * Declares exercise detail queries on top of BaseDao's writes, keyed either by a String id or by a
 * long exercise_record_id. Besides the id lookups and a Cursor read, it derives HeartRateInterval
 * results for a whole range, grouped by day and grouped by month, plus a Single<Short> average.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.bean.ExerciseDataDetail;
import com.meizu.wearable.health.data.bean.HeartRateInterval;

import io.reactivex.Single;

import java.util.List;

public interface ExerciseDataDetailDao extends BaseDao<ExerciseDataDetail> {

    LiveData<ExerciseDataDetail> getExerciseDataDetailRecordLiveDataById(String id);

    ExerciseDataDetail getExerciseDataDetailRecordById(String id);

    LiveData<List<ExerciseDataDetail>> getAllExerciseDataDetailByExerciseRecordId(long exercise_record_id);

    /**
     * Returns an int count, unlike the void deleteAll below.
     */
    int deleteAllByExerciseRecordId(long exercise_record_id);

    void deleteAll();

    Cursor getRecordCursorMoreThenTimeStamp(long timeStamp, int limit);

    Single<HeartRateInterval> getExerciseHeartRateIntervalSingleByPeriod(long start, long end);

    Single<List<HeartRateInterval>> getExerciseHeartRateIntervalListSingleGroupByDay(long start, long end);

    Single<List<HeartRateInterval>> getExerciseHeartRateIntervalListSingleGroupByMonth(long start, long end);

    Single<Short> getAverageHeartRate(long exercise_record_id);
}
