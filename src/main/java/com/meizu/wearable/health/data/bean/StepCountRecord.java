/*
 * Holds one step-count record: a row id, a step count, a goal, a timestamp, an exercise type id,
 * an increment, and a serial number kept in an inherited field. The nested Builder gathers values
 * by column name, and build narrows the exercise type id to a byte before calling the
 * seven-argument constructor. toString formats the time with MzUtils.formatHourMinute, while the
 * other values are printed as they are stored.
 */
package com.meizu.wearable.health.data.bean;

import com.meizu.wearable.health.ui.utils.MzUtils;

public class StepCountRecord extends CommColumn {
    public static class Builder implements EntityBuilder<StepCountRecord> {
        private int mStepCount;
        private int mGoal;
        private long mTime;
        private int mExerciseTypeId;
        private int mIncrement;
        private int mRecordId;
        private String mSerialNumber;

        @Override
        public EntityBuilder withValue(String columnName, Object Value) {
            switch (columnName) {
                case "step_id":
                    mRecordId = (int) Value;
                    break;

                case "step_count":
                    mStepCount = (int) Value;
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

                case "exercise_type_id":
                    mExerciseTypeId = (int) Value;
                    break;

                case "increment":
                    mIncrement = (int) Value;
                    break;
            }
            return this;
        }

        @Override
        public StepCountRecord build() {
            // Only exerciseTypeId is narrowed: the int 300 becomes the byte 44, because only the
            // low 8 bits are kept. The goal stays a full int here, unlike StandingActivity, which
            // narrows its goal to short.
            return new StepCountRecord(mRecordId, mStepCount, mGoal, mTime, (byte) mExerciseTypeId, mIncrement,mSerialNumber);
        }
    }

    private int mRecordId;
    private int mStepCount;
    private int mGoal;
    private long mTime;
    private byte mExerciseTypeId;
    private int mIncrement;

    /**
     * Stores the arguments without checks; serialNumber goes into the inherited mSerialNumber
     * field, which toString prints.
     */
    public StepCountRecord(int recordId, int stepCount, int goal, long time, byte exerciseTypeId, int increment,String serialNumber) {
        mRecordId = recordId;
        mStepCount = stepCount;
        mGoal = goal;
        mTime = time;
        mExerciseTypeId = exerciseTypeId;
        mIncrement = increment;
        mSerialNumber = serialNumber;
    }

    public StepCountRecord() {
    }

    /**
     * Returns the signed byte, so a type id of 200 passed through the builder reads back as -56.
     */
    public byte getExerciseTypeId() {
        return mExerciseTypeId;
    }

    public int getGoal() {
        return mGoal;
    }

    public int getIncrement() {
        return mIncrement;
    }

    public int getRecordId() {
        return mRecordId;
    }

    public int getStepCount() {
        return mStepCount;
    }

    public long getTime() {
        return mTime;
    }

    public void setExerciseTypeId(byte exerciseTypeId) {
        mExerciseTypeId = exerciseTypeId;
    }

    public void setGoal(int goal) {
        mGoal = goal;
    }

    public void setIncrement(int increment) {
        mIncrement = increment;
    }

    public void setRecordId(int recordId) {
        mRecordId = recordId;
    }

    public void setStepCount(int stepCount) {
        mStepCount = stepCount;
    }

    public void setTime(long time) {
        mTime = time;
    }

    @Override
    public String toString() {
        return "StepCountRecord{" +
                "mRecordId=" + mRecordId +
                ", mStepCount=" + mStepCount +
                ", mIncrement=" + mIncrement +
                ", mGoal=" + mGoal +
                ", mTime=" + MzUtils.formatHourMinute(mTime) +
                ", mExerciseTypeId=" + mExerciseTypeId +
                ", mSerialNumber=" + mSerialNumber +
                '}';
    }
}
