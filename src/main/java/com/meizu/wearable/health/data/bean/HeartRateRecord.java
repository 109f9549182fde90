/*
 * Holds one heart-rate sample: an id, the rate as a short, the sample time, a byte for the
 * exercise status at that moment, and the serial number from CommColumn. It is Serializable. It is
 * filled either directly or through the nested Builder, which gathers column values by key and
 * narrows them on build.
 */
package com.meizu.wearable.health.data.bean;

import java.io.Serializable;

/**
 * public class HeartRateRecord
 * 心率记录
 */

public class HeartRateRecord extends CommColumn implements Serializable {
    private int mHeartRateRecordId; // 唯一标识ID
    private short mHeartRateRecordValue; // 心率值
    private long mHeartRateRecordTime; // 心率记录时间
    private byte mHeartRateRecordExerciseStatus; // 心率值记录时的运动状态

    public HeartRateRecord() {
        // nothing
    }

    /**
     * The only constructor that sets the serial number; Builder.build calls it with already
     * narrowed short and byte values.
     */
    public HeartRateRecord(int heartRateRecordId, short heartRateRecordValue, long heartRateRecordTime,
            byte heartRateRecordExerciseStatus, String serialNumber) {
        mHeartRateRecordId = heartRateRecordId;
        mHeartRateRecordValue = heartRateRecordValue;
        mHeartRateRecordTime = heartRateRecordTime;
        mHeartRateRecordExerciseStatus = heartRateRecordExerciseStatus;
        mSerialNumber = serialNumber;
    }

    public byte getHeartRateRecordExerciseStatus() {
        return mHeartRateRecordExerciseStatus;
    }

    public int getHeartRateRecordId() {
        return mHeartRateRecordId;
    }

    public long getHeartRateRecordTime() {
        return mHeartRateRecordTime;
    }

    public short getHeartRateRecordValue() {
        return mHeartRateRecordValue;
    }

    public void setHeartRateRecordExerciseStatus(byte heartRateRecordExerciseStatus) {
        mHeartRateRecordExerciseStatus = heartRateRecordExerciseStatus;
    }

    public void setHeartRateRecordId(int heartRateRecordId) {
        mHeartRateRecordId = heartRateRecordId;
    }

    public void setHeartRateRecordTime(long heartRateRecordTime) {
        mHeartRateRecordTime = heartRateRecordTime;
    }

    public void setHeartRateRecordValue(short heartRateRecordValue) {
        mHeartRateRecordValue = heartRateRecordValue;
    }

    @Override
    public String toString() {
        return "HeartRateRecord{" + "mHeartRateRecordId=" + mHeartRateRecordId + ", mHeartRateRecordValue="
                + mHeartRateRecordValue + ", mHeartRateRecordTime=" + mHeartRateRecordTime
                + ", mHeartRateRecordExerciseStatus=" + mHeartRateRecordExerciseStatus + ", mSerialNumber="
                + mSerialNumber + "}";
    }

    /**
     * 需要实现构造器的实体类建造者类，声明策略进行build构造实体
     */
    public static class Builder implements EntityBuilder<HeartRateRecord> {
        /**
         * Int and long copies of the record fields, collected before build; keys never passed
         * leave 0 or null.
         */
        private int mHeartRateRecordId; // 唯一标识ID
        private int mHeartRateRecordValue; // 心率值
        private long mHeartRateRecordTime; // 心率记录时间
        private int mHeartRateRecordExerciseStatus; // 心率值记录时的运动状态
        private String mSerialNumber; // 序列号

        /**
         * Copies value into the field named by key and returns this; unknown keys are ignored and
         * repeats overwrite. The casts throw ClassCastException if the boxed type differs, for
         * example a Long for heart_rate_value or an Integer for heart_rate_record_time.
         */
        @Override
        public EntityBuilder withValue(String key, Object value) {
            switch (key) {
                case "heart_rate_record_id":
                    mHeartRateRecordId = ((int) value);
                    break;
                case "heart_rate_value":
                    mHeartRateRecordValue = ((int) value);
                    break;
                case "heart_rate_exercise_status":
                    mHeartRateRecordExerciseStatus = ((int) value);
                    break;
                case "heart_rate_record_time":
                    mHeartRateRecordTime = ((long) value);
                    break;
                // The serial number key is camelCase, unlike the snake_case column keys, and must
                // match exactly.
                case "serialNumber":
                    mSerialNumber = ((String) value);
                    break;
                default:
                    break;
            }
            return this;
        }

        /**
         * Narrows on the way out: a status of 255 becomes (byte) -1, while a rate of 72 fits in a
         * short unchanged.
         */
        @Override
        public HeartRateRecord build() {
            return new HeartRateRecord(mHeartRateRecordId, (short) mHeartRateRecordValue, mHeartRateRecordTime,
                    (byte) mHeartRateRecordExerciseStatus, mSerialNumber);
        }
    }
}
