/*
 * A frame layout that hosts the action bar's views and can add a stacked tab row along its bottom
 * edge. While setTransitioning is true it intercepts every touch, so its children receive none.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Holds the action bar's toolbar, its action mode bar and its stacked tabs. */
public class ActionBarContainer extends FrameLayout {
    private boolean transitioning;
    private MzActionBarTabContainer tabContainer;

    public ActionBarContainer(Context context) {
        this(context, null);
    }

    public ActionBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** While the bar moves in or out, touches don't reach its children. */
    public void setTransitioning(boolean transitioning) {
        this.transitioning = transitioning;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true stops touch events at this view for the whole transition. Once the flag
        // is false, FrameLayout's default interception applies again.
        return transitioning || super.onInterceptTouchEvent(ev);
    }

    public void setPrimaryBackground(Drawable background) {
        setBackground(background);
    }

    public MzActionBarTabContainer getTabContainer() {
        return tabContainer;
    }

    /**
     * Replacing the tabs first removes the old wrapper and detaches its tab view. A non-null tab
     * view is then wrapped in a fresh MzActionBarTabContainer, added full-width at the bottom.
     * Passing null only removes the current tabs and leaves getTabContainer returning null.
     */
    public void setTabContainer(ScrollingTabContainerView tabView) {
        if (tabContainer != null) {
            removeView(tabContainer);
            tabContainer.setTabView(null);
            tabContainer = null;
        }
        if (tabView != null) {
            tabContainer = new MzActionBarTabContainer(getContext());
            tabContainer.setTabView(tabView);
            addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }
}
