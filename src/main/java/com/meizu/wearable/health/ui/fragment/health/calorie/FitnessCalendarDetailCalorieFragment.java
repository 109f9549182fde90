/*
 * Shows one day's calorie consumption as a bar chart, with a summary line of the form
 * "total/target". onViewCreated binds the views, creates the view model, reads the daily fitness
 * target from the watch settings and subscribes to changes of that target. Each onTimeRangeChanged
 * call replaces the observed LiveData with one for the new range. Its callback sums the positive
 * bar values, draws the bars and then configures both axes. The running total is stored in a field
 * so that onSettingChanged can rewrite the summary without reloading data. onTimeRangeChanged
 * depends on onViewCreated having already set up the view model and the chart.
 */
package com.meizu.wearable.health.ui.fragment.health.calorie;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.CalorieConsumption;
import com.meizu.wearable.health.interfaces.FragmentObserver;
import com.meizu.wearable.health.interfaces.ObservableManager;
import com.meizu.wearable.health.ui.utils.BarChartUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.CalorieConsumptionViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class FitnessCalendarDetailCalorieFragment extends BaseFragment implements FragmentObserver,
        WatchSettingsDataManager.OnSettingsChangedListener {

    public TextView titleView;
    public TextView summaryView;
    public BarChartUtils barChartUtils;
    public CalorieConsumptionViewModel viewModel;
    public WatchSettingsDataManager mWatchSettingsDataManager;
    public int mFitnessFinishSettingValue;

    public CustomPeriodCombinedChart chart;
    /**
     * Holds the sum of positive bar values for the current range. It is reset at the start of each
     * observer callback and reused by onSettingChanged.
     */
    public float mToalCalorieFromOneDay = 0;
    /**
     * Kept so that observers of the previous range can be removed before a new range is observed.
     */
    private LiveData<List<CalorieConsumption>> mDayConsumptionLiveData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fitness_calendar_detail_common_barchart, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWatchSettingsDataManager != null) {
            // Unregisters the listener added in onViewCreated, so that setting changes no longer
            // reach this fragment's destroyed views.
            mWatchSettingsDataManager.remove(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chart = view.findViewById(R.id.barChart);
        titleView = view.findViewById(R.id.title);
        summaryView = view.findViewById(R.id.summary);
        barChartUtils = new BarChartUtils(chart);
        titleView.setText(getActivity().getString(R.string.fitness_consumption_kcal_title));
        summaryView.setTextColor(getActivity().getColor(R.color.calorie_main_color));
        viewModel = new ViewModelProvider(this).get(CalorieConsumptionViewModel.class);

        //获取健身目标设置值
        mWatchSettingsDataManager = WatchSettingsDataManager.getInstance(getActivity().getApplicationContext());
        // Falls back to 250 when the key is absent. The summary also shows 250 whenever the stored
        // target is zero or negative.
        mFitnessFinishSettingValue = mWatchSettingsDataManager.getInt("health_settings_daily_fitness_target", 250);
        mWatchSettingsDataManager.addListenerForKey(this, "health_settings_daily_fitness_target");
    }

    @Override
    public void onTimeRangeChanged(long startTime, long endTime) {
        if (mDayConsumptionLiveData != null) {
            // The observer's owner is the activity, not the fragment. Without this removal, each
            // range change would leave the old LiveData still redrawing the chart.
            mDayConsumptionLiveData.removeObservers(getActivity());
        }
        mDayConsumptionLiveData = viewModel.getDayConsumptionListLiveData(startTime, endTime);
        mDayConsumptionLiveData.observe(getActivity(), calorieConsumptionList -> {

                    // Because the activity owns the observer, callbacks can arrive after the
                    // fragment has left it. This check returns before the code calls getActivity()
                    // or touches any views.
                    if (isDetached() || !isAdded()) {
                        return;
                    }

                    // The y-axis top never falls below 200. For example, bars of 35 and 310 give
                    // 310, while bars that all stay under 200 keep it at 200.
                    int maxValue = 200;
                    mToalCalorieFromOneDay = 0;
                    boolean isTimeRangeLimitChart = false;
                    if (calorieConsumptionList == null || calorieConsumptionList.size() <= 0) {
                        chart.clear();
                        chart.setNoDataText("");
                        // The total is a float concatenated as text, so an empty day shows, for
                        // example, "0.0/250".
                        summaryView.setText(mToalCalorieFromOneDay + "/" + (mFitnessFinishSettingValue > 0 ? mFitnessFinishSettingValue : 250));
                        // Only this path fixes the x-axis bounds to the requested range, so an
                        // empty chart still spans the whole period.
                        isTimeRangeLimitChart = true;
                    } else {
                        final ArrayList<BarEntry> entries = MzUtils.convertCalorieToEntries(calorieConsumptionList);
                        if (entries.size() == 0) {
                            chart.clear();
                            chart.setNoDataText("");
                            summaryView.setText(mToalCalorieFromOneDay + "/" + (mFitnessFinishSettingValue > 0 ? mFitnessFinishSettingValue : 250));
                            // This path returns without setting up either axis.
                            return;
                        }

                        // Values of zero or less are skipped for both the total and the maximum.
                        // The maximum is truncated to an int, so 312.7 becomes 312.
                        for (BarEntry entry : entries) {
                            if(entry.getY() > 0) {
                                mToalCalorieFromOneDay += entry.getY();
                                if (entry.getY() > maxValue) {
                                    maxValue = (int) entry.getY();
                                }
                            }
                        }

                        barChartUtils.setData(entries, getActivity().getColor(R.color.calorie_main_color), false);
                        // The total is formatted to one decimal place. For example, 312.7 against
                        // a target of 300 shows "312.7/300".
                        summaryView.setText(String.format("%.1f", mToalCalorieFromOneDay) + "/" + (mFitnessFinishSettingValue > 0 ? mFitnessFinishSettingValue : 250));
                    }

                    setupXAxis(startTime, endTime, isTimeRangeLimitChart);
                    setupYAxis(maxValue);
                });
    }

    /**
     * Styles the x-axis and installs a formatter that prints minute-based x values as HH:mm. The
     * axis bounds come from MzUtils.toLocalMinutes only when the chart is empty; otherwise the
     * chart derives them from its data.
     */
    public final void setupXAxis(long startTime, long endTime, boolean isTimeRangeLimitChart) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.parseColor("#59000000"));
        if (isTimeRangeLimitChart) {
            xAxis.setAxisMinimum(MzUtils.toLocalMinutes(startTime));
            xAxis.setAxisMaximum(MzUtils.toLocalMinutes(endTime));
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @SuppressLint("SimpleDateFormat")
            public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

            @Override
            public String getFormattedValue(float value) {
                // x values are minutes; a day boundary at the right edge is shown as 24:00
                long time = (long) value * 60 * 1000;
                // For example, value 1440 gives 86,400,000 ms, which is a whole day. When that
                // value sits at or past the highest visible x, it is labelled "24:00" instead of
                // wrapping to "00:00".
                if (time % DateUtils.DAY_IN_MILLIS == 0 && value >= (long) chart.getHighestVisibleX()) {
                    return "24:00";
                }
                // The formatter applies the default time zone, and subtracting that zone's offset
                // at epoch cancels the shift. For example, with a +8h offset, value 540 gives
                // 32,400,000 − 28,800,000 = 3,600,000 ms, which formats as 09:00.
                return timeFormat.format(time - TimeZone.getDefault().getOffset(0));
            }
        });
    }

    /**
     * Forces exactly three evenly spaced labels from 0 to maxValue. For example, a maxValue of 310
     * gives labels at 0, 155 and 310.
     */
    public final void setupYAxis(int maxValue) {
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(3, true);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(5, 5, 0);
        leftAxis.setGridColor(Color.parseColor("#59000000"));
    }

    /**
     * Subscribes to the manager so that it can deliver onTimeRangeChanged; a null manager is
     * ignored.
     */
    public void register(ObservableManager manager) {
        if (manager != null) {
            manager.addObserver(this);
        }
    }

    @Override
    public void onSettingChanged(String key, Object value) {
        if ("health_settings_daily_fitness_target".equals(key)) {
            // The value must be an Integer; any other type throws ClassCastException here.
            mFitnessFinishSettingValue = (int) value;
            // Queues the text update through the view's message queue rather than setting the text
            // directly inside the settings callback.
            summaryView.post(new Runnable() {
                @Override
                public void run() {
                    // Unlike the observer path, this prints the raw target even when it is zero or
                    // negative, alongside the last computed total.
                    summaryView.setText(String.format("%.1f", mToalCalorieFromOneDay) + "/" + mFitnessFinishSettingValue);
                }
            });
        }
    }
}
