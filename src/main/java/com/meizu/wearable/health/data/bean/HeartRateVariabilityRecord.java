/*
 * Holds one heart-rate variability reading: an id, the value as a short, the reading time, and the
 * serial number from CommColumn. The nested Builder gathers column values by key as ints, longs
 * and strings and narrows the value to short in build. This turns rows into records without a
 * hand-written constructor call.
 */
package com.meizu.wearable.health.data.bean;

/**
 * public class HeartRateVariabilityRecord
 * 心率变异性记录
 */

public class HeartRateVariabilityRecord extends CommColumn {
    private int mHeartRateVariabilityRecordId; // 唯一标识ID
    private short mHeartRateVariabilityValue; // 心率变异性
    private long mHeartRateVariabilityTime; // 心率变异性记录时间

    public HeartRateVariabilityRecord() {
        // nothing
    }

    /**
     * Full constructor that Builder.build calls; the variability value arrives already cast to
     * short.
     */
    public HeartRateVariabilityRecord(int heartRateVariabilityRecordId, short heartRateVariabilityValue,
            long heartRateVariabilityTime, String serialNumber) {
        mHeartRateVariabilityRecordId = heartRateVariabilityRecordId;
        mHeartRateVariabilityValue = heartRateVariabilityValue;
        mHeartRateVariabilityTime = heartRateVariabilityTime;
        mSerialNumber = serialNumber;
    }

    public int getHeartRateVariabilityRecordId() {
        return mHeartRateVariabilityRecordId;
    }

    public long getHeartRateVariabilityTime() {
        return mHeartRateVariabilityTime;
    }

    public short getHeartRateVariabilityValue() {
        return mHeartRateVariabilityValue;
    }

    public void setHeartRateVariabilityRecordId(int heartRateVariabilityRecordId) {
        mHeartRateVariabilityRecordId = heartRateVariabilityRecordId;
    }

    public void setHeartRateVariabilityTime(long heartRateVariabilityTime) {
        mHeartRateVariabilityTime = heartRateVariabilityTime;
    }

    public void setHeartRateVariabilityValue(short heartRateVariabilityValue) {
        mHeartRateVariabilityValue = heartRateVariabilityValue;
    }

    @Override
    public String toString() {
        return "HeartRateVariabilityRecord{" + "mHeartRateVariabilityRecordId=" + mHeartRateVariabilityRecordId
                + ", mHeartRateVariabilityValue=" + mHeartRateVariabilityValue + ", mHeartRateVariabilityTime="
                + mHeartRateVariabilityTime + ", mSerialNumber=" + mSerialNumber + "}";
    }

    /**
     * 需要实现构造器的实体类建造者类，声明策略进行build构造实体
     */
    public static class Builder implements EntityBuilder<HeartRateVariabilityRecord> {
        /**
         * The value is kept as an int here so withValue can accept an Integer; it is narrowed only
         * in build, and fields never set stay 0 or null.
         */
        private int mHeartRateVariabilityRecordId; // 唯一标识ID
        private int mHeartRateVariabilityValue; // 心率变异性
        private long mHeartRateVariabilityTime; // 心率变异性记录时间
        private String mSerialNumber; // 序列号

        /**
         * Matches key exactly against the column names, stores the cast value and returns this for
         * chaining. Unknown keys fall through to default and are ignored, and a repeated key
         * overwrites. A null key throws NullPointerException, and a mismatched boxed type throws
         * ClassCastException.
         */
        @Override
        public EntityBuilder withValue(String key, Object value) {
            switch (key) {
                case "heart_rate_variability_record_id":
                    mHeartRateVariabilityRecordId = ((int) value);
                    break;
                case "heart_rate_variability_value":
                    mHeartRateVariabilityValue = ((int) value);
                    break;
                case "heart_rate_variability_time":
                    mHeartRateVariabilityTime = ((long) value);
                    break;
                case "serialNumber":
                    mSerialNumber = ((String) value);
                    break;
                default:
                    break;
            }
            return this;
        }

        /**
         * (short) wraps values above 32767, so 40000 becomes 40000 - 65536 = -25536, while
         * ordinary readings such as 45 pass unchanged.
         */
        @Override
        public HeartRateVariabilityRecord build() {
            return new HeartRateVariabilityRecord(mHeartRateVariabilityRecordId,
                    (short) mHeartRateVariabilityValue, mHeartRateVariabilityTime, mSerialNumber);
        }
    }
}
