/*
 * Lays tab views side by side in a horizontal LinearLayout inside a HorizontalScrollView, so a row
 * wider than the view can scroll. Tabs are addressed by their child index in tabLayout; methods
 * taking a position ignore one out of range, and setTabSelected marks only that tab selected and
 * scrolls its left edge to the view's start.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/** A row of tab views that scrolls sideways; one of them is selected. */
public class ScrollingTabContainerView extends HorizontalScrollView {
    public final LinearLayout tabLayout;

    public ScrollingTabContainerView(Context context) {
        this(context, null);
    }

    public ScrollingTabContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        // WRAP_CONTENT width lets the row grow past the scroll view's width.
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addTab(View tabView) {
        tabLayout.addView(tabView);
    }

    public void updateTab(int position) {
        if (position >= 0 && position < tabLayout.getChildCount()) {
            tabLayout.getChildAt(position).requestLayout();
        }
    }

    public void removeAllTabs() {
        tabLayout.removeAllViews();
    }

    public void animateToTab(int position) {
        if (position >= 0 && position < tabLayout.getChildCount()) {
            smoothScrollTo(tabLayout.getChildAt(position).getLeft(), 0);
        }
    }

    public void setTabSelected(int position, boolean animate) {
        // Every tab is visited, so a position of -1 or past the end deselects all tabs and then
        // scrolls nowhere.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == position);
        }
        if (animate) {
            animateToTab(position);
        } else if (position >= 0 && position < tabLayout.getChildCount()) {
            scrollTo(tabLayout.getChildAt(position).getLeft(), 0);
        }
    }
}
