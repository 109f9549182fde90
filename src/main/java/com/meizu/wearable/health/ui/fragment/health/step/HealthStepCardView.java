/*
 * Builds a step-count summary card inside a host fragment. The card inflates the shared bar-chart
 * layout into itself, opens the step detail screen when tapped, and observes the view model for
 * recent step records. When records arrive, it draws them through BarChartUtils and shows the last
 * record's count and time. When there are none, it swaps in an empty-state image and text.
 */
package com.meizu.wearable.health.ui.fragment.health.step;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.data.BarEntry;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.StepCountRecord;
import com.meizu.wearable.health.ui.utils.BarChartUtils;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.StepCountViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class HealthStepCardView extends FrameLayout {
    public StepCountViewModel viewModel;
    public CustomPeriodCombinedChart chart;
    public TextView totalValueView;
    public TextView titleView;
    public TextView unitView;
    public TextView timeView;
    public ImageView emptyImage;
    public TextView emptyView;
    public BarChartUtils chartUtils;

    /**
     * Takes a fragment rather than only a context because the fragment scopes the view model and
     * owns the observer lifecycle. setupCard runs in the constructor, so every view field is set
     * once construction returns.
     */
    public HealthStepCardView(Fragment fragment) {
        super(fragment.getContext());
        setupCard(fragment);
    }

    public final void setupCard(final Fragment fragment) {
        // Inflating with this card as parent attaches the layout and returns the card itself, so
        // the click listener covers the whole card.
        View view = View.inflate(fragment.getContext(), R.layout.fragment_common_barchart, this);
        view.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                new HealthLaunchUtils(getContext())
                        .setFragment(StepCountDetailFragment.class.getName())
                        .setTitleResId(R.string.step_count_module_title)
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
        emptyView = view.findViewById(R.id.empty);
        chartUtils = new BarChartUtils(chart);
        titleView.setText(R.string.step_count_module_title);
        titleView.setTextColor(getResources().getColor(R.color.step_main_color, null));

        unitView.setText(R.string.step_unit);
        // The view model is scoped to the host fragment, so code using the same fragment gets the
        // same instance.
        viewModel = new ViewModelProvider(fragment).get(StepCountViewModel.class);
        // The query's end time is read once, at setup, from the clock; the -1 start is passed as
        // given. The observer follows the fragment's lifecycle, not its view's.
        viewModel.getLatestPastStepCountRecords(-1L, System.currentTimeMillis()).observe(fragment, new Observer<List<StepCountRecord>>() {
            @Override
            public void onChanged(List<StepCountRecord> records) {
                if (fragment.isDetached() || !fragment.isAdded()) {
                    return;
                }
                // The empty state is shown both for a null or empty list and when conversion
                // yields no entries.
                if (records != null && records.size() > 0) {
                    ArrayList<BarEntry> yValues = MzUtils.convertStepCountsToEntries(records);
                    if (yValues.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        totalValueView.setVisibility(View.VISIBLE);
                        chart.setVisibility(View.VISIBLE);
                        unitView.setVisibility(View.VISIBLE);
                        // The time label and the headline count both come from the last record in
                        // the list, not from the chart entries.
                        timeView.setText(MzUtils.formatRecordTime(records.get(records.size() - 1).getTime(), getContext()));
                        chartUtils.setData(yValues, getResources().getColor(R.color.step_main_color, null), false);
                        totalValueView.setText(String.valueOf(records.get(records.size() - 1).getStepCount()));
                    } else {
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                }
            }
        });
    }

    /**
     * Reverses the visibility set in the data branch and sets the empty-state artwork and text.
     */
    public final void showEmptyState() {
        emptyImage.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        totalValueView.setVisibility(View.GONE);
        chart.setVisibility(View.GONE);
        unitView.setVisibility(View.GONE);
        emptyImage.setBackgroundResource(R.mipmap.step_empty);
        emptyView.setText(R.string.step_empty_string);
    }
}
