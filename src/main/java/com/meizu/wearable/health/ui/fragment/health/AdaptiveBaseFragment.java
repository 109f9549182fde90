/*
 * Keeps a view pager and this page's index so a subclass can hand over its laid-out view and let
 * an adaptive pager size itself to that page.
 */
package com.meizu.wearable.health.ui.fragment.health;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.meizu.wearable.health.ui.widget.AdaptiveHeightViewPager;

public class AdaptiveBaseFragment extends Fragment {
    public ViewPager viewPager;
    public int position;

    public AdaptiveBaseFragment() {
    }

    public AdaptiveBaseFragment(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        this.position = position;
    }

    public void adjustPagerHeight(View view) {
        // With any other pager type, or none, the call does nothing.
        if ((null != viewPager) && (viewPager instanceof AdaptiveHeightViewPager)) {
            ((AdaptiveHeightViewPager)viewPager).setViewForPosition(view, position);
        }
    }
}
