/*
 * Sets up the blood oxygen detail tabs: black for normal tabs, the blood oxygen main colour for
 * the selected one, and one period fragment per tab index.
 */
package com.meizu.wearable.health.ui.fragment.health.bloodoxygen;

import androidx.fragment.app.Fragment;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.fragment.health.DetailBaseFragment;

public class BloodOxygenDetailFragment extends DetailBaseFragment {

    @Override
    public int getTabNormalColor() {
        return getResources().getColor(android.R.color.black);
    }

    @Override
    public int getTabSelectedColor() {
        return getResources().getColor(R.color.blood_oxygen_main_color);
    }

    @Override
    public Fragment getPeriodFragment(int index) {
        // Index 0 to 3 map to day, week, month and year; any other index returns null, and each
        // call creates a new fragment.
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = new BloodOxygenDayFragment();
                break;
            case 1:
                fragment = new BloodOxygenWeekFragment();
                break;
            case 2:
                fragment = new BloodOxygenMonthFragment();
                break;
            case 3:
                fragment = new BloodOxygenYearFragment();
                break;
        }
        return fragment;
    }
}
