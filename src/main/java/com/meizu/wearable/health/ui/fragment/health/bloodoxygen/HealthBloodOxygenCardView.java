/*
 * Builds a clickable summary card with the latest blood oxygen readings drawn as a line, the
 * lowest-to-highest value as text and the time of the last record. It observes the view model's
 * records with the host fragment as lifecycle owner. Each update either fills the chart and texts
 * or switches to the empty placeholder through showEmptyState, and a tap opens the blood oxygen
 * detail fragment.
 */
package com.meizu.wearable.health.ui.fragment.health.bloodoxygen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BloodOxygenRecord;
import com.meizu.wearable.health.ui.utils.BloodOxygenLineChartRenderer;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.LineChartUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.BloodOxygenViewModel;

import java.util.ArrayList;
import java.util.List;

public class HealthBloodOxygenCardView extends FrameLayout {
    public LineChart lineChart;
    public TextView totalValueText;
    public TextView titleText;
    public TextView unitText;
    public TextView timeText;

    public ImageView emptyImage;
    public TextView emptyText;
    public LineChartUtils mChartUtils;

    public BloodOxygenViewModel viewModel;

    /**
     * The fragment supplies the context, the scope of the view model and the lifecycle owner for
     * the record observer.
     */
    public HealthBloodOxygenCardView(Fragment fragment) {
        super(fragment.getContext());
        setupView(fragment);
    }

    public final void setupView(Fragment fragment) {
        // The layout is inflated straight into this FrameLayout, so the ids below resolve inside
        // the card.
        View rootView = inflate(fragment.getContext(), R.layout.fragment_health_heart_rate, this);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthLaunchUtils launchUtils = new HealthLaunchUtils(getContext());
                launchUtils.setFragment(BloodOxygenDetailFragment.class.getName()).setTitleResId(R.string.blood_oxygen_module_title).setWhiteStatusBar(true).launch();
            }
        });
        lineChart = rootView.findViewById(R.id.lineChart);
        // A blood oxygen line renderer replaces the chart's default one before any data is set.
        lineChart.setRenderer(new BloodOxygenLineChartRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()));
        totalValueText = rootView.findViewById(R.id.total_value);
        titleText = rootView.findViewById(R.id.title);
        unitText = rootView.findViewById(R.id.value_unit);
        timeText = rootView.findViewById(R.id.time);
        emptyImage = rootView.findViewById(R.id.empty_img);
        emptyText = rootView.findViewById(R.id.empty);
        mChartUtils = new LineChartUtils(lineChart, getContext());
        titleText.setText(R.string.blood_oxygen_module_title);
        titleText.setTextColor(getResources().getColor(R.color.blood_oxygen_main_color, null));
        unitText.setText("%");
        // Scoped to the fragment, so the view model is shared with anything else that asks the
        // same fragment for it.
        viewModel = new ViewModelProvider(fragment).get(BloodOxygenViewModel.class);
        // Observing with the fragment as owner means updates are only delivered while its
        // lifecycle allows, and they stop once it is destroyed.
        viewModel.getLatestRecords(-1, System.currentTimeMillis()).observe(fragment, new Observer<List<BloodOxygenRecord>>() {
            @Override
            public void onChanged(List<BloodOxygenRecord> bloodOxygenRecords) {
                // A null or empty list shows the placeholder, but only while the fragment is
                // attached.
                if (!fragment.isDetached() && fragment.isAdded() && (bloodOxygenRecords == null || bloodOxygenRecords.size() <= 0)) {
                    showEmptyState();
                    return;
                }

                if(null == HealthBloodOxygenCardView.this.getContext()) {
                    return;
                }
                // Records can still yield no entries, so the entry count, not the record count,
                // decides between chart and placeholder.
                ArrayList<Entry> entries = MzUtils.convertBloodOxygenToEntries(bloodOxygenRecords);
                if (entries.size() > 0) {
                    emptyImage.setVisibility(GONE);
                    emptyText.setVisibility(GONE);
                    totalValueText.setVisibility(VISIBLE);
                    lineChart.setVisibility(VISIBLE);
                    unitText.setVisibility(VISIBLE);
                    // The time shown is taken from the last record in the list.
                    timeText.setText(MzUtils.formatRecordTime(bloodOxygenRecords.get(bloodOxygenRecords.size() - 1).getBloodOxygenRecordTime(), getContext()));
                    mChartUtils.setLineData(entries, getResources().getColor(R.color.blood_oxygen_main_color, null), 1, -1);

                    // Equal minimum and maximum show one number, for example "96"; otherwise the
                    // text is a truncated range such as "94-98".
                    if(lineChart.getLineData().getYMin() == lineChart.getLineData().getYMax()) {
                        totalValueText.setText(String.valueOf((int)(lineChart.getLineData().getYMin())));
                    } else {
                        totalValueText.setText((int)(lineChart.getLineData().getYMin()) + "-" + (int)(lineChart.getLineData().getYMax()));
                    }
                    // The axis is pinned to 70 to 100 after the data is set, so the scale does not
                    // follow the data.
                    lineChart.getAxisRight().setAxisMinimum(70);
                    lineChart.getAxisRight().setAxisMaximum(100);
                } else {
                    showEmptyState();
                }
            }
        });
    }

    /**
     * Hides the value, unit and chart and shows the placeholder image and text in their place; the
     * next non-empty update makes them visible again.
     */
    public final void showEmptyState() {
        emptyImage.setVisibility(VISIBLE);
        emptyText.setVisibility(VISIBLE);
        totalValueText.setVisibility(GONE);
        lineChart.setVisibility(GONE);
        unitText.setVisibility(GONE);
        emptyImage.setBackgroundResource(R.mipmap.blood_oxy_empty);
         emptyText.setText(R.string.blood_oxy_empty_string);
    }
}
