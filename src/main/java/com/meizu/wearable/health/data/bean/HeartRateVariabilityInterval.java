/*
 * Holds a heart-rate variability summary over a time span, with max, min and average as ints plus
 * start and end times; it extends CommColumn and is marked Serializable.
 */
package com.meizu.wearable.health.data.bean;

import java.io.Serializable;

/**
 * public class HeartRateVariabilityInterval
 * 心率变异性区间
 */

public class HeartRateVariabilityInterval extends CommColumn implements Serializable {
    /**
     * Values are stored as given with no range or ordering checks, so a min above max or an end
     * before start is kept as is.
     */
    private int mMaxHeartRateVariability; // 最大心率变异性
    private int mMinHeartRateVariability; // 最小心率变异性
    private int mAvgHeartRateVariability; // 平均心率变异性
    private long mStartTime; // 开始时间
    private long mEndTime; // 结束时间

    public HeartRateVariabilityInterval() {
        // nothing
    }

    /**
     * Sets only the five fields declared here and leaves inherited CommColumn fields untouched.
     * Argument order is max, min, avg, start, end, and mixing up the int ones compiles without
     * error.
     */
    public HeartRateVariabilityInterval(int heartRateVariabilityIntervalMaxValue,
            int heartRateVariabilityIntervalMinValue, int heartRateVariabilityIntervalAvgValue,
            long heartRateVariabilityIntervalStartTime, long heartRateVariabilityIntervalEndTime) {
        mMaxHeartRateVariability = heartRateVariabilityIntervalMaxValue;
        mMinHeartRateVariability = heartRateVariabilityIntervalMinValue;
        mAvgHeartRateVariability = heartRateVariabilityIntervalAvgValue;
        mStartTime = heartRateVariabilityIntervalStartTime;
        mEndTime = heartRateVariabilityIntervalEndTime;
    }

    public int getAvgHeartRateVariability() {
        return mAvgHeartRateVariability;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public int getMaxHeartRateVariability() {
        return mMaxHeartRateVariability;
    }

    public int getMinHeartRateVariability() {
        return mMinHeartRateVariability;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setAvgHeartRateVariability(int avgHeartRateVariability) {
        mAvgHeartRateVariability = avgHeartRateVariability;
    }

    /**
     * Setters replace single fields, so moving a span means calling setStartTime and setEndTime
     * separately.
     */
    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void setMaxHeartRateVariability(int maxHeartRateVariability) {
        mMaxHeartRateVariability = maxHeartRateVariability;
    }

    public void setMinHeartRateVariability(int minHeartRateVariability) {
        mMinHeartRateVariability = minHeartRateVariability;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }
}
