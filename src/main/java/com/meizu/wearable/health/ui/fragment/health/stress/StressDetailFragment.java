/*
 * Chooses a stress chart fragment for each period tab (0 day, 1 week, 2 month, 3 year) and sets
 * the colors of the base detail screen's tabs.
 */
package com.meizu.wearable.health.ui.fragment.health.stress;

import androidx.fragment.app.Fragment;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.fragment.health.DetailBaseFragment;

public class StressDetailFragment extends DetailBaseFragment {
    @Override
    public Fragment getPeriodFragment(int period) {
        Fragment fragment = null;
        // Any period outside 0 to 3 falls through the switch and returns null.
        switch (period) {
            case 0:
                fragment = StressDayFragment.newInstance();
                break;
            case 1:
                fragment = StressWeekFragment.newInstance();
                break;
            case 2:
                fragment = StressMonthFragment.newInstance();
                break;
            case 3:
                fragment = StressYearFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getTabNormalColor() {
        // Unselected tabs are black and the selected tab uses the stress color resource.
        return getResources().getColor(android.R.color.black);
    }

    @Override
    public int getTabSelectedColor() {
        return getResources().getColor(R.color.stress_main_color);
    }
}
