/*
 * Supplies the calorie detail screen's period tabs: each tab position yields a new day, week,
 * month or year fragment, and the tabs use the calorie accent color when selected and black
 * otherwise.
 */
package com.meizu.wearable.health.ui.fragment.health.calorie;

import androidx.fragment.app.Fragment;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.fragment.health.DetailBaseFragment;

public class CalorieConsumptionDetailFragment extends DetailBaseFragment {
    @Override
    public Fragment getPeriodFragment(int position) {
        Fragment fragment;
        // Positions 0 to 3 give day, week, month and year in that order; any other position
        // returns null.
        switch (position) {
            case 0:
                fragment = CalorieConsumptionDayFragment.newInstance();
                break;
            case 1:
                fragment = CalorieConsumptionWeekFragment.newInstance();
                break;
            case 2:
                fragment = CalorieConsumptionMonthFragment.newInstance();
                break;
            case 3:
                fragment = CalorieConsumptionYearFragment.newInstance();
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public int getTabSelectedColor() {
        // The colors come from resources on each call, so the fragment must be attached when the
        // tabs ask for them.
        return getResources().getColor(R.color.calorie_main_color);
    }

    @Override
    public int getTabNormalColor() {
        return getResources().getColor(android.R.color.black);
    }
}
