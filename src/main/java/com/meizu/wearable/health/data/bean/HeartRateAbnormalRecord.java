/*
 * Holds one abnormal heart-rate episode: the peak and lowest rate, the start and end time, a
 * status byte, and a serial number inherited from CommColumn. Rows come in through the nested
 * Builder. It collects values by column key as ints, longs and strings, then narrows them to the
 * short and byte widths the record stores when build is called. Getters and setters read and write
 * the fields without checks, and toString lists every field including the serial number.
 */
package com.meizu.wearable.health.data.bean;

/**
 * public class HeartRateAbnormalRecord
 * 心率异常记录
 */

public class HeartRateAbnormalRecord extends CommColumn {
    private int mHeartRateAbnormalRecordId; // 唯一标识ID
    private short mHeartRateAbnormalMaxValue; // 最大心率
    private short mHeartRateAbnormalMinValue; // 最小心率
    private long mHeartRateAbnormalStartTime; // 开始时间
    private long mHeartRateAbnormalEndTime; // 结束时间
    private byte mHeartRateAbnormalStatus; // 心率异常状态

    public HeartRateAbnormalRecord() {
        // nothing
    }

    /**
     * Full constructor that Builder.build calls; the values are already narrowed to short and
     * byte, so any range loss has happened before this call.
     */
    public HeartRateAbnormalRecord(int heartRateAbnormalRecordId, short heartRateAbnormalMaxValue,
            short heartRateAbnormalMinValue, long heartRateAbnormalStartTime, long heartRateAbnormalEndTime,
            byte heartRateAbnormalStatus, String serialNumber) {
        mHeartRateAbnormalRecordId = heartRateAbnormalRecordId;
        mHeartRateAbnormalMaxValue = heartRateAbnormalMaxValue;
        mHeartRateAbnormalMinValue = heartRateAbnormalMinValue;
        mHeartRateAbnormalStartTime = heartRateAbnormalStartTime;
        mHeartRateAbnormalEndTime = heartRateAbnormalEndTime;
        mHeartRateAbnormalStatus = heartRateAbnormalStatus;
        mSerialNumber = serialNumber;
    }

    /**
     * Same as the full constructor without an id, so mHeartRateAbnormalRecordId keeps its default
     * of 0 until setHeartRateAbnormalRecordId is called.
     */
    public HeartRateAbnormalRecord(short heartRateAbnormalMaxValue, short heartRateAbnormalMinValue,
            long heartRateAbnormalStartTime, long heartRateAbnormalEndTime, byte heartRateAbnormalStatus,
            String serialNumber) {
        mHeartRateAbnormalMaxValue = heartRateAbnormalMaxValue;
        mHeartRateAbnormalMinValue = heartRateAbnormalMinValue;
        mHeartRateAbnormalStartTime = heartRateAbnormalStartTime;
        mHeartRateAbnormalEndTime = heartRateAbnormalEndTime;
        mHeartRateAbnormalStatus = heartRateAbnormalStatus;
        mSerialNumber = serialNumber;
    }

    public long getHeartRateAbnormalEndTime() {
        return mHeartRateAbnormalEndTime;
    }

    public short getHeartRateAbnormalMaxValue() {
        return mHeartRateAbnormalMaxValue;
    }

    public short getHeartRateAbnormalMinValue() {
        return mHeartRateAbnormalMinValue;
    }

    public int getHeartRateAbnormalRecordId() {
        return mHeartRateAbnormalRecordId;
    }

    public long getHeartRateAbnormalStartTime() {
        return mHeartRateAbnormalStartTime;
    }

    public byte getHeartRateAbnormalStatus() {
        return mHeartRateAbnormalStatus;
    }

    public void setHeartRateAbnormalEndTime(long heartRateAbnormalEndTime) {
        mHeartRateAbnormalEndTime = heartRateAbnormalEndTime;
    }

    public void setHeartRateAbnormalMaxValue(short heartRateAbnormalMaxValue) {
        mHeartRateAbnormalMaxValue = heartRateAbnormalMaxValue;
    }

    public void setHeartRateAbnormalMinValue(short heartRateAbnormalMinValue) {
        mHeartRateAbnormalMinValue = heartRateAbnormalMinValue;
    }

