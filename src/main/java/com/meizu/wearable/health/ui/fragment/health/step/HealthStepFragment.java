/*
 * Renders the step-count card with the same flow as the other bar-chart cards. A tap on the card
 * opens StepCountDetailFragment. onViewCreated binds the views and observes step records from
 * StepCountViewModel. When entries exist, the chart is drawn in the step colour and the headline
 * shows the step count of the last record rather than a sum; otherwise showEmptyView shows the
 * step placeholder.
 */
package com.meizu.wearable.health.ui.fragment.health.step;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.data.BarEntry;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.StepCountRecord;
import com.meizu.wearable.health.ui.utils.BarChartUtils;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.StepCountViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 步数柱状图卡片fragment
 */
public class HealthStepFragment extends BaseFragment {
    public String logTag = HealthStepFragment.class.getSimpleName();
    public ImageView emptyImg;
    public TextView emptyText;
    public TextView totalValue;
    public TextView title;
    public TextView valueUnit;
    public TextView time;

    /**
     * Chart and its helper; chartUtils is created from chart in onViewCreated and draws into it.
     */
    public CustomPeriodCombinedChart chart;
    public BarChartUtils chartUtils;

    public StepCountViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_barchart, container, false);
        // The title string is resolved through getActivity() when the tap happens, so the card has
        // to be attached to an activity at that moment.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthLaunchUtils utils = new HealthLaunchUtils(getContext());
                utils.setFragment(StepCountDetailFragment.class.getName());
                utils.setTitle(getActivity().getString(R.string.step_count_module_title));
                utils.setWhiteStatusBar(true);
                utils.launch();
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chart = view.findViewById(R.id.barChart);
        totalValue = view.findViewById(R.id.total_value);
        title = view.findViewById(R.id.title);
        valueUnit = view.findViewById(R.id.value_unit);
        time = view.findViewById(R.id.time);
        emptyImg = view.findViewById(R.id.empty_img);
        emptyText = view.findViewById(R.id.empty);
        chartUtils = new BarChartUtils(chart);

        title.setText(R.string.step_count_module_title);
        title.setTextColor(getResources().getColor(R.color.step_main_color, null));
        valueUnit.setText(R.string.step_unit);
        // Scoped to the fragment, so the view model survives view recreation and only the observer
        // is registered again.
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(StepCountViewModel.class);
        // This observer follows the lifecycle of the fragment's view, so it stops when the view is
        // destroyed.
        viewModel.getLatestPastStepCountRecords(-1, System.currentTimeMillis()).observe(getViewLifecycleOwner(), new Observer<List<StepCountRecord>>() {
            @Override
            public void onChanged(List<StepCountRecord> records) {
                // Returns before touching views or getResources(), both of which need the fragment
                // to be attached.
                if (isDetached() || !isAdded()) {
                    return;
                }

                // Null, empty, and unconvertible input all lead to showEmptyView.
                if (records != null && records.size() > 0) {
                    ArrayList<BarEntry> values = MzUtils.convertStepCountsToEntries(records);
                    if (values.size() > 0) {
                        emptyImg.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        totalValue.setVisibility(View.VISIBLE);
                        chart.setVisibility(View.VISIBLE);
                        valueUnit.setVisibility(View.VISIBLE);
                        // The caption time and the headline value both come from the last record
                        // in the list.
                        time.setText(MzUtils.formatRecordTime(records.get(records.size() - 1).getTime(), getContext()));
                        chartUtils.setData(values, getResources().getColor(R.color.step_main_color, null), false);
                        // Shows the raw count of that one record, regardless of the earlier bars;
                        // for example, a last record of 8432 steps shows 8432.
                        totalValue.setText(String.valueOf(records.get(records.size() - 1).getStepCount()));
                    } else {
                        showEmptyView();
                    }
                } else {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Switches to the empty state with the step placeholder image and text; it needs the views
     * bound by onViewCreated.
     */
    public final void showEmptyView() {
        emptyImg.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        totalValue.setVisibility(View.GONE);
        chart.setVisibility(View.GONE);
        valueUnit.setVisibility(View.GONE);
        emptyImg.setBackgroundResource(R.mipmap.step_empty);
        emptyText.setText(R.string.step_empty_string);
    }
}
