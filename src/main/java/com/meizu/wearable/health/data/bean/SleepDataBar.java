/*
 * Immutable bar entry for a sleep chart: a processed phase value, a duration and a colour resource
 * id, all fixed by the constructor.
 */
package com.meizu.wearable.health.data.bean;

public class SleepDataBar {
    /**
     * The initial 0 is always replaced, since the only constructor assigns it.
     */
    private int mSleepPhasesOutputProcessed = 0;
    private long mSleepDurationTime;
    private int mColorResId;

    public SleepDataBar(int sleepPhasesOutputProcessed, long sleepDurationTime, int colorResId) {
        this.mSleepPhasesOutputProcessed = sleepPhasesOutputProcessed;
        this.mSleepDurationTime = sleepDurationTime;
        this.mColorResId = colorResId;
    }

    public int getColorResId() {
        return mColorResId;
    }

    public long getSleepDurationTime() {
        return mSleepDurationTime;
    }

    public int getSleepPhasesOutputProcessed() {
        return mSleepPhasesOutputProcessed;
    }

    @Override
    public String toString() {
        return "SleepDataBar{" +
            "mSleepPhasesOutputProcessed=" + mSleepPhasesOutputProcessed +
            ", mSleepDurationTime=" + mSleepDurationTime +
            ", mColorResId=" + mColorResId +
            '}';
    }
}