    public void setHeartRateAbnormalRecordId(int heartRateAbnormalRecordId) {
        mHeartRateAbnormalRecordId = heartRateAbnormalRecordId;
    }

    public void setHeartRateAbnormalStartTime(long heartRateAbnormalStartTime) {
        mHeartRateAbnormalStartTime = heartRateAbnormalStartTime;
    }

    public void setHeartRateAbnormalStatus(byte heartRateAbnormalStatus) {
        mHeartRateAbnormalStatus = heartRateAbnormalStatus;
    }

    @Override
    public String toString() {
        return "HeartRateAbnormalRecord{" + "mHeartRateAbnormalRecordId=" + mHeartRateAbnormalRecordId
                + ", mHeartRateAbnormalMaxValue=" + mHeartRateAbnormalMaxValue + ", mHeartRateAbnormalMinValue="
                + mHeartRateAbnormalMinValue + ", mHeartRateAbnormalStartTime=" + mHeartRateAbnormalStartTime
                + ", mHeartRateAbnormalEndTime=" + mHeartRateAbnormalEndTime + ", mHeartRateAbnormalStatus="
                + mHeartRateAbnormalStatus + ", mSerialNumber=" + mSerialNumber + "}";
    }

    /**
     * 需要实现构造器的实体类建造者类，声明策略进行build构造实体
     */
    public static class Builder implements EntityBuilder<HeartRateAbnormalRecord> {
        /**
         * Builder fields hold wide int copies of the record's short and byte fields; keys never
         * passed leave them at 0 or null, and build passes those defaults through.
         */
        private int mHeartRateAbnormalRecordId; // 唯一标识ID
        private int mHeartRateAbnormalMaxValue; // 最大心率
        private int mHeartRateAbnormalMinValue; // 最小心率
        private long mHeartRateAbnormalStartTime; // 开始时间
        private long mHeartRateAbnormalEndTime; // 结束时间
        private int mHeartRateAbnormalStatus; // 心率异常状态
        private String mSerialNumber; // 序列号

        /**
         * Stores value in the field whose key matches exactly and returns this for chaining. A
         * repeated key overwrites the earlier value and unknown keys are ignored. A null key
         * throws NullPointerException from the string switch. A value of another boxed type, such
         * as a Long for an int column, throws ClassCastException.
         */
        @Override
        public EntityBuilder withValue(String key, Object value) {
            switch (key) {
                case "heart_rate_abnormal_record_id":
                    mHeartRateAbnormalRecordId = ((int) value);
                    break;
                // The rate keys are heart_rate_maximum_value and heart_rate_minimum_value, without
                // the abnormal prefix that the id, time and status keys carry.
                case "heart_rate_maximum_value":
                    mHeartRateAbnormalMaxValue = ((int) value);
                    break;
                case "heart_rate_minimum_value":
                    mHeartRateAbnormalMinValue = ((int) value);
                    break;
                case "heart_rate_abnormal_start_time":
                    mHeartRateAbnormalStartTime = ((long) value);
                    break;
                case "heart_rate_abnormal_end_time":
                    mHeartRateAbnormalEndTime = ((long) value);
                    break;
                case "heart_rate_abnormal_status":
                    mHeartRateAbnormalStatus = ((int) value);
                    break;
                // The serial number key is camelCase while every other key here is snake_case, so
                // callers must pass it exactly as written.
                case "serialNumber":
                    mSerialNumber = ((String) value);
                    break;
                default:
                    break;
            }
            return this;
        }

        /**
         * Narrows the collected ints: (short) keeps values from -32768 to 32767 unchanged, so a
         * rate of 180 stays 180, while (byte) wraps status values above 127, so 130 becomes -126.
         */
        @Override
        public HeartRateAbnormalRecord build() {
            return new HeartRateAbnormalRecord(mHeartRateAbnormalRecordId, (short) mHeartRateAbnormalMaxValue,
                    (short) mHeartRateAbnormalMinValue, mHeartRateAbnormalStartTime, mHeartRateAbnormalEndTime,
                    (byte) mHeartRateAbnormalStatus, mSerialNumber);
        }
    }
}
