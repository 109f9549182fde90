/*
 * Lets the bounce decorators ask a MzRecyclerView whether it sits at its first or last scroll
 * position, and relays its scroll events to one ScrollListener. The constructor picks a horizontal
 * or vertical Impl once, from the flyme layout manager. isAtStart and isAtEnd then ask that Impl
 * through canScroll checks unless overScrollDisabled is set. The adapter stays registered on the
 * view only while a ScrollListener is set.
 */
package com.meizu.overscroll.adapters;

import android.view.View;

import com.meizu.overscroll.ScrollListener;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import flyme.support.v7.widget.StaggeredGridLayoutManager;

public class MzRecyclerViewOverScrollDecorAdapter extends RecyclerView.OnScrollListener
        implements IOverScrollDecoratorAdapter {

    public interface Impl {
        boolean isAtStart();

        boolean isAtEnd();
    }

    public final MzRecyclerView recyclerView;
    public final Impl impl;
    public ScrollListener scrollListener;

    public boolean overScrollDisabled = false;

    /**
     * @param recyclerView      target
     */
    public MzRecyclerViewOverScrollDecorAdapter(MzRecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        // The layout manager must be attached before construction. A null or any other manager
        // type falls through to the exception, and a later change of orientation is not picked up.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        final Impl impl;
        if (layoutManager instanceof LinearLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            final int orientation = (layoutManager instanceof LinearLayoutManager) ?
                    ((LinearLayoutManager) layoutManager).getOrientation()
                    : ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                impl = new ImplHorizLayout();
            } else {
                impl = new ImplVerticalLayout();
            }
        } else {
            throw new IllegalArgumentException("Recycler views with custom layout managers are not " +
                    "supported by this adapter out of the box." +
                    "Try implementing and providing an explicit 'impl' parameter to the other " +
                    "c'tors, or otherwise create a custom adapter subclass of your own.");
        }

        this.impl = impl;
    }

    @Override
    public void setScrollListener(ScrollListener listener) {
        if (listener != null) {
            // Removing first keeps at most one registration of this adapter, so replacing the
            // listener never delivers each callback twice.
            recyclerView.removeOnScrollListener(this);
            recyclerView.addOnScrollListener(this);
        } else {
            recyclerView.removeOnScrollListener(this);
        }
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int i) {
        // Passes the framework's arguments through unchanged; nothing is sent while no listener is
        // set.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(recyclerView, i);
        }
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int i, final int i2) {
        if (scrollListener != null) {
            scrollListener.onScrolled(recyclerView, i, i2);
        }
    }

    @Override
    public boolean isAtStart() {
        // While overScrollDisabled is true, both edge checks report false whatever the position.
        return !overScrollDisabled && impl.isAtStart();
    }

    @Override
    public boolean isAtEnd() {
        return !overScrollDisabled && impl.isAtEnd();
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    /**
     * Non-static so that it reads the enclosing recyclerView; canScrollHorizontally(-1) false
     * means no room left toward negative offsets.
     */
    public class ImplHorizLayout implements Impl {
        @Override
        public boolean isAtStart() {
            return !recyclerView.canScrollHorizontally(-1);
        }

        @Override
        public boolean isAtEnd() {
            return !recyclerView.canScrollHorizontally(1);
        }
    }

    public class ImplVerticalLayout implements Impl {
        @Override
        public boolean isAtStart() {
            // A list shorter than its viewport cannot scroll either way, so isAtStart and isAtEnd
            // are both true.
            return !recyclerView.canScrollVertically(-1);
        }

        @Override
        public boolean isAtEnd() {
            return !recyclerView.canScrollVertically(1);
        }
    }
}
