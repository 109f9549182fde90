/*
 * Maps real time to media time from an anchor pair and a rate, as anchorMedia + (now - anchorReal)
 * * rate, clamped to a max and min. setAnchorTime and setRate move the anchor, pause and resume
 * drop the rate to 0 and restore it, and flush or clearAnchor set the anchor to -1, which makes
 * estimates return -1. When a MediaSync is attached and has a timestamp, getMediaTimeUs with
 * prefer set uses its anchor and speed instead. Messages posted to the handler run on a dedicated
 * thread and go to the Callback.
 */
package com.meizu.flyme.SMediaPlayer;

import android.media.MediaSync;
import android.media.MediaTimestamp;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

public class SMediaClock {

    public final String tag = "SMediaClock";

    public Callback callback = null;
    public HandlerThread clockThread = null;
    public Handler handler = null;

    public long anchorMediaTimeUs = -1;
    public long anchorRealTimeUs = -1;
    public long maxMediaTimeUs = -1;
    public long minMediaTimeUs = -1;

    public float rate = 1.0f;

    public final Object lock = new Object();

    public MediaSync mediaSync = null;
    public final long lagThresholdUs = 15 * 1000; // 15ms

    public static interface Callback {
        public void onMessage(Message msg);
    }

    public Handler getHandler() {
        return handler;
    }

    private boolean dispatchMessage(Message msg) {
        if (this.callback != null) {
            callback.onMessage(msg);
            return true;
        }
        return false;
    }

    public SMediaClock() {
        this(null);
    }

    public SMediaClock(Callback cb) {
        this.callback = cb;
        clockThread = new HandlerThread("mediaClock");
        clockThread.start();
        // Returning false when no callback is set lets the Handler fall back to its own
        // handleMessage.
        handler = new Handler(clockThread.getLooper(), (msg) ->
                SMediaClock.this.dispatchMessage(msg)
        );
    }

    /**
     * Millisecond resolution scaled to microseconds; uptimeMillis does not advance during deep
     * sleep.
     */
    public long getSystemTimeUs() {
        long systemTimeMs = SystemClock.uptimeMillis();
        return systemTimeMs * 1000;
    }

    public long getMaxPendingUs() {
        if (mediaSync != null) {
            if (mediaSync.getTimestamp() != null) {
                return 30 * 1000;   // 30ms
            }
        }
        // No pending allowance until MediaSync reports a timestamp.
        return 0;
    }

    public void clearAnchor() {
        synchronized (lock) {
            // An anchor of -1 marks the clock as unset: estimates return -1 and setRate only
            // stores the rate until a new anchor arrives.
            updateAnchor(-1, -1, rate);
        }
    }

