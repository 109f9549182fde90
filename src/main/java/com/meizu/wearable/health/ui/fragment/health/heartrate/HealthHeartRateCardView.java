/*
 * Builds a tappable heart-rate summary card for a host fragment. A tap opens the heart-rate detail
 * screen. The card observes the view model's latest records, using the fragment as lifecycle
 * owner. Each emission either shows the empty placeholder or fills the line chart, the time of the
 * last record and a value label. The empty path and the data path switch the same views between
 * GONE and VISIBLE, so any view added to the layout has to be handled in both.
 */
package com.meizu.wearable.health.ui.fragment.health.heartrate;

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
import com.meizu.wearable.health.data.bean.HeartRateRecord;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.LineChartUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.HeartRateRecordViewModel;

import java.util.ArrayList;
import java.util.List;

public class HealthHeartRateCardView extends FrameLayout {

    public LineChart lineChart;
    public TextView totalValue;
    public TextView title;
    public TextView valueUnit;
    public TextView time;
    public ImageView emptyImg;
    public TextView empty;
    public HeartRateRecordViewModel heartRateViewModel;
    public LineChartUtils chartUtils;

    /**
     * The fragment must already have a context, because the layout is inflated from it and the
     * view model is scoped to it.
     */
    public HealthHeartRateCardView(Fragment fragment) {
        super(fragment.getContext());
        initView(fragment);
    }

    public final void initView(Fragment fragment) {
        View rootView = inflate(fragment.getContext(), R.layout.fragment_health_heart_rate, this);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new HealthLaunchUtils(getContext()).setFragment(HeartRateDetailFragment.class.getName()).setTitleResId(R.string.heart_rate_module_title).setWhiteStatusBar(true).launch();
            }
        });
        lineChart = rootView.findViewById(R.id.lineChart);
        totalValue = rootView.findViewById(R.id.total_value);
        title = rootView.findViewById(R.id.title);
        valueUnit = rootView.findViewById(R.id.value_unit);
        time = rootView.findViewById(R.id.time);
        emptyImg = rootView.findViewById(R.id.empty_img);
        empty = rootView.findViewById(R.id.empty);
        chartUtils = new LineChartUtils(lineChart, getContext());
        title.setText(R.string.heart_rate_module_title);
        title.setTextColor(getResources().getColor(R.color.heart_rate_main_color, null));
        valueUnit.setText(R.string.sleep_heart_rate_unit);
        // The view model is scoped to the host fragment, so the card shares one instance with
        // anything else in that fragment that asks for this class.
        heartRateViewModel = new ViewModelProvider(fragment).get(HeartRateRecordViewModel.class);
        // The end time is read once, when the card is built, and is not refreshed on later
        // emissions.
        heartRateViewModel.getLatestHeartRateRecordLiveData(-1L, System.currentTimeMillis()).observe(fragment, new Observer<List<HeartRateRecord>>() {
            @Override
            public void onChanged(List<HeartRateRecord> heartRateRecords) {
                // The placeholder is shown here only while the fragment is attached and added; in
                // every other case control falls through to the branch below.
                if (!fragment.isDetached() && fragment.isAdded() && (heartRateRecords == null || heartRateRecords.size() <= 0)) {
                    showEmptyState();
                } else if (getContext() != null) {
                    ArrayList<Entry> entries = MzUtils.convertHeartRateToEntries(heartRateRecords);
                    if (entries.size() > 0) {
                        emptyImg.setVisibility(GONE);
                        empty.setVisibility(GONE);
                        totalValue.setVisibility(VISIBLE);
                        lineChart.setVisibility(View.VISIBLE);
                        valueUnit.setVisibility(View.VISIBLE);
                        // The last list element supplies the time label, so the order of the list
                        // from the view model decides which record is shown.
                        time.setText(MzUtils.formatRecordTime(heartRateRecords.get(heartRateRecords.size() - 1).getHeartRateRecordTime(), getContext()));
                        chartUtils.setLineData(entries, getResources().getColor(R.color.heart_rate_main_color, null), 0, 30);
                        // This runs after setLineData, so the chart already holds the new entries.
                        // A flat series gives equal min and max, e.g. 72 and 72 shows "72".
                        // Otherwise both ends are cast to int, e.g. 58.0 and 96.0 shows "58-96".
                        if (lineChart.getLineData().getYMin() == lineChart.getLineData().getYMax()) {
                            totalValue.setText(String.valueOf((int) lineChart.getLineData().getYMin()));
                        } else {
                            totalValue.setText((int) lineChart.getLineData().getYMin() + "-" + (int) lineChart.getLineData().getYMax());
                        }
                    } else {
                        showEmptyState();
                    }
                }
            }
        });
    }

    /**
     * Shows the placeholder image and text and hides the value, chart and unit; the time label
     * keeps whatever it last showed.
     */
    public final void showEmptyState() {
        emptyImg.setVisibility(VISIBLE);
        empty.setVisibility(VISIBLE);
        totalValue.setVisibility(GONE);
        lineChart.setVisibility(GONE);
        valueUnit.setVisibility(GONE);
        emptyImg.setBackgroundResource(R.mipmap.heart_rate_empty);
        empty.setText(R.string.heart_rate_empty_string);
    }
}
