/*
 * Supplies the detail screen with its four breathe period pages and its tab colours. Indexes 0 to
 * 3 map to the day, week, month and year fragments, and any other index returns null. Unselected
 * tabs are black and the selected tab uses the breathe main colour.
 */
package com.meizu.wearable.health.ui.fragment.health.breathe;

import androidx.fragment.app.Fragment;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.fragment.health.DetailBaseFragment;

public class BreatheDetailFragment extends DetailBaseFragment {

    @Override
    public Fragment getPeriodFragment(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = new BreatheDayFragment();
                break;
            case 1:
                fragment = new BreatheWeekFragment();
                break;
            case 2:
                fragment = new BreatheMonthFragment();
                break;
            case 3:
                fragment = new BreatheYearFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getTabNormalColor() {
        return getResources().getColor(android.R.color.black);
    }

    @Override
    public int getTabSelectedColor() {
        return getResources().getColor(R.color.breathe_main_color);
    }
}
