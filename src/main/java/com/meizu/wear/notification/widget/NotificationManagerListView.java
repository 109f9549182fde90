package com.meizu.wear.notification.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meizu.common.fastscrollletter.IFastScrollLetterListView;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;

/*
 * Meizu RecyclerView with fast scroll letter support
 */

public class NotificationManagerListView extends MzRecyclerView implements IFastScrollLetterListView {
    public NotificationManagerListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NotificationManagerListView(Context context, AttributeSet attrs, int defStle) {
        super(context, attrs, defStle);
    }

    @Override
    public void setSelection(int position) {
        // Any other layout manager, or none at all (null fails instanceof), throws
        // IllegalArgumentException.
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("only support LinearLayoutManager");
        }

        LinearLayoutManager llm = (LinearLayoutManager) getLayoutManager();
        int firstCompleteVisiblePos = llm.findFirstCompletelyVisibleItemPosition();
        int lastCompleteVisiblePos = llm.findLastCompletelyVisibleItemPosition();

        if (position <= firstCompleteVisiblePos) {
            scrollToPosition(position);
        } else if (position <= lastCompleteVisiblePos) {
            // The child index is taken relative to firstCompleteVisiblePos, plus one when the top
            // row is only partly visible. For example, position 7 with first 4 gives child 3, and
            // scrolling by its top moves that row to the top edge.
            View first = getChildAt(0);
            int partialTop = first != null && first.getTop() < getPaddingTop() ? 1 : 0;
            View child = getChildAt(position - firstCompleteVisiblePos + partialTop);
            int y = child.getTop();
            scrollBy(0, y);
        } else {
            scrollToPosition(position);
        }
    }

}
