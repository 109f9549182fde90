/*
 * A tab strip that marks the selected tab by swapping backgrounds instead of drawing an indicator
 * line. Both constructors run setupTabs, which sets the strip background, removes the indicator
 * and registers a selection listener. On each selection the listener clears the background of
 * every tab through refreshTabBackgrounds and clearTabBackgrounds, then gives the selected tab the
 * highlight drawable.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.meizu.wearable.health.R;

public class PeriodTabLayout extends TabLayout {
    public PeriodTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTabs();
    }

    public final void setupTabs() {
        // 设置Tab布局背景
        setBackground(getContext().getDrawable(R.drawable.tablayout_background));
        // 禁用指示器
        setSelectedTabIndicator(null);
        // 监听选中事件
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.view != null) {
                    // Clearing every tab first leaves the newly selected tab as the only
                    // highlighted one.
                    refreshTabBackgrounds(PeriodTabLayout.this);
                    // 设置选中背景
                    tab.view.setBackground(getContext().getResources().getDrawable(R.drawable.tab_selected_background));
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.view != null) {
                    tab.view.setBackground(null);
                }
            }

            // Reselecting a tab leaves its highlight as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public static void refreshTabBackgrounds(PeriodTabLayout tabLayout) {
        tabLayout.clearTabBackgrounds();
    }

    public final void clearTabBackgrounds() {
        int tabCount = getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = getTabAt(i);
            // Only tab views that are LinearLayout instances are cleared; getTabAt is called with
            // indexes inside the tab count.
            if (tab.view instanceof LinearLayout) {
                tab.view.setBackground(null);
            }
        }
    }

    public PeriodTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTabs();
    }
}
