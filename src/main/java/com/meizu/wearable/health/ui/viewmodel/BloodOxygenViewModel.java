/*
 * Exposes blood-oxygen and sleep data from two repository singletons to the UI. getLatestRecords
 * chains two LiveData queries: it watches the latest record inside a chart window and, whenever
 * that record changes, switches to the full list for that record's day. The other methods forward
 * their time bounds to a repository and return the Single without subscribing, so the caller
 * chooses the threads and owns disposal.
 */
package com.meizu.wearable.health.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.meizu.wearable.health.data.bean.BloodOxygenInterval;
import com.meizu.wearable.health.data.bean.BloodOxygenRecord;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.data.repository.BloodOxygenRecordRepository;
import com.meizu.wearable.health.data.repository.SleepStatRepository;
import com.meizu.wearable.health.ui.utils.AbsentLiveData;
import com.meizu.wearable.health.ui.utils.MzUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class BloodOxygenViewModel extends AndroidViewModel {

    public BloodOxygenRecordRepository recordRepository;
    public SleepStatRepository sleepStatRepository;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BloodOxygenViewModel(Application application) {
        super(application);
        recordRepository = BloodOxygenRecordRepository.getInstance(application);
        sleepStatRepository = SleepStatRepository.getInstance(application);
    }


    @Override
    public void onCleared() {
        super.onCleared();
        // 清除所有订阅
        disposables.clear();
    }


    public LiveData<List<BloodOxygenRecord>> getLatestRecords(long minTimeForChart, long maxTimeForChart) {
        // 先获取最新记录的 LiveData
        LiveData<BloodOxygenRecord> latestRecordLive = recordRepository.getLatestBloodOxygenRecordCountRecord(minTimeForChart, maxTimeForChart);

        // switchMap drops the previous inner list source each time a new latest record arrives, so
        // observers only follow the current day.
        return Transformations.switchMap(latestRecordLive, latestRecord -> {


            // When the window holds no record, this returns AbsentLiveData.createAbsent() instead
            // of running the list query.
            if (latestRecord == null) {
                return AbsentLiveData.createAbsent();
            }
            // Today's list is cut at the current moment, and a past day runs to the start of the
            // next day. For example, a latest record from yesterday afternoon gives the range from
            // yesterday's start of day to today's start of day.
            long endTime = MzUtils.isToday(latestRecord.getBloodOxygenRecordTime())
                    ? System.currentTimeMillis()
                    : MzUtils.startOfNextDay(latestRecord.getBloodOxygenRecordTime());
            // 基于最新记录返回完整的列表 LiveData
            return recordRepository.getBloodOxygenRecordLiveDataBetweenTimeStamp(
                    MzUtils.startOfDay(latestRecord.getBloodOxygenRecordTime()),
                    endTime
            );
        });


    }


    /**
     * Grouping by day or by month happens in the repository; these methods only pass the bounds
     * through.
     */
    public Single<List<BloodOxygenInterval>> getIntervalsByDay(long startTime, long endTime) {
        return recordRepository.getBloodOxygenIntervalListSingleGroupByDay(startTime, endTime);
    }


    public Single<List<BloodOxygenInterval>> getIntervalsByMonth(long minTime, long maxTime) {
        return recordRepository.getBloodOxygenIntervalListSingleGroupByMonth(minTime, maxTime);
    }


    public Single<BloodOxygenInterval> getIntervalSingle(long startTime, long endTime) {

        return recordRepository.getBloodOxygenIntervalSingle(startTime, endTime);
    }


    public Single<List<BloodOxygenRecord>> getRecordListSingle(long minTime, long maxTime) {

        return recordRepository.getBloodOxygenRecordListSingleBetweenTimeStamp(minTime, maxTime);
    }


    public Single<BloodOxygenRecord> getFirstRecordSingle() {
        return recordRepository.getFirstBloodOxygenRecordSingle();
    }

    public Single<BloodOxygenRecord> getLastRecordSingle() {
        return recordRepository.getLastBloodOxygenRecordSingle();
    }


    /**
     * The sleep variants call separate repository methods with the same kind of bounds, while the
     * sleep stats come from SleepStatRepository.
     */
    public Single<List<BloodOxygenInterval>> getSleepIntervalsByDay(long startTime, long endTime) {
        return recordRepository.getSleepBloodOxygenIntervalListSingleGroupByDay(startTime, endTime);
    }

    public Single<List<BloodOxygenInterval>> getSleepIntervalsByMonth(long minTime, long maxTime) {
        return recordRepository.getSleepBloodOxygenIntervalListSingleGroupByMonth(minTime, maxTime);
    }

    public Single<BloodOxygenInterval> getSleepIntervalSingle(long startTime, long endTime) {

        return recordRepository.getSleepBloodOxygenIntervalSingle(startTime, endTime);
    }

    public Single<List<SleepStat>> getSleepStatsSingle(long minTime, long maxTime){
        return sleepStatRepository.getSleepStatListSingle(minTime,maxTime);
    }




}
