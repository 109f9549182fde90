/*
 * Supplies the tab pages and tab colors for the heart-rate detail screen to the shared detail
 * base. Positions 0 to 3 map to the day, week, month and year fragments.
 */
package com.meizu.wearable.health.ui.fragment.health.heartrate;

import androidx.fragment.app.Fragment;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.fragment.health.DetailBaseFragment;

public class HeartRateDetailFragment extends DetailBaseFragment {

    @Override
    public Fragment getPeriodFragment(int periodPosition) {
        Fragment fragment = null;
        // A position outside 0 to 3 leaves the result null.
        switch (periodPosition) {
            case 0:
                fragment = new HeartRateDayFragment();
                break;
            case 1:
                fragment = new HeartRateWeekFragment();
                break;
            case 2:
                fragment = new HeartRateMonthFragment();
                break;
            case 3:
                fragment = new HeartRateYearFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getTabNormalColor() {
        return getResources().getColor(android.R.color.black);
    }

    /**
     * The selected tab uses the heart-rate main color, and unselected tabs use black.
     */
    @Override
    public int getTabSelectedColor() {
        return getResources().getColor(R.color.heart_rate_main_color);
    }
}
