/*
 * Builds a tappable card that charts the latest stress readings and shows the average stress for
 * the day of the first charted reading. On construction it inflates the layout, finds its views,
 * and observes the view model's latest records on the fragment's lifecycle. Each non-empty update
 * fills the chart, swaps in the custom bar renderer, and starts a background average query whose
 * result sets the value and level text. Empty data, or data that converts to no entries, switches
 * the card to its empty state instead. Every update callback is dropped unless the fragment is
 * still attached.
 */
package com.meizu.wearable.health.ui.fragment.health.stress;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.StressRange;
import com.meizu.wearable.health.ui.utils.BarChartUtils;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.StressViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HealthStressViewCard extends FrameLayout {
    public CustomPeriodCombinedChart barChart;
    public BarChartUtils chartUtils;
    public TextView totalValueView;
    public TextView titleView;
    public TextView unitView;
    public TextView timeView;
    public ImageView emptyImage;
    public TextView emptyView;
    public StressViewModel viewModel;

    /**
     * The fragment supplies both the context for this view and the lifecycle and view-model scope
     * that initView uses.
     */
    public HealthStressViewCard(Fragment fragment) {
        super(fragment.getContext());
        initView(fragment);
    }

    /**
     * Runs the view model's average query on the io scheduler and applies the result on the main
     * thread; the start and end bounds are passed through unchanged.
     */
    public final void loadAverageStress(Fragment fragment, long startTimeStamp, long endTimeStamp) {
        viewModel.getAverageStress(startTimeStamp, endTimeStamp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Byte>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Byte averageStress) {
                        if (!fragment.isDetached() && fragment.isAdded()) {
                            Resources res = getResources();

                            // Stress levels: below 1 no data, then relaxed, normal, moderate, severe
                            String unit = "--";
                            String value;
                            // Worked examples: 0 or any negative byte shows "--" with unit "--"; 5
                            // shows relaxed; 8 and 11 show normal; 12 and 16 show moderate; 17 or
                            // more shows severe.
                            if (averageStress < 1) {
                                value = "--";
                            } else if (averageStress < 8) {
                                value = String.valueOf(averageStress);
                                unit = res.getString(R.string.stress_relax_unit);
                            } else if (averageStress < 12) {
                                value = String.valueOf(averageStress);
                                unit = res.getString(R.string.stress_normal_unit);
                            } else if (averageStress < 17) {
                                value = String.valueOf(averageStress);
                                unit = res.getString(R.string.stress_moderate_unit);
                            } else {
                                value = String.valueOf(averageStress);
                                unit = res.getString(R.string.stress_severe_unit);
                            }
                            unitView.setText(unit);
                            totalValueView.setText(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query is shown as 0, so the card shows "--" for both value and
                        // unit rather than keeping earlier text.
                        onSuccess((byte) 0);
                    }
                });
    }

    public final void initView(Fragment fragment) {
        // Inflates into this card itself, so the returned view is the card and the click listener
        // below covers the whole card.
        View view = inflate(fragment.getContext(), R.layout.fragment_common_barchart, this);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the stress detail fragment with the stress title and a white status bar.
                HealthLaunchUtils utils = new HealthLaunchUtils(getContext());
                utils.setFragment(StressDetailFragment.class.getName())
                        .setTitleResId(R.string.stress_module_title)
                        .setWhiteStatusBar(true)
                        .launch();
            }
        });
        barChart = view.findViewById(R.id.barChart);
        // With the count forced, the right axis draws exactly four labels, spread evenly across a
        // range whose top is fixed at 18.
        barChart.getAxisRight().setLabelCount(4, true);
        barChart.getAxisRight().setAxisMaximum(18);
        totalValueView = view.findViewById(R.id.total_value);
        titleView = view.findViewById(R.id.title);
        unitView = view.findViewById(R.id.value_unit);
        timeView = view.findViewById(R.id.time);
        emptyImage = view.findViewById(R.id.empty_img);
        emptyView = view.findViewById(R.id.empty);

        chartUtils = new BarChartUtils(barChart);
        titleView.setText(R.string.stress_module_title);
        titleView.setTextColor(getResources().getColor(R.color.stress_main_color, null));

        // Scoped to the fragment, so this card gets the same StressViewModel instance as any other
        // caller using that fragment's provider.
        viewModel = new ViewModelProvider(fragment).get(StressViewModel.class);
        // The observer is bound to the fragment lifecycle, so updates arrive only while the
        // fragment is active and stop once it is destroyed.
        viewModel.getLatestStressRecords(-1, System.currentTimeMillis())
                .observe(fragment, new Observer<List<StressRange>>() {
                    @Override
                    public void onChanged(List<StressRange> stressRecords) {
                        if (!fragment.isDetached() && fragment.isAdded()) {
                            if (stressRecords != null && stressRecords.size() > 0) {
                                // The converted list is checked separately because non-empty
                                // records can still yield no entries.
                                ArrayList<BarEntry> stressEntries = MzUtils.convertStressRangesToEntries(stressRecords, 2);
                                if (stressEntries.size() > 0) {
                                    emptyImage.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.GONE);
                                    barChart.setVisibility(View.VISIBLE);
                                    unitView.setVisibility(View.VISIBLE);
                                    // The time shown is the last record's time, while the average
                                    // below uses the day of the first entry.
                                    timeView.setText(MzUtils.formatRecordTime(stressRecords.get(stressRecords.size() - 1).getTime(), getContext()));
                                    // Data is set first with the stress color; the bar
                                    // sub-renderer at index 0 is then replaced on every update, so
                                    // the custom renderer draws the bars.
                                    chartUtils.setData(stressEntries, getResources().getColor(R.color.stress_main_color, null), true);
                                    ((CombinedChartRenderer) barChart.getRenderer()).getSubRenderers().set(0,
                                            new MultiGradientColorBarChartRenderer(barChart,
                                                    barChart.getAnimator(), barChart.getViewPortHandler()));
                                    // The replacement renderer starts with no bar buffers, and its
                                    // drawDataSet reads mBarBuffers by index, so buffers must be
                                    // allocated again after the swap.
                                    barChart.getRenderer().initBuffers();
                                    barChart.getXAxis().setAxisLineColor(getResources().getColor(R.color.stress_main_color, null));
                                    // Entry x values are minutes; converted to milliseconds they
                                    // give the start of that entry's day and the start of the
                                    // next, so the average query covers one calendar day.
                                    long timeStamp1 = MzUtils.startOfDay(MzUtils.minutesToMillis(stressEntries.get(0).getX()));
                                    long timeStamp2 = MzUtils.startOfNextDay(MzUtils.minutesToMillis(stressEntries.get(0).getX()));
                                    loadAverageStress(fragment, timeStamp1, timeStamp2);
                                } else {
                                    showEmptyState();
                                }
                            } else {
                                showEmptyState();
                            }
                        }
                    }
                });
    }

    /**
     * Hides the chart and unit and shows the empty image and message; it does not clear the value,
     * title or time text.
     */
    public final void showEmptyState() {
        emptyImage.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        barChart.setVisibility(View.GONE);
        unitView.setVisibility(View.GONE);
        emptyImage.setBackgroundResource(R.mipmap.stress_empty);
        emptyView.setText(R.string.pressure_empty_string);
    }
}
