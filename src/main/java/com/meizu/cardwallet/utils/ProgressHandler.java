/*
 * Drives a simulated progress bar on a given Looper. startProgress schedules the first tick after
 * 1500 ms, and each MSG_UPDATE reports progress and then increments it. Once progress reaches 90,
 * the handler switches to repeating the same value until complete reports 100 or stopProgress
 * clears every pending message. The tick interval comes from divisor, set by setDivisor, bucketed
 * by tens into one of four delays.
 */
package com.meizu.cardwallet.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.meizu.cardwallet.IProgressCallback;

public class ProgressHandler extends Handler {

    /**
     * Next value reported by MSG_UPDATE; no method here resets it, so reusing a handler resumes
     * from the last count.
     */
    public int progress = 0;
    public int divisor = 0;

    public final IProgressCallback progressCallback;

    private static final int MSG_UPDATE = 1;
    private static final int MSG_COMPLETE = 2;
    private static final int MSG_STOP = 3;
    private static final int MSG_UPDATE_90 = 4;

    private static final int INIT_DELAY = 1500;
    private static final int MIDDLE_DELAY = 1200;
    private static final int LARGE_DELAY = 800;
    private static final int EXTRA_LARGE_DELAY = 500;

    //按档次（0~3）选择的进度刷新间隔，单位毫秒
    public int[] delays = new int[]{INIT_DELAY, MIDDLE_DELAY, LARGE_DELAY, EXTRA_LARGE_DELAY};

    public ProgressHandler(Looper l, IProgressCallback cb) {
        super(l);
        progressCallback = cb;
    }

    public final void startProgress() {
        if (progressCallback == null) {
            Log.w("ProcessHandler", "progressCallback is null, cannot callback");
            return;
        }
        sendEmptyMessageDelayed(MSG_UPDATE, INIT_DELAY);
    }

    public final void complete() {
        if (progressCallback == null) {
            Log.w("ProcessHandler", "progressCallback is null, cannot callback");
            return;
        }
        sendEmptyMessage(MSG_COMPLETE);
    }

    public final void stopProgress() {
        if (progressCallback == null) {
            Log.w("ProcessHandler", "progressCallback is null, cannot callback");
            return;
        }
        sendEmptyMessage(MSG_STOP);

    }

    @Override
    public void handleMessage(Message msg) {
        int level = 0;
        //根据档次，将其区分为init，middle，large，extra-large四类，对应不用的延迟时间
        int level1 = divisor / 10;
        if (level1 <= 0) {
            level = 0;
        } else if (level1 >= 3) {
            level = 3;
        } else {
            level = level1;
        }
        switch (msg.what) {
            case MSG_UPDATE:
                progressCallback.onProgress(progress ++);
                // Removing pending ticks before rescheduling keeps a single update chain alive
                // even if startProgress was called more than once.
                removeMessages(MSG_UPDATE);
                if (progress < 90) {
                    sendEmptyMessageDelayed(MSG_UPDATE, delays[level]);
                } else {
                    removeMessages(MSG_UPDATE_90);
                    sendEmptyMessageDelayed(MSG_UPDATE_90, delays[level]);
                }
                break;
            case MSG_COMPLETE:
                progressCallback.onProgress(100);
                removeMessages(MSG_UPDATE);
                removeMessages(MSG_COMPLETE);
                removeMessages(MSG_STOP);
                removeMessages(MSG_UPDATE_90);
                break;
            case MSG_STOP:
                Log.w("ProcessHandler", "progressCallback stoped");
                removeMessages(MSG_UPDATE);
                removeMessages(MSG_COMPLETE);
                removeMessages(MSG_STOP);
                removeMessages(MSG_UPDATE_90);
                break;
            case MSG_UPDATE_90:
                progressCallback.onProgress(progress);
                removeMessages(MSG_UPDATE_90);
                sendEmptyMessageDelayed(MSG_UPDATE_90, 1000);
                break;
            default:
                Log.w("ProcessHandler", "unknown msg, msg.what = " + msg.what);
                break;
        }
    }

    public final void setDivisor(int div) {
        divisor = div;
    }

    public final int getProgress() {
        return progress;
    }

}
