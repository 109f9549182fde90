/*
 * Renders the standing-activity card. onCreateView inflates the shared bar-chart layout and makes
 * the whole card open the standing detail screen. onViewCreated binds the views and subscribes to
 * the view model's LiveData. Each emission either fills the chart, the record time and a summed
 * total, or falls back to showEmptyView. The view fields are only assigned in onViewCreated, so
 * the observer and showEmptyView depend on it having run first.
 */
package com.meizu.wearable.health.ui.fragment.health.standingacitivty;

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
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.StandingActivity;
import com.meizu.wearable.health.ui.utils.BarChartUtils;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.StandingActivityViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.util.ArrayList;
import java.util.List;

/**
 * 站立活动柱状图卡片fragment
 */
public class HealthStandingFragment extends BaseFragment {
    /**
     * Views of the shared card layout; each stays null until onViewCreated looks it up.
     */
    public ImageView emptyImg;
    public TextView emptyText;
    public TextView totalValue;
    public TextView title;
    public TextView valueUnit;
    public TextView time;

    public CustomPeriodCombinedChart chart;
    /**
     * Built from chart in onViewCreated, so it draws into the chart of the current view.
     */
    public BarChartUtils chartUtils;

    public StandingActivityViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_barchart, container, false);
        // A tap anywhere on the card opens StandingActivityDetailFragment on a new screen, titled
        // from a string resource and with a white status bar.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthLaunchUtils utils = new HealthLaunchUtils(getContext());
                utils.setFragment(StandingActivityDetailFragment.class.getName());
                utils.setTitleResId(R.string.standing_activity_module_title);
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
        totalValue = view.findViewById(R.id.total_value);
        title = view.findViewById(R.id.title);
        valueUnit = view.findViewById(R.id.value_unit);
        time = view.findViewById(R.id.time);
        emptyImg = view.findViewById(R.id.empty_img);
        emptyText = view.findViewById(R.id.empty);
        chartUtils = new BarChartUtils(chart);

        title.setText(R.string.standing_activity_module_title);
        title.setTextColor(getResources().getColor(R.color.standing_activity_main_color, null));
        valueUnit.setText(R.string.standing_unit);

        // Scoped to the fragment rather than its view, so the same view model instance outlives
        // view recreation while the observer below is registered again for each new view.
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(StandingActivityViewModel.class);
        // This observer is bound to the fragment's view lifecycle. getResources() throws when the
        // fragment is not attached, so the guard below must come first.
        viewModel.getLatestPastDailyStandingActivities(-1, System.currentTimeMillis()).observe(getViewLifecycleOwner(), new Observer<List<StandingActivity>>() {
            @Override
            public void onChanged(List<StandingActivity> standingActivities) {
                /**
                 * fragment已经detach或未添加时，收到数据不再处理
                 */
                if (isDetached() || !isAdded()) {
                    return;
                }
                // A null list, an empty list, and a list that converts to no entries all end in
                // the empty view.
                if (standingActivities != null && standingActivities.size() > 0) {
                    if (getContext() == null) {
                        return;
                    }
                    ArrayList<BarEntry> values = MzUtils.convertStandingActivityToEntries(standingActivities);
                    if (values.size() > 0) {
                        emptyImg.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        totalValue.setVisibility(View.VISIBLE);
                        chart.setVisibility(View.VISIBLE);
                        valueUnit.setVisibility(View.VISIBLE);
                        // The caption shows the time of the list's last element.
                        time.setText(MzUtils.formatRecordTime(standingActivities.get(standingActivities.size() - 1).getTime(), getContext()));
                        chartUtils.setData(values, getResources().getColor(R.color.standing_activity_main_color, null), false);
                        // Sums only positive bar heights. Because total is an int, each +=
                        // truncates: heights 1.0, 0 and 2.0 give 3, while 0.5 and 0.5 give 0.
                        int total = 0;
                        for (BarEntry entry : values) {
                            if (entry.getY() > 0) {
                                total += entry.getY();
                            }
                        }
                        totalValue.setText(String.valueOf(total));
                    } else {
                        showEmptyView();
                    }
                } else {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Switches the card to its empty state with the standing placeholder image and text; it needs
     * onViewCreated to have bound every view it touches.
     */
    public final void showEmptyView() {
        emptyImg.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        totalValue.setVisibility(View.GONE);
        chart.setVisibility(View.GONE);
        valueUnit.setVisibility(View.GONE);
        emptyImg.setBackgroundResource(R.mipmap.standing_empty);
        emptyText.setText(R.string.standing_empty_string);
    }
}
