/*
 * Exposes heart rate, sleep, exercise and abnormal heart rate queries to the UI by delegating to
 * repository instances obtained in the constructor. Almost every method returns the repository's
 * Single unchanged, passing from and to straight through, so the caller picks the schedulers and
 * owns the subscription. getLatestHeartRateRecordLiveData is the one method with logic of its own.
 * It watches the latest heart rate record in a range and switches to a LiveData of all records on
 * that record's calendar day. The repository fields are public and shared, so replacing one
 * changes what every later call reads.
 */
package com.meizu.wearable.health.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.data.bean.HeartRateAbnormalRecord;
import com.meizu.wearable.health.data.bean.HeartRateInterval;
import com.meizu.wearable.health.data.bean.HeartRateRecord;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.data.repository.ExerciseRecordRepository;
import com.meizu.wearable.health.data.repository.HeartRateAbnormalRecordRepository;
import com.meizu.wearable.health.data.repository.HeartRateRecordRepository;
import com.meizu.wearable.health.data.repository.HeartRateVariabilityRecordRepository;
import com.meizu.wearable.health.data.repository.SleepStatRepository;
import com.meizu.wearable.health.ui.utils.AbsentLiveData;
import com.meizu.wearable.health.ui.utils.MzUtils;

import io.reactivex.Single;

import java.util.List;

public class HeartRateRecordViewModel extends AndroidViewModel {

    /**
     * Backs every heart rate query, including the day list that getLatestHeartRateRecordLiveData
     * switches to.
     */
    public HeartRateRecordRepository heartRateRecordRepository;
    public SleepStatRepository sleepStatRepository;
    public ExerciseRecordRepository exerciseRecordRepository;
    public HeartRateAbnormalRecordRepository heartRateAbnormalRecordRepository;
    /**
     * Assigned in the constructor but read by none of the methods in this class.
     */
    public HeartRateVariabilityRecordRepository heartRateVariabilityRecordRepository;

    public HeartRateRecordViewModel(Application app) {
        super(app);
        // The repositories get the Application itself, which outlives this view model.
        heartRateRecordRepository = HeartRateRecordRepository.getInstance(app);
        sleepStatRepository = SleepStatRepository.getInstance(app);
        exerciseRecordRepository = ExerciseRecordRepository.getInstance(app);
        heartRateAbnormalRecordRepository = HeartRateAbnormalRecordRepository.getInstance(app);
        heartRateVariabilityRecordRepository = HeartRateVariabilityRecordRepository.getInstance(app);
    }

    public LiveData<List<HeartRateRecord>> getLatestHeartRateRecordLiveData(
            long begin, long end) {
        // begin and end only choose which record counts as latest; the list returned below covers
        // that record's whole day, even where the day runs past either bound.
        LiveData<HeartRateRecord> dayItemLiveData = heartRateRecordRepository
                .getLatestHeartRateRecordCountRecord(begin, end);
        LiveData<List<HeartRateRecord>> heartRatesLiveData =
                Transformations.switchMap(dayItemLiveData, record -> {
                    if (record == null) {
                        // With no record in range, observers get the absent source from
                        // AbsentLiveData instead of querying a day.
                        return AbsentLiveData.createAbsent();
                    }
                    long startTimeOfDay = MzUtils.startOfDay(record.getHeartRateRecordTime());
                    // For a record at 14:30 yesterday the range is yesterday's start to today's
                    // start. For one today, the end is the current time, taken when this lambda
                    // runs, so later records fall outside until the latest record changes and the
                    // lambda reruns.
                    long endTimeOfDay = MzUtils.isToday(record.getHeartRateRecordTime()) ?
                            System.currentTimeMillis() : MzUtils.startOfNextDay(record.getHeartRateRecordTime());
                    // Inside the lambda, this is the view model, so repositoryOf reads its current
                    // heartRateRecordRepository field.
                    return repositoryOf(this)
                            .getHeartRateRecordListLiveDataByPeriod(startTimeOfDay, endTimeOfDay);
                });
        return heartRatesLiveData;
    }

