/*
 * Shows an exercise-duration summary card for as long as its view exists. Duration records from
 * the view model are converted to bar entries by MzUtils, drawn through BarChartUtils, and summed
 * into a total shown with the minute unit. A tap anywhere on the card opens the exercise duration
 * detail screen. initView has to run before the observer is attached, because each callback reads
 * the fields it sets. Null, empty or entry-less results switch the card to the placeholder built
 * by showEmptyView.
 */
package com.meizu.wearable.health.ui.fragment.health.exerciseduration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.data.BarEntry;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.ExerciseDuration;
import com.meizu.wearable.health.ui.utils.BarChartUtils;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.ExerciseDurationViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.util.ArrayList;
import java.util.List;

public class HealthExerciseDurationFragment extends BaseFragment {
    private CustomPeriodCombinedChart mBarChart;
    private TextView mTotalValue, mValueUnit, mTitle, mTime;
    private ImageView mEmptyImage;
    private TextView mEmptyText;
    /**
     * Built around mBarChart in initView and reused to load every new set of entries.
     */
    private BarChartUtils mChartUtils;
    private ExerciseDurationViewModel mViewModel;

    public HealthExerciseDurationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_common_barchart, container, false);
        // Clicks are taken on the root view, so the whole card opens the detail fragment, with the
        // module title and a white status bar set on a new HealthLaunchUtils for each tap.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthLaunchUtils utils = new HealthLaunchUtils(getContext());
                utils.setFragment(ExerciseDurationDetailFragment.class.getName());
                utils.setTitleResId(R.string.exercise_duration_module_title);
                utils.setWhiteStatusBar(true);
                utils.launch();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        // Scoped to the fragment instead of its view, so the same view model instance is kept when
        // the view is recreated.
        mViewModel = new ViewModelProvider(this).get(ExerciseDurationViewModel.class);
        // The end time is captured once when the view is created and does not move forward while
        // the LiveData stays observed.
        LiveData<List<ExerciseDuration>> liveData = mViewModel.getExerciseDurations(-1, System.currentTimeMillis());
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // never writes into views from an earlier inflation.
        liveData.observe(getViewLifecycleOwner(),new Observer<List<ExerciseDuration>>() {
            @Override
            public void onChanged(List<ExerciseDuration> durations) {
                // Callbacks that arrive without an attached host are ignored, because getResources
                // below needs one.
                if (isDetached() || !isAdded()) {
                    return;
                }
                if (durations == null || durations.size() <= 0) {
                    showEmptyView();
                    return;
                }
                // Conversion can give no entries even for a non-empty list; that case reaches the
                // else branch and shows the placeholder.
                ArrayList<BarEntry> yVals = MzUtils.convertExerciseDurationToEntries(durations);
                if (yVals.size() > 0) {
                    mBarChart.setVisibility(View.VISIBLE);
                    mValueUnit.setVisibility(View.VISIBLE);
                    mTotalValue.setVisibility(View.VISIBLE);
                    mEmptyText.setVisibility(View.GONE);
                    mEmptyImage.setVisibility(View.GONE);
                    // The time label comes from the last list element, so it relies on the order
                    // in which the view model returns records.
                    mTime.setText(MzUtils.formatRecordTime(durations.get(durations.size() - 1).getTime(), getContext()));
                    mChartUtils.setData(yVals, getResources().getColor(R.color.blood_oxygen_main_color,
                            null), false);
                    // Every entry's Y value is added, negatives included: entries 30, 15 and -5
                    // give a total of 40 before formatting.
                    float totalValue = 0;
                    for (BarEntry y : yVals) {
                        totalValue += y.getY();
                    }
                    mTotalValue.setText(MzUtils.formatNumber(totalValue, 1));
                } else {
                    showEmptyView();
                }
            }
        });
    }

    private void initView(View view) {
        mBarChart = view.findViewById(R.id.barChart);
        mTotalValue = view.findViewById(R.id.total_value);
        mTitle = view.findViewById(R.id.title);
        mValueUnit = view.findViewById(R.id.value_unit);
        mTime = view.findViewById(R.id.time);
        mEmptyImage = view.findViewById(R.id.empty_img);
        mEmptyText = view.findViewById(R.id.empty);
        mChartUtils = new BarChartUtils(mBarChart);
        mTitle.setText(R.string.exercise_duration_module_title);
        mTitle.setTextColor(getResources().getColor(R.color.blood_oxygen_main_color, null));
        mValueUnit.setText(R.string.time_minute_unit);
    }

    /**
     * Switches to the placeholder image and text and hides the chart, unit and total; the title
     * and time labels keep their current contents, including any time from an earlier result.
     */
    private void showEmptyView() {
        mBarChart.setVisibility(View.GONE);
        mValueUnit.setVisibility(View.GONE);
        mTotalValue.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.VISIBLE);
        mEmptyImage.setVisibility(View.VISIBLE);
        mEmptyImage.setBackgroundResource(R.mipmap.exercise_duration_empty);
        mEmptyText.setText(R.string.exercise_duration_empty_string);
    }
}
