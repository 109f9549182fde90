/*
 * Shows a blood-oxygen summary card with a line chart of recent readings, the lowest-to-highest
 * value and the time of the last record, or a placeholder image and message when there is nothing
 * to plot. onCreateView inflates the card and makes a tap open the detail screen. onViewCreated
 * binds the views and installs the custom renderer before it starts observing the view model,
 * since both the data branch and showEmptyState write to those views.
 */
package com.meizu.wearable.health.ui.fragment.health.bloodoxygen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BloodOxygenRecord;
import com.meizu.wearable.health.ui.utils.BloodOxygenLineChartRenderer;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.LineChartUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.BloodOxygenViewModel;

import java.util.ArrayList;
import java.util.List;

public class HealthBloodOxygenFragment extends BaseFragment {

    public TextView totalValueView;
    public TextView timeView;
    public TextView titleView;
    public LineChart lineChart;
    public LineChartUtils chartUtils;
    public BloodOxygenViewModel viewModel;
    public ImageView emptyImage;
    public TextView emptyView;
    public TextView valueUnitView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The card uses the heart-rate layout, and onViewCreated sets this module's title, colour
        // and unit on it.
        View view = inflater.inflate(
                R.layout.fragment_health_heart_rate, container, false);
        // A tap anywhere on the card passes the detail fragment's class name, the module title and
        // a white status bar to HealthLaunchUtils, which launches it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HealthLaunchUtils launchUtils = new HealthLaunchUtils(getContext());
                launchUtils.setFragment(BloodOxygenDetailFragment.class.getName());
                launchUtils.setTitleResId(R.string.blood_oxygen_module_title);
                launchUtils.setWhiteStatusBar(true);
                launchUtils.launch();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lineChart = view.findViewById(R.id.lineChart);
        // The renderer is built from this chart's own animator and viewport handler, and it is set
        // before any data arrives.
        lineChart.setRenderer(new BloodOxygenLineChartRenderer(
                lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()));
        totalValueView = (TextView) view.findViewById(R.id.total_value);
        titleView = (TextView) view.findViewById(R.id.title);
        valueUnitView = (TextView) view.findViewById(R.id.value_unit);
        timeView = (TextView) view.findViewById(R.id.time);
        emptyImage = (ImageView) view.findViewById(R.id.empty_img);
        emptyView = (TextView) view.findViewById(R.id.empty);

        chartUtils = new LineChartUtils(lineChart, getContext());
        titleView.setText(R.string.blood_oxygen_module_title);
        titleView.setTextColor(getResources().getColor(R.color.blood_oxygen_main_color, null));
        valueUnitView.setText("%");
        // The view model is scoped to this fragment, so it outlives configuration changes, while
        // the observer below follows the view lifecycle and is registered again for each new view.
        viewModel = new ViewModelProvider(this).get(BloodOxygenViewModel.class);
        viewModel.getLatestRecords(-1, System.currentTimeMillis()).observe(getViewLifecycleOwner(), new Observer<List<BloodOxygenRecord>>() {
            @Override
            public void onChanged(List<BloodOxygenRecord> bloodOxygenRecords) {
                // A null or empty list shows the placeholder only while the fragment is attached
                // and added; any other list goes on to conversion once a context exists.
                if (!isDetached() && isAdded()
                        && (bloodOxygenRecords == null || bloodOxygenRecords.size() <= 0)) {
                    showEmptyState();
                } else if (getContext() != null) {
                    ArrayList<Entry> values = MzUtils.convertBloodOxygenToEntries(bloodOxygenRecords);
                    // The converted entries are checked again because they, not the raw list,
                    // decide whether the chart is shown.
                    if (values.size() > 0) {
                        emptyImage.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        totalValueView.setVisibility(View.VISIBLE);
                        lineChart.setVisibility(View.VISIBLE);
                        valueUnitView.setVisibility(View.VISIBLE);
                        // The time shown is that of the last record in the list's own order.
                        timeView.setText(MzUtils.formatRecordTime(bloodOxygenRecords.get(bloodOxygenRecords.size() - 1).getBloodOxygenRecordTime(), getContext()));
                        chartUtils.setLineData(values, getResources().getColor(R.color.blood_oxygen_main_color, null), 1, -1);
                        // The range is read back from the chart data after setLineData and cast to
                        // int, which truncates: 97 and 97 give "97", while 95.6 and 99 give
                        // "95-99".
                        if (lineChart.getLineData().getYMin() == lineChart.getLineData().getYMax()) {
                            totalValueView.setText(String.valueOf((int) lineChart.getLineData().getYMin()));
                        } else {
                            totalValueView.setText((int) lineChart.getLineData().getYMin() + "-" + (int) lineChart.getLineData().getYMax());
                        }
                        // The right axis is fixed at 70 to 100 after the data is set, so every
                        // update is drawn on the same scale.
                        lineChart.getAxisRight().setAxisMinimum(70);
                        lineChart.getAxisRight().setAxisMaximum(100);
                    } else {
                        showEmptyState();
                    }
                }
            }
        });
    }

    /**
     * Hides the value, chart and unit and shows the blood-oxygen placeholder image and text; it
     * reads fields set in onViewCreated, so it only works after that method has run.
     */
    public final void showEmptyState() {
        emptyImage.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        totalValueView.setVisibility(View.GONE);
        lineChart.setVisibility(View.GONE);
        valueUnitView.setVisibility(View.GONE);
        emptyImage.setBackgroundResource(R.mipmap.blood_oxy_empty);
        emptyView.setText(R.string.blood_oxy_empty_string);
    }

}
