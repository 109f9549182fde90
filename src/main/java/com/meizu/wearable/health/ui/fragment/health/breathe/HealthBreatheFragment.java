/*
 * Shows a breathing-session summary card with a bar chart of one bar per session, placed at the
 * hour the session started, plus the summed minutes of all sessions and the start time of the
 * latest one, or a placeholder when there are none. A tap opens the detail screen. onViewCreated
 * binds the views and then observes the view model, whose callback builds the bars, sorts the
 * records and writes the total.
 */
package com.meizu.wearable.health.ui.fragment.health.breathe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.data.BarEntry;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BreatheRecord;
import com.meizu.wearable.health.ui.utils.BarChartUtils;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.BreatheBeanViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HealthBreatheFragment extends BaseFragment {
    public CustomPeriodCombinedChart combinedChart;
    public TextView totalValueView;
    public TextView timeView;
    public TextView titleView;
    public BarChartUtils chartUtils;
    public BreatheBeanViewModel viewModel;
    public ImageView emptyImage;
    public TextView emptyView;
    public TextView valueUnitView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_common_barchart, container, false);
        // A tap launches BreatheDetailFragment through HealthLaunchUtils with a white status bar;
        // the title string comes from getActivity(), so the fragment must still be attached when
        // the click arrives.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HealthLaunchUtils launchUtils = new HealthLaunchUtils(getContext());
                launchUtils.setFragment(BreatheDetailFragment.class.getName());
                launchUtils.setTitle(getActivity().getString(R.string.breathe_module_title));
                launchUtils.setWhiteStatusBar(true);
                launchUtils.launch();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        combinedChart = (CustomPeriodCombinedChart) view.findViewById(R.id.barChart);
        totalValueView = (TextView) view.findViewById(R.id.total_value);
        titleView = (TextView) view.findViewById(R.id.title);
        valueUnitView = (TextView) view.findViewById(R.id.value_unit);
        timeView = (TextView) view.findViewById(R.id.time);
        emptyImage = (ImageView) view.findViewById(R.id.empty_img);
        emptyView = (TextView) view.findViewById(R.id.empty);

        // BarChartUtils wraps the chart and is created before the observer, so setData can use it
        // on the first callback.
        chartUtils = new BarChartUtils(combinedChart);
        titleView.setText(R.string.breathe_module_title);
        titleView.setTextColor(getResources().getColor(R.color.breathe_main_color, null));
        // Minutes are the unit of the total written into totalValueView further down.
        valueUnitView.setText(R.string.time_minute_unit);
        viewModel = new ViewModelProvider(this).get(BreatheBeanViewModel.class);
        // The observer follows the view lifecycle, so it stops with the view and is registered
        // again for each new one.
        viewModel.getLatestRecords(-1, System.currentTimeMillis()).observe(getViewLifecycleOwner(), new Observer<List<BreatheRecord>>() {
            @Override
            public void onChanged(List<BreatheRecord> breatheRecords) {
                // A null or empty list shows the placeholder only while the fragment is attached
                // and added; otherwise the list is processed once a context exists.
                if (!isDetached() && isAdded()
                        && (breatheRecords == null || breatheRecords.size() <= 0)) {
                    showEmptyState();
                } else if (getContext() != null) {
                    List<BarEntry> barEntries = new ArrayList<>();
                    // Each record becomes its own bar, so two sessions in the same hour give two
                    // entries at the same x position.
                    for (BreatheRecord singleRecord: breatheRecords) {
                        // start time rounded down to the full hour
                        long time = (int)(singleRecord.getStartTime() / (60 * 60 * 1000)) * (60 * 60 * 1000L);
                        // A start of 5,400,000 ms is 1 hour after integer division by 3,600,000,
                        // so x is taken from 3,600,000 ms through toLocalMinutes; y is the
                        // duration in whole minutes, so 150,000 ms becomes 2.
                        barEntries.add(new BarEntry(MzUtils.toLocalMinutes(time), (float)(singleRecord.getDuration() / (60 * 1000L))));
                    }
                    // The bars are built before sorting, so their order follows the order in which
                    // the records arrived.
                    if (barEntries.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        totalValueView.setVisibility(View.VISIBLE);
                        combinedChart.setVisibility(View.VISIBLE);
                        valueUnitView.setVisibility(View.VISIBLE);
                        // Sorts the observed list in place by start time, so the last element,
                        // whose time is shown, has the latest start.
                        Collections.sort(breatheRecords, new Comparator<BreatheRecord>() {
                            @Override
                            public int compare(BreatheRecord lhs, BreatheRecord rhs) {
                                return Long.compare(lhs.getStartTime(), rhs.getStartTime());
                            }
                        });
                        timeView.setText(MzUtils.formatRecordTime(breatheRecords.get(breatheRecords.size() - 1).getStartTime(), getContext()));
                        chartUtils.setData(barEntries, getResources().getColor(R.color.breathe_main_color, null), false);
                        // Each duration is cut to whole minutes before it is added, so two
                        // 90-second sessions total 2, not 3; the compound assignment narrows the
                        // long sum back to int.
                        int totalTime = 0;
                        for (BreatheRecord item : breatheRecords) {
                            totalTime += item.getDuration() / (60 * 1000L);
                        }
                        totalValueView.setText(String.valueOf(totalTime));
                    } else {
                        showEmptyState();
                    }
                }
            }
        });
    }

    /**
     * Hides the total, chart and unit and shows the breathing placeholder image and text, using
     * the views bound in onViewCreated.
     */
    public final void showEmptyState() {
        emptyImage.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        totalValueView.setVisibility(View.GONE);
        combinedChart.setVisibility(View.GONE);
        valueUnitView.setVisibility(View.GONE);
        emptyImage.setBackgroundResource(R.mipmap.breath_empty);
        emptyView.setText(R.string.breath_empty_string);
    }
}
