/*
 * Serves exercise-duration data to UI code by returning repository LiveData and Single sources,
 * holding no state beyond the repository. The one derived query finds the latest past duration
 * record in a range and then loads the duration list for that record's day. Singles are returned
 * unsubscribed, so callers pick threads and manage disposal.
 */
package com.meizu.wearable.health.ui.viewmodel;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.meizu.wearable.health.data.bean.ExerciseDuration;
import com.meizu.wearable.health.data.repository.ExerciseDurationRepository;
import com.meizu.wearable.health.ui.utils.AbsentLiveData;
import com.meizu.wearable.health.ui.utils.MzUtils;

import io.reactivex.Single;

import java.util.List;

public class ExerciseDurationViewModel extends AndroidViewModel {
    public final String tag = ExerciseDurationViewModel.class.getSimpleName();

    public ExerciseDurationViewModel(Application application) {
        super(application);
        exerciseDurationRepository = ExerciseDurationRepository.getInstance(application);

    }

    public ExerciseDurationRepository exerciseDurationRepository;

    public LiveData<List<ExerciseDuration>> getExerciseDurationListLiveData(final long startTime, final long endTime) {
        // switchMap swaps the inner list source each time the latest-record query emits, so the
        // result always follows the newest record.
        return Transformations.switchMap(exerciseDurationRepository.getLatestPastExerciseDurationRecord(startTime, endTime),
                new Function<ExerciseDuration, LiveData<List<ExerciseDuration>>>() {
            @Override
            public LiveData<List<ExerciseDuration>> apply(ExerciseDuration input) {
                if (input == null) {
                    // With no record, an absent source is returned instead of running a list
                    // query.
                    return AbsentLiveData.createAbsent();
                }
                // This local endTime hides the parameter: the list runs from the start of the
                // record's day up to now if that day is today or later, else up to the record's
                // own time. Example: a record yesterday at 20:00 gives yesterday 00:00 to 20:00; a
                // record today gives today 00:00 to now.
                long endTime = MzUtils.startOfDay(input.getTime()) >= MzUtils.startOfDay(System.currentTimeMillis()) ?
                        System.currentTimeMillis() : input.getTime();
                return exerciseDurationRepository.getExerciseDurationListLiveData(MzUtils.startOfDay(input.getTime())
                        ,endTime);
            }
        });
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    public LiveData<List<ExerciseDuration>> getExerciseDurations(long beginTime, long endTime) {
        return exerciseDurationRepository.getExerciseDurationListLiveData(beginTime, endTime);
    }

    public LiveData<List<ExerciseDuration>> getDailyExerciseDurations(long beginTime, long endTime) {
        return exerciseDurationRepository.getDailyExerciseDurationListLiveData(beginTime, endTime);
    }

    public Single<List<ExerciseDuration>> getExerciseDurationsGroupByType(long beginTime, long endTime) {
        return exerciseDurationRepository.getExerciseDurationListGroupByTypeSingle(beginTime, endTime);
    }

    public Single<Float> loadAverageDuration(long beginTime, long endTime) {
        return exerciseDurationRepository.getAverageExerciseDuration(beginTime, endTime);
    }

    public Single<ExerciseDuration> getFirstRecord() {
        return exerciseDurationRepository.getFirstRecordSingle();
    }

    public Single<ExerciseDuration> getLastRecord() {
        return exerciseDurationRepository.getLastRecordSingle();
    }


}
