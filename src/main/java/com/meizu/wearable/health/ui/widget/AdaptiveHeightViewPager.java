/*
 * Sizes the pager to the height of its current page instead of to the height it is given. Callers
 * store each page's view by position with setViewForPosition; onMeasure measures the view at
 * currentPosition with no height limit, keeps the result in contentHeight and measures the pager
 * at exactly that height. setCurrentPosition copies contentHeight into the layout params, so it
 * applies the height from the most recent measure pass, not one taken for the new position.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

public class AdaptiveHeightViewPager extends ViewPager {
    public HashMap<Integer, View> pageViews = new HashMap<>();
    public int currentPosition;
    public int contentHeight;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Compares the number of stored views with the position, so it relies on views being
        // stored for consecutive positions starting at 0; with 3 views, positions 0 to 2 pass.
        if (pageViews.size() > currentPosition) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
            } else {
                params.height = contentHeight;
            }

            setLayoutParams(params);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pageViews.size() > currentPosition) {
            View view = pageViews.get(currentPosition);
            // An UNSPECIFIED height spec lets the page report its full natural height.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            contentHeight = view.getMeasuredHeight();
        }

        int height = heightMeasureSpec;
        // With no stored views the parent's spec is kept; otherwise the last contentHeight is
        // used, even when the current position has no stored view.
        if (pageViews.size() != 0) {
            height = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, height);
    }

    protected AdaptiveHeightViewPager() {
        super(null, null);
    }

    public AdaptiveHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the page's view so the pager can take that page's height. */
    public void setViewForPosition(View view, int position) {
        pageViews.put(position, view);
    }
}
