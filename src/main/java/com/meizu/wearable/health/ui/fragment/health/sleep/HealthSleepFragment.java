/*
 * Shows the sleep summary card. After the layout is inflated, onViewCreated looks up the bar
 * chart, total-time view, time labels and empty-state widgets, then at once switches the card to
 * its empty state. That hides the data views and leaves only the empty image and text visible.
 * Tapping the card's root view opens a screen hosting SleepToDoFragment with the sleep module
 * title and a white status bar. The view fields are only assigned in onViewCreated, so showEmpty
 * must not run before it.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.widget.ColorBlockBarChart;
import com.meizu.wearable.health.ui.widget.TotalTimeSizeSeparatelyView;

public class HealthSleepFragment extends BaseFragment {
    public ColorBlockBarChart barChart;
    public TotalTimeSizeSeparatelyView totalTimeView;
    public TextView timeText;
    public TextView sleepStartTimeText;
    public TextView sleepEndTimeText;
    public ImageView emptyImage;
    public TextView emptyText;

    /**
     * Hides the five data views and shows the empty image and text with their sleep-empty
     * resources. It dereferences all seven fields, so calling it before onViewCreated has assigned
     * them throws NullPointerException.
     */
    public final void showEmpty() {
        emptyImage.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.VISIBLE);
        barChart.setVisibility(View.GONE);
        totalTimeView.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        sleepStartTimeText.setVisibility(View.GONE);
        sleepEndTimeText.setVisibility(View.GONE);
        emptyImage.setBackgroundResource(R.mipmap.sleep_empty);
        emptyText.setText(R.string.sleep_empty_string);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_sleep, container, false);
        // The listener sits on the inflated root, so a tap anywhere on the card that no child
        // consumes opens the detail screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new launcher is built on each tap from the current context, and the target
                // fragment, title and status-bar option are set before launch().
                HealthLaunchUtils launchUtil = new HealthLaunchUtils(getContext());
                launchUtil.setFragment(SleepToDoFragment.class.getName());
                launchUtil.setTitleResId(R.string.sleep_module_title);
                launchUtil.setWhiteStatusBar(true);
                launchUtil.launch();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        barChart = view.findViewById(R.id.colorBlockBarChart);
        totalTimeView = view.findViewById(R.id.total_value);
        timeText = view.findViewById(R.id.time);
        sleepStartTimeText = view.findViewById(R.id.sleep_start_time);
        sleepEndTimeText = view.findViewById(R.id.sleep_end_time);
        emptyImage = view.findViewById(R.id.empty_img);
        emptyText = view.findViewById(R.id.empty);
        // Runs right after the lookups, so the card starts in its empty state.
        showEmpty();
    }
}