    public void flush() {
        if (mediaSync != null) {
            try {
                mediaSync.flush();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // After this the clock stays unset until the next setAnchorTime.
        clearAnchor();
    }

    public void shutdown() {
        // quitSafely lets messages already due run before the looper stops; later posts are
        // dropped.
        clockThread.quitSafely();
    }

    public long getMediaTimeUs(long realTimeUs, boolean allowPastMax, boolean prefer) {
        // Without prefer or a MediaSync, or before MediaSync has a timestamp, the locally kept
        // anchor is used.
        if (!prefer || mediaSync == null) {
            return getEstimatedMediaTimeUs(realTimeUs, allowPastMax);
        }

        MediaTimestamp timestamp = mediaSync.getTimestamp();
        if (timestamp == null) {
            return getEstimatedMediaTimeUs(realTimeUs, allowPastMax);
        }

        float rate = mediaSync.getPlaybackParams().getSpeed();
        long anchorMediaUs = timestamp.getAnchorMediaTimeUs();
        // MediaSync gives its anchor in nanoseconds; dividing by 1000 puts it in the same
        // microsecond scale as realTimeUs.
        long anchorRealUs = timestamp.getAnchorSytemNanoTime() / 1000l;
        synchronized (lock) {
            long mediaTimeUs = anchorMediaUs + (long)((realTimeUs - anchorRealUs) * (double)rate);
            // Same clamping as the estimate but without the floor at 0: with max 5000000 and
            // allowPastMax false, a computed 5010000 returns 5000000.
            if (mediaTimeUs > maxMediaTimeUs && !allowPastMax) {
                mediaTimeUs = maxMediaTimeUs;
            }
            if (mediaTimeUs < minMediaTimeUs) {
                mediaTimeUs = minMediaTimeUs;
            }
            return mediaTimeUs;
        }
    }

    public long getEstimatedMediaTimeUs(long realTimeUs, boolean allowPastMax) {
        if (anchorRealTimeUs == -1) {
            return -1;
        }
        long mediaTimeUs = 0;
        synchronized (lock) {
            // Example: anchor media 2000000 at real 10000000, rate 1.0, gives 2500000 at real
            // 10500000; at rate 0 it stays 2000000.
            mediaTimeUs = anchorMediaTimeUs + (long)((realTimeUs - anchorRealTimeUs) * (double)rate);
            if (mediaTimeUs > maxMediaTimeUs && !allowPastMax) {
                mediaTimeUs = maxMediaTimeUs;
            }
            if (mediaTimeUs < minMediaTimeUs) {
                mediaTimeUs = minMediaTimeUs;
            }
            // With minMediaTimeUs at its -1 default, this floor catches negative results the min
            // clamp lets through.
            if (mediaTimeUs < 0) {
                mediaTimeUs = 0;
            }
            return mediaTimeUs;
        }
    }

    /**
     * Reset to a large sentinel whenever the clock is not paused.
     */
    public long pauseRealTimeUs = 0x07ffffffffffffffl;

    public boolean paused = false;

    /**
     * Takes no lock itself; setRate, setAnchorTime and clearAnchor call it while holding lock so
     * the three fields change together.
     */
    public void updateAnchor(long mediaTimeUs, long realTimeUs, float rate) {
        if (anchorMediaTimeUs != mediaTimeUs || anchorRealTimeUs != realTimeUs || this.rate != rate) {
            anchorMediaTimeUs = mediaTimeUs;
            anchorRealTimeUs = realTimeUs;
            this.rate = rate;
        }
    }

    public void pause() {
        if (!paused) {
            pauseRealTimeUs = getSystemTimeUs();
            // setRate re-anchors at the current media time, so the estimate freezes there;
            // MediaSync is set to speed 0 so its timestamp freezes too.
            setRate(0.0f);
            paused = true;
            if (mediaSync != null) {
                mediaSync.setPlaybackParams(new PlaybackParams().setSpeed(0.0f));
            }
        }
    }

    public void resume() {
        if (paused) {
            long nowUs = getSystemTimeUs();
            // shift the anchor by the time spent paused
            if (nowUs > pauseRealTimeUs && anchorRealTimeUs != -1) {
                // Because setRate(0) at pause already anchored at the pause instant, this moves
                // the anchor to now, and setRate(1.0f) below continues from the same media time.
                anchorRealTimeUs += (nowUs - pauseRealTimeUs);
            }
            pauseRealTimeUs = 0x07ffffffffffffffl;
            paused = false;
            setRate(1.0f);
            if (mediaSync != null) {
                mediaSync.setPlaybackParams(new PlaybackParams().setSpeed(1.0f));
            }
        }
    }

    public void setRate(float rate) {
        // Negative rates are ignored; 0 is allowed and freezes the clock.
        if (rate < 0.0) {
            return;
        }

        synchronized (lock) {
            if (anchorRealTimeUs == -1) {
                this.rate = rate;
                return;
            }

            long nowUs = getSystemTimeUs();
            // Re-anchors at now with the old rate so media time stays continuous: anchor 2000000
            // at 10000000, rate 1.0, called at 10400000 with rate 2.0, gives anchor 2400000 at
            // 10400000, after which time runs twice as fast.
            long mediaUs = anchorMediaTimeUs + (long)((nowUs - anchorRealTimeUs) * (double)this.rate);
            if (mediaUs < 0) {
                android.util.Log.w(tag, "setRate: anchor time should not be negative, set to 0.");
                mediaUs = 0;
            }
            updateAnchor(mediaUs, nowUs, rate);
        }
    }

    public void setMediaSync(MediaSync mediaSync) {
        this.mediaSync = mediaSync;
    }

    public void setAnchorTime(long mediaTimeUs, long realTimeUs, long maxTimeUs) {
        if (mediaTimeUs < 0 || realTimeUs < 0) {
            android.util.Log.w(tag, "reject anchor time since it is negative.");
            return;
        }

        synchronized (lock) {
            long nowUs = getSystemTimeUs();
            // The caller's anchor is projected to now at the current rate, so the stored anchor
            // always uses now as its real time.
            long nowMediaUs = mediaTimeUs + (long)((nowUs - realTimeUs) * (double)rate);
            if (nowMediaUs < 0) {
                android.util.Log.w(tag, "reject anchor time since it leads to negative media time.");
                return;
            }
            // -1 keeps the previous maximum.
            if (maxTimeUs != -1) {
                maxMediaTimeUs = maxTimeUs;
            }
            if (anchorRealTimeUs != -1) {
                // ignore updates within 10ms of the current estimate
                long nowAnchorMediaUs = anchorMediaTimeUs + (long)((nowUs - anchorRealTimeUs) * (double)rate);
                // Example: current estimate 3000000; a projection of 3008000 is ignored, while
                // 3010000 or more replaces the anchor, since the bounds are strict.
                if (nowMediaUs < nowAnchorMediaUs + 10000 && nowMediaUs > nowAnchorMediaUs - 10000) {
                    return;
                }
            }

            // The rate is kept; the first anchor after clearAnchor is always accepted, since the
            // tolerance check needs an existing anchor.
            updateAnchor(nowMediaUs, nowUs, rate);
        }
    }
}
