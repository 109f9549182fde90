/*
 * Renders a clickable card with the exercise-duration bar chart and total minutes, or an
 * empty-state picture and text when there is no data. The constructor inflates the layout into the
 * card itself, binds the views and starts observing the ViewModel's duration list for the range
 * from -1 to the moment of construction, tied to the host fragment's lifecycle. Each emission
 * either fills the chart, total and last-record time, or switches to the empty state. Tapping
 * anywhere on the card opens the exercise-duration detail screen.
 */
package com.meizu.wearable.health.ui.fragment.health.exerciseduration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.data.BarEntry;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.ExerciseDuration;
import com.meizu.wearable.health.ui.utils.BarChartUtils;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.ExerciseDurationViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.util.ArrayList;
import java.util.List;

public class HealthExerciseDurationCardView extends FrameLayout {

    private CustomPeriodCombinedChart chart;

    private TextView titleView;
    private TextView unitView;
    private TextView timeView;
    private TextView totalValueView;

    private TextView emptyText;
    private ExerciseDurationViewModel viewModel;
    private BarChartUtils chartUtils;

    private ImageView emptyImage;

    /**
     * The card takes its context from the fragment, so the fragment must already be attached when
     * the card is created.
     */
    public HealthExerciseDurationCardView(Fragment fragment) {
        super(fragment.getContext());
        setupView(fragment);
    }

    private void setupView(final Fragment fragment) {
        // Inflating with this as the parent makes the returned view the card itself, so the click
        // listener below covers the whole card.
        View view = View.inflate(fragment.getContext(), R.layout.fragment_common_barchart, this);

        view.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Opens ExerciseDurationDetailFragment through the launch helper, with the module
                // title and a white status bar.
                new HealthLaunchUtils(getContext())
                        .setFragment(ExerciseDurationDetailFragment.class.getName())
                        .setTitleResId(R.string.exercise_duration_module_title)
                        .setWhiteStatusBar(true)
                        .launch();
            }
        });

        chart = view.findViewById(R.id.barChart);

        totalValueView = view.findViewById(R.id.total_value);
        titleView = view.findViewById(R.id.title);
        unitView = view.findViewById(R.id.value_unit);
        timeView = view.findViewById(R.id.time);
        emptyImage = view.findViewById(R.id.empty_img);
        emptyText = view.findViewById(R.id.empty);
        chartUtils = new BarChartUtils(chart);
        titleView.setText(R.string.exercise_duration_module_title);
        titleView.setTextColor(getResources().getColor(R.color.blood_oxygen_main_color, null));
        unitView.setText(R.string.time_minute_unit);

        // Because the ViewModel is scoped to the host fragment, the card gets the same instance
        // that fragment receives for this class.
        viewModel = new ViewModelProvider(fragment).get(ExerciseDurationViewModel.class);
        // The end time is captured once, when the card is built, so records after that moment fall
        // outside the queried range.
        viewModel.getExerciseDurationListLiveData(-1, System.currentTimeMillis()).observe(fragment, new Observer<List<ExerciseDuration>>() {
            @Override
            public void onChanged(List<ExerciseDuration> durations) {
                // Emissions delivered while the fragment is detached or not yet added are ignored,
                // which leaves the views unchanged.
                if (!fragment.isDetached() && fragment.isAdded()) {
                    if (durations != null && durations.size() > 0) {
                        ArrayList<BarEntry> exerciseDurations = MzUtils.convertExerciseDurationToEntries(durations);
                        if (exerciseDurations.size() > 0) {
                            chart.setVisibility(VISIBLE);
                            unitView.setVisibility(VISIBLE);
                            totalValueView.setVisibility(VISIBLE);
                            emptyText.setVisibility(GONE);
                            emptyImage.setVisibility(GONE);
                            // The time shown comes from the list's last element, so it reflects
                            // the newest record only if the list is in ascending time order.
                            timeView.setText(MzUtils.formatRecordTime(durations.get(durations.size()-1).getTime(), getContext()));
                            chartUtils.setData(
                                    exerciseDurations,
                                    getResources().getColor(R.color.blood_oxygen_main_color, null),
                                    false);
                            float sum = 0;
                            // Unlike the calendar detail, this sum adds every bar, including zero
                            // or negative ones.
                            for (BarEntry barEntry : exerciseDurations) {
                                sum += barEntry.getY();
                            }
                            // The total is formatted to one decimal place, for example 55.0.
                            totalValueView.setText(MzUtils.formatNumber(sum, 1));
                        } else {
                            // Records that produce no bar entries are treated the same as having
                            // no records.
                            showEmptyView();
                        }
                    }else {
                        showEmptyView();
                    }
                }
            }
        });
    }

    /**
     * This only hides and shows views; the data branch sets them back to VISIBLE, so the card can
     * move between the two states as the LiveData emits.
     */
    private void showEmptyView() {
        chart.setVisibility(GONE);
        unitView.setVisibility(GONE);
        totalValueView.setVisibility(GONE);

        emptyText.setVisibility(VISIBLE);
        emptyImage.setVisibility(VISIBLE);
        emptyImage.setBackgroundResource(R.mipmap.exercise_duration_empty);
        emptyText.setText(R.string.exercise_duration_empty_string);
    }
}
