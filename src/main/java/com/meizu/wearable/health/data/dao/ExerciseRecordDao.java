/*
 * Declares exercise record queries on top of BaseDao's writes. Records are looked up by a long id,
 * by an int exercise state, or by a time range combined with that state. Results come as Single,
 * Flowable, LiveData, Cursor or plain values. These include aggregates such as a Float duration, a
 * LiveData distance and weekly lists, plus fitness summaries built from int type and time
 * arguments.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.data.bean.FitnessExerciseRecord;
import com.meizu.wearable.health.data.bean.FitnessExerciseRecordTotal;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface ExerciseRecordDao extends BaseDao<ExerciseRecord> {
    Single<ExerciseRecord> getExerciseRecordById(long recordId);

    LiveData<ExerciseRecord> getExerciseRecordLiveDataById(long id);

    void deleteAll();

    /**
     * The same int state lookup comes in three delivery forms: a Flowable stream, a one-shot
     * Single and an observable LiveData.
     */
    Flowable<ExerciseRecord> getExerciseRecordByExerciseStatus(int exerciseState);

    Single<ExerciseRecord> getExerciseRecordByStatusId(int exerciseState);

    LiveData<ExerciseRecord> getExerciseRecordLiveDataByStatusId(int exerciseState);

    List<ExerciseRecord> getAllExerciseRecordByTimeAndExerciseStatus(long startTime, long endTime, int exerciseState);

    LiveData<List<ExerciseRecord>> getAllExerciseRecordLiveDataByTimeAndExerciseStatus(long startTime, long endTime, int exerciseState);

    Single<List<ExerciseRecord>> getAllExerciseRecordSingleByTimeAndExerciseStatus(long startTime, long endTime, int exerciseState);

    LiveData<List<ExerciseRecord>> getExerciseRecordListLiveData(long startTime, long endTime);

    Single<List<ExerciseRecord>> getExerciseRecordListSingle(long startTime, long endTime);

    Float getDailyExerciseDurationMS(long startTime, long endTime);

    LiveData<Float> getDailyExerciseDistanceMetre(long startTime, long endTime);

    Single<List<Float>> getWeeklyExerciseDistance(long startTime, long endTime);

    Single<List<Long>> getWeeklyExerciseTime(long startTime, long endTime);

    LiveData<List<ExerciseRecord>> getTimeIntervalExerciseStepCountListLiveData(long startTime, long endTime);

    LiveData<List<ExerciseRecord>> getRecentTenExerciseRecord();

    LiveData<ExerciseRecord> getLastExerciseRecordLiveData();

    Single<ExerciseRecord> getLastExerciseRecord();

    /**
     * Overloads BaseDao's delete by parameter type. A call with one long argument resolves here,
     * because a long can never match the ExerciseRecord varargs, and it returns an int count
     * rather than nothing.
     */
    int delete(long id);

    Cursor getRecordCursorMoreThenTimeStamp(long timeStamp, int limit);

    FitnessExerciseRecordTotal getExerciseRecordTotalData(int exerciseType, int exerciseTime);

    List<FitnessExerciseRecord> getFitnessExerciseRecord(int exerciseTime, int length);
}
