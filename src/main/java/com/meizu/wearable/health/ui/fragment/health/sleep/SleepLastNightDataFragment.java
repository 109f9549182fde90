/*
 * Inflates last night's sleep card and looks up its score text, stacked bar, start and end labels
 * and five duration totals. The lookups are stored only in locals, so no other method of this
 * fragment can reach those views. The fragment owns a CompositeDisposable for its subscriptions
 * and clears it in onDestroy.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.widget.ColorBlockBarChart;
import com.meizu.wearable.health.ui.widget.TotalTimeSizeSeparatelyView;

import io.reactivex.disposables.CompositeDisposable;

public class SleepLastNightDataFragment extends BaseFragment {
    /**
     * Created once per fragment instance and final. clear() disposes every subscription added so
     * far but leaves the container usable, so a subscription added after onDestroy would not be
     * disposed by it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_day_lastnight_card, container, false);

        TextView qualityText = view.findViewById(R.id.sleep_lastnight_score);
        ColorBlockBarChart barChart = view.findViewById(R.id.lastnight_time_bar);
        TextView startTimeText = view.findViewById(R.id.lastnight_start_time);
        TextView endTimeText = view.findViewById(R.id.lastnight_end_time);
        TotalTimeSizeSeparatelyView totalTimeView = view.findViewById(R.id.lastnight_total_value);
        TotalTimeSizeSeparatelyView deepSleepTotalView = view.findViewById(R.id.lastnight_deepsleep_total_value);
        TotalTimeSizeSeparatelyView lightSleepTotalView = view.findViewById(R.id.lastnight_lightsleep_total_value);
        TotalTimeSizeSeparatelyView remTotalView = view.findViewById(R.id.lastnight_rem_total_value);
        TotalTimeSizeSeparatelyView awakeTotalView = view.findViewById(R.id.lastnight_awakesleep_total_value);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, dropping all subscriptions held when the fragment is
        // destroyed.
        disposables.clear();
    }
}
