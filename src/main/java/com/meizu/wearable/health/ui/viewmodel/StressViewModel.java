/*
 * Exposes stress queries to the UI through a StressRepository obtained in the constructor. Most
 * methods return the repository's Single unchanged for the given range. getLatestStressRecords
 * watches the latest stress record in a range and switches to a LiveData of stress ranges for that
 * record's calendar day, ending at the current time when that day is today.
 */
package com.meizu.wearable.health.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.meizu.wearable.health.data.bean.StressRange;
import com.meizu.wearable.health.data.bean.StressRecord;
import com.meizu.wearable.health.data.repository.StressRepository;
import com.meizu.wearable.health.ui.utils.AbsentLiveData;
import com.meizu.wearable.health.ui.utils.MzUtils;

import io.reactivex.Single;

import java.util.List;

public class StressViewModel extends AndroidViewModel {

    public StressRepository stressRepository;

    public StressViewModel(Application app) {
        super(app);
        stressRepository = StressRepository.getInstance(app);
    }

    public LiveData<List<StressRange>> getLatestStressRecords(long from, long to) {
        // from and to only choose the latest record; the stress ranges returned cover that
        // record's whole day.
        LiveData<StressRecord> itemLiveData = stressRepository
                .getLatestStressRecordRecordCountRecord(from, to);
        // switchMap replaces the day source whenever the latest record changes, so observers
        // follow the newest day.
        LiveData<List<StressRange>> listLiveData = Transformations.switchMap(itemLiveData,
                input -> {
                    if (input == null) {
                        // With no record in range, observers get the absent source instead of a
                        // day query.
                        return AbsentLiveData.createAbsent();
                    }
                    long startTimeOfDay = MzUtils.startOfDay(input.getTime());
                    // A record from today gives an end equal to the current time when this lambda
                    // runs; an earlier record gives the start of its next day.
                    long endTimeOfDay = MzUtils.isToday(input.getTime()) ?
                            System.currentTimeMillis() : MzUtils.startOfNextDay(input.getTime());
                    // this is the view model here, so repositoryOf reads its current
                    // stressRepository field.
                    return repositoryOf(this)
                            .getDayStressRangeListLiveData(startTimeOfDay, endTimeOfDay);
                });
        return listLiveData;
    }

    public static StressRepository repositoryOf(StressViewModel model) {
        return model.stressRepository;
    }

    public Single<StressRecord> getFirstRecord() {
        return stressRepository.getFirstRecordSingle();
    }

    public Single<StressRecord> getLastRecord() {
        return stressRepository.getLastRecordSingle();
    }

    /**
     * Returns one StressRange for the whole interval, unlike the list methods below.
     */
    public Single<StressRange> getStressRange(long from, long to) {
        return stressRepository.getStressRangeSingle(from, to);
    }

    public Single<List<StressRange>> getDailyStressRanges(long from, long to) {
        return stressRepository.getDailyStressRangeListSingle(from, to);
    }

    public Single<List<StressRange>> getDayStressRanges(long from, long to) {
        return stressRepository.getDayStressRangeListSingle(from, to);
    }

    public Single<List<StressRange>> getMonthlyStressRanges(long from, long to) {
        return stressRepository.getMonthlyStressRangeListSingle(from, to);
    }

    /**
     * The average arrives as a Byte exactly as the repository emits it; nothing here converts or
     * bounds it.
     */
    public Single<Byte> getAverageStress(long from, long to) {
        return stressRepository.getAverageStress(from, to);
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
