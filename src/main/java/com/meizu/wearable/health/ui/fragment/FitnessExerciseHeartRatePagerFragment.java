/*
 * Hosts two heart-rate pages in a ViewPager2, the exercise chart at position 0 and the recovery
 * chart at every other position, with a row of dot indicators beneath them. onViewCreated fills
 * fragments with two instances and then calls initViewPager followed by initIndicators. The
 * adapter uses the list only for its page count; it builds fresh page fragments in createFragment,
 * and each one gets this fragment's arguments. The page-change callback repaints the dots so that
 * only the current page's dot shows the select drawable.
 */
package com.meizu.wearable.health.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;

import java.util.ArrayList;
import java.util.List;

public class FitnessExerciseHeartRatePagerFragment extends BaseFragment {

    /**
     * Only the size of this list is read, both as the adapter's item count and as the number of
     * indicator dots.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentStateAdapter pagerAdapter;
    private ViewPager2 viewPager;
    private ImageView indicator;
    private ImageView[] indicators;
    private ViewGroup indicatorView;

    public FitnessExerciseHeartRatePagerFragment() {
    }


    private void initViewPager() {
        // The adapter is bound to this fragment, so the pages are its child fragments and follow
        // its lifecycle.
        pagerAdapter = new FragmentStateAdapter(FitnessExerciseHeartRatePagerFragment.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Creates a new instance for this position, matching the page order in fragments.
                Fragment fragment = position == 0
                        ? new FitnessExerciseHeartRateLineChartFragment()
                        : new FitnessRecoveryHeartRateLineChartFragment();
                // getArguments() here resolves to this pager fragment's arguments, because the
                // anonymous adapter has no such method; each page therefore sees the same record
                // bundle.
                fragment.setArguments(getArguments());
                return fragment;
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Every dot is first set to the select drawable, and then each dot other than the
                // current position is set back to unselect.
                for (int i = 0; i < indicators.length; i++) {
                    indicators[i].setBackgroundResource(R.drawable.viewpager_indicator_select);
                    if (position != i) {
                        indicators[i].setBackgroundResource(R.drawable.viewpager_indicator_unselect);
                    }
                }

            }
        });
        pagerAdapter.notifyDataSetChanged();
    }

    private void initIndicators() {
        // One dot per entry in fragments, which is two after onViewCreated.
        indicators = new ImageView[fragments.size()];
        for (int i = 0; i < indicators.length; i++) {
            indicator = new ImageView(getContext());

            // These sizes are raw pixels, 48 by 12 with 12 on each side, and are not scaled by
            // screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(48, 12);
            params.setMargins(12, 0, 12, 0); // 设置左右 margin 为 12px
            indicator.setLayoutParams(params);

            indicators[i] = indicator;
            // Before any page-change callback runs, dot 0 gets the unselect drawable and the other
            // dots get the select drawable.
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.viewpager_indicator_unselect);
            } else {
                indicators[i].setBackgroundResource(R.drawable.viewpager_indicator_select);
            }
            indicatorView.addView(indicators[i]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fitness_exercise_heartrate_pager_fragment, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.view_pager2);
        indicatorView = view.findViewById(R.id.indicator_view);

        // Both chart fragments are given this fragment's arguments, so they read the same record.
        FitnessExerciseHeartRateLineChartFragment fitnessExerciseHeartRateLineChartFragment = new FitnessExerciseHeartRateLineChartFragment();
        fitnessExerciseHeartRateLineChartFragment.setArguments(getArguments());
        FitnessRecoveryHeartRateLineChartFragment fitnessRecoveryHeartRateLineChartFragment = new FitnessRecoveryHeartRateLineChartFragment();
        fitnessRecoveryHeartRateLineChartFragment.setArguments(getArguments());
        fragments.clear();
        fragments.add(fitnessExerciseHeartRateLineChartFragment);
        fragments.add(fitnessRecoveryHeartRateLineChartFragment);
        initViewPager();
        initIndicators();
    }
}
