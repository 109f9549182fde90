/*
 * Holds one sleep session's summary: its id, a night flag, start and end times, a quality byte,
 * and per-stage durations and counts for deep, light, REM and awake stages, plus a wake count.
 * Stored rows are rebuilt through the nested Builder, which collects column values by name in
 * withValue and then narrows and passes them to the full constructor in build. The increaseType
 * methods add one segment at a time to the per-stage totals of an existing instance, for example
 * one made by the no-arg constructor with every field at zero.
 */
package com.meizu.wearable.health.data.bean;

import com.meizu.wearable.health.ui.utils.MzUtils;

public class SleepStat extends CommColumn {
    /**
     * Collects values keyed by column name; any column never passed keeps Java's default of 0, so
     * build() uses zero for it.
     */
    public static class Builder implements EntityBuilder<SleepStat> {
        private long mStartTime;
        private long mEndTime;
        private int mTotalDuration;
        private int mDeepSleepDuration;
        private int mLightSleepDuration;
        private int mREMDuration;
        private int mAwakeDuration;
        private int mDeepSleepCount;
        private int mLightSleepCount;
        private int mREMCount;
        private int mAwakeCount;
        private int mNumberOfWakeInSleep;
        private int mId;
        private int mNight;
        private int mQuality;

        @Override
        public EntityBuilder withValue(String columnName, Object Value) {
            switch (columnName) {
                case "sleep_stat_id":
                    mId = (int) Value;
                    break;

                case "night":
                    mNight = (int) Value;
                    break;

                case "start_time":
                    mStartTime = (long) Value;
                    break;

                case "end_time":
                    mEndTime = (long) Value;
                    break;

                case "quality":
                    mQuality = (int) Value;
                    break;

                case "total_duration":
                    mTotalDuration = (int) Value;
                    break;

                case "deep_sleep_duration":
                    mDeepSleepDuration = (int) Value;
                    break;

                case "light_sleep_duration":
                    mLightSleepDuration = (int) Value;
                    break;

                case "rem_duration":
                    mREMDuration = (int) Value;
                    break;

                case "awake_duration":
                    mAwakeDuration = (int) Value;
                    break;

                case "deep_sleep_count":
                    mDeepSleepCount = (int) Value;
                    break;

                case "light_sleep_count":
                    mLightSleepCount = (int) Value;
                    break;

                case "rem_count":
                    mREMCount = (int) Value;
                    break;

                case "awake_count":
                    mAwakeCount = (int) Value;
                    break;


                case "number_of_wake_in_sleep":
                    mNumberOfWakeInSleep = (int) Value;
                    break;
            }
            return this;
        }

        @Override
        public SleepStat build() {
            // night and quality are narrowed from int to byte here, keeping only the low 8 bits: a
            // quality of 200 becomes -56, and a night of 257 becomes 1, which isNight then treats
            // as true.
            return new SleepStat(mId, (byte) mNight, mStartTime, mEndTime, (byte) mQuality, mTotalDuration, mDeepSleepDuration, mLightSleepDuration,
                    mREMDuration, mAwakeDuration, mDeepSleepCount, mLightSleepCount, mREMCount, mAwakeCount, mNumberOfWakeInSleep);
        }
    }

    private int mId;

    private byte mNight;

    private long mStartTime;
    private long mEndTime;
    private byte mQuality;
    private int mTotalDuration;
    private int mDeepSleepDuration;
    private int mLightSleepDuration;
    private int mREMDuration;
    private int mAwakeDuration;

    private int mDeepSleepCount;
    private int mLightSleepCount;
    private int mREMCount;
    private int mAwakeCount;

    private int mNumberOfWakeInSleep;

    /**
     * Stores every argument as given with no range or ordering checks, so endTime may precede
     * startTime and the stage durations need not add up to totalDuration.
     */
    public SleepStat(int id, byte night, long startTime, long endTime, byte quality, int totalDuration,
                     int deepSleepDuration, int lightSleepDuration, int REMDuration, int awakeDuration, int deepSleepCount, int lightSleepCount, int REMCount,
                     int awakeCount, int numberOfWakeInSleep) {
        mId = id;
        mNight = night;
        mStartTime = startTime;
        mEndTime = endTime;
        mQuality = quality;
        mTotalDuration = totalDuration;
        mDeepSleepDuration = deepSleepDuration;
        mLightSleepDuration = lightSleepDuration;
        mREMDuration = REMDuration;
        mAwakeDuration = awakeDuration;
        mDeepSleepCount = deepSleepCount;
        mLightSleepCount = lightSleepCount;
        mREMCount = REMCount;
        mAwakeCount = awakeCount;
        mNumberOfWakeInSleep = numberOfWakeInSleep;
    }

