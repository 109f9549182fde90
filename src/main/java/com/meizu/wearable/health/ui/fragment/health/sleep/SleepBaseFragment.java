/*
 * Base for sleep chart fragments. On view creation it loads the first and last sleep stats on the
 * io scheduler and hands them to onStatsReady on the main thread. A failed lookup is replaced by a
 * blank stat whose start time is now. It also provides shared chart helpers: bar highlight type, a
 * clamped axis maximum, a dashed limit line labeled with a clock time, and a styled line data set.
 * Further helpers open the sleep about page and turn a zero duration into one.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.ui.activity.health.SleepAboutActivity;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.SleepViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SleepBaseFragment extends BaseFragment {

    public SleepViewModel viewModel;
    public final void loadStats() {
        Function<Throwable, SleepStat> fixNullStat = e -> createDefaultStat(e);
        // Zip pairs the two stats as (first, last). Thanks to the per-source error mapping, a
        // single failed lookup does not send the whole load to handleLoadError.
        Single<Pair<SleepStat, SleepStat>> single = Single.zip(viewModel.getFirstRecord().onErrorReturn(fixNullStat), viewModel.getLastRecord().onErrorReturn(fixNullStat), Pair::create);
        autoDispose(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onStatsLoaded, SleepBaseFragment::handleLoadError));
    }

    private void onStatsLoaded(Pair<SleepStat, SleepStat> v) throws Exception {
        onStatsReady(v.first, v.second);
    }

    public void onStatsReady(SleepStat firstRecord, SleepStat lastRecord) {
    }

    public static SleepStat createDefaultStat(Throwable throwable) throws Exception {
        SleepStat record = new SleepStat();
        record.setStartTime(System.currentTimeMillis());
        return record;
    }

    public static void handleLoadError(Throwable throwable) throws Exception {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is assigned before loadStats, which reads it.
        viewModel = new ViewModelProvider(this).get(SleepViewModel.class);
        loadStats();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The same setting goes to every BarDataSet in the chart, and data sets of other types are
     * skipped. The chart is redrawn once, after the loop.
     */
    public void setHighlightType(CombinedChart chart, int mHighlightType) {
        BarData data = chart.getBarData();
        for (IBarDataSet s : data.getDataSets()) {
            if (!(s instanceof BarDataSet)) {
                continue;
            }
            BarDataSet set = (BarDataSet) s;
            // -1 turns highlighting off
            if (mHighlightType == -1) {
                set.setHighlightTypeEnabled(false);
            } else {
                set.setHighlightTypeEnabled(true);
                set.setHighlightType(mHighlightType);
            }
        }
        chart.invalidate();
    }

    /**
     * For a non-negative value this returns the smallest even number above it, clamped to the
     * range 8 to 24. For example, 9 gives (4 + 1) * 2 = 10. An input of 3 gives 4, which is raised
     * to 8. An input of 30 gives 32, which is lowered to 24.
     */
    public float computeAxisMax(float value) {
        float leftMax = (int) (value / 2) + 1;
        leftMax *= 2;
        if (leftMax < 8) {
            leftMax = 8;
        }
        if (leftMax > 24) {
            leftMax = 24;
        }
        return leftMax;
    }

    public void openAboutPage() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SleepAboutActivity.class);
        intent.putExtra(":health:chart_fragment_status_bar_style", true);
        startActivity(intent);
    }

    /**
     * Adds a dashed line in the sleep color to the right axis at minAssistValue. For example, 90
     * gives 72,000,000 + 5,400,000 = 77,400,000 ms, which is passed to formatClockTime for the
     * label.
     */
    public void drawLimitLine(CombinedChart mChart, float minAssistValue) {
        LimitLine startLimitLine = new LimitLine(minAssistValue);
        // offset is in minutes from 20:00
        startLimitLine.setLabel(MzUtils.formatClockTime(20 * 60 * 60 * 1000 + (long) (minAssistValue * 60000.0F), true));
        startLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        startLimitLine.setTextColor(getResources().getColor(R.color.sleep_main_color));
        startLimitLine.enableDashedLine(5f, 5f, 0f);
        startLimitLine.setLineColor(getResources().getColor(R.color.sleep_main_color));
        mChart.getAxisRight().addLimitLine(startLimitLine);
    }

    /**
     * This is an inner class, so it reads the enclosing fragment's resources and needs that
     * fragment attached when it is built.
     */
    public class SleepLineDataSet extends LineDataSet {

        @SuppressLint("UseCompatLoadingForDrawables")
        public SleepLineDataSet(List<Entry> yVals, String varName) {
            super(yVals, varName);

            // Only a one-entry list gets the point icon. Because circles are turned off below,
            // that icon is what marks a lone value.
            if (yVals != null && yVals.size() == 1) {
                yVals.get(0).setIcon(getResources().getDrawable(R.drawable.sleep_line_point));
            }
            setColors(new int[]{getResources().getColor(R.color.sleep_main_color)});

            //regular lines
            setLineWidth(2f);
            setDrawHorizontalHighlightIndicator(false);
            //regular area
            setDrawFilled(false);
            //regular points
            setDrawCircles(false);
            setDrawValues(false);
        }
    }

    /**
     * Maps 0 to 1 and returns every other value unchanged, including negative ones.
     */
    public long nonZeroDuration(long durationInMinute) {
        if (durationInMinute == 0) {
            return 1;
        }
        return durationInMinute;
    }
}
