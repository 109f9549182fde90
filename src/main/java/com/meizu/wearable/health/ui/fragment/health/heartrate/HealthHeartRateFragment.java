/*
 * Shows a heart-rate summary card built on a line chart for as long as its view exists. Records
 * from the view model are converted to line entries by MzUtils and drawn through LineChartUtils.
 * The headline value is the lowest-to-highest range read back from the chart's line data. A tap
 * anywhere on the card opens the heart-rate detail screen, and showEmptyView supplies the
 * placeholder state. initView must run before the observer is registered, because each callback
 * reads the fields it sets.
 */
package com.meizu.wearable.health.ui.fragment.health.heartrate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.HeartRateRecord;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.LineChartUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.HeartRateRecordViewModel;

import java.util.ArrayList;
import java.util.List;

public class HealthHeartRateFragment extends BaseFragment {
    private LineChart mLineChart;
    private TextView mTotalValue, mTitle, mValueUnit, mTime;
    /**
     * Created in initView with the chart and the current context, then used to load every new set
     * of line entries.
     */
    private LineChartUtils mLineChartUtils;
    private ImageView mEmptyImage;
    private TextView mEmptyText;
    private HeartRateRecordViewModel mViewModel;

    public HealthHeartRateFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_heart_rate, container, false);
        // The listener is on the inflated root, so the entire card launches the detail fragment,
        // with the module title and a white status bar set on a new HealthLaunchUtils.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthLaunchUtils utils = new HealthLaunchUtils(getContext());
                utils.setFragment(HeartRateDetailFragment.class.getName());
                utils.setTitleResId(R.string.heart_rate_module_title);
                utils.setWhiteStatusBar(true);
                utils.launch();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        // ViewModelProvider(this) keeps the view model with the fragment, so it survives
        // recreation of the view.
        mViewModel = new ViewModelProvider(this).get(HeartRateRecordViewModel.class);
        // The current time is read once at view creation, so the argument passed does not advance
        // while the LiveData is observed.
        LiveData<List<HeartRateRecord>> liveData = mViewModel.getLatestHeartRateRecordLiveData(-1, System.currentTimeMillis());
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and no
        // second observer builds up on recreation.
        liveData.observe(getViewLifecycleOwner(), new Observer<List<HeartRateRecord>>() {
            @Override
            public void onChanged(List<HeartRateRecord> heartRateRecords) {
                // The placeholder is shown only while the fragment is both attached and added; a
                // null or empty list that arrives in any other state falls through to the context
                // check below.
                if (!isDetached() && isAdded()
                        && (heartRateRecords == null || heartRateRecords.size() <= 0)) {
                    showEmptyView();
                    return;
                }
                Context context = getContext();
                if (context == null) {
                    return;
                }
                // Conversion may give no entries for a non-empty list, which the else branch below
                // turns into the placeholder.
                ArrayList<Entry> yVals = MzUtils.convertHeartRateToEntries(heartRateRecords);
                if (yVals.size() > 0) {
                    mEmptyImage.setVisibility(View.GONE);
                    mEmptyText.setVisibility(View.GONE);
                    mTotalValue.setVisibility(View.VISIBLE);
                    mLineChart.setVisibility(View.VISIBLE);
                    mValueUnit.setVisibility(View.VISIBLE);
                    // The time label takes the last element's record time, so it depends on the
                    // order in which the view model returns records.
                    mTime.setText(MzUtils.formatRecordTime(heartRateRecords.get(heartRateRecords
                            .size() - 1).getHeartRateRecordTime(), context));
                    mLineChartUtils.setLineData(yVals, getResources().
                            getColor(R.color.heart_rate_main_color, null), 0, 30);
                    // The range is read from the chart after setLineData, so it reflects the new
                    // entries; the int casts drop the fractions, so a minimum of 62.7 and a
                    // maximum of 98.3 show as "62-98".
                    mTotalValue.setText((int)mLineChart.getLineData().getYMin() + "-"
                            + (int)mLineChart.getLineData().getYMax());
                } else {
                    showEmptyView();
                }
            }
        });
    }

    private void initView(View view) {
        mLineChart = view.findViewById(R.id.lineChart);
        mTotalValue = view.findViewById(R.id.total_value);
        mTitle = view.findViewById(R.id.title);
        mValueUnit = view.findViewById(R.id.value_unit);
        mTime = view.findViewById(R.id.time);
        mEmptyImage = view.findViewById(R.id.empty_img);
        mEmptyText = view.findViewById(R.id.empty);
        mLineChartUtils = new LineChartUtils(mLineChart, getContext());
        mTitle.setText(R.string.heart_rate_module_title);
        mTitle.setTextColor(getResources().getColor(R.color.heart_rate_main_color, null));
        mValueUnit.setText(R.string.sleep_heart_rate_unit);
    }

    /**
     * Shows the placeholder image and text and hides the chart, unit and range; the title and time
     * labels are left as they are, so an earlier record time can stay on screen.
     */
    private void showEmptyView() {
        mEmptyImage.setVisibility(View.VISIBLE);
        mEmptyText.setVisibility(View.VISIBLE);
        mTotalValue.setVisibility(View.GONE);
        mLineChart.setVisibility(View.GONE);
        mValueUnit.setVisibility(View.GONE);
        mEmptyImage.setBackgroundResource(R.mipmap.heart_rate_empty);
        mEmptyText.setText(R.string.heart_rate_empty_string);
    }
}
