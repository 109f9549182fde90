/*
 * Adapts a plain androidx RecyclerView for the bounce decorators: it answers whether the list is
 * at its first or last scroll position and forwards scroll callbacks to one ScrollListener. The
 * layout manager's orientation, read once in the constructor, fixes whether horizontal or vertical
 * canScroll checks are used. overScrollDisabled overrides both edge answers, and registration on
 * the view follows setScrollListener.
 */
package com.meizu.overscroll.adapters;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meizu.overscroll.ScrollListener;

public class RecyclerViewOverScrollDecorAdapter extends RecyclerView.OnScrollListener
        implements IOverScrollDecoratorAdapter {

    public interface Impl {
        boolean isAtStart();

        boolean isAtEnd();
    }

    public final RecyclerView recyclerView;
    public final Impl impl;
    public ScrollListener scrollListener;

    public boolean overScrollDisabled = false;
    

    /**
     * @param recyclerView      target
     */
    public RecyclerViewOverScrollDecorAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        // Null, or any manager other than a linear or staggered one, ends in the exception. The
        // manager must therefore be attached first, and the choice of Impl never changes
        // afterwards.
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        final Impl impl;
        if (layoutManager instanceof LinearLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            final int orientation = (layoutManager instanceof LinearLayoutManager) ?
                    ((LinearLayoutManager) layoutManager).getOrientation()
                    : ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            // In androidx both managers use RecyclerView.HORIZONTAL, so comparing the staggered
            // orientation with the linear constant matches correctly.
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
            // Remove-then-add leaves exactly one registration even when called repeatedly with
            // listeners; null only unregisters.
            recyclerView.removeOnScrollListener(this);
            recyclerView.addOnScrollListener(this);
        } else {
            recyclerView.removeOnScrollListener(this);
        }
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int i) {
        // Calls reach the ScrollListener only after setScrollListener registered this adapter with
        // a non-null listener.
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
        // The flag is checked first, so the Impl is not consulted while over-scroll is disabled.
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
     * The Impls use the outer recyclerView field. -1 asks about the start direction and 1 about
     * the end.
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
            // If the list fits entirely on screen, neither direction can scroll, so the view
            // counts as both at start and at end.
            return !recyclerView.canScrollVertically(-1);
        }

        @Override
        public boolean isAtEnd() {
            return !recyclerView.canScrollVertically(1);
        }
    }
}
