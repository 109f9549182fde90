/*
 * Supplies the exercise-duration detail screen to DetailBaseFragment. It sets the tab colors,
 * black for normal and the exercise main color for selected. It also maps tab positions to period
 * fragments.
 */
package com.meizu.wearable.health.ui.fragment.health.exerciseduration;

import androidx.fragment.app.Fragment;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.fragment.health.DetailBaseFragment;

public class ExerciseDurationDetailFragment extends DetailBaseFragment {

    @Override
    public int getTabNormalColor() {
        return getResources().getColor(android.R.color.black);
    }

    @Override
    public int getTabSelectedColor() {
        return getResources().getColor(R.color.exercise_main_color);
    }

    /**
     * Positions 0 to 3 give the day, week, month and year fragments, and any other position gives
     * null.
     */
    @Override
    public Fragment getPeriodFragment(int position) {
        switch (position) {
            case 0:
                return ExerciseDurationDayFragment.newInstance();
            case 1:
                return ExerciseDurationWeekFragment.newInstance();
            case 2:
                return ExerciseDurationMonthFragment.newInstance();
            case 3:
                return ExerciseDurationYearFragment.newInstance();
            default:
                return null;
        }
    }
}
