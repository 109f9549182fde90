/*
 * A card view for the standing-activity summary that inflates a shared bar-chart layout, opens the
 * standing-activity detail screen when tapped, and fills itself from the view model's daily
 * standing records. The constructor passes the hosting fragment to initViews. That fragment
 * supplies the context, owns the view model and is the lifecycle owner of the LiveData observer.
 * Each emission either switches the card to the empty layout through showEmptyLayout or shows the
 * chart, the last record's time and the summed value. Visibility is set in both directions, so a
 * later non-empty emission undoes an earlier empty state.
 */
package com.meizu.wearable.health.ui.fragment.health.standingacitivty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.data.BarEntry;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.StandingActivity;
import com.meizu.wearable.health.ui.utils.BarChartUtils;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.StandingActivityViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.util.ArrayList;

public class HealthStandingCardView extends FrameLayout {
    public CustomPeriodCombinedChart chart;
    public TextView titleView;
    public TextView totalValueView;
    public TextView timeView;
    public TextView unitView;
    public ImageView emptyImageView;
    public TextView emptyView;
    public BarChartUtils chartUtils;

    public StandingActivityViewModel viewModel;

    public HealthStandingCardView(Fragment fragment) {
        super(fragment.getContext());
        initViews(fragment);
    }

    /**
     * Runs once from the constructor. Each further call would attach another copy of the layout to
     * this view and register another observer.
     */
    public final void initViews(Fragment fragment) {
        View v = inflate(fragment.getContext(), R.layout.fragment_common_barchart, this);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v1) {
                // Starts the detail screen with the standing-activity title and a white status
                // bar. StandingActivityDetailFragment then picks the period tabs.
                new HealthLaunchUtils(getContext()).setFragment(StandingActivityDetailFragment.class.getName())
                        .setTitleResId(R.string.standing_activity_module_title).setWhiteStatusBar(true).launch();
            }
        });

        chart = v.findViewById(R.id.barChart);
        totalValueView = v.findViewById(R.id.total_value);
        titleView = v.findViewById(R.id.title);
        unitView = v.findViewById(R.id.value_unit);
        timeView = v.findViewById(R.id.time);
        emptyImageView = v.findViewById(R.id.empty_img);
        emptyView = v.findViewById(R.id.empty);
        chartUtils = new BarChartUtils(chart);

        titleView.setText(R.string.standing_activity_module_title);
        titleView.setTextColor(getResources().getColor(R.color.standing_activity_main_color,null));
        unitView.setText(R.string.standing_unit);

        // Scoping the view model to the fragment means any other code asking the same fragment for
        // it gets the same instance.
        viewModel = new ViewModelProvider(fragment).get(StandingActivityViewModel.class);
        // Observing with the fragment as lifecycle owner stops delivery when the fragment is
        // destroyed. The end bound is the current time, taken once at this call.
        viewModel.getLatestPastDailyStandingActivities(
                -1L, System.currentTimeMillis()).observe(fragment,
                standingActivities -> {
                    // Late emissions after the fragment has left its activity are dropped before
                    // any view or resource is touched.
                    if (fragment.isDetached() || !fragment.isAdded()){
                        return;
                    }
                    if (standingActivities == null || standingActivities.size() <= 0) {
                        showEmptyLayout();
                        return;
                    }

                    if (getContext() == null) {
                        return;
                    }

                    // Conversion can still yield no bars from a non-empty list, so emptiness is
                    // checked a second time here.
                    ArrayList<BarEntry> entries = MzUtils.convertStandingActivityToEntries(standingActivities);
                    if (entries.size() <= 0) {
                        showEmptyLayout();
                        return;
                    }
                    // Reverses every visibility change made by showEmptyLayout.
                    emptyImageView.setVisibility(GONE);
                    emptyView.setVisibility(GONE);
                    totalValueView.setVisibility(VISIBLE);
                    chart.setVisibility(VISIBLE);
                    unitView.setVisibility(VISIBLE);

                    // The time label comes from the final element of the list, not from the
                    // converted entries.
                    timeView.setText(MzUtils.formatRecordTime(standingActivities.get(standingActivities.size() - 1).getTime(),getContext()));
                    chartUtils.setData(entries, getResources().getColor(R.color.standing_activity_main_color,null), false);
                    // Only positive bar heights count. Because sum is an int, each += truncates,
                    // so 1.5 and 1.5 give (int)1.5 = 1 and then (int)2.5 = 2.
                    int sum = 0;
                    for (BarEntry entry : entries) {
                        if (entry.getY() > 0) {
                            sum += entry.getY();
                        }
                    }
                    totalValueView.setText(String.valueOf(sum));
                });
    }

    /**
     * Hides the total, chart and unit and shows the empty image and text. The time label is left
     * as it was.
     */
    public final void showEmptyLayout() {
        emptyImageView.setVisibility(VISIBLE);
        emptyView.setVisibility(VISIBLE);
        totalValueView.setVisibility(GONE);
        chart.setVisibility(GONE);
        unitView.setVisibility(GONE);

        emptyImageView.setBackgroundResource(R.mipmap.standing_empty);
        emptyView.setText(R.string.standing_empty_string);
    }

}
