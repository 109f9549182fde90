/*
 * Builds a tabbed detail screen in which each tab shows one time period. onCreateView loads the
 * period labels, hands them to a PageAdapter that asks the subclass for each page through
 * getPeriodFragment, and links a TabLayout to the pager using the subclass's tab colors. When the
 * pager is an AdaptiveHeightViewPager, it is told the selected position on every page change. The
 * labels must be loaded before the adapter is set, because the adapter reads them for its page
 * count and titles.
 */
package com.meizu.wearable.health.ui.fragment.health;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.widget.AdaptiveHeightViewPager;

public abstract class DetailBaseFragment extends Fragment {
    /**
     * Gives both the page count and the tab titles, so the pager has exactly one page per entry.
     */
    public CharSequence mPeriodEntries[];
    public ViewPager mViewPager;

    public abstract Fragment getPeriodFragment(int pos);
    public abstract int getTabNormalColor();
    public abstract int getTabSelectedColor();

    // Consume long clicks on the tabs so they do nothing
    public final void setTabLongClickListeners(TabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        // The TabLayout's first child is taken as the strip that holds one view per tab.
        LinearLayout ll = (LinearLayout) tabLayout.getChildAt(0);
        if (ll == null) {
            return;
        }
        // Only tabs that exist at this call get the listener; tabs added later are not covered.
        for (int i=0; i<ll.getChildCount(); i++) {
            ll.getChildAt(i).setOnLongClickListener(v -> true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Resources r = this.getResources();
        View view = inflater.inflate(R.layout.fragment_detail_main, container,false);

        // Must come before setAdapter, because PageAdapter.getCount reads this array as soon as
        // the adapter is attached.
        mPeriodEntries = r.getStringArray(R.array.periods_button_group_entries);

        mViewPager = view.findViewById(R.id.view_pager);
        // Keeps up to three pages alive on each side of the current one, so with four or fewer
        // periods no page fragment is torn down while swiping.
        mViewPager.setOffscreenPageLimit(3);
        // The child fragment manager ties the page fragments' lifetime to this fragment rather
        // than to the activity.
        PageAdapter a = new PageAdapter(this.getChildFragmentManager());
        mViewPager.setAdapter(a);
        if (mViewPager instanceof AdaptiveHeightViewPager) {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    ((AdaptiveHeightViewPager) mViewPager).setCurrentPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            ((AdaptiveHeightViewPager) mViewPager).setCurrentPosition(0);
        }
        TabLayout tabs = view.findViewById(R.id.periods_radio_group);
        tabs.setTabTextColors(getTabNormalColor(), getTabSelectedColor());
        // Creates the tabs from the adapter's getPageTitle, so it must follow setAdapter.
        tabs.setupWithViewPager(mViewPager);
        // Runs after setupWithViewPager, because only then do the tab views exist.
        setTabLongClickListeners(tabs);

        return view;
    }

    public class PageAdapter extends FragmentPagerAdapter {
        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mPeriodEntries.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPeriodEntries[position];
        }

        @Override
        public Fragment getItem(int pos) {
            // FragmentPagerAdapter calls this only when its manager does not already hold a
            // fragment for that position.
            return getPeriodFragment(pos);
        }
    }
}
