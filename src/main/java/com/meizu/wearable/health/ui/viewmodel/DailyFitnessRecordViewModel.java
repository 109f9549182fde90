/*
 * Builds the daily fitness summary and the calendar's per-day progress map. For one day range
 * (today by default), six repository LiveData sources are attached to the shared recordBean, and
 * each observer rewrites one section: calories, exercise duration, status-filtered exercise
 * records, standing, steps and distance. Anything observing recordBean sees every change.
 * updateTimeRange moves all sources to a new range through observeAll. Separately, reload clears
 * dayRecords and starts three RxJava loads whose results merge per day into that map, each handing
 * the whole map to the registered callBack.
 */
package com.meizu.wearable.health.ui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.meizu.wear.base.BaseViewModel;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.CalorieConsumption;
import com.meizu.wearable.health.data.bean.DailyFitnessRecordBean;
import com.meizu.wearable.health.data.bean.ExerciseDuration;
import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.data.bean.StandingActivity;
import com.meizu.wearable.health.data.bean.StepCountRecord;
import com.meizu.wearable.health.data.repository.CaloriesConsumptionRepository;
import com.meizu.wearable.health.data.repository.ExerciseDurationRepository;
import com.meizu.wearable.health.data.repository.ExerciseRecordRepository;
import com.meizu.wearable.health.data.repository.StandingActivityRepository;
import com.meizu.wearable.health.data.repository.StepCountRepository;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.widget.CalendarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DailyFitnessRecordViewModel extends BaseViewModel {
    public final String tag = DailyFitnessRecordViewModel.class.getSimpleName();

    public CaloriesConsumptionRepository caloriesConsumptionRepository;
    public ExerciseDurationRepository exerciseDurationRepository;
    public ExerciseRecordRepository exerciseRecordRepository;
    public StandingActivityRepository standingActivityRepository;
    public StepCountRepository stepCountRepository;

    public Context context;
    public Resources resources;

    /**
     * Day range used by every observe method; only the constructor and updateTimeRange change it,
     * and a change takes effect only when observeAll runs again.
     */
    public long startTime;
    public long endTime;

    /**
     * The currently attached source per metric, kept so the next observe call or onCleared can
     * detach exactly that instance before replacing it.
     */
    public LiveData<StepCountRecord> stepCountLiveData;
    public LiveData<ExerciseDuration> exerciseDurationLiveData;
    public LiveData<List<ExerciseRecord>> exerciseRecordListLiveData;
    public LiveData<List<StandingActivity>> standingActivityLiveData;
    public LiveData<CalorieConsumption> calorieConsumptionLiveData;
    public LiveData<List<ExerciseRecord>> exerciseRecordByStatusLiveData;

    public DailyFitnessRecordBean recordBean;

    /**
     * Latest list from exerciseRecordListLiveData; the step-count observer reads it to compute
     * distance, and it holds null until that source first delivers.
     */
    public List<ExerciseRecord> exerciseRecords;

    /**
     * Per-day calendar entries keyed by MzUtils.startOfDay; the three apply methods each fill a
     * different field of the same entry, so a day seen by several loads ends up with all its
     * values in one record.
     */
    public Map<Long, CalendarView.DayFitnessRecord> dayRecords = new HashMap<>();

    /**
     * Last step count taken by getExerciseRecordsForSteps; stays 0 until the LiveData returned
     * there is observed and emits.
     */
    public int stepCount = 0;

    public DailyFitnessRecordViewModel(Application application) {
        super(application);
        context = application.getApplicationContext();
        resources = context.getResources();
        exerciseRecordRepository = ExerciseRecordRepository.getInstance(application);
        exerciseDurationRepository = ExerciseDurationRepository.getInstance(application);
        caloriesConsumptionRepository = CaloriesConsumptionRepository.getInstance(application);
        standingActivityRepository = StandingActivityRepository.getInstance(application);
        stepCountRepository = StepCountRepository.getInstance(application);

        recordBean = new DailyFitnessRecordBean();
        startTime = MzUtils.startOfDay(System.currentTimeMillis());
        endTime = MzUtils.startOfNextDay(System.currentTimeMillis());
        // Must come after the repositories, recordBean and range are set, because every observe
        // method uses all of them.
        observeAll();
    }

    /**
     * Steps are attached before the exercise-record list, and both observers recompute distance,
     * so whichever of the two emits last writes distance from the latest values of both.
     */
    public final void observeAll() {
        observeCalorieConsumption();
        observeExerciseDuration();
        observeStandingActivity();
        observeStepCount();
        observeExerciseRecords();
        observeExerciseRecordList();
    }

    public final void observeCalorieConsumption() {
        // Detaching the previous source first keeps one calorie source attached after a range
        // change; on the first call the field is still null.
        recordBean.removeSource(calorieConsumptionLiveData);

        calorieConsumptionLiveData = caloriesConsumptionRepository.getCalorieConsumptionLiveData(startTime, endTime);
        recordBean.addSource(calorieConsumptionLiveData, new Observer<CalorieConsumption>() {
            @Override
            public void onChanged(CalorieConsumption calorieConsumption) {
                String moduleName = resources.getString(R.string.calorie_consumption_module_title);
                // A null value clears the calorie section instead of leaving numbers from an
                // earlier range.
                if (calorieConsumption != null) {
                    recordBean.setCalorieRecord(moduleName, calorieConsumption.getCalorieConsumption(),
                            calorieConsumption.getGoal(), R.drawable.pic1);
                } else {
                    recordBean.setCalorieRecord(null);
                }
            }
        });


    }

    public final void observeExerciseDuration() {
        recordBean.removeSource(exerciseDurationLiveData);
        exerciseDurationLiveData = exerciseDurationRepository.getExerciseDurationLiveData(startTime, endTime);
        recordBean.addSource(exerciseDurationLiveData, new Observer<ExerciseDuration>() {
            @Override
            public void onChanged(ExerciseDuration exerciseDuration) {
                String moduleName = resources.getString(R.string.exercise_duration_module_title);
                if (exerciseDuration != null) {
                    // Duration is floored before it is shown, so 42.9 becomes 42.0.
                    recordBean.setExerciseDurationRecord(moduleName, (float) Math.floor(exerciseDuration.getDuration()),
                            exerciseDuration.getGoal(), R.drawable.pic1);
                } else {
                    recordBean.setExerciseDurationRecord(null);
                }
            }
        });


    }

    public final void observeExerciseRecords() {
        recordBean.removeSource(exerciseRecordByStatusLiveData);
        // Only records with exercise status 3 inside the range reach this observer.
        exerciseRecordByStatusLiveData = exerciseRecordRepository.
                getAllExerciseRecordLiveDataByTimeAndExerciseStatus(startTime, endTime, 3);

        recordBean.addSource(exerciseRecordByStatusLiveData, new Observer<List<ExerciseRecord>>() {
            @Override
            public void onChanged(List<ExerciseRecord> exerciseRecords) {
                // The list is rebuilt on each emission, so records that leave the source also
                // leave the bean.
                recordBean.getExerciseRecords().clear();
                for (int i = 0; i < exerciseRecords.size(); i++) {
                    ExerciseRecord record = exerciseRecords.get(i);
                    if (record == null) continue;
                    switch (record.getExerciseRecordColTypeId()) {
                        // distance based exercise types
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            // Distance-based types show distance divided by 1000 (5230 becomes
                            // 5.23) against their goal; every other type shows calories instead.
                            recordBean.addExerciseRecord(record.getExerciseRecordColTypeName(),
                                    record.getExerciseRecordDistance() / 1000.0f
                                    , record.getExerciseRecordColGoalValue(), R.drawable.cicle);
                            break;
                        default:
                            recordBean.addExerciseRecord(record.getExerciseRecordColTypeName(),
                                    record.getExerciseRecordCalorie(),
                                    record.getExerciseRecordColGoalValue(), R.drawable.cicle);
                            break;
                    }
                }
            }
        });

    }


    public final void observeStandingActivity() {
        recordBean.removeSource(standingActivityLiveData);
        standingActivityLiveData = standingActivityRepository.getStandingActivityListLiveData(startTime, endTime);
        recordBean.addSource(standingActivityLiveData, new Observer<List<StandingActivity>>() {
            @Override
            public void onChanged(List<StandingActivity> value) {
                String moduleName = resources.getString(R.string.standing_activity_modlue_title);
                // A null or empty list clears the standing section.
                if (value == null || value.size() < 1) {
                    recordBean.setStandingActivityRecord(null);
                } else {
                    // Minutes are counted by MzUtils over the whole list, while the goal is read
                    // from the last entry only.
                    recordBean.setStandingActivityRecord(moduleName, MzUtils.countStandingMinutes(value),
                            value.get(value.size() - 1).getGoal(), R.drawable.pic1);
                }
            }
        });

    }

    public final void observeStepCount() {
        recordBean.removeSource(stepCountLiveData);
        stepCountLiveData = stepCountRepository.getDailyStepCountRecordLiveData(startTime, endTime);

        recordBean.addSource(stepCountLiveData, new Observer<StepCountRecord>() {
            @Override
            public void onChanged(StepCountRecord stepCountRecord) {
                String moduleName = resources.getString(R.string.step_count_module_title);
                String distance = resources.getString(R.string.distance);
                if (stepCountRecord != null) {
                    recordBean.setStepCountRecord(moduleName, stepCountRecord.getStepCount(),
                            stepCountRecord.getGoal(), -1);
                } else {
                    // Without a record the step section still shows, with zero steps and the goal
                    // from MzUtils.getStepCountGoal.
                    recordBean.setStepCountRecord(moduleName, 0.0f, MzUtils.getStepCountGoal(context), -1);
                }
                // Distance is derived from the step value written just above and the last
                // exercise-record list, then divided by 1000.
                recordBean.setDistanceRecord(distance, MzUtils.calculateDistance(
                        recordBean.getStepCountRecord().data,
                        exerciseRecords) / 1000.0f, -1f, -1);
            }
        });

    }

    /**
     * This source uses the startTime and endTime fields, so updateTimeRange moves it as well.
     */
    public final void observeExerciseRecordList() {
        recordBean.removeSource(exerciseRecordListLiveData);
        // Local copies fix the range at the moment this source is attached.
        long startTime = this.startTime;
        long endTime = this.endTime;
        exerciseRecordListLiveData = exerciseRecordRepository.getExerciseRecordListLiveData(startTime, endTime);
        recordBean.addSource(exerciseRecordListLiveData, new Observer<List<ExerciseRecord>>() {
            @Override
            public void onChanged(List<ExerciseRecord> exerciseRecords) {
                // Stored so the step-count observer can recompute distance from it on the next
                // step change.
                DailyFitnessRecordViewModel.this.exerciseRecords = exerciseRecords;
                recordBean.setDistanceRecord(resources.getString(R.string.distance),
                        MzUtils.calculateDistance(recordBean.getStepCountRecord().data, exerciseRecords)/1000.0f,
                        -1f,-1);
            }
        });
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Detaches each of the six sources and drops the reference, so recordBean no longer holds
        // them after the ViewModel is cleared.
        recordBean.removeSource(stepCountLiveData);
        stepCountLiveData = null;
        recordBean.removeSource(exerciseDurationLiveData);
        exerciseDurationLiveData = null;
        recordBean.removeSource(exerciseRecordListLiveData);
        exerciseRecordListLiveData = null;
        recordBean.removeSource(calorieConsumptionLiveData);
        calorieConsumptionLiveData = null;
        recordBean.removeSource(standingActivityLiveData);
        standingActivityLiveData = null;
        recordBean.removeSource(exerciseRecordByStatusLiveData);
        exerciseRecordByStatusLiveData = null;
    }

    public void loadCalorieConsumptions(long startTime, long endTime) {
        // The per-day calorie query runs on the io scheduler and its result is applied on the main
        // thread, where dayRecords is mutated; the subscription is handed to autoDispose.
        autoDispose(caloriesConsumptionRepository.getEveryDayCalorieConsumptionListSingle(startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        caloriesConsumptions -> applyCalorieConsumptions(caloriesConsumptions),
                        error -> onCalorieError(error)
                ));
    }

    public static void onCalorieError(Throwable error) throws Exception {

    }

    private void applyCalorieConsumptions(List<CalorieConsumption> caloriesConsumptions) throws Exception {
        // A null or empty list skips the merge but still notifies callBack with the map as it
        // stands.
        if (caloriesConsumptions != null && caloriesConsumptions.size() > 0) {
            for (CalorieConsumption caloriesConsumption : caloriesConsumptions) {
                long dayStartTime = MzUtils.startOfDay(caloriesConsumption.getTime());
                if (!dayRecords.containsKey(dayStartTime)) {
                    CalendarView.DayFitnessRecord dayFitnessRecord = new CalendarView.DayFitnessRecord(
                            CalendarView.dateFormat.format(caloriesConsumption.getTime()));
                    // Stores consumption as a percentage of its goal; for an existing entry only
                    // this field is overwritten, so values set by the other loads stay.
                    dayFitnessRecord.comsumeEnergy = caloriesConsumption.getCalorieConsumption() / (caloriesConsumption.getGoal()) * 100f;
                    dayRecords.put(MzUtils.startOfDay(caloriesConsumption.getTime()), dayFitnessRecord);
                } else {
                    CalendarView.DayFitnessRecord dayFitnessRecord = dayRecords.get(dayStartTime);
                    dayFitnessRecord.comsumeEnergy = caloriesConsumption.getCalorieConsumption() / caloriesConsumption.getGoal() * 100f;
                    dayRecords.put(MzUtils.startOfDay(caloriesConsumption.getTime()), dayFitnessRecord);
                }


            }
        }
        // setCallBack must have run before any load finishes, because callBack is called here
        // without a check.
        callBack.onRecordsChanged(dayRecords);
    }

    public void loadExerciseDurations(long startTime, long endTime) {
        autoDispose(exerciseDurationRepository.getEveryDayExerciseDurationList(startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        exerciseDurations -> applyExerciseDurations(exerciseDurations),
                        error -> onDurationError(error)
                ));
    }

    public static void onDurationError(Throwable error) throws Exception {

    }

    private void applyExerciseDurations(List<ExerciseDuration> exerciseDurations) throws Exception {
        if (exerciseDurations != null && exerciseDurations.size() > 0) {
            for (ExerciseDuration exerciseDuration : exerciseDurations) {
                long dayStartTime = MzUtils.startOfDay(exerciseDuration.getTime());
                if (!dayRecords.containsKey(dayStartTime)) {
                    CalendarView.DayFitnessRecord dayFitnessRecord = new CalendarView.DayFitnessRecord(
                            CalendarView.dateFormat.format(exerciseDuration.getTime()));
                    // Duration is divided by 60000 to get minutes before comparing with the goal:
                    // 1,800,000 with goal 30 gives 30 / 30 * 100 = 100.
                    dayFitnessRecord.exerciseScore = (float) (exerciseDuration.getDuration() * 1.0 /
                            60000 / exerciseDuration.getGoal() * 100);
                    dayRecords.put(MzUtils.startOfDay(exerciseDuration.getTime()), dayFitnessRecord);
                } else {
                    CalendarView.DayFitnessRecord dayFitnessRecord = dayRecords.get(dayStartTime);
                    dayFitnessRecord.exerciseScore = (float) (exerciseDuration.getDuration() * 1.0 / 60000 / exerciseDuration.getGoal() * 100);
                    dayRecords.put(MzUtils.startOfDay(exerciseDuration.getTime()), dayFitnessRecord);
                }
            }
        }
        callBack.onRecordsChanged(dayRecords);
    }

    public void loadStandingActivities(long startTime, long endTime) {
        autoDispose(standingActivityRepository.getEveryDayStandingActivitySingle(startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        standingActivities -> applyStandingActivities(standingActivities),
                        error -> onStandingError(error)
                ));
    }

    public static void onStandingError(Throwable error) throws Exception {

    }

    private void applyStandingActivities(List<StandingActivity> standingActivities) throws Exception {
        if (standingActivities != null && standingActivities.size() > 0) {
            int validCount = 0;
            // Start of the day being accumulated; -1 means none yet, so the first entry opens a
            // day.
            long processDayStartTime = -1;
            StandingActivity standingActivity = null;

            // durations are cumulative within a day; a slot counts when it adds at least one minute
            for (int i = 0; i < standingActivities.size(); i++) {
                standingActivity = standingActivities.get(i);
                // Per-entry increment: the first entry of a day counts its full duration, later
                // ones only the difference from the previous entry.
                float singleDuration = 0L;
                if (processDayStartTime <= 0) {
                    processDayStartTime = MzUtils.startOfDay(standingActivity.getTime());
                    singleDuration = standingActivity.getDuration();
                } else if (Long.compare(processDayStartTime, MzUtils.startOfDay(standingActivity.getTime())) == 0) {
                    // Example: durations 70000, 100000 and 200000 in one day give increments
                    // 70000, 30000 and 100000, so two entries reach 60000 and validCount becomes
                    // 2.
                    singleDuration = (float) standingActivity.getDuration() - standingActivities.get(i - 1).getDuration();
                } else {
                    // day changed: store the previous day and reset
                    long dayStartTime = MzUtils.startOfDay(standingActivities.get(i - 1).getTime());
                    if (!dayRecords.containsKey(dayStartTime)) {
                        CalendarView.DayFitnessRecord dayFitnessRecord = new CalendarView.DayFitnessRecord(
                                CalendarView.dateFormat.format(standingActivities.get(i - 1).getTime()));
                        // Valid slots as a percentage of the goal: 2 slots with goal 12 gives
                        // about 16.7.
                        dayFitnessRecord.moveDistance = validCount / (float) standingActivities.get(i - 1).getGoal() *
                                100f;
                        dayRecords.put(MzUtils.startOfDay(standingActivities.get(i - 1).getTime()), dayFitnessRecord);
                    } else {
                        CalendarView.DayFitnessRecord dayFitnessRecord = dayRecords.get(dayStartTime);
                        dayFitnessRecord.moveDistance = validCount / (float) standingActivities.get(i - 1).getGoal() *
                                100f;
                        dayRecords.put(MzUtils.startOfDay(standingActivities.get(i - 1).getTime()), dayFitnessRecord);
                    }
                    // The new day's first entry counts in full, like the very first entry of the
                    // list.
                    processDayStartTime = MzUtils.startOfDay(standingActivity.getTime());
                    singleDuration = standingActivity.getDuration();
                    validCount = 0;
                }
                if (singleDuration >= 60000) {
                    validCount++;
                }
            }

            //final compute
            if (standingActivity != null) {
                long dayStartTime = MzUtils.startOfDay(standingActivity.getTime());
                if (!dayRecords.containsKey(dayStartTime)) {
                    CalendarView.DayFitnessRecord dayFitnessRecord = new CalendarView.DayFitnessRecord(
                            CalendarView.dateFormat.format(standingActivity.getTime()));
                    dayFitnessRecord.moveDistance = validCount / (float) standingActivity.getGoal() * 100f;
                    dayRecords.put(MzUtils.startOfDay(standingActivity.getTime()), dayFitnessRecord);
                } else {
                    CalendarView.DayFitnessRecord dayFitnessRecord = dayRecords.get(dayStartTime);
                    dayFitnessRecord.moveDistance = validCount / (float) standingActivity.getGoal() * 100f;
                    dayRecords.put(MzUtils.startOfDay(standingActivity.getTime()), dayFitnessRecord);
                }
            }
        }
        callBack.onRecordsChanged(dayRecords);
    }

    public void reload(long startTime, long endTime) {
        // Clearing first leaves only days returned by this reload; the three loads complete
        // independently, each calling callBack with the map as filled so far.
        if (dayRecords != null)
            dayRecords.clear();
        loadExerciseDurations(startTime, endTime);
        loadCalorieConsumptions(startTime, endTime);
        loadStandingActivities(startTime, endTime);
    }

    /**
     * Moves every range-based source to the new range. The same
     * recordBean instance is returned, so existing observers keep receiving updates.
     */
    public DailyFitnessRecordBean updateTimeRange(long startTime, long endTime) {
        // Only the fields change here; observeAll then detaches each old source and attaches one
        // for the new range.
        this.startTime = startTime;
        this.endTime = endTime;
        observeAll();
        return recordBean;
    }

    public LiveData<List<ExerciseRecord>> getExerciseRecordsForSteps(final long startTime, final long endTime) {
        // switchMap re-runs the exercise-record query whenever the daily step list emits, taking
        // the step count as a side effect.
        return Transformations.switchMap(stepCountRepository.getDayStepCountListLiveData(startTime, endTime), new Function<List<StepCountRecord>, LiveData<List<ExerciseRecord>>>() {
            @Override
            public LiveData<List<ExerciseRecord>> apply(List<StepCountRecord> input) {
                if (input != null && input.size() > 0) {
                    // The last element of the list is taken as the current count.
                    stepCount = input.get(input.size() - 1).getStepCount();
                } else {
                    stepCount = 0;
                }
                // The record query uses the same range as the step query, not anything read from
                // the step list.
                return exerciseRecordRepository.getExerciseRecordListLiveData(startTime, endTime);
            }
        });
    }

    public int getStepCount() {
        return stepCount;
    }

    /**
     * Receives the whole dayRecords map after each load; the same map instance is passed every
     * time and later loads keep mutating it.
     */
    public interface FitnessRecordsMapCallBack {
        void onRecordsChanged(Map<Long, CalendarView.DayFitnessRecord> map);
    }

    public FitnessRecordsMapCallBack callBack;

    public void setCallBack(FitnessRecordsMapCallBack callBack) {
        this.callBack = callBack;
    }
}
