/*
 * Holds one sleep blood-oxygen summary: minimum and maximum readings, a warning count, a time
 * range and a map of readings, all set only through constructors. mDataEmpty is true only for the
 * no-argument constructor. The other two always mark the data present, even when every value is
 * zero.
 */
package com.meizu.wearable.health.data.bean;

import java.util.LinkedHashMap;

public class SleepBloodOxygenBean {
    private int mMinBloodOxygen;//最低
    private int mWarningMinBloodOxygenCount;
    private int mMaxBloodOxygen;//最高
    private long mStartTime;//开始
    private long mEndTime;//结束

    /**
     * Insertion-ordered map with long keys; the first two constructors leave it null, and the
     * getter returns this same instance, so caller changes to it are visible here.
     */
    private LinkedHashMap<Long, Integer> mBloodOxygenMap;

    private boolean mDataEmpty = true;

    public boolean isDataEmpty() {
        return mDataEmpty;
    }
    public SleepBloodOxygenBean() {
        mDataEmpty = true;
    }

    /**
     * Marks data present while leaving both times at 0 and the map null.
     */
    public SleepBloodOxygenBean(int minBloodOxygen, int warningMinBloodOxygenCount, int maxBloodOxygen) {
        this.mMinBloodOxygen = minBloodOxygen;
        this.mWarningMinBloodOxygenCount = warningMinBloodOxygenCount;
        this.mMaxBloodOxygen = maxBloodOxygen;
        mDataEmpty = false;
    }

    public SleepBloodOxygenBean(int minBloodOxygen, int warningMinBloodOxygenCount, int maxBloodOxygen, long startTime, long endTime, LinkedHashMap<Long, Integer> bloodOxygenMap) {
        this.mMinBloodOxygen = minBloodOxygen;
        this.mWarningMinBloodOxygenCount = warningMinBloodOxygenCount;
        this.mMaxBloodOxygen = maxBloodOxygen;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mBloodOxygenMap = bloodOxygenMap;
        mDataEmpty = false;
    }

    public int getMinBloodOxygen() {
        return mMinBloodOxygen;
    }

    public int getWarningMinBloodOxygenCount() {
        return mWarningMinBloodOxygenCount;
    }

    public int getMaxBloodOxygen() {
        return mMaxBloodOxygen;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public LinkedHashMap<Long, Integer> getBloodOxygenMap() {
        return mBloodOxygenMap;
    }

}
