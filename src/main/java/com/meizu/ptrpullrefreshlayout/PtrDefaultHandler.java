package com.meizu.ptrpullrefreshlayout;

import android.view.View;
import android.widget.AbsListView;

/**
 * This handler determines whether the content view can be pulled down to refresh.
 * <p/>
 * For list views the first child must be scrolled to the top. Other views are ready
 * to refresh when they cannot scroll up any further.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * Default implementation to check if it is ready to refresh.  <p/> if the view can scroll up, it is not ready to refresh, otherwise it can refresh.
     */
    public static boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        return !PtrDefaultHandler.canChildScrollUp(content);
    }

    /**
     * Returning true means the view is not at its top, so pull-to-refresh is refused.
     */
    public static boolean canChildScrollUp(View content)
    {
        if(content instanceof AbsListView)
        {
            final AbsListView absListView=(AbsListView)content;
            // An empty list is at its top, so it can be refreshed.
            if(absListView.getChildCount()==0)
                return false;
            else if(absListView.getFirstVisiblePosition()>0||absListView.getChildAt(0).getTop()<absListView.getPaddingTop())
                return true;
            else
                return false;
        }
        else
        {
            // -1 asks whether the view can scroll further upward.
            return content.canScrollVertically(-1);
        }
    }

    @Override
    public boolean canDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkCanDoRefresh(frame, content, header);
    }
}
