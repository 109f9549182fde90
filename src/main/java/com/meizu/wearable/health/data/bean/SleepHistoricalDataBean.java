package com.meizu.wearable.health.data.bean;

/**
 * Carries preformatted sleep-history text: total hours and minutes, average sleep and wake times,
 * and start and end days, plus a maximum bar length. The mDataEmpty flag comes from Bean. The
 * no-argument constructor sets it true, and the full constructor sets it false. All values are
 * fixed at construction.
 */
public class SleepHistoricalDataBean extends Bean {
    private String mSleepTotalTimeHours;
    /**
     * The only numeric field; all the other fields are strings meant for display as-is.
     */
    private long mMaxBarlength;
    private String mSleepTotalTimeMinutes;
    private String mSleepStartAverageTime;
    private String mAwakeStartAverageTime;
    private String mStartDay;
    private String mEndDay;

    /**
     * Leaves every field null or 0 and flags the bean empty.
     */
    public SleepHistoricalDataBean() {
        mDataEmpty = true;
    }

    public String getAwakeStartAverageTime() {
        return mAwakeStartAverageTime;
    }

    public String getEndDay() {
        return mEndDay;
    }

    public long getMaxBarlength() {
        return mMaxBarlength;
    }

    public String getSleepStartAverageTime() {
        return mSleepStartAverageTime;
    }

    public String getSleepTotalTimeHours() {
        return mSleepTotalTimeHours;
    }

    public String getSleepTotalTimeMinutes() {
        return mSleepTotalTimeMinutes;
    }

    public String getStartDay() {
        return mStartDay;
    }

    /**
     * Marks data present even if every string argument is null; callers needing real values must
     * check them individually.
     */
    public SleepHistoricalDataBean(String sleepTotalTimeHours, String sleepTotalTimeMinutes, long maxBarlength,
        String sleepStartAverageTime, String awakeStartAverageTime, String startDay, String endDay) {
        this.mSleepTotalTimeHours = sleepTotalTimeHours;
        this.mSleepTotalTimeMinutes = sleepTotalTimeMinutes;
        this.mMaxBarlength = maxBarlength;
        this.mSleepStartAverageTime = sleepStartAverageTime;
        this.mAwakeStartAverageTime = awakeStartAverageTime;
        this.mStartDay = startDay;
        this.mEndDay = endDay;
        mDataEmpty = false;
    }

    @Override
    public String toString() {
        return "sleepHistoricalDataBean {" +
            "mSleepTotalTimeHours:" + mSleepTotalTimeHours +
            ", mMaxBarlength:" + mMaxBarlength +
            ", mSleepTotalTimeMinutes:" + mSleepTotalTimeMinutes +
            ", mSleepStartAverageTime:" + mSleepStartAverageTime +
            ", mAwakeStartAverageTime:" + mAwakeStartAverageTime +
            ", mStartDay:" + mStartDay +
            ", mEndDay:" + mEndDay +
            ", mDataEmpty:" + mDataEmpty + "}";
    }
}
