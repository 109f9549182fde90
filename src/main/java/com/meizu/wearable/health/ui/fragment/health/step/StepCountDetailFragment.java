/*
 * Supplies the step-count detail screen with one fragment per period tab (day, week, month, year)
 * and with its tab colours.
 */
package com.meizu.wearable.health.ui.fragment.health.step;

import androidx.fragment.app.Fragment;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.fragment.health.DetailBaseFragment;

public class StepCountDetailFragment extends DetailBaseFragment {
    @Override
    public Fragment getPeriodFragment(int position) {
        // Positions 0 to 3 map to day, week, month and year; any other position returns null.
        switch (position) {
            case 0:
                return StepCountDayFragment.newInstance();
            case 1:
                return StepCountWeekFragment.newInstance();
            case 2:
                return StepCountMonthFragment.newInstance();
            case 3:
                return StepCountYearFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public int getTabNormalColor() {
        // Unselected tabs are black, and the selected tab uses the step colour.
        return getResources().getColor(android.R.color.black);
    }

    @Override
    public int getTabSelectedColor() {
        return getResources().getColor(R.color.step_main_color);
    }
}
