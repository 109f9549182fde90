/*
 * Holds at most one ScrollingTabContainerView in a frame and passes tab removal and tab refresh on
 * to it. setTabView swaps the held row, and the pass-through methods do nothing while no row is
 * set.
 */
package flyme.support.v7.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds the action bar's tab row. */
public class MzActionBarTabContainer extends FrameLayout {
    private ScrollingTabContainerView tabView;
    private boolean allowCollapse;

    public MzActionBarTabContainer(Context context) {
        super(context);
    }

    public void setTabView(ScrollingTabContainerView tabView) {
        if (this.tabView != null) {
            removeView(this.tabView);
        }
        this.tabView = tabView;
        if (tabView != null) {
            // A view can have only one parent, so the new row is first detached from any former
            // one; otherwise addView would throw.
            if (tabView.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) tabView.getParent()).removeView(tabView);
            }
            addView(tabView);
        }
    }

    public ScrollingTabContainerView getTabView() {
        return tabView;
    }

    public void setAllowCollapse(boolean allowCollapse) {
        this.allowCollapse = allowCollapse;
    }

    public void removeAllTabs() {
        if (tabView != null) {
            tabView.removeAllTabs();
        }
    }

    public void updateTab(int position) {
        if (tabView != null) {
            tabView.updateTab(position);
        }
    }
}