    /**
     * Copies the fifteen fields declared in this class by reading each through its getter; a null
     * argument throws NullPointerException at the first getter. The implicit super() call leaves
     * CommColumn state as its no-arg constructor sets it, instead of copying it from the source.
     */
    public SleepStat(SleepStat sleepStat) {
        mId = sleepStat.getId();
        mNight = sleepStat.getNight();
        mStartTime = sleepStat.getStartTime();
        mEndTime = sleepStat.getEndTime();
        mQuality = sleepStat.getQuality();
        mTotalDuration = sleepStat.getTotalDuration();
        mDeepSleepDuration = sleepStat.getDeepSleepDuration();
        mLightSleepDuration = sleepStat.getLightSleepDuration();
        mREMDuration = sleepStat.getREMDuration();
        mAwakeDuration = sleepStat.getAwakeDuration();
        mDeepSleepCount = sleepStat.getDeepSleepCount();
        mLightSleepCount = sleepStat.getLightSleepCount();
        mREMCount = sleepStat.getREMCount();
        mAwakeCount = sleepStat.getAwakeCount();
        mNumberOfWakeInSleep = sleepStat.getNumberOfWakeInSleep();
    }

    /**
     * Leaves every field at zero, so isNight is false and the increaseType methods start adding
     * from 0.
     */
    public SleepStat() {

    }

    public int getAwakeCount() {
        return mAwakeCount;
    }

    public int getAwakeDuration() {
        return mAwakeDuration;
    }

    public int getDeepSleepCount() {
        return mDeepSleepCount;
    }

    public int getDeepSleepDuration() {
        return mDeepSleepDuration;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public int getId() {
        return mId;
    }

    public int getLightSleepCount() {
        return mLightSleepCount;
    }

    public int getLightSleepDuration() {
        return mLightSleepDuration;
    }

    /**
     * Passes the raw quality byte to MzUtils.mapSqiToProgress and returns that result, while
     * getQuality returns the unmapped byte. The byte widens to int with its sign kept, so a stored
     * -56 arrives as -56, not 200.
     */
    public int getMeizuSQI() {
        return MzUtils.mapSqiToProgress(mQuality);
    }

    public byte getNight() {
        return mNight;
    }

    public int getNumberOfWakeInSleep() {
        return mNumberOfWakeInSleep;
    }

    public byte getQuality() {
        return mQuality;
    }

    public int getREMCount() {
        return mREMCount;
    }

    public int getREMDuration() {
        return mREMDuration;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public int getTotalDuration() {
        return mTotalDuration;
    }

    /**
     * True only when the byte is exactly 1; 0, 2 or any other value, including negatives, counts
     * as not night.
     */
    public boolean isNight() {
        return mNight == 1;
    }

    public void setAwakeCount(int awakeCount) {
        mAwakeCount = awakeCount;
    }

    public void setAwakeDuration(int awakeDuration) {
        mAwakeDuration = awakeDuration;
    }

    public void setDeepSleepCount(int deepSleepCount) {
        mDeepSleepCount = deepSleepCount;
    }

    public void setDeepSleepDuration(int deepSleepDuration) {
        mDeepSleepDuration = deepSleepDuration;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void setId(int sleepId) {
        mId = sleepId;
    }

    public void setLightSleepCount(int lightSleepCount) {
        mLightSleepCount = lightSleepCount;
    }

    public void setLightSleepDuration(int lightSleepDuration) {
        mLightSleepDuration = lightSleepDuration;
    }

    public void setNumberOfWakeInSleep(int numberOfWakeInSleep) {
        mNumberOfWakeInSleep = numberOfWakeInSleep;
    }

    public void setQuality(byte quality) {
        mQuality = quality;
    }

    public void setREMCount(int REMCount) {
        mREMCount = REMCount;
    }

    public void setREMDuration(int REMDuration) {
        mREMDuration = REMDuration;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setTotalDuration(int totalDuration) {
        mTotalDuration = totalDuration;
    }

    public void setNight(byte night) {
        mNight = night;
    }

    // Sleep types: 0 awake, 2 REM, 3 light sleep, 4 deep sleep
    public void increaseTypeCount(int type, int duration) {
        // Adds the second argument to the count field of the matching stage; type 1 or any value
        // other than 0, 2, 3 or 4 is ignored. For example, a fresh instance given (4, 1) twice
        // ends with getDeepSleepCount() returning 2, and a sum past Integer.MAX_VALUE wraps to a
        // negative number.
        switch (type) {
            case 4:
                mDeepSleepCount += duration;
                break;

            case 2:
                mREMCount += duration;
                break;

            case 3:
                mLightSleepCount += duration;
                break;

            case 0:
                mAwakeCount += duration;
                break;
        }
    }

    /**
     * Uses the same type codes as increaseTypeCount but adds to the duration fields. The long
     * argument goes through compound assignment, which narrows the sum back to int with no error:
     * 100 plus 30L stores 130, while a sum past Integer.MAX_VALUE wraps. mTotalDuration is left
     * unchanged here, so it keeps whatever value was last set.
     */
    public void increaseTypeDuration(int type, long duration) {
        switch (type) {
            case 4:
                mDeepSleepDuration += duration;
                break;

            case 2:
                mREMDuration += duration;
                break;

            case 3:
                mLightSleepDuration += duration;
                break;

            case 0:
                mAwakeDuration += duration;
                break;
        }

    }
}
