/*
 * Shows the night's blood oxygen card. The layout is inflated, then onViewCreated looks up the
 * combined chart and configures it before finding the min and max labels. initChart turns off
 * every touch, drag, zoom and deceleration gesture, hides the description and legend, and calls
 * setupChart with a graph count of one. If the chart has no data yet, it receives a CombinedData
 * holding one scatter set with a single point at (0, 0), which leaves the chart with non-null data
 * before any readings are added.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.util.ArrayList;
import java.util.List;

public class SleepBloodOxygenFragment extends BaseFragment {
    public CustomPeriodCombinedChart chart;
    public TextView minValueText;
    public TextView maxValueText;

    /**
     * The first line dereferences chart, so this needs chart to be assigned already.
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

        final int maxGraphCount = 1;
        chart.setupChart(maxGraphCount);

        // Data is only seeded when none is set, so calling initChart again keeps existing data.
        if (chart.getData() == null) {
            CombinedData data = new CombinedData();

            ScatterData scatterData = new ScatterData();
            List<Entry> entries = new ArrayList<>();
            entries.add(new Entry(0f, 0f));
            // The string is only the data set's label; with the legend disabled it is not
            // displayed.
            ScatterDataSet dataSet = new ScatterDataSet(entries, "DISPLAY_LOWEST_X");
            scatterData.addDataSet(dataSet);

            data.setData(scatterData);

            chart.setData(data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_day_bloodoxygen_card, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chart = view.findViewById(R.id.day_bloodoxygen_lineChart);
        // Runs before the labels are looked up because it only needs chart.
        initChart();
        minValueText = view.findViewById(R.id.bloodoxygen_min_value);
        maxValueText = view.findViewById(R.id.bloodoxygen_max_value);
    }
}