    /**
     * Static accessor that returns the field as it stands when called, not a copy taken at
     * construction.
     */
    public static HeartRateRecordRepository repositoryOf(HeartRateRecordViewModel model) {
        return model.heartRateRecordRepository;
    }

    /**
     * Takes no range; the choice of record is left entirely to the repository.
     */
    public Single<HeartRateRecord> getLastHeartRateRecord() {
        return heartRateRecordRepository.getLastHeartRateRecordSingle();
    }

    /**
     * The day and month variants below call separately named repository queries over the same from
     * and to; any grouping happens in the repository.
     */
    public Single<List<HeartRateInterval>> getLowHeartRateIntervalsByDay(long from, long to) {
        return heartRateRecordRepository.getLowHeartRateIntervalListSingleGroupByDay(from, to);
    }

    public Single<List<HeartRateInterval>> getLowHeartRateIntervalsByMonth(long from, long to) {
        return heartRateRecordRepository.getLowHeartRateIntervalListSingleGroupByMonth(from, to);
    }

    public Single<HeartRateInterval> getLowHeartRateInterval(long from, long to) {
        return heartRateRecordRepository.getLowHeartRateIntervalSingle(from, to);
    }

    /**
     * The monthly and daily average intervals for rest and walk each map to their own repository
     * query, with nothing combined here.
     */
    public Single<HeartRateInterval> getMonthAverageRestHeartRateInterval(long from, long to) {
        return heartRateRecordRepository.getMonthAverageRestHeartRateIntervalSingle(from, to);
    }

    public Single<HeartRateInterval> getMonthAverageWalkHeartRateInterval(long from, long to) {
        return heartRateRecordRepository.getMonthAverageWalkHeartRateIntervalSingle(from, to);
    }

    public Single<List<HeartRateInterval>> getRestHeartRateIntervalsByDay(long from, long to) {
        return heartRateRecordRepository.getRestHeartRateIntervalListSingleGroupByDay(from, to);
    }

    public Single<List<HeartRateInterval>> getRestHeartRateIntervalsByMonth(long from, long to) {
        return heartRateRecordRepository.getRestHeartRateIntervalListSingleGroupByMonth(from, to);
    }

    public Single<List<HeartRateInterval>> getSleepHeartRateIntervalsByDay(long from, long to) {
        return heartRateRecordRepository.getSleepHeartRateIntervalListSingleGroupByDay(from, to);
    }

    public Single<List<HeartRateInterval>> getSleepHeartRateIntervalsByMonth(long from, long to) {
        return heartRateRecordRepository.getSleepHeartRateIntervalListSingleGroupByMonth(from, to);
    }

    public Single<HeartRateInterval> getSleepHeartRateInterval(long from, long to) {
        return heartRateRecordRepository.getSleepHeartRateIntervalSingle(from, to);
    }

    /**
     * Sleep data is read here through sleepStatRepository, so a heart rate screen can show sleep
     * without a second view model.
     */
    public Single<List<SleepStat>> getSleepStats(long from, long to) {
        return sleepStatRepository.getSleepStatListSingle(from, to);
    }

    public Single<List<HeartRateInterval>> getWalkHeartRateIntervalsByDay(long from, long to) {
        return heartRateRecordRepository.getWalkHeartRateIntervalListSingleGroupByDay(from, to);
    }

    public Single<List<HeartRateInterval>> getWalkHeartRateIntervalsByMonth(long from, long to) {
        return heartRateRecordRepository.getWalkHeartRateIntervalListSingleGroupByMonth(from, to);
    }

    /**
     * The caller gets the Integer exactly as the repository emits it; no rounding or default is
     * applied here.
     */
    public Single<Integer> getAverageRestHeartRate(long from, long to) {
        return heartRateRecordRepository.getAverageRestHeartRateSingle(from, to);
    }

    public Single<Integer> getAverageWalkHeartRate(long from, long to) {
        return heartRateRecordRepository.getAverageWalkHeartRateSingle(from, to);
    }

    public Single<HeartRateInterval> getBreatheLastHeartRateInterval(long from, long to) {
        return heartRateRecordRepository.getBreatheLastHeartRateIntervalSingle(from, to);
    }

