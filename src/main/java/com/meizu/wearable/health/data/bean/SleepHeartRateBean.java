/*
 * Holds one sleep heart-rate summary: minimum and maximum rates, a count, a time range and a map
 * of rates, set only through constructors. mDataEmpty is true only after the no-argument
 * constructor. Both other constructors mark data present regardless of their values.
 */
package com.meizu.wearable.health.data.bean;

import java.util.LinkedHashMap;

public class SleepHeartRateBean {
    private int mMinHeartrate;
    private int mMaxHeartrate;
    private int mWarningMaxHeartrateCount; //高于阈值次数
    private long mStartTime;
    private long mEndTime;
    private LinkedHashMap<Long, Integer> mHeartRateMap;
    /**
     * Callers use this flag, not zero fields, to tell an empty bean apart, because the
     * three-argument constructor can also leave times at 0 and the map null.
     */
    private boolean mDataEmpty = true;

    public boolean isDataEmpty() {
        return mDataEmpty;
    }
    public SleepHeartRateBean() {
        mDataEmpty = true;
    }

    /**
     * Marks data present while leaving both times at 0 and the map null.
     */
    public SleepHeartRateBean(int minHeartrate, int maxHeartrate, int warningMaxHeartrateCount) {
        this.mMinHeartrate = minHeartrate;
        this.mMaxHeartrate = maxHeartrate;
        this.mWarningMaxHeartrateCount = warningMaxHeartrateCount;
        mDataEmpty = false;
    }

    public SleepHeartRateBean(int minHeartrate, int maxHeartrate, int warningMaxHeartrateCount, long startTime, long endTime, LinkedHashMap<Long, Integer> heartRateMap) {
        this.mMinHeartrate = minHeartrate;
        this.mMaxHeartrate = maxHeartrate;
        this.mWarningMaxHeartrateCount = warningMaxHeartrateCount;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mHeartRateMap = heartRateMap;
        mDataEmpty = false;
    }

    public int getMinHeartrate() {
        return mMinHeartrate;
    }

    public int getMaxHeartrate() {
        return mMaxHeartrate;
    }

    public int getWarningMaxHeartrateCount() {
        return mWarningMaxHeartrateCount;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    /**
     * Returns the stored map itself, which is null unless the six-argument constructor was used.
     */
    public LinkedHashMap<Long, Integer> getHeartRateLinkedHashMap() {
        return mHeartRateMap;
    }

    @Override
    public String toString() {
        // The size entry prints "0" when the map is null, so toString never throws on a bean built
        // without a map.
        return "SleepHeartRateBean{" +
            "mMinHeartrate=" + mMinHeartrate +
            ", mMaxHeartrate=" + mMaxHeartrate +
            ", mWarningMaxHeartrateCount=" + mWarningMaxHeartrateCount +
            ", mStartTime=" + mStartTime +
            ", mEndTime=" + mEndTime +
            ", mHeartRateMap=" + mHeartRateMap +
            ", mHeartRateMap.size()=" + (mHeartRateMap == null? "0" : mHeartRateMap.size()) +
            ", mDataEmpty=" + mDataEmpty +
            '}';
    }
}
