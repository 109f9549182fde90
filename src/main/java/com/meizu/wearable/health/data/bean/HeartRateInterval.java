/*
 * Holds a heart-rate summary over a time span, with maximum, minimum and average rate as ints plus
 * start and end times, and is marked Serializable.
 */
package com.meizu.wearable.health.data.bean;

import java.io.Serializable;

/**
 * Heart Rate Interval
 * 心率区间数据
 **/

public class HeartRateInterval implements Serializable {

    /**
     * No constructor or setter checks that min, avg and max are ordered or that start precedes
     * end; callers own that consistency.
     */
    private int mMaxHeartRate;

    private int mMinHeartRate;

    private int mAvgHeartRate;

    private long mStartTime;

    private long mEndTime;

    public HeartRateInterval() {
    }

    /**
     * Parameters come in max, min, avg, start, end order; swapping any of the first three int
     * arguments compiles silently and stores the rates in the wrong fields.
     */
    public HeartRateInterval(int heartRateIntervalMaxValue, int heartRateIntervalMinValue,
                             int heartRateIntervalAvgValue, long heartRateIntervalStartTime,
                             long heartRateIntervalEndTime) {
        mMaxHeartRate = heartRateIntervalMaxValue;
        mMinHeartRate = heartRateIntervalMinValue;
        mAvgHeartRate = heartRateIntervalAvgValue;
        mStartTime = heartRateIntervalStartTime;
        mEndTime = heartRateIntervalEndTime;
    }

    public int getAvgHeartRate() {
        return mAvgHeartRate;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public int getMaxHeartRate() {
        return mMaxHeartRate;
    }

    public int getMinHeartRate() {
        return mMinHeartRate;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        mAvgHeartRate = avgHeartRate;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        mMaxHeartRate = maxHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        mMinHeartRate = minHeartRate;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }
}
