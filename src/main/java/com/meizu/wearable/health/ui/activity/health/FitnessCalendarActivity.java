/*
 * Shows a month calendar of daily fitness records and, for the selected day, fills activity rings,
 * step and distance figures, and three detail fragments. onCreate asks the view model for records
 * from the initial start bound up to the start of tomorrow. When they arrive through the callback,
 * their map values are copied into dayRecords and the calendar is configured in a posted task.
 * Selecting a day sets the title and the rings from the matching record. It then broadcasts that
 * day's range through the shared ObservableManager to the three registered fragments, and
 * re-subscribes to that day's step LiveData to update the summary.
 */
package com.meizu.wearable.health.ui.activity.health;

import android.icu.util.Calendar;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.interfaces.ObservableManager;
import com.meizu.wearable.health.ui.activity.HealthBaseActivity;
import com.meizu.wearable.health.ui.fragment.health.calorie.FitnessCalendarDetailCalorieFragment;
import com.meizu.wearable.health.ui.fragment.health.exerciseduration.FitnessCalendarDetailExerciseDurationFragment;
import com.meizu.wearable.health.ui.fragment.health.standingacitivty.FitnessCalendarDetailStandingActivityFragment;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.DailyFitnessRecordViewModel;
import com.meizu.wearable.health.ui.widget.CalendarView;
import com.meizu.wearable.health.ui.widget.CircleViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class FitnessCalendarActivity extends HealthBaseActivity {
    public CalendarView calendarView;

    /**
     * The initial -1 is the lower bound of the first reload. onDateSelected later overwrites it
     * with the selected day's start.
     */
    public long startTime = -1;

    public long endTime;

    /**
     * Captured once, when the activity is created. setupCalendar uses it as both the maximum date
     * and the initially shown date.
     */
    public long currentTime = System.currentTimeMillis();

    // The calendar can go back 600 days; its max date is set to the current time.
    public long minDate = System.currentTimeMillis() - 1000L * 3600 * 24 * 600;
    public long maxDate = System.currentTimeMillis() + 1000L * 3600 * 24 * 365;

    public DailyFitnessRecordViewModel viewModel;

    public TextView distanceView;

    public TextView stepCountView;

    public CircleViewGroup circleView;

    public FitnessCalendarDetailCalorieFragment calorieFragment;
    public FitnessCalendarDetailExerciseDurationFragment exerciseDurationFragment;
    public FitnessCalendarDetailStandingActivityFragment standingActivityFragment;

    public ObservableManager observableManager;

    /**
     * Replaced wholesale on each records callback, and searched linearly by date string in
     * onDateSelected.
     */
    public List<CalendarView.DayFitnessRecord> dayRecords = new ArrayList<>();

    public List<Fragment> fragments = new ArrayList<>();

    public FragmentManager fragmentManager;

    public FragmentTransaction fragmentTransaction;

    /**
     * Holds the current day's step query, so that the next selection can detach it before
     * subscribing to a new one.
     */
    private LiveData<List<ExerciseRecord>> stepRecordsLiveData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.tag("FitnessCalendarActivitys").d("onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fitness_record);
        calendarView = (CalendarView)findViewById(R.id.calendar_view);
        calendarView.setDetailView(R.layout.daily_fitness_record);
        viewModel = new ViewModelProvider(this).get(DailyFitnessRecordViewModel.class);
        distanceView = (TextView) findViewById(R.id.distance);
        stepCountView = (TextView) findViewById(R.id.step_count);
        circleView = (CircleViewGroup) findViewById(R.id.circle_viewgroup);
        circleView.setDimColors();
        circleView.setScale(1f);
        circleView.setBackground(getResources().getDrawable(R.drawable.circle_viewgroup_bg, getTheme()));
        calendarView.setOnDaySelectedListener(d->onDateSelected(d));
        // The end bound is the start of the next day, so the range includes all of today.
        endTime = MzUtils.startOfNextDay(System.currentTimeMillis());
        viewModel.reload(startTime,endTime);
        viewModel.setCallBack((map)->onFitnessRecordsLoaded(map));
        observableManager = ObservableManager.getInstance(getApplicationContext());
        fragmentManager = getSupportFragmentManager();
        calorieFragment = new FitnessCalendarDetailCalorieFragment();
        // Each fragment is registered with the shared manager, so notifyObservers in
        // onDateSelected reaches all three.
        calorieFragment.register(observableManager);
        exerciseDurationFragment = new FitnessCalendarDetailExerciseDurationFragment();
        exerciseDurationFragment.registerObserver(observableManager);
        standingActivityFragment = new FitnessCalendarDetailStandingActivityFragment();
        standingActivityFragment.register(observableManager);
        fragments.add(calorieFragment);
        fragments.add(exerciseDurationFragment);
        fragments.add(standingActivityFragment);
        // Each fragment is added to the same container in its own committed transaction, in the
        // order calorie, exercise duration, standing.
        for(Fragment fragment : fragments) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.health_fragment_container, fragment).commit();
        }
    }

    private void onFitnessRecordsLoaded(Map map) {
        // Results that arrive after the activity is no longer alive, or that are null, are
        // dropped.
        if (isActivityAlive() && map != null) {
            Timber.tag("FitnessCalendarActivitys").d("onFitnessRecordsMapCallBack: %s", map.size());
            dayRecords.clear();
            ArrayList<CalendarView.DayFitnessRecord> fitnessRecords = new ArrayList<>(map.values());
            dayRecords.addAll(fitnessRecords);

            // A zero delay still defers the calendar update to a posted main-thread task instead
            // of running it inside the callback.
            postToMainDelayed(this::setupCalendar, 0);
        }
    }

    /**
     * The date range runs from 600 days before creation up to the creation time. The calendar
     * opens on the creation time.
     */
    private void setupCalendar() {
        calendarView.setFitnessRecords(dayRecords);
        calendarView.setMinDate(minDate);
        calendarView.setMaxDate(currentTime);
        calendarView.setDate(currentTime);
    }

    private void onDateSelected(Calendar calendar) {

        // The key is built with the same CalendarView.dateFormat that the records are matched
        // against below.
        String date = CalendarView.dateFormat.format(calendar.getTimeInMillis());
        String os = MzUtils.formatBestPattern(calendar.getTimeInMillis(),
                "MM/dd/yyyy", "dMMMMyyyy");
        getSupportActionBar().setTitle(os);
        if (!TextUtils.isEmpty(date)) {
            boolean valid = false;
            for (CalendarView.DayFitnessRecord item : dayRecords) {
                // The first record with the same date string wins. Its three values are drawn
                // against a maximum of 100.
                if (date.equals(item.getDateString())) {
                    circleView.setCaloriesProgress(item.comsumeEnergy, 100, true);
                    circleView.setTrainingProgress(item.exerciseScore, 100, true);
                    circleView.setStandingProgress(item.moveDistance, 100, true);
                    valid = true;
                    break;
                }
            }
            // With no record for the day, the rings show zero against maximums of 200, 30 and 12.
            if (!valid) {
                circleView.setCaloriesProgress(0, 200, true);
                circleView.setTrainingProgress(0, 30, true);
                circleView.setStandingProgress(0, 12, true);
            }
        }
        // The selected day is turned into a range from its start to the start of the next day, and
        // every registered fragment gets that range.
        startTime = MzUtils.startOfDay(calendar.getTimeInMillis());
        endTime = MzUtils.startOfNextDay(calendar.getTimeInMillis());
        observableManager.notifyObservers(startTime,endTime);
        // Old observers are removed first, so a late result for a previously selected day cannot
        // overwrite the current summary.
        if (stepRecordsLiveData != null) {
            stepRecordsLiveData.removeObservers(this);
        }
        stepRecordsLiveData = viewModel.getExerciseRecordsForSteps(startTime,endTime);
        stepRecordsLiveData.observe(this,list -> updateSummary(list));
    }
    private void updateSummary(List list) {
        // The step count comes from the view model, not from the list, so it is updated even when
        // the list is null.
        stepCountView.setText(String.valueOf(viewModel.getStepCount()));
        if (list != null) {
            float distanceKilometers = MzUtils.calculateDistance(viewModel.getStepCount(), list);
            // The computed value is divided by 1000 and shown with two decimals, so 2345 shows as
            // "2.35".
            distanceView.setText(String.format(Locale.getDefault(),"%.2f",distanceKilometers/1000));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every observer on the manager and drops the reference, so the registered
        // fragments get no more range updates.
        if (observableManager != null) {
            observableManager.clearObservers();
            observableManager = null;
        }
    }
}
