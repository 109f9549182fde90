/*
 * Detail screen for standing activity that maps a period tab index to its fragment: 0 day, 1 week,
 * 2 month and 3 year. Any other index gets null. Unselected tabs use black, and the selected tab
 * uses the standing-activity main colour.
 */
package com.meizu.wearable.health.ui.fragment.health.standingacitivty;

import androidx.fragment.app.Fragment;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.fragment.health.DetailBaseFragment;

public class StandingActivityDetailFragment extends DetailBaseFragment {

    @Override
    public Fragment getPeriodFragment(int period) {
        switch (period) {
            case 0:
                return StandingActivityDayFragment.newInstance();
            case 1:
                return StandingActivityWeekFragment.newInstance();
            case 2:
                return StandingActivityMonthFragment.newInstance();
            case 3:
                return StandingActivityYearFragment.newInstance();
            default:
                return null;
        }
    }
    @Override
    public int getTabNormalColor() {
        return getResources().getColor(android.R.color.black);
    }

    @Override
    public int getTabSelectedColor() {
        return getResources().getColor(R.color.standing_activity_main_color);
    }
}
