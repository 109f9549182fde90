package com.meizu.ptrpullrefreshlayout;

/** Listeners of the pull-to-refresh layout. */
public class Listener {
    private Listener() {
    }

    /** Told when the user has pulled far enough to refresh, or a refresh was started. */
    public interface OnPullRefreshListener {
        /** Fetch the data; call finishRefresh() when it has come. */
        void onPullGetData();
    }
}
