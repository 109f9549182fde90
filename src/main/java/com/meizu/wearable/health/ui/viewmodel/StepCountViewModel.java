package com.meizu.wearable.health.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.meizu.wear.base.BaseViewModel;
import com.meizu.wearable.health.data.bean.StepCountRecord;
import com.meizu.wearable.health.data.repository.StepCountRepository;
import com.meizu.wearable.health.ui.utils.AbsentLiveData;
import com.meizu.wearable.health.ui.utils.MzUtils;

import io.reactivex.Single;

import java.util.List;

/**
 * Exposes step-count records aggregated by day, week, month and year. Unlike the other health
 * ViewModels here, it extends BaseViewModel.
 */
public class StepCountViewModel extends BaseViewModel {

    public final String tag = StepCountViewModel.class.getSimpleName();

    public StepCountRepository stepCountRepository;

    public StepCountViewModel(Application app) {
        super(app);
        stepCountRepository = StepCountRepository.getInstance(app);

    }

    /**
     * Get all daily record list in db.
     *
     * @return the record list
     */
    public LiveData<List<StepCountRecord>> getDayStepCountList() {
        return stepCountRepository.getDayStepCountListLiveData();
    }

    /**
     * Get all week record list in db.
     *
     * @return the week record list
     */
    public LiveData<List<StepCountRecord>> getWeekStepCountList() {
        return stepCountRepository.getWeekStepCountListLiveData();
    }

    /**
     * Get all month record list in db.
     *
     * @return the month record list
     */
    public LiveData<List<StepCountRecord>> getMonthStepCountList() {
        return stepCountRepository.getMonthStepCountListLiveData();
    }

    /**
     * Get all year record list in db.
     *
     * @return the year record list
     */
    public LiveData<List<StepCountRecord>> getYearStepCountList() {
        return stepCountRepository.getYearStepCountListLiveData();
    }

    /**
     * Get the records of the day holding the latest record in the given interval.
     *
     * @return The records of that day, up to now if that day is today.
     */
    public LiveData<List<StepCountRecord>> getLatestPastStepCountRecords(long from, long to) {
        // The latest record in [from, to] picks the day whose records are loaded.
        LiveData<StepCountRecord> dayItemLiveData = stepCountRepository
                .getLatestPastStepCountRecord(from, to);
        LiveData<List<StepCountRecord>> dayListLiveData = Transformations.switchMap(dayItemLiveData,
                input -> {
                    // With no record in the range, an absent LiveData is returned instead of
                    // querying a day window.
                    if (input == null) {
                        return AbsentLiveData.createAbsent();
                    }
                    // The window runs from the start of the record's day to now if the day is
                    // today, otherwise to the start of the next day. For example, a record at
                    // 20:00 on a past day covers that whole day.
                    long startTimeOfDay = MzUtils.startOfDay(input.getTime());
                    long endTimeOfDay = MzUtils.isToday(input.getTime()) ?
                            System.currentTimeMillis() : MzUtils.startOfNextDay(input.getTime());
                    // This is the range overload of getDayStepCountListLiveData, not the
                    // no-argument one that returns all daily records.
                    return repositoryOf(this)
                            .getDayStepCountListLiveData(startTimeOfDay, endTimeOfDay);
                });
        return dayListLiveData;
    }

    /**
     * Get the first record in db.
     * @return The first record in db.
     */
    public Single<StepCountRecord> getFirstRecord() {
        return stepCountRepository.getFirstRecordSingle();
    }

    /**
     * Get the last record in db.
     * @return The last record in db.
     */
    public Single<StepCountRecord> getLastRecord() {
        return stepCountRepository.getLastRecordSingle();
    }

    public static StepCountRepository repositoryOf(StepCountViewModel model) {
        return model.stepCountRepository;
    }

    /**
     * One-shot query with no scheduler applied, so the caller subscribes and handles errors.
     */
    public Single<List<StepCountRecord>> getStepCountListGroupByType(long from, long to) {
        return stepCountRepository.getStepCountListGroupByTypeSingle(from, to);
    }

    /**
     * Returned as Integer. How the average is rounded depends on the repository.
     */
    public Single<Integer> getAverageStepCount(long from,long to) {
        return stepCountRepository.getAverageStepCount(from, to);
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
