/*
 * Plain Serializable value that holds a minimum and a maximum stress value for one timestamp;
 * unlike the CommColumn beans, it has no Builder, no row id and no serial number.
 */
package com.meizu.wearable.health.data.bean;

import com.meizu.wearable.health.ui.utils.MzUtils;

import java.io.Serializable;

public class StressRange implements Serializable {
    private int mStressMin;
    private int mStressMax;
    private long mTime;

    public StressRange() {
    }

    /**
     * Stores the bounds as given; nothing checks that stressMin is not greater than stressMax.
     */
    public StressRange(int stressMin, int stressMax, long time) {
        mStressMin = stressMin;
        mStressMax = stressMax;
        mTime = time;
    }

    public int getStressMax() {
        return mStressMax;
    }

    public int getStressMin() {
        return mStressMin;
    }

    public long getTime() {
        return mTime;
    }

    public void setStressMax(int stressMax) {
        mStressMax = stressMax;
    }

    public void setStressMin(int stressMin) {
        mStressMin = stressMin;
    }

    public void setTime(long time) {
        mTime = time;
    }

    @Override
    public String toString() {
        // Formats the time through MzUtils.formatDateTimeFull instead of printing the raw long.
        return "StressRange{" +
                "mStressMin=" + mStressMin +
                ", mStressMax=" + mStressMax +
                ", mTime=" + MzUtils.formatDateTimeFull(mTime) +
                '}';
    }
}
