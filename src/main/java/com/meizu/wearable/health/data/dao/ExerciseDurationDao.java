/*
 * Declares exercise duration queries on top of BaseDao's writes, in Flowable, Single, LiveData,
 * Cursor and plain forms. Range queries take start and end longs and return single values,
 * averages, per-type lists and daily or monthly lists. Several of these are offered both as
 * LiveData and as Single.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.bean.ExerciseDuration;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface ExerciseDurationDao extends BaseDao<ExerciseDuration> {
    /**
     * This implicitly public static final compile-time constant selects one exercise duration row
     * by id through the :recordId placeholder.
     */
    String mSeleteById = "SELECT * FROM exercise_duration_record_table WHERE exercise_duration_id= :recordId";

    Flowable<ExerciseDuration> getExerciseDuration(long recordId);

    ExerciseDuration getExerciseDurationById(long recordId);

    LiveData<ExerciseDuration> getExerciseDurationLiveDataById(long id);

    void deleteAll();

    LiveData<List<ExerciseDuration>> getExerciseDurationListLiveData(long startTime, long endTime);

    /**
     * Overloads getExerciseDuration by arity: the one-long form returns a Flowable, while this
     * two-long form returns the entity directly.
     */
    ExerciseDuration getExerciseDuration(long start, long end);

    LiveData<ExerciseDuration> getExerciseDurationLiveData(long start, long end);

    LiveData<ExerciseDuration> getLatestPastExerciseDurationRecord(long start, long end);

    public Single<ExerciseDuration> getLastRecordSingle();

    public Single<ExerciseDuration> getFirstRecordSingle();

    public Single<Float> getAverageExerciseDuration(long startTime, long endTime);

    LiveData<List<ExerciseDuration>> getExerciseDurationListGroupByTypeLiveData(long startTime, long endTime);

    LiveData<List<ExerciseDuration>> getMonthlyExerciseDurationListLiveData(long startTime, long endTime);

    LiveData<List<ExerciseDuration>> getDailyExerciseDurationListLiveData(long startTime, long endTime);

    public Single<List<ExerciseDuration>> getEveryDayExerciseDurationList(long startTime, long endTime);

    Single<List<ExerciseDuration>> getExerciseDurationListGroupByTypeSingle(long startTime, long endTime);

    Cursor getRecordCursorMoreThenTimeStamp(long timeStamp, int limit);
}
