/*
 * Exposes sleep statistics to the UI by delegating each query to SleepStatRepository and returning
 * its Single or LiveData unchanged. Nothing here subscribes, so the caller chooses threads and
 * owns the subscription. The begin and end bounds pass straight through without any check.
 */
package com.meizu.wearable.health.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.data.bean.SleepStatWithDetail;
import com.meizu.wearable.health.data.repository.SleepStatDetailRepository;
import com.meizu.wearable.health.data.repository.SleepStatRepository;

import io.reactivex.Single;

import java.util.List;

public class SleepViewModel extends AndroidViewModel {

    public SleepStatRepository sleepStatRepository;
    /**
     * Fetched in the constructor but not read by any method of this class.
     */
    public SleepStatDetailRepository sleepStatDetailRepository;

    public SleepViewModel(Application app) {
        super(app);
        sleepStatRepository = SleepStatRepository.getInstance(app);
        sleepStatDetailRepository = SleepStatDetailRepository.getInstance(app);
    }

    /**
     * The ByDay and ByMonth methods call different repository queries over the same begin and end;
     * grouping is done by the repository.
     */
    public Single<List<SleepStat>> getNightSleepsByDay(long begin, long end) {
        return sleepStatRepository.getNightSleepGroupByDayListSingle(begin, end);
    }

    /**
     * The only LiveData here, so observers get updates when the repository's data changes; every
     * other method gives a Single with a single result.
     */
    public LiveData<List<SleepStatWithDetail>> getLatestSleepStatWithDetails() {
        return sleepStatRepository.getLatestSleepStatWithDetailLiveData();
    }

    public Single<SleepStat> getSleepAverageDurationByDay(long begin, long end) {
        return sleepStatRepository.getSleepAverageDurationGroupByDaySingle(begin, end);
    }

    /**
     * Takes no range, which lets a screen find the earliest and, through getLastRecord, the latest
     * sleep data without knowing any bounds.
     */
    public Single<SleepStat> getFirstRecord(){
        return sleepStatRepository.getFirstRecordSingle();
    }

    public Single<List<SleepStat>> getSleepSumDurationByDay(long begin, long end){
        return sleepStatRepository.getSleepSumDurationGroupByDayListSingle(begin, end);
    }

    public Single<List<SleepStat>> getSleepAverageDurationByMonth(long begin, long end) {
        return sleepStatRepository.getSleepAvgDurationGroupByMonthListSingle(begin, end);
    }

    public Single<List<SleepStat>> getNightSleepsByMonth(long begin, long end) {
        return sleepStatRepository.getNightSleepGroupByMonthListSingle(begin, end);
    }

    public Single<List<SleepStatWithDetail>> getSleepStatWithDetails(long begin, long end) {
        return sleepStatRepository.getSleepStatWithDetailListSingle(begin, end);
    }

    public Single<SleepStat> getLastRecord() {
        return sleepStatRepository.getLastRecordSingle();
    }
}