    public Single<List<HeartRateInterval>> getBreatheLastHeartRateIntervalsByDay(long from, long to) {
        return heartRateRecordRepository.getBreatheLastHeartRateIntervalSingleListGroupByDay(from, to);
    }

    public Single<List<HeartRateInterval>> getBreatheLastHeartRateIntervalsByMonth(long from, long to) {
        return heartRateRecordRepository.getBreatheLastHeartRateIntervalSingleListGroupByMonth(from, to);
    }

    /**
     * This is the only breathe query that returns raw records rather than intervals.
     */
    public Single<List<HeartRateRecord>> getBreatheLastHeartRates(long from, long to) {
        return heartRateRecordRepository.getBreatheLastHeartRateListSingle(from, to);
    }

    public Single<HeartRateInterval> getDayAverageRestHeartRateInterval(long from, long to) {
        return heartRateRecordRepository.getDayAverageRestHeartRateIntervalSingle(from, to);
    }

    public Single<HeartRateInterval> getDayAverageWalkHeartRateInterval(long from, long to) {
        return heartRateRecordRepository.getDayAverageWalkHeartRateIntervalSingle(from, to);
    }

    public Single<List<HeartRateInterval>> getExerciseHeartRateIntervalsByDay(long from, long to) {
        return heartRateRecordRepository.getExerciseHeartRateIntervalListSingleGroupByDay(from, to);
    }

    public Single<List<HeartRateInterval>> getExerciseHeartRateIntervalsByMonth(long from, long to) {
        return heartRateRecordRepository.getExerciseHeartRateIntervalListSingleGroupByMonth(from, to);
    }

    public Single<HeartRateInterval> getExerciseHeartRateInterval(long from, long to) {
        return heartRateRecordRepository.getExerciseHeartRateIntervalSingle(from, to);
    }

    /**
     * Exercise records come from exerciseRecordRepository, the same repository that
     * ExerciseRecordViewModel uses.
     */
    public Single<List<ExerciseRecord>> getExerciseRecords(long from, long to) {
        return exerciseRecordRepository.getExerciseRecordListSingle(from, to);
    }

    public Single<HeartRateRecord> getFirstHeartRateRecord() {
        return heartRateRecordRepository.getFirstHeartRateRecordSingle();
    }

    /**
     * The only query served by heartRateAbnormalRecordRepository.
     */
    public Single<List<HeartRateAbnormalRecord>> getHeartRateAbnormalRecords(long from, long to) {
        return heartRateAbnormalRecordRepository.getHeartRateAbnormalRecordListSingle(from, to);
    }

    public Single<List<HeartRateInterval>> getHeartRateIntervalsByDay(long from, long to) {
        return heartRateRecordRepository.getHeartRateIntervalListSingleGroupByDay(from, to);
    }

    public Single<List<HeartRateInterval>> getHeartRateIntervalsByMonth(long from, long to) {
        return heartRateRecordRepository.getHeartRateIntervalListSingleGroupByMonth(from, to);
    }

    public Single<HeartRateInterval> getHeartRateInterval(long from, long to) {
        return heartRateRecordRepository.getHeartRateIntervalSingle(from, to);
    }

    /**
     * Returns the records in the range as a Single, unlike the LiveData day list above, so the
     * result does not update when new records arrive.
     */
    public Single<List<HeartRateRecord>> getHeartRateRecords(long from, long to) {
        return heartRateRecordRepository.getHeartRateRecordListSingle(from, to);
    }

    public Single<List<HeartRateInterval>> getHighHeartRateIntervalsByDay(long from, long to) {
        return heartRateRecordRepository.getHighHeartRateIntervalListSingleGroupByDay(from, to);
    }

    public Single<List<HeartRateInterval>> getHighHeartRateIntervalsByMonth(long from, long to) {
        return heartRateRecordRepository.getHighHeartRateIntervalListSingleGroupByMonth(from, to);
    }

    /**
     * Like the other interval queries, this performs no check that from is before to.
     */
    public Single<HeartRateInterval> getHighHeartRateInterval(long from, long to) {
        return heartRateRecordRepository.getHighHeartRateIntervalSingle(from, to);
    }
}
