/*
 * Extends a scrolling list view with pull-to-refresh and load-more behavior on top of a
 * BaseLoadAdapter that supplies a footer view. The constructor installs a linear layout manager
 * and an internal scroll listener. When scrolling comes to rest on the last item, that listener
 * shows the footer and calls onLoadMore. A pull handled by the attached PtrPullRefreshLayout is
 * forwarded to the same listener's onPullRefresh, so setOnLoadMoreListener must be called before
 * either can fire. Because load-more disables itself when it fires, callers re-arm it with
 * setLoadMoreEnable(true) once loading finishes.
 */
package com.meizu.ptrpullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meizu.ptrpullrefreshlayout.Listener.OnPullRefreshListener;
import com.meizu.ptrpullrefreshlayout.adapter.BaseLoadAdapter;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.StaggeredGridLayoutManager;

public class DownLoadRecyclerView extends MzRecyclerView {

    /**
     * Reallocated on every staggered-grid check, sized to the current span count.
     */
    public int[] lastPositions;
    public PtrPullRefreshLayout pullRefreshLayout = null;
    public RecyclerView.LayoutManager layoutManager;
    public OnLoadMoreListener loadMoreListener = null;
    public onScrollStateChangedListener scrollStateChangedListener = null;
    public ScrollListener scrollListener = null;
    public RecyclerView.Adapter adapter;
    /**
     * Acts as a one-shot latch: the scroll listener clears it just before calling onLoadMore.
     */
    public boolean loadMoreEnabled = true;
    public boolean footerShown = true;
    public RelativeLayout footerView;
    /**
     * Stays 0 until setAdapter measures the footer, and a zero height keeps the footer from being
     * made visible.
     */
    public int footerHeight = 0;

    public DownLoadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    public void setAdapter(BaseLoadAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
        this.footerView = (RelativeLayout) adapter.getFooterView();
        // Measuring here gives a height before the footer is laid out, so the scroll listener can
        // tell whether there is anything to show.
        this.footerView.measure(-2, -2);
        this.footerHeight = this.footerView.getMeasuredHeight();
    }

    public void setHeaderRefresh(PtrPullRefreshLayout layout) {
        this.pullRefreshLayout = layout;
        layout.setPullGetDataListener(new OnPullRefreshListener()
        {
            @Override
            public void onPullGetData()
            {
                // Calls the listener without a null check, so it must be registered before a pull
                // completes.
                DownLoadRecyclerView.this.loadMoreListener.onPullRefresh();
            }
        });
    }

    public final int getMaxPosition(int[] positions) {
        // Starts from the first entry, so the array must not be empty; for example, {4, 9, 7}
        // yields 9.
        int maxPosition = positions[0];

        for (int position : positions) {
            if (position > maxPosition) {
                maxPosition = position;
            }
        }
        return maxPosition;
    }

    public final void init(Context context) {
        this.layoutManager = new LinearLayoutManager(context);
        setLayoutManager(this.layoutManager);
        setHasFixedSize(true);
        // The listener is a field initializer, which Java runs after super() and before the
        // constructor body, so it is already assigned when init is called.
        addOnScrollListener(this.internalScrollListener);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Compares the last visible position with adapter.getItemCount() minus bottomCount. With a count of 10 this
     * is position 9 when the footer is shown, or 8 when it is GONE (8).
     */
    public final boolean isLastItemShown() {
        int visibleLastPos = -1;
        boolean isShow = false;
        int bottomCount = (this.footerView != null) && (this.footerView.getVisibility() == View.GONE) ? 2 : 1;

        if ((this.layoutManager instanceof StaggeredGridLayoutManager)) {
            this.lastPositions = new int[((StaggeredGridLayoutManager) this.layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) this.layoutManager).findLastVisibleItemPositions(this.lastPositions);
            visibleLastPos = getMaxPosition(this.lastPositions);
            // For example, with a count of 10, a maximum of 9 becomes 8, which then matches 10 - 2.
            if (visibleLastPos > this.adapter.getItemCount() - 2) {
                visibleLastPos--;
            }
            // the staggered layout always compares against two trailing items
            bottomCount = 2;
        } else if ((this.layoutManager instanceof LinearLayoutManager)) {
            // Only an item that is fully on screen counts, so a partly visible last row does not
            // trigger loading.
            visibleLastPos = ((LinearLayoutManager) this.layoutManager).findLastCompletelyVisibleItemPosition();
        }
        // A value of -1 means no position was found, or the layout manager is neither supported
        // type, and this never matches.
        if ((visibleLastPos != -1) && (visibleLastPos == this.adapter.getItemCount() - bottomCount)) {
            isShow = true;
        }
        return isShow;
    }

    public void setEnablePull(boolean enable) {
        // Depends on setHeaderRefresh having stored the layout first.
        this.pullRefreshLayout.setEnablePull(enable);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Returns the manager stored in init, which is the one isLastItemShown inspects.
        return this.layoutManager;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnabled = loadMoreEnable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnScrollStateChangedListener(onScrollStateChangedListener listener) {
        this.scrollStateChangedListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public RecyclerView.OnScrollListener internalScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The last-item check runs only when scrolling has settled to idle (0) and an adapter
            // has been set through setAdapter.
            if ((newState == 0) && (DownLoadRecyclerView.this.adapter != null)) {

                if (DownLoadRecyclerView.this.hasPendingAdapterUpdates()) {
                    // With adapter updates pending, this returns before the state listener is notified.
                    return;
                }
                if ((DownLoadRecyclerView.this.isLastItemShown()) && (DownLoadRecyclerView.this.loadMoreEnabled)) {
                    // The footer is shown only if it is enabled, has a measured height, and is not
                    // already visible.
                    if ((DownLoadRecyclerView.this.footerView != null) && (DownLoadRecyclerView.this.footerShown) &&
                            (DownLoadRecyclerView.this.loadMoreEnabled) && (DownLoadRecyclerView.this.footerHeight != 0) &&
                            (DownLoadRecyclerView.this.footerView.getVisibility() != View.VISIBLE)) {
                        DownLoadRecyclerView.this.footerView.setVisibility(View.VISIBLE);
                    }
                    if (DownLoadRecyclerView.this.loadMoreListener != null) {
                        // Clearing the flag first means later idle events at the bottom do nothing
                        // while a load is running.
                        DownLoadRecyclerView.this.loadMoreEnabled = false;
                        DownLoadRecyclerView.this.loadMoreListener.onLoadMore();
                    }
                }
            }
            // This runs for every state, not only idle, but it is skipped by the early return
            // above.
            if (DownLoadRecyclerView.this.scrollStateChangedListener != null)
                DownLoadRecyclerView.this.scrollStateChangedListener.onScrollStateChanged(DownLoadRecyclerView.this, newState);
        }

        @Override
        public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Forwards every scroll delta, with this view in place of the framework's argument.
            if (DownLoadRecyclerView.this.scrollListener != null)
                DownLoadRecyclerView.this.scrollListener.onScrolled(DownLoadRecyclerView.this, dx, dy);
        }
    };

    /**
     * Turning this off keeps the footer hidden, while onLoadMore can still fire.
     */
    public void setIsShownFooterView(boolean isShownFooterView) {
        this.footerShown = isShownFooterView;
    }

    /**
     * onPullRefresh is reached through setHeaderRefresh, and onLoadMore through the idle-at-bottom
     * check.
     */
    public abstract interface OnLoadMoreListener {
        public abstract void onPullRefresh();

        public abstract void onLoadMore();
    }

    public abstract interface ScrollListener {
        public abstract void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    public abstract interface onScrollStateChangedListener {
        public abstract void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }
}
