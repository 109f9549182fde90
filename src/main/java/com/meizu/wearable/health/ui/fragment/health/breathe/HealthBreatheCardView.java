/*
 * Builds a tappable card that summarizes breathing sessions. It inflates a shared bar-chart
 * layout, opens the breathing detail screen on tap, and observes the view model's latest records.
 * Each record becomes one bar whose x is its start hour in local minutes and whose height is its
 * duration in minutes. The header shows the newest start time and the summed minutes. When no
 * records arrive, showEmptyState swaps the chart, total and unit for an empty image and message.
 * initViews runs once from the constructor and looks up every view that the observer callback
 * later uses.
 */
package com.meizu.wearable.health.ui.fragment.health.breathe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.data.BarEntry;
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

/**
 * Child views and the chart helper are kept in public fields that initViews fills.
 */
public class HealthBreatheCardView extends FrameLayout {
    public BreatheBeanViewModel viewModel;
    public BarChartUtils chartUtils;
    public CustomPeriodCombinedChart chart;
    public TextView totalValue, title, valueUnit, time;
    public ImageView emptyImage;
    public TextView emptyText;

    /**
     * A fragment is needed rather than a bare context because the view model is scoped to it and
     * record updates follow its lifecycle.
     */
    public HealthBreatheCardView(final Fragment fragment) {
        super(fragment.getContext());
        initViews(fragment);
    }

    /**
     * Hides the total, chart and unit and shows the placeholder; the title and time views keep
     * whatever they last held.
     */
    public final void showEmptyState() {
        emptyImage.setVisibility(VISIBLE);
        emptyText.setVisibility(VISIBLE);
        totalValue.setVisibility(GONE);
        chart.setVisibility(GONE);
        valueUnit.setVisibility(GONE);
        emptyImage.setBackgroundResource(R.mipmap.breath_empty);
        emptyText.setText(R.string.breath_empty_string);
    }

    public final void initViews(final Fragment fragment) {
        View view = inflate(fragment.getContext(), R.layout.fragment_common_barchart,
                this);
        // The whole inflated card is the click target; the detail fragment is launched by class
        // name with the breathing title and a white status bar.
        view.setOnClickListener(v -> {
            new HealthLaunchUtils(getContext())
                    .setFragment(BreatheDetailFragment.class.getName())
                    .setTitleResId(R.string.breathe_module_title)
                    .setWhiteStatusBar(true)
                    .launch();
        });
        chart = view.findViewById(R.id.barChart);
        totalValue = view.findViewById(R.id.total_value);
        title = view.findViewById(R.id.title);
        valueUnit = view.findViewById(R.id.value_unit);
        time = view.findViewById(R.id.time);
        emptyImage = view.findViewById(R.id.empty_img);
        emptyText = view.findViewById(R.id.empty);
        // The chart is wrapped once here, and later data updates go through this same instance.
        chartUtils = new BarChartUtils(chart);
        title.setText(R.string.breathe_module_title);
        title.setTextColor(getResources().getColor(R.color.breathe_main_color, null));
        valueUnit.setText(R.string.time_minute_unit);
        //获取数据
        viewModel = new ViewModelProvider(fragment).get(BreatheBeanViewModel.class);
        // Records are queried from a start of -1 up to the current time, so the upper bound is
        // fixed when the card is built; the LiveData follows the fragment's lifecycle.
        viewModel.getLatestRecords(-1L, System.currentTimeMillis())
                .observe(fragment, new Observer<List<BreatheRecord>>() {
                    @Override
                    public void onChanged(List<BreatheRecord> breatheRecords) {
                        // The empty state is shown only while the fragment is still attached and
                        // added; any other case goes to the chart path, which also requires a live
                        // context.
                        if (!fragment.isDetached() && fragment.isAdded()
                                && (breatheRecords == null || breatheRecords.size() <= 0)) {
                            showEmptyState();
                        } else if (getContext() != null) {
                            List<BarEntry> barEntries = new ArrayList<>();
                            // Example: a start time of 7,265,000 ms gives hour index 2 and a
                            // truncated time of 7,200,000 ms, which is then converted to local
                            // minutes; a duration of 180,000 ms gives a bar 3 minutes tall.
                            for (BreatheRecord model : breatheRecords) {
                                // x is the start time truncated to the whole hour
                                barEntries.add(new BarEntry(
                                        MzUtils.toLocalMinutes(
                                                (int) (model.getStartTime() / (3600 * 1000)) * (3600L * 1000)),
                                        model.getDuration() / (1000 * 60)));
                            }
                            if (barEntries.size() > 0) {
                                emptyImage.setVisibility(GONE);
                                emptyText.setVisibility(GONE);
                                totalValue.setVisibility(VISIBLE);
                                chart.setVisibility(VISIBLE);
                                valueUnit.setVisibility(VISIBLE);
                                // Sorting by ascending start time happens after the bars are
                                // built, so bar order follows the list as received, while the last
                                // element becomes the newest record used for the time label.
                                Collections.sort(breatheRecords,
                                        new Comparator<BreatheRecord>() {
                                            @Override
                                            public int compare(
                                                    BreatheRecord breatheRecord,
                                                    BreatheRecord t1) {
                                                return Long.compare(breatheRecord.getStartTime(), t1.getStartTime());
                                            }
                                        });
                                time.setText(MzUtils.formatRecordTime(
                                        breatheRecords.get(breatheRecords.size() - 1).getStartTime(),
                                        getContext()));
                                // Bars are drawn in the breathing accent color, the same color
                                // used for the title.
                                chartUtils.setData(barEntries, getResources()
                                                .getColor(R.color.breathe_main_color, null),
                                        false);
                                // The total sums each record's duration in minutes, matching the
                                // bar heights, and is shown as a whole number because it is held
                                // in an int.
                                int total = 0;
                                for (BreatheRecord breatheRecord : breatheRecords) {
                                    total += breatheRecord.getDuration() / (1000 * 60);
                                }
                                totalValue.setText(String.valueOf(total));
                            } else {
                                showEmptyState();
                            }
                        }
                    }
                });
    }
}
