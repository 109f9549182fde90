/*
 * Builds a tappable sleep summary card for a host fragment. A tap opens the sleep detail screen.
 * The card observes the latest sleep stats, using the fragment as lifecycle owner. On each
 * emission it picks one stat that has details and renders the bar chart, total duration, record
 * time and start and end clock times, or shows the empty placeholder. showSleepData checks its own
 * input and falls back to the empty state, so it can be called on its own.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.SleepStatWithDetail;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.SleepViewModel;
import com.meizu.wearable.health.ui.widget.ColorBlockBarChart;
import com.meizu.wearable.health.ui.widget.ValueUnitTextView;

import java.util.List;

public class HealthSleepViewCard extends FrameLayout {

    public ValueUnitTextView totalValue;
    public TextView time;
    public TextView sleepStartTime;
    public TextView sleepEndTime;
    public ColorBlockBarChart barChart;
    public ImageView emptyImg;
    public TextView empty;

    public HealthSleepViewCard(Fragment fragment) {
        super(fragment.getContext());
        initView(fragment);
    }

    public final void initView(Fragment fragment) {
        View rootView = inflate(fragment.getContext(), R.layout.fragment_health_sleep, this);
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new HealthLaunchUtils(getContext()).setFragment(SleepDetailFragment.class.getName()).setTitleResId(R.string.sleep_module_title).setWhiteStatusBar(true).launch();
            }
        });
        totalValue = rootView.findViewById(R.id.total_value);
        time = rootView.findViewById(R.id.time);
        sleepStartTime = rootView.findViewById(R.id.sleep_start_time);
        sleepEndTime = rootView.findViewById(R.id.sleep_end_time);
        barChart = rootView.findViewById(R.id.colorBlockBarChart);
        emptyImg = rootView.findViewById(R.id.empty_img);
        empty = rootView.findViewById(R.id.empty);
        SleepViewModel sleepViewModel = new ViewModelProvider(fragment).get(SleepViewModel.class);
        sleepViewModel.getLatestSleepStatWithDetails().observe(fragment, new Observer<List<SleepStatWithDetail>>() {
            @Override
            public void onChanged(List<SleepStatWithDetail> sleepStatWithDetails) {
                // Emissions that arrive while the fragment is detached or not added are dropped,
                // and the card keeps its current content.
                if (fragment.isDetached() || !fragment.isAdded()) {
                    return;
                }
                // The first stat in list order with a non-empty detail list wins. For example,
                // with [no details, details, details] the second is chosen and the third is never
                // examined.
                SleepStatWithDetail bestOneStat = null;
                if (sleepStatWithDetails != null && !sleepStatWithDetails.isEmpty()) {
                    for (SleepStatWithDetail item : sleepStatWithDetails) {
                        // fixMySelf runs before the check on each item examined, so whatever it
                        // changes in the detail list counts toward the choice.
                        item.fixMySelf();
                        if (item.mSleepStatDetailList != null && !item.mSleepStatDetailList.isEmpty()) {
                            bestOneStat = item;
                            break;
                        }
                    }
                }
                if (null == bestOneStat) {
                    showEmptyState();
                } else {
                    showSleepData(bestOneStat);
                }
            }
        });
    }

    /**
     * Unlike the data path, which shows them, this hides the time and the start and end labels
     * along with the chart and the total.
     */
    public final void showEmptyState() {
        emptyImg.setVisibility(VISIBLE);
        empty.setVisibility(VISIBLE);
        barChart.setVisibility(GONE);
        totalValue.setVisibility(GONE);
        time.setVisibility(GONE);
        sleepStartTime.setVisibility(GONE);
        sleepEndTime.setVisibility(GONE);
    }

    public final void showSleepData(SleepStatWithDetail sleepStatWithDetail) {
        if (sleepStatWithDetail == null || sleepStatWithDetail.mSleepStatDetailList == null || sleepStatWithDetail.mSleepStatDetailList.isEmpty()) {
            showEmptyState();
            return;
        }
        emptyImg.setVisibility(GONE);
        empty.setVisibility(GONE);
        barChart.setVisibility(VISIBLE);
        totalValue.setVisibility(VISIBLE);
        time.setVisibility(VISIBLE);
        sleepStartTime.setVisibility(VISIBLE);
        sleepEndTime.setVisibility(VISIBLE);

        barChart.setBarDataSet(MzUtils.buildSleepBarDataSet(getContext(), sleepStatWithDetail));
        // The duration is divided by 60,000 to get minutes, e.g. 27,000,000 ms becomes 450.
        totalValue.setText(MzUtils.formatDurationText(getContext(), sleepStatWithDetail.mSleepStat.getTotalDuration() / (1000 * 60)));
        // The card's time label shows when sleep ended, and the two labels below show the start
        // and end as hour and minute.
        time.setText(MzUtils.formatRecordTime(sleepStatWithDetail.mSleepStat.getEndTime(), getContext()));
        sleepStartTime.setText(MzUtils.formatHourMinute(sleepStatWithDetail.mSleepStat.getStartTime()));
        sleepEndTime.setText(MzUtils.formatHourMinute(sleepStatWithDetail.mSleepStat.getEndTime()));
    }
}
