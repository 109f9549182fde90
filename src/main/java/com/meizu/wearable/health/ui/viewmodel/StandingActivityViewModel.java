package com.meizu.wearable.health.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.meizu.wearable.health.data.bean.StandingActivity;
import com.meizu.wearable.health.data.repository.StandingActivityRepository;
import com.meizu.wearable.health.ui.utils.AbsentLiveData;
import com.meizu.wearable.health.ui.utils.MzUtils;

import io.reactivex.Single;

import java.util.List;

/**
 * Exposes standing-activity records as LiveData for the current views and as Singles for range
 * bounds.
 */
public class StandingActivityViewModel extends AndroidViewModel {

    public final String tag = StandingActivityViewModel.class.getSimpleName();

    public StandingActivityRepository standingActivityRepository;

    public StandingActivityViewModel(Application app) {
        super(app);
        standingActivityRepository = StandingActivityRepository.getInstance(app);
    }

    /**
     * Get all standing activity records in db.
     *
     * @return the record list
     */
    public LiveData<List<StandingActivity>> getStandingActivityList() {
        return standingActivityRepository.getStandingActivityListLiveData();
    }

    /**
     * Get the list of standing activity data in a time interval.
     * @param begin Start time of query interval.
     * @param end End time of query interval.
     * @return The list of standing activity data in a time.
     */
    public LiveData<List<StandingActivity>> getStandingActivityListInRange(long begin, long end){
        return standingActivityRepository.getStandingActivityListLiveData(begin, end);
    }

    /**
     * Get the records of the day holding the latest record in the given interval.
     *
     * @return The records of that day, up to now if that day is today.
     */
    public LiveData<List<StandingActivity>> getLatestPastDailyStandingActivities(long from, long to) {
        // The latest record in [from, to] only selects which day to load.
        LiveData<StandingActivity> dayItemLiveData = standingActivityRepository
                .getLatestPastDailyStandingRecord(from, to);
        LiveData<List<StandingActivity>> dayListLiveData = Transformations.switchMap(dayItemLiveData,
                input -> {
                    // With no record in the range, an absent LiveData is returned instead of
                    // querying a day window.
                    if (input == null) {
                        return AbsentLiveData.createAbsent();
                    }
                    // The window is from the start of that record's day to now if the day is
                    // today, otherwise to the start of the next day. For example, a record at
                    // 09:10 two days ago gives 00:00 that day to 00:00 the next day.
                    long startTimeOfDay = MzUtils.startOfDay(input.getTime());
                    long endTimeOfDay = MzUtils.isToday(input.getTime()) ?
                            System.currentTimeMillis() : MzUtils.startOfNextDay(input.getTime());
                    // switchMap replaces the previous day query each time the latest record
                    // changes.
                    return repositoryOf(this)
                            .getStandingActivityListLiveData(startTimeOfDay, endTimeOfDay);
                });
        return dayListLiveData;
    }

    /**
     * Get the first record in db.
     * @return The first record in db.
     */
    public Single<StandingActivity> getFirstRecord() {
        return standingActivityRepository.getFirstRecordSingle();
    }

    /**
     * Get the last record in db.
     * @return The last record in db.
     */
    public Single<StandingActivity> getLastRecord() {
        return standingActivityRepository.getLastRecordSingle();
    }

    /**
     * Static accessor used inside the switchMap lambda.
     */
    public static StandingActivityRepository repositoryOf(StandingActivityViewModel model) {
        return model.standingActivityRepository;
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
