/*
 * Renders the stress card. onViewCreated fixes the right-axis scale, binds the views and observes
 * stress ranges from StressViewModel. When entries exist, the chart is drawn, a multi-gradient bar
 * renderer is swapped in, and loadStressLevel fetches the average stress for the day of the first
 * entry. That fetch runs on an IO thread and writes the number and its level label back on the
 * main thread. Because the headline is filled later, the value and unit can show earlier text
 * until the level arrives. Empty input goes to showEmptyView.
 */
package com.meizu.wearable.health.ui.fragment.health.stress;

import android.content.res.Resources;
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
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.meizu.wear.base.BaseFragment;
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

/**
 * 压力柱状图卡片fragment
 */
public class HealthStressFragment extends BaseFragment {
    public ImageView emptyImg;
    public TextView emptyText;
    public TextView totalValue;
    public TextView title;
    public TextView valueUnit;
    public TextView time;

    public CustomPeriodCombinedChart chart;
    public BarChartUtils chartUtils;

    public StressViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_barchart, container, false);
        // A tap anywhere on the card opens StressDetailFragment on a new screen, titled from a
        // string resource and with a white status bar.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthLaunchUtils utils = new HealthLaunchUtils(getContext());
                utils.setFragment(StressDetailFragment.class.getName());
                utils.setTitleResId(R.string.stress_module_title);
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
        // Forces exactly 4 evenly spaced right-axis labels and caps the axis at 18, so the scale
        // does not move with the data.
        chart.getAxisRight().setLabelCount(4, true);
        chart.getAxisRight().setAxisMaximum(18f);
        totalValue = view.findViewById(R.id.total_value);
        title = view.findViewById(R.id.title);
        valueUnit = view.findViewById(R.id.value_unit);
        time = view.findViewById(R.id.time);
        emptyImg = view.findViewById(R.id.empty_img);
        emptyText = view.findViewById(R.id.empty);
        chartUtils = new BarChartUtils(chart);

        title.setText(R.string.stress_module_title);
        title.setTextColor(getResources().getColor(R.color.stress_main_color, null));

        ViewModelProvider provider = new ViewModelProvider(this);
        // Scoped to the fragment, so loadStressLevel reuses the same view model the observer uses.
        viewModel = provider.get(StressViewModel.class);
        // Bound to the lifecycle of this fragment's view, so it stops when the view is destroyed.
        viewModel.getLatestStressRecords(-1, System.currentTimeMillis()).observe(getViewLifecycleOwner(), new Observer<List<StressRange>>() {
            @Override
            public void onChanged(List<StressRange> stressRanges) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                if (stressRanges != null && stressRanges.size() > 0) {
                    ArrayList<BarEntry> values = MzUtils.convertStressRangesToEntries(stressRanges, 2);
                    if (values.size() > 0) {
                        emptyImg.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        // totalValue is not made visible here; loadStressLevel sets its text
                        // later.
                        chart.setVisibility(View.VISIBLE);
                        valueUnit.setVisibility(View.VISIBLE);
                        time.setText(MzUtils.formatRecordTime(stressRanges.get(stressRanges.size() - 1).getTime(), getContext()));
                        chartUtils.setData(values, getResources().getColor(R.color.stress_main_color, null), true);
                        /**
                         * 用多颜色梯度的柱状图renderer替换默认的柱状图renderer
                         */
                        ((CombinedChartRenderer) chart.getRenderer()).getSubRenderers().
                                set(0, new MultiGradientColorBarChartRenderer(chart,
                                        chart.getAnimator(), chart.getViewPortHandler()));
                        // Makes the newly installed bar renderer allocate its bar buffers for the
                        // current data before the next draw.
                        chart.getRenderer().initBuffers();
                        //X轴线颜色与主色一致
                        chart.getXAxis().setAxisLineColor(getResources().getColor(R.color.stress_main_color, null));
                        //按首个数据点的时间范围查询压力等级
                        long start = MzUtils.startOfDay(MzUtils.minutesToMillis(values.get(0).getX()));
                        long end = MzUtils.startOfNextDay(MzUtils.minutesToMillis(values.get(0).getX()));
                        loadStressLevel(start, end);
                    } else {
                        showEmptyView();
                    }
                } else {
                    showEmptyView();
                }
            }
        });
    }

    public final void loadStressLevel(long start, long end) {
        // The Single is subscribed on the IO scheduler and observed on the main thread, so
        // onSuccess can update views directly.
        viewModel.getAverageStress(start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Byte>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Byte level) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        Resources resources = getResources();
                        String value = "--", unitString = "--";
                        // Maps the level to a band. Below 1, both fields keep "--"; 1–7 is relax,
                        // 8–11 normal, 12–16 moderate, and 17 or more severe. For example, a level
                        // of 12 shows "12" with the moderate label.
                        if (level < 1) {
                            // 无有效等级时显示"--"
                        } else if (level < 8) {
                            value = String.valueOf(level);
                            unitString = resources.getString(R.string.stress_relax_unit);
                        } else if (level < 12) {
                            value = String.valueOf(level);
                            unitString = resources.getString(R.string.stress_normal_unit);
                        } else if (level < 17) {
                            value = String.valueOf(level);
                            unitString = resources.getString(R.string.stress_moderate_unit);
                        } else {
                            value = String.valueOf(level);
                            unitString = resources.getString(R.string.stress_severe_unit);
                        }
                        valueUnit.setText(unitString);
                        totalValue.setText(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error is shown as level 0, which takes the below-1 branch and
                        // displays "--" for both the value and the unit.
                        onSuccess((byte) 0);
                    }
                });
    }

    /**
     * Shows the stress placeholder image and text and hides the chart and unit; totalValue keeps
     * whatever visibility and text it already had.
     */
    public final void showEmptyView() {
        emptyImg.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        chart.setVisibility(View.GONE);
        valueUnit.setVisibility(View.GONE);
        emptyImg.setBackgroundResource(R.mipmap.stress_empty);
        emptyText.setText(R.string.pressure_empty_string);
    }
}
