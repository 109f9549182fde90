/*
 * Drives a PtrPullRefreshLayout that wraps a ScrollView with synthetic touch events and counts
 * calls to its refresh listener. setUp builds the view tree inside a started activity. pull sends
 * one down, a series of evenly spaced moves and an up, then drains the main looper so posted
 * scroll and callback work finishes before any assertion. The tests cover a long pull, a
 * one-pixel-per-move pull, a short pull, a disabled layout, and autoRefresh with a delay.
 */
package com.meizu.ptrpullrefreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Pull to refresh as HealthMainFragment sets it up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PtrPullRefreshLayoutTest {
    private PtrPullRefreshLayout layout;
    /**
     * Incremented by the listener set in setUp. JUnit builds a new instance for each test, so it
     * starts at 0 every time.
     */
    private int refreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        layout = new PtrPullRefreshLayout(activity);
        ScrollView content = new ScrollView(activity);
        content.addView(new TextView(activity));
        layout.addView(content);
        activity.setContentView(layout);
        layout.setPullGetDataListener(() -> refreshes++);
        layout.setLastRefreshTimeKey("ptrTimeKey");
        // Runs layout and attach work posted during setup before the first touch is sent.
        ShadowLooper.idleMainLooper();
    }

    private void pull(float distance) {
        pull(distance, 10);
    }

    /**
     * All events share down time t. Move i lands at y = 10 + distance * i / moves, so pull(800)
     * steps 80 px per move from y 10 to 810. The up comes at the final y, 100 ms after the last
     * move.
     */
    private void pull(float distance, int moves) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= moves; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    10 + distance * i / moves, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + (moves + 10) * 10, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aLongPullCallsTheRefreshListenerUntilFinished() {
        pull(800);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());
        assertTrue(layout.getOffset() > 0);
        layout.finishRefresh();
        ShadowLooper.idleMainLooper();
        assertFalse(layout.isRefreshing());
        assertEquals(0, layout.getOffset());
        assertTrue(layout.getLastRefreshTime() > 0);
    }

    @Test
    public void aSlowPullOfOnePixelAMoveRefreshes() {
        // 400 moves over 400 px gives a 1 px step each time, so this checks that tiny steps still
        // add up to a refresh.
        pull(400, 400);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());
    }

    @Test
    public void aShortOrDisabledPullDoesNotRefresh() {
        pull(30);
        assertEquals(0, refreshes);
        layout.setEnablePull(false);
        pull(800);
        assertEquals(0, refreshes);
        assertEquals(0, layout.getLastRefreshTime());
    }

    @Test
    public void autoRefreshAsksForDataAfterTheDelay() {
        layout.autoRefresh(60, null);
        assertEquals(0, refreshes);
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());
    }
}
