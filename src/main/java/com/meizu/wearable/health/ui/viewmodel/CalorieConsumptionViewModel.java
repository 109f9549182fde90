/*
 * Supplies calorie-consumption data to the UI from the repository singleton. getLatestRecords
 * finds the latest past record in the chart window and switches to the full list for that record's
 * day, ending now for today or at the start of the next day otherwise. The other methods pass
 * their bounds to repository queries unchanged and return the resulting Single or LiveData.
 */
package com.meizu.wearable.health.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.meizu.wearable.health.data.bean.CalorieConsumption;
import com.meizu.wearable.health.data.repository.CaloriesConsumptionRepository;
import com.meizu.wearable.health.ui.utils.AbsentLiveData;
import com.meizu.wearable.health.ui.utils.MzUtils;

import io.reactivex.Single;

import java.util.List;

public class CalorieConsumptionViewModel extends AndroidViewModel{

    public final String TAG = CalorieConsumptionViewModel.class.getSimpleName();
    public CaloriesConsumptionRepository repository;

    public CalorieConsumptionViewModel(Application application) {
        super(application);
        repository = CaloriesConsumptionRepository.getInstance(application);

    }

    public LiveData<List<CalorieConsumption>> getLatestRecords(long minTimeForChart, long maxTimeForChart) {
        // 先获取最新记录的 LiveData
        LiveData<CalorieConsumption> latestRecordLive = repository.getLatestPastCalorieConsumptionRecord(minTimeForChart, maxTimeForChart);

        // switchMap drops the previous list source each time a newer latest record arrives, so
        // only the current day is observed.
        return Transformations.switchMap(latestRecordLive, latestRecord -> {


            // When the window holds no record, this returns AbsentLiveData.createAbsent() instead
            // of running the list query.
            if (latestRecord == null) {
                return AbsentLiveData.createAbsent();
            }
            // For example, a latest record from two days ago gives the range from that day's start
            // of day to the start of the day after it, while a record from today runs to the
            // current time.
            long endTime = MzUtils.isToday(latestRecord.getTime())
                    ? System.currentTimeMillis()
                    : MzUtils.startOfNextDay(latestRecord.getTime());
            // 基于最新记录返回完整的列表 LiveData
            return repository.getDayCalorieConsumptionListLiveData(
                    MzUtils.startOfDay(latestRecord.getTime()),
                    endTime
            );
        });


    }
    public Single<Float> getAverageConsumption(long minTime, long maxTime){

        return repository.getAverageCalorieConsumption(minTime, maxTime);

    }


    public Single<List<CalorieConsumption>> getConsumptionListByType(long minTime, long maxTime){

        return repository.getCalorieConsumptionListGroupByTypeSingle(minTime, maxTime);
    }

    public Single<List<CalorieConsumption>> getEveryDayConsumptionList(long minTime, long maxTime){

        return repository.getEveryDayCalorieConsumptionListSingle(minTime, maxTime);
    }

    /**
     * Runs the same query that getLatestRecords switches to, but with bounds the caller chooses.
     */
    public LiveData<List<CalorieConsumption>> getDayConsumptionListLiveData(long minTime, long maxTime) {

        return repository.getDayCalorieConsumptionListLiveData(minTime, maxTime);

    }

    public Single<CalorieConsumption> getFirstRecord(){
        return repository.getFirstRecordSingle();
    }
    public Single<CalorieConsumption> getLastRecord(){
        return repository.getLastRecordSingle();
    }

    /**
     * Only defers to the superclass, since this class holds no subscriptions of its own to
     * release.
     */
    @Override
    public void onCleared() {
        super.onCleared();
    }
}
