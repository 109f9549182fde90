/*
 * Process-wide guard against repeated taps that uses pending Handler messages as timers: while a
 * message for a view is queued, that view counts as blocked. Intervals are kept per view id in a
 * sparse array and default to 800 ms. isRepeatClick keys its timer on the view's hash code, while
 * the touch listener keys its timer on the view id.
 */
package com.meizu.wear.meizupay.ui.common.widget;

import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meizu.cloud.common.util.ReflectHelper;
import com.meizu.mznfcpay.MeizuPayApp;
import com.mzpay.log.MPLog;

/**
 * 解决短时间两次点击同一控件引起的问题
 */
public final class MultiClickProtection {

    private static final String TAG = "MultiClickProtection";
    public final SparseIntArray intervals = new SparseIntArray();
    public int touchSlop = 0;
    /**
     * Bound to the looper of the thread that first calls getInstance.
     */
    public Handler handler = new Handler();
    /**
     * volatile makes the double-checked lazy creation publish a fully built instance.
     */
    public static volatile MultiClickProtection instance;

    public static MultiClickProtection getInstance() {
        if (instance == null) {
            synchronized (MultiClickProtection.class) {
                if (instance == null) {
                    instance = new MultiClickProtection();
                }
            }
        }

        return instance;
    }

    private MultiClickProtection() {
        // Touch slop comes from the application context and serves as the tolerance for
        // pointInView.
        touchSlop = ViewConfiguration.get(MeizuPayApp.get()).getScaledTouchSlop();
    }

    public boolean isRepeatClick(View v) {
        // Example: a click at 0 ms returns false and queues a message due at 800; a click at 300
        // returns true; a click at 900 returns false again. A blocked click does not extend the
        // window.
        if (handler.hasMessages(v.hashCode())) {
            MPLog.logTaggedDebug(TAG, "protect, skip click");
            return true;
        }
        handler.sendEmptyMessageDelayed(v.hashCode(), intervals.get(v.getId(), 800));
        return false;
    }

    public static SparseIntArray getIntervals(MultiClickProtection protection) {
        return protection.intervals;
    }

    public static Handler getHandler(MultiClickProtection protection){
        return protection.handler;
    }

    public static int getTouchSlop(MultiClickProtection protection) {
        return  protection.touchSlop;
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        // These fields live in the one shared listener instance, so every view it is attached to
        // shares them.
        boolean touchOutOfView = false;
        long downTime = 0;
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                touchOutOfView = false;
                downTime = SystemClock.uptimeMillis();
            }
            final boolean isEnabled = !handler.hasMessages(view.getId());
            if (!isEnabled) {
                MPLog.logTaggedDebug(TAG, "onTouch(View " + view + "), " +
                        "isEnabled: " + isEnabled + ", action: " + action);
                return true;
            }
            // If reflection fails, inView stays false and the touch counts as having left the
            // view, so no interval is started.
            if (MotionEvent.ACTION_MOVE == action) {
                //检测和button的位置关系
                boolean inView = false;
                try {
                    inView = ((Boolean) ReflectHelper.b(view, "pointInView",
                            new Class[]{float.class, float.class, float.class},
                            new Object[]{event.getX(), event.getY(), touchSlop}));
                } catch (Exception e) {
                    MPLog.logInfoTagged(TAG, "No method pointInView " + e.getMessage());
                }

                if (!inView && !touchOutOfView) {
                    touchOutOfView = true;
                    MPLog.logTaggedDebug(TAG, "onTouch(), touchOutOfView: " + touchOutOfView);
                }
            }
            if (!touchOutOfView) {
                if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) {
                    long upTime = SystemClock.uptimeMillis();
                    long timeout = upTime - downTime;
                    // Only short taps start the block; long presses and touches that slid out
                    // leave the view free.
                    boolean longPress = ViewConfiguration.getLongPressTimeout() <= timeout;
                    MPLog.logTaggedDebug(TAG, "onTouch(), longPress: " + longPress);
                    if (!longPress) {
                        handler.sendEmptyMessageDelayed(view.getId(), intervals.get(view.getId(), 800));
                    }
                }
            }
            return false;
        }
    };
}
