/*
 * Holds a sleep session's chart bar start and end labels and its total, deep, light, REM and awake
 * durations, all as preformatted strings fixed at construction.
 */
package com.meizu.wearable.health.data.bean;

public class SleepTimeInfo {
    private String mBarStartTime;
    private String mBarEndTime;
    private String mTotalSleepTime;//总睡眠时间
    private String mDeepSleepTime;//深睡时间
    private String mLightSleepTime;//轻睡时间
    private String mREMTime;//快速眼动(rapid eye movements)时间
    private String mWideAwakeTime;//清醒时间

    /**
     * Every parameter is a String, so passing them out of order compiles silently; the order is
     * bar start, bar end, total, deep, light, REM, awake.
     */
    public SleepTimeInfo(String barStartTime, String barEndTime, String totalSleepTime, String deepSleepTime,
        String lightSleepTime, String REMTime, String wideAwakeTime) {
        this.mBarStartTime = barStartTime;
        this.mBarEndTime = barEndTime;
        this.mTotalSleepTime = totalSleepTime;
        this.mDeepSleepTime = deepSleepTime;
        this.mLightSleepTime = lightSleepTime;
        this.mREMTime = REMTime;
        this.mWideAwakeTime = wideAwakeTime;
    }

    public String getBarEndTime() {
        return mBarEndTime;
    }

    public String getBarStartTime() {
        return mBarStartTime;
    }

    public String getDeepSleepTime() {
        return mDeepSleepTime;
    }

    public String getLightSleepTime() {
        return mLightSleepTime;
    }

    public String getREMTime() {
        return mREMTime;
    }

    public String getTotalSleepTime() {
        return mTotalSleepTime;
    }

    public String getWideAwakeTime() {
        return mWideAwakeTime;
    }

    @Override
    public String toString() {
        return "SleepTimeInfo{" +
            "mBarStartTime='" + mBarStartTime +
            ", mBarEndTime='" + mBarEndTime +
            ", mTotalSleepTime='" + mTotalSleepTime +
            ", mDeepSleepTime='" + mDeepSleepTime +
            ", mLightSleepTime='" + mLightSleepTime +
            ", mREMTime='" + mREMTime +
            ", mWideAwakeTime='" + mWideAwakeTime +
            '}';
    }
}
