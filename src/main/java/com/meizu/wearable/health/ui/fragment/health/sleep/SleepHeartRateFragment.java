/*
 * Shows the night's heart rate card. It inflates the layout, and onViewCreated looks up the line
 * chart, makes it display-only, then finds the min and max labels. Unlike the blood oxygen card,
 * initChart here sets no data on the chart.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;

public class SleepHeartRateFragment extends BaseFragment {
    public LineChart chart;
    public TextView minValueText;
    public TextView maxValueText;

    /**
     * Disables every touch, drag, zoom and fling gesture and hides the description and legend, so
     * the chart only displays. chart must be assigned before this runs.
     */
    public final void initChart() {
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragDecelerationEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_day_heartrate_card, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned just before initChart, which dereferences it.
        chart = view.findViewById(R.id.day_heartrate_lineChart);
        initChart();
        minValueText = view.findViewById(R.id.heartrate_min_value);
        maxValueText = view.findViewById(R.id.heartrate_max_value);
    }
}
