/*
 * Throttles repeated user actions by comparing the current wall-clock time with the last accepted
 * time of each action kind, kept in static fields. Each check returns true to reject a call that
 * comes a positive gap under its window after the last accepted one; otherwise it records the new
 * time and returns false. isFastDoubleClick, interceptTouch and isKeepFastDoubleClick share
 * mLastClickTime, so a click accepted by one shortens the window for the others.
 */
package com.meizu.feedback.utils;

/** 放抖动 */
public class AntiShakeUtils {

    private static final String SUB_TAG = AntiShakeUtils.class.getSimpleName();
    /**
     * The timestamps start at 0 (mGet10003 at 400), so the first gap equals roughly the current
     * epoch time, far above any window, and the first call is always accepted.
     */
    private static long mLastClickTime, mLastSubmitTime, mLastGetTokenTime, mGet10003 = 400, mLastBlockTime;
    private static long mClickSpaceTime = 600;
    private static final long mSubmitSpaceTime = 2000;
    private static final long mGetTokenSpaceTime = 1000;
    private static final long mBlockSpaceTime = 600;

    public static boolean interceptTouch() {
        long clickTime = System.currentTimeMillis();
        long clickSpace = clickTime - mLastClickTime;
        // Only reads mLastClickTime and never updates it, so it reports whether a click was
        // recently accepted: last accepted at 1000, now 1300 gives a gap of 300, which is under
        // 600, so it returns true.
        return 0 < clickSpace && clickSpace < mClickSpaceTime;
    }

    public static boolean isBlockClick() {
        long clickTime = System.currentTimeMillis();
        long clickSpace = clickTime - mLastBlockTime;
        // A zero or negative gap, from the same millisecond or a clock set back, fails the "0 <"
        // test and is treated as a new accepted call.
        if (0 < clickSpace && clickSpace < mBlockSpaceTime) {
            return true;
        } else {
            mLastBlockTime = clickTime;
        }

        return false;
    }

    public static boolean isFastDoubleClick() {
        long clickTime = System.currentTimeMillis();
        long clickSpace = clickTime - mLastClickTime;
        if (0 < clickSpace && clickSpace < mClickSpaceTime) {
            return true;
        } else {
            mLastClickTime = clickTime;
        }

        return false;
    }

    public static boolean isGet10003Fast() {
        long getTime = System.currentTimeMillis();
        long getSpace = getTime - mGet10003;
        // Uses the 1000 ms token window but keeps its own timestamp, so it never throttles
        // isGetTokenFast.
        if (0 < getSpace && getSpace < mGetTokenSpaceTime) {
            return true;
        } else {
            mGet10003 = getTime;
        }
        return false;
    }

    public static boolean isGetTokenFast() {
        long getTime = System.currentTimeMillis();
        long getSpace = getTime - mLastGetTokenTime;
        if (0 < getSpace && getSpace < mGetTokenSpaceTime) {
            return true;
        } else {
            mLastGetTokenTime = getTime;
        }
        return false;
    }


    public static boolean isKeepFastDoubleClick(long spaceTime) {
        long clickTime = System.currentTimeMillis();
        long clickSpace = clickTime - mLastClickTime;
        // The time is stored before the test, so rejected taps also push the window forward: with
        // spaceTime 500 and taps every 300 ms, every tap after the first is rejected.
        mLastClickTime = clickTime;
        if (0 < clickSpace && clickSpace < spaceTime) {
            return true;
        }
        return false;
    }

    public static boolean isSubmitFast() {
        long submitTime = System.currentTimeMillis();
        long submitSpace = submitTime - mLastSubmitTime;
        // Uses a 2000 ms window, so a second submit 1500 ms after an accepted one is rejected and
        // does not reset the timestamp.
        if (0 < submitSpace && submitSpace < mSubmitSpaceTime) {
            return true;
        } else {
            mLastSubmitTime = submitTime;
        }
        return false;
    }

}
