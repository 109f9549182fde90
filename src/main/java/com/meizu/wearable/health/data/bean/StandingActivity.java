/*
 * Holds one standing-activity record: a row id, a standing duration, an increment, a goal and a
 * timestamp, plus a serial number stored in the inherited mSerialNumber field. The nested Builder
 * gathers column values by name, and build narrows the goal to a short before calling the
 * six-argument constructor. toString prints the time through MzUtils.formatDateTimeFull instead of
 * as a raw long.
 */
package com.meizu.wearable.health.data.bean;

import com.meizu.wearable.health.ui.utils.MzUtils;

public class StandingActivity extends CommColumn {
    public static class Builder implements EntityBuilder<StandingActivity> {
        private int mDuration;
        private int mIncrement;
        private int mGoal;
        private long mTime;
        private int mRecordId;
        private String mSerialNumber;

        @Override
        public EntityBuilder withValue(String columnName, Object Value) {
            switch (columnName) {
                case "stand_id":
                    mRecordId = (int) Value;
                    break;

                case "stand_duration":
                    mDuration = (int) Value;
                    break;

                case "increment":
                    mIncrement = (int) Value;
                    break;

                case "goal":
                    mGoal = (int) Value;
                    break;

                case "time":
                    mTime = (long) Value;
                    break;

                case "serialNumber":
                    mSerialNumber = (String) Value;
                    break;

            }
            return this;
        }

        @Override
        public StandingActivity build() {
            // The goal is narrowed from int to short, keeping the low 16 bits: 70000 becomes 4464,
            // while values from -32768 to 32767 pass through unchanged.
            return new StandingActivity(mRecordId, mDuration, (short) mGoal, mTime, mIncrement,mSerialNumber);
        }
    }

    private int mRecordId;
    private int mDuration;
    private short mGoal;
    private long mTime;
    private int mIncrement;

    /**
     * Stores every value without checks; serialNumber goes into the mSerialNumber field that this
     * class inherits, which toString also prints.
     */
    public StandingActivity(int recordId, int duration, short goal, long time, int increment,String serialNumber) {
        mRecordId = recordId;
        mDuration = duration;
        mGoal = goal;
        mTime = time;
        mIncrement = increment;
        mSerialNumber = serialNumber;
    }

    public StandingActivity() {
    }

    public int getDuration() {
        return mDuration;
    }

    /**
     * Returns the narrowed short, so a goal set above 32767 through the builder reads back as a
     * different value.
     */
    public short getGoal() {
        return mGoal;
    }

    public int getIncrement() {
        return mIncrement;
    }

    public int getRecordId() {
        return mRecordId;
    }

    public long getTime() {
        return mTime;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setGoal(short goal) {
        mGoal = goal;
    }

    public void setIncrement(int increment) {
        mIncrement = increment;
    }

    public void setRecordId(int recordId) {
        mRecordId = recordId;
    }

    public void setTime(long time) {
        mTime = time;
    }

    @Override
    public String toString() {
        return "StandingActivity{" +
                "mRecordId=" + mRecordId +
                ", mDuration=" + mDuration +
                ", mIncrement=" + mIncrement +
                ", mGoal=" + mGoal +
                ", mTime=" + MzUtils.formatDateTimeFull(mTime) +
                ", mSerialNumber=" + mSerialNumber +
                '}';
    }
}
