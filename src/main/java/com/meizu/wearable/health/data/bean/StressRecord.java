/*
 * Holds one stress reading: a row id, a stress level stored as a byte, a timestamp, and a serial
 * number kept in an inherited field. The nested Builder collects column values by name, and build
 * narrows the level to a byte before calling the four-argument constructor.
 */
package com.meizu.wearable.health.data.bean;

public class StressRecord extends CommColumn {
    public static class Builder implements EntityBuilder<StressRecord> {
        private int mStressLevel;
        private long mTime;
        private int mRecordId;
        private String mSerialNumber;

        @Override
        public EntityBuilder withValue(String columnName, Object Value) {
            switch (columnName) {
                case "stress_id":
                    mRecordId = (int) Value;
                    break;

                case "stress_level":
                    mStressLevel = (int) Value;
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
        public StressRecord build() {
            // Narrowing keeps the low 8 bits, so a stress level of 130 is stored as -126, while
            // levels from -128 to 127 are unchanged.
            return new StressRecord(mRecordId, (byte) mStressLevel, mTime,mSerialNumber);
        }
    }

    private int mRecordId;
    private byte mStressLevel;
    private long mTime;

    public StressRecord(int recordId, byte stressLevel, long time, String serialNumber) {
        mRecordId = recordId;
        mStressLevel = stressLevel;
        mTime = time;
        mSerialNumber = serialNumber;
    }

    public StressRecord() {
    }

    public int getRecordId() {
        return mRecordId;
    }

    public byte getStressLevel() {
        return mStressLevel;
    }

    public long getTime() {
        return mTime;
    }

    public void setRecordId(int recordId) {
        mRecordId = recordId;
    }

    public void setStressLevel(byte level) {
        mStressLevel = level;
    }

    public void setTime(long time) {
        mTime = time;
    }

    @Override
    public String toString() {
        // Prints mTime as the raw long, unlike StressRange, which formats its time.
        return "StressRecord{" +
                "mRecordId=" + mRecordId +
                ", mStressLevel=" + mStressLevel +
                ", mTime=" + mTime +
                ", mSerialNumber=" + mSerialNumber +
                '}';
    }
}
