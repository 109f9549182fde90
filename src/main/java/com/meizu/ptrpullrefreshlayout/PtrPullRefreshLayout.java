package com.meizu.ptrpullrefreshlayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout that screens use: a pull far enough, or autoRefresh, asks the
 * listener for data; finishRefresh closes the header and records the time of the refresh under
 * the key given by setLastRefreshTimeKey.
 */
public class PtrPullRefreshLayout extends PtrFrameLayout {
    private static final String PREFS = "ptr_pull_refresh";

    private Listener.OnPullRefreshListener pullGetDataListener;
    private String lastRefreshTimeKey;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PtrPullRefreshLayout(Context context) {
        super(context);
    }

    public PtrPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullGetDataListener(Listener.OnPullRefreshListener listener) {
        pullGetDataListener = listener;
    }

    /** The key under which the time of the last refresh is kept. */
    public void setLastRefreshTimeKey(String key) {
        lastRefreshTimeKey = key;
    }

    /** The time of the last finished refresh under the key, or 0. */
    public long getLastRefreshTime() {
        if (lastRefreshTimeKey == null) {
            return 0;
        }
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(lastRefreshTimeKey, 0);
    }

    @Override
    protected void onRefreshBegin() {
        if (pullGetDataListener != null) {
            pullGetDataListener.onPullGetData();
        }
    }

    /** Starts a refresh after delay ms, as if the user had pulled; onStarted (if any) runs then. */
    public void autoRefresh(int delay, final Runnable onStarted) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRefreshing() && isEnablePull()) {
                    startRefresh();
                    if (onStarted != null) {
                        onStarted.run();
                    }
                }
            }
        }, delay);
    }

    /** Ends the refresh and records its time. */
    public void finishRefresh() {
        if (isRefreshing() && lastRefreshTimeKey != null) {
            SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            prefs.edit().putLong(lastRefreshTimeKey, System.currentTimeMillis()).apply();
        }
        refreshComplete();
    }
}
