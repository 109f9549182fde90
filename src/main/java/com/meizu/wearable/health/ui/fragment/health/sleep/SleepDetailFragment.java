/*
 * Supplies the period pages and tab colors for the sleep detail screen: dateType 0 to 3 select the
 * day, week, month and year fragments.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import androidx.fragment.app.Fragment;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.fragment.health.DetailBaseFragment;

public class SleepDetailFragment extends DetailBaseFragment {
    @Override
    public Fragment getPeriodFragment(int dateType) {
        switch (dateType) {
            case 0: return new SleepDayFragment();
            case 1: return new SleepWeekFragment();
            case 2: return new SleepMonthFragment();
            case 3: return new SleepYearFragment();
        }
        // Any other dateType yields no fragment.
        return null;
    }

    @Override
    public int getTabNormalColor() {
        return getResources().getColor(android.R.color.black);
    }

    @Override
    public int getTabSelectedColor() {
        return getResources().getColor(R.color.sleep_main_color);
    }
}
