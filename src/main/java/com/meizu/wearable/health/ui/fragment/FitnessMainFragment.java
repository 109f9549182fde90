/*
 * Runs the main fitness screen. It has three daily progress rings (calories, training minutes,
 * standing) for the current day, a list of recent exercise records, and taps that open record
 * details, the full exercise list or the calendar. The calorie ring's target is read from the
 * watch settings and updated live through a settings listener. The listener is registered in
 * onViewCreated and removed in onDestroyView. Call order matters here. onCreate creates the shared
 * record list before onViewCreated hands it to the adapter. onViewCreated finds the views and
 * reads the target before onActivityCreated starts the observers that draw into them.
 */
package com.meizu.wearable.health.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.DailyFitnessRecordBean;
import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.ui.activity.health.ExerciseListActivity;
import com.meizu.wearable.health.ui.activity.health.FitnessCalendarActivity;
import com.meizu.wearable.health.ui.activity.health.FitnessExerciseDetailActivity;
import com.meizu.wearable.health.ui.activity.health.FitnessOutdoorsExerciseDetailActivity;
import com.meizu.wearable.health.ui.adapter.FitnessRecordAdapter;
import com.meizu.wearable.health.ui.adapter.base.OnItemClickListener;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.DailyFitnessRecordViewModel;
import com.meizu.wearable.health.ui.viewmodel.ExerciseRecordViewModel;
import com.meizu.wearable.health.ui.widget.CircleViewGroup;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FitnessMainFragment extends BaseFragment implements View.OnClickListener, WatchSettingsDataManager.OnSettingsChangedListener {
    private RelativeLayout parentLayout;
    private RecyclerView recyclerView;
    private FitnessRecordAdapter adapter;
    private ExerciseRecordViewModel recordViewModel;
    private DailyFitnessRecordViewModel dailyViewModel;
    private LiveData<List<ExerciseRecord>> recordsLiveData;
    private List<ExerciseRecord> records;
    private LinearLayout dailyLayout;
    private CircleViewGroup circleView;
    private TextView calorieView;
    private TextView standingView;
    private TextView timeView;
    private float calorieValue;
    private int dailyTarget;
    private WatchSettingsDataManager settingsManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fitness_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        settingsManager = WatchSettingsDataManager.getInstance(getActivity().getApplicationContext());
        // If the setting has never been stored, 250 is used as the calorie target.
        dailyTarget = settingsManager.getInt("health_settings_daily_fitness_target", 250);
        // Only this key is watched, and onSettingChanged redraws the calorie ring when it changes.
        settingsManager.addListenerForKey(FitnessMainFragment.this, "health_settings_daily_fitness_target");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecordViewModel();
        // The query window runs from the start of today to the start of tomorrow, computed once
        // from the current time when the activity is created.
        long startTime = MzUtils.startOfDay(System.currentTimeMillis());
        long endTime = MzUtils.startOfNextDay(System.currentTimeMillis());
        dailyViewModel = new ViewModelProvider(this).get(DailyFitnessRecordViewModel.class);
        dailyViewModel.updateTimeRange(startTime, endTime).observe(getViewLifecycleOwner(), new Observer<DailyFitnessRecordBean>() {
            @Override
            public void onChanged(DailyFitnessRecordBean dailyFitnessRecordBean) {
                // A null bean leaves all three rings and labels as they were.
                if (dailyFitnessRecordBean != null) {
                    if (dailyFitnessRecordBean.getCalorieRecord() != null) {
                        // The value is kept in a field so onSettingChanged can redraw the ring
                        // against a new target without a new query.
                        calorieValue = dailyFitnessRecordBean.getCalorieRecord().data;
                        circleView.setCaloriesProgress(calorieValue, dailyTarget, false);
                        // For example, 123.45 calories with a target of 250 reads "123.5/250".
                        calorieView.setText(String.format("%.1f", calorieValue) + "/" + dailyTarget);
                    } else {
                        circleView.setCaloriesProgress(0, dailyTarget, false);
                        calorieView.setText("" + 0 + "/" + dailyTarget);
                    }

                    if (dailyFitnessRecordBean.getExerciseDurationRecord() != null) {
                        // Exercise duration is stored in milliseconds, and dividing by 60000f
                        // gives minutes: 1,800,000 becomes 30.0. The goal is shown truncated to an
                        // int.
                        circleView.setTrainingProgress(dailyFitnessRecordBean.getExerciseDurationRecord().data / 60000f,
                                dailyFitnessRecordBean.getExerciseDurationRecord().goal, false);
                        timeView.setText(String.format("%.1f", dailyFitnessRecordBean.getExerciseDurationRecord().data / 60000f) + "/" + (int) dailyFitnessRecordBean.getExerciseDurationRecord().goal);
                    } else {
                        // With no duration record, the ring uses 30 as its goal. The calorie
                        // fallback instead reuses dailyTarget, and the standing fallback uses 12.
                        circleView.setTrainingProgress(0, 30, false);
                        timeView.setText("" + 0 + "/" + 30);
                    }

                    if (dailyFitnessRecordBean.getStandingActivityRecord() != null) {
                        circleView.setStandingProgress(dailyFitnessRecordBean.getStandingActivityRecord().data,
                                dailyFitnessRecordBean.getStandingActivityRecord().goal, false);
                        // Both the standing count and its goal are truncated to int for the label.
                        standingView.setText((int) dailyFitnessRecordBean.getStandingActivityRecord().data + "/" + (int) dailyFitnessRecordBean.getStandingActivityRecord().goal);
                    } else {
                        circleView.setStandingProgress(0, 12, false);
                        standingView.setText("" + 0 + "/" + 12);
                    }
                }
            }
        });
    }


    private void initRecordViewModel() {
        recordViewModel = new ViewModelProvider(this).get(ExerciseRecordViewModel.class);
        recordsLiveData = recordViewModel.getRecentTenRecords();
        // Records are observed with the view's lifecycle, so updates stop when the view is
        // destroyed.
        recordsLiveData.observe(getViewLifecycleOwner(), recordsObserver);
    }

    /**
     * The incoming list is copied into the same records list object the adapter holds, so the
     * adapter only needs a notify call. This assumes a non-null list. An empty list hides the
     * whole records section.
     */
    private Observer<List<ExerciseRecord>> recordsObserver = new Observer<List<ExerciseRecord>>() {
        @Override
        public void onChanged(List<ExerciseRecord> exerciseRecords) {
            records.clear();
            if (exerciseRecords.size() > 0) {
                parentLayout.setVisibility(View.VISIBLE);
                records.addAll(exerciseRecords);
            } else {
                parentLayout.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created here because onCreate runs before onViewCreated, where the adapter
        // is given this list. It must not be reassigned later, or the adapter would keep showing
        // the old one.
        records = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // settingsManager is only assigned in onViewCreated, so it can still be null here.
        if (settingsManager != null) {
            settingsManager.remove(FitnessMainFragment.this);
        }
    }

    private void initViews(View root) {
        root.findViewById(R.id.show_more).setOnClickListener(this);
        parentLayout = root.findViewById(R.id.parent_relative);
        dailyLayout = root.findViewById(R.id.fitness_daily_layout);
        dailyLayout.setOnClickListener(this);
        circleView = root.findViewById(R.id.circle_viewgroup);
        circleView.setDimColors();
        calorieView = root.findViewById(R.id.calorie);
        standingView = root.findViewById(R.id.standing_number);
        timeView = root.findViewById(R.id.fitness_time);
        recyclerView = root.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter shares the records list, which recordsObserver later fills in place.
        adapter = new FitnessRecordAdapter(getContext(), records, R.layout.fitness_item);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The detail screen is chosen from the tapped record's type id. The record is
                // passed along through the ":health:show_fragment_args" extra.
                Intent intent = new Intent(getContext(), FitnessExerciseDetailActivity.class);
                // Outdoor exercise types open the outdoors detail screen
                if (records.get(position).getExerciseRecordColTypeId() == 0 ||
                        records.get(position).getExerciseRecordColTypeId() == 2 ||
                        records.get(position).getExerciseRecordColTypeId() == 4 ||
                        records.get(position).getExerciseRecordColTypeId() == 5) {
                    intent = new Intent(getContext(), FitnessOutdoorsExerciseDetailActivity.class);
                }
                intent.putExtra(":health:show_fragment_args", buildExerciseBundle(position));
                startActivity(intent);
            }
        });
    }

    private Bundle buildExerciseBundle(int i) {
        Bundle bundle = new Bundle();
        // The record goes in as a Serializable under "Exercise_bundle", the key the recovery
        // heart-rate chart reads from its arguments.
        bundle.putSerializable("Exercise_bundle", records.get(i));
        return bundle;
    }

    public void openExerciseList() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ExerciseListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only show_more and the daily layout register this fragment as a click listener, so other
        // ids do nothing.
        int id = v.getId();
        if (id == R.id.show_more) {
            openExerciseList();
        } else if (id == R.id.fitness_daily_layout) {
            openCalendar();
        }
    }

    private void openCalendar() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), FitnessCalendarActivity.class);
        startActivity(intent);
    }

    @Override
    public void onSettingChanged(String key, Object value) {
        if ("health_settings_daily_fitness_target".equals(key)) {
            // The value must be an Integer, or this cast throws. The cached calorieValue is
            // redrawn against the new target.
            dailyTarget = (int) value;
            circleView.setCaloriesProgress(calorieValue, dailyTarget, false);
            // The label update is posted to the view's message queue, so it runs on the UI thread.
            calorieView.post(new Runnable() {
                @Override
                public void run() {
                    calorieView.setText(String.format("%.1f", calorieValue) + "/" + dailyTarget);
                }
            });
        }
    }
}
