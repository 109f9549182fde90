/*
 * Serializable value object for one span of blood-oxygen readings, holding the maximum, minimum
 * and average values with the span's start and end times. It can be filled field by field after
 * the no-arg constructor, or all at once through the five-argument constructor.
 */
package com.meizu.wearable.health.data.bean;

import java.io.Serializable;

public class BloodOxygenInterval implements Serializable {
    private int mAvgBloodOxygen;
    private long mEndTime;
    private int mMaxBloodOxygen;
    private int mMinBloodOxygen;
    private long mStartTime;

    public BloodOxygenInterval() {
    }

    public int getAvgBloodOxygen() {
        return this.mAvgBloodOxygen;
    }

    public long getEndTime() {
        return this.mEndTime;
    }

    public int getMaxBloodOxygen() {
        return this.mMaxBloodOxygen;
    }

    public int getMinBloodOxygen() {
        return this.mMinBloodOxygen;
    }

    public long getStartTime() {
        return this.mStartTime;
    }

    public void setAvgBloodOxygen(int avgBloodOxygen) {
        this.mAvgBloodOxygen = avgBloodOxygen;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public void setMaxBloodOxygen(int maxBloodOxygen) {
        this.mMaxBloodOxygen = maxBloodOxygen;
    }

    public void setMinBloodOxygen(int minBloodOxygen) {
        this.mMinBloodOxygen = minBloodOxygen;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    /**
     * Arguments come in the order max, min, average, start, end. Nothing relates them, so a min
     * above the max or an end before the start is stored exactly as given.
     */
    public BloodOxygenInterval(int maxBloodOxygen, int minBloodOxygen, int avgBloodOxygen, long startTime, long endTime) {
        this.mMaxBloodOxygen = maxBloodOxygen;
        this.mMinBloodOxygen = minBloodOxygen;
        this.mAvgBloodOxygen = avgBloodOxygen;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }
}
