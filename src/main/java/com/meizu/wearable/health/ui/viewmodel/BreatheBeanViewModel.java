/*
 * Supplies breathing records to the UI in two ways. Each load method runs a grouped repository
 * query on an io thread, receives the result on the main thread and posts it into one of four
 * MutableLiveData holders, handing the subscription to BaseViewModel's autoDispose; observers read
 * the holders through the matching getters. getLatestRecords instead chains LiveData, so the
 * latest past record in a window picks the day whose full list is then observed. The remaining
 * methods return repository Singles unchanged.
 */
package com.meizu.wearable.health.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.meizu.wear.base.BaseViewModel;
import com.meizu.wearable.health.data.bean.BreatheRecord;
import com.meizu.wearable.health.data.repository.BreatheRecordRepository;
import com.meizu.wearable.health.ui.utils.AbsentLiveData;
import com.meizu.wearable.health.ui.utils.MzUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BreatheBeanViewModel extends BaseViewModel {

    public BreatheRecordRepository breatheRepository;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Within this class, each holder is written only by its post method, and each post method is
     * fed only by its load method.
     */
    public MutableLiveData<List<BreatheRecord>> hourRecords = new MutableLiveData<>();
    public MutableLiveData<List<BreatheRecord>> dailyRecords = new MutableLiveData<>();
    public MutableLiveData<List<BreatheRecord>> dayRecords = new MutableLiveData<>();
    public MutableLiveData<List<BreatheRecord>> monthRecords = new MutableLiveData<>();


    public BreatheBeanViewModel(Application application) {
        super(application);
        breatheRepository = BreatheRecordRepository.getInstance(application);


    }

    private void postHourRecords(List<BreatheRecord> recordList) throws Exception {
        // Posting is skipped when the current value equals the new list (List.equals compares
        // element by element), so observers are not notified of an unchanged result. The first
        // result always posts, because the value starts as null.
        if (hourRecords.getValue() != null && hourRecords.getValue().equals(recordList)) {
            return;
        }
        hourRecords.postValue(recordList);
    }

    private void postDailyRecords(List<BreatheRecord> recordList) throws Exception {
        if (dailyRecords.getValue() != null && dailyRecords.getValue().equals(recordList)) {
            return;
        }
        dailyRecords.postValue(recordList);
    }

    private void postDayRecords(List<BreatheRecord> recordList) throws Exception {
        if (dayRecords.getValue() != null && dayRecords.getValue().equals(recordList)) {
            return;
        }
        dayRecords.postValue(recordList);
    }

    private void postMonthRecords(List<BreatheRecord> recordList) throws Exception {
        if (monthRecords.getValue() != null && monthRecords.getValue().equals(recordList)) {
            return;
        }
        monthRecords.postValue(recordList);
    }


    public void loadHourRecords(long minTime, long maxTime) {
        // Errors go to the empty onHourError, so a failed query leaves hourRecords at its previous
        // value.
        autoDispose(breatheRepository.getBreatheRecordGroupByHour(minTime, maxTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> postHourRecords(list),
                        e -> onHourError(e)
                )
        );
    }


    public static void onHourError(Throwable e) throws Exception {


    }


    /**
     * The averaging is done by the repository over the given bounds.
     */
    public Single<Long> getDailyAverageDuration(long startTime, long endTime) {

        return breatheRepository.getDailyAverageBreatheDuration(startTime, endTime);
    }


    public LiveData<List<BreatheRecord>> getLatestRecords(long minTimeForChart, long maxTimeForChart) {
        // 先获取最新记录的 LiveData
        LiveData<BreatheRecord> latestRecordLive = breatheRepository.getLatestPastBreatheRecordRecord(minTimeForChart, maxTimeForChart);

        // switchMap replaces the inner list source whenever the latest record changes, so
        // observers only follow that record's day.
        return Transformations.switchMap(latestRecordLive, latestRecord -> {


            // When the window holds no record, this returns AbsentLiveData.createAbsent() instead
            // of running the list query.
            if (latestRecord == null) {
                return AbsentLiveData.createAbsent();
            }
            // Uses the record's start time: today's range ends now, and an earlier day's range
            // ends at the start of the following day.
            long endTime = MzUtils.isToday(latestRecord.getStartTime())
                    ? System.currentTimeMillis()
                    : MzUtils.startOfNextDay(latestRecord.getStartTime());
            // 基于最新记录返回完整的列表 LiveData
            return breatheRepository.getBreatheRecordListLiveData(
                    MzUtils.startOfDay(latestRecord.getStartTime()),
                    endTime
            );
        });


    }


    /**
     * Clears only the local disposables; the load methods route their subscriptions through
     * autoDispose instead.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        // 清除所有订阅
        disposables.clear();
    }

    public LiveData<List<BreatheRecord>> getHourRecords() {
        return hourRecords;
    }

    public Single<BreatheRecord> getFirstRecord() {
        return breatheRepository.getFirstBreatheRecordSingle();
    }

    public Single<BreatheRecord> getLastRecord() {
        return breatheRepository.getLastBreatheRecord();
    }

    public void loadDayRecords(long minTime, long maxTime) {

        // Errors go to the empty onDayError, so dayRecords keeps its previous value when the query
        // fails.
        autoDispose(breatheRepository.getBreatheRecordGroupByDay(minTime, maxTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> postDayRecords(list),
                        e -> onDayError(e)
                )
        );

    }

    public LiveData<List<BreatheRecord>> getDayRecords() {
        return dayRecords;
    }
    public static void onDayError(Throwable e) throws Exception{

    }


    public void loadDailyRecords(long minTime, long maxTime) {

        // Runs the same day-grouped query as loadDayRecords but posts to dailyRecords, so two
        // views can hold results for different ranges independently.
        autoDispose(breatheRepository.getBreatheRecordGroupByDay(minTime, maxTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> postDailyRecords(list),
                        e -> onDailyError(e)
                )
        );

    }


    public LiveData<List<BreatheRecord>> getDailyRecords() {
        return dailyRecords;
    }
    public static void onDailyError(Throwable e) throws Exception{

    }

    public void loadMonthRecords(long minTime, long maxTime) {


        // Month grouping is done by the repository; errors go to the empty onMonthError, so
        // monthRecords keeps its previous value.
        autoDispose(breatheRepository.getBreatheRecordGroupByMonth(minTime, maxTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> postMonthRecords(list),
                        e -> onMonthError(e)
                )
        );
    }
    public static void onMonthError(Throwable e) throws Exception{

    }


    public LiveData<List<BreatheRecord>> getMonthRecords() {
        return monthRecords;
    }


}
