/*
 * Shows sleep one day per page in a ViewPager2 and adds pages one at a time as the user reaches
 * either end. onStatsReady works out today, the first day and the last day, then builds the
 * adapter from the last day. It also installs a page callback that adds the next day at the right
 * end until today and the previous day at the left end until firstDay.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.ui.utils.MzUtils;

public class SleepDayFragment extends SleepBaseFragment {
    public ViewPager2 viewPager;
    public SleepDayViewPagerAdapter adapter;
    public long today;
    public long firstDay;
    public long lastDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_day, container, false);
        // viewPager must be assigned before onStatsReady runs, because that callback uses it
        // directly.
        initViews(view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onStatsReady(SleepStat firstStat, SleepStat lastStat) {
        today = MzUtils.startOfDay(System.currentTimeMillis());
        // Start times are shifted forward four hours before MzUtils.startOfDay, so a stat starting
        // at 22:30 is passed as 02:30 of the next day; lastDay uses the same shift.
        firstDay = MzUtils.startOfDay(firstStat.getStartTime() + 14400000);
        lastDay = MzUtils.startOfDay(lastStat.getStartTime() + 14400000);
        adapter = new SleepDayViewPagerAdapter(this, lastDay);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Adds the neighbouring day when either end of the pager is reached
            @Override
            public void onPageSelected(int position) {
                viewPager.setUserInputEnabled(true);
                long currentDay = adapter.getTimestamp(position);
                // N is read before this call adds anything, so both N > 1 checks see the old
                // count.
                int N = adapter.getItemCount();
                if (position == adapter.getItemCount() - 1) {
                    if (currentDay < today) {
                        if (N > 1) {
                            // Swiping is blocked while the adapter grows; the first statement of
                            // the next onPageSelected turns it back on.
                            viewPager.setUserInputEnabled(false);
                        }
                        adapter.appendDay(adapter.getTimestamp(position) + 60 * 60 * 24 * 1000);
                        // With two pages and page 1 still current, the handler runs again for page
                        // 1, and its first step re-enables swiping.
                        if(position == 1 && viewPager.getCurrentItem() == 1)
                            onPageSelected(1);
                    }
                }
                // When N is 1, position 0 is also the last index, so one call can both append and
                // prepend.
                if (position == 0 && currentDay > firstDay) {
                    if (N > 1) {
                        viewPager.setUserInputEnabled(false);
                    }
                    adapter.prependDay(adapter.getTimestamp(position) - 60 * 60 * 24 * 1000);
                }
            }
        });
    }

    public final void initViews(View view) {
        viewPager = view.findViewById(R.id.view_pager);
    }

}
