/*
 * One breathing-exercise session: an id, start and end times, a duration in milliseconds, a heart
 * rate held as a short, a breath count and a daily running total, plus the inherited serial
 * number. The nested Builder collects named column values through withValue, and build() calls the
 * six-argument constructor. The breath count and the daily total are not set that way and stay 0
 * until their setters run. The one-argument constructor instead derives the breath count from a
 * duration. equals and hashCode use the same seven fields and leave out the inherited CommColumn
 * fields.
 */
package com.meizu.wearable.health.data.bean;

import java.util.Objects;

public class BreatheRecord extends CommColumn {
    public static final int DEFAULT_BREATHE_DURATION = 1;
    public static final int ONE_MINUTE_IN_MILLISECOND = 60000;
    private int mBreatheCount;
    private long mBreatheTotalTimesToday;
    private short mCurrentHeartRate;
    private int mDuration;
    private long mEndTime;
    private int mRecordId;
    private long mStartTime;

    public BreatheRecord() {
    }

    /**
     * Integer division truncates: 150000 ms gives 2 minutes, and the long quotient is narrowed to
     * int.
     */
    private int millisecToMinute(long durationInMillisec) {
        return (int) (durationInMillisec / 60000);
    }

    public int getBreatheCount() {
        return this.mBreatheCount;
    }

    /**
     * The stored total is in milliseconds and truncates to whole minutes here: 179999 gives 2.
     */
    public long getBreatheTotalTimesInMinuteToday() {
        return this.mBreatheTotalTimesToday / 60000;
    }

    public long getBreatheTotalTimesToday() {
        return this.mBreatheTotalTimesToday;
    }

    public short getCurrentHeartRate() {
        return this.mCurrentHeartRate;
    }

    public int getDuration() {
        return this.mDuration;
    }

    /**
     * Truncates like the daily total: a stored duration of 90000 ms returns 1.
     */
    public int getDurationInMinute() {
        return this.mDuration / 60000;
    }

    public long getEndTime() {
        return this.mEndTime;
    }

    public int getRecordId() {
        return this.mRecordId;
    }

    public long getStartTime() {
        return this.mStartTime;
    }

    public void setBreatheCount(int count) {
        this.mBreatheCount = count;
    }

    public void setBreatheTotalTimesToday(long breatheTotalTimesToday) {
        this.mBreatheTotalTimesToday = breatheTotalTimesToday;
    }

    public void setCurrentHeartRate(short heartRate) {
        this.mCurrentHeartRate = heartRate;
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    /**
     * For whole minutes this is the inverse of getDurationInMinute. The int product overflows
     * above 35791 minutes, because 35792 × 60000 exceeds Integer.MAX_VALUE.
     */
    public void setDurationInMinute(int minute) {
        this.mDuration = minute * 60000;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public void setRecordId(int recordId) {
        this.mRecordId = recordId;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public String toString() {
        return "BreatheRecord{mRecordId=" + this.mRecordId + ", mStartTime=" + this.mStartTime + ", mEndTime=" + this.mEndTime + ", mDuration=" + this.mDuration + ", mCurrentHeartRate=" + ((int) this.mCurrentHeartRate) + ", mBreatheCount=" + this.mBreatheCount + ", mBreatheTotalTimesToday=" + this.mBreatheTotalTimesToday + ", mSerialNumber=" + this.mSerialNumber + "}";
    }

    public BreatheRecord(int recordId, long startTime, long endTime, int duration, short currentHeartRate, String serialNumber) {
        this.mRecordId = recordId;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mDuration = duration;
        this.mCurrentHeartRate = currentHeartRate;
        this.mSerialNumber = serialNumber;
    }

    public static class Builder implements EntityBuilder<BreatheRecord> {
        private int mCurrentHeartRate;
        private int mDuration;
        private long mEndTime;
        private int mRecordId;
        private String mSerialNumber;
        private long mStartTime;

        @Override
        public EntityBuilder withValue(String name, Object value) {
            name.hashCode();
            // Unknown names are ignored. The id, duration and heart rate must arrive as Integer
            // and the two times as Long, or the cast throws ClassCastException.
            switch (name) {
                case "breathe_end_time":
                    this.mEndTime = ((Long) value).longValue();
                    break;
                case "breathe_duration":
                    this.mDuration = ((Integer) value).intValue();
                    break;
                case "serialNumber":
                    this.mSerialNumber = (String) value;
                    break;
                case "breathe_heart_rate":
                    this.mCurrentHeartRate = ((Integer) value).intValue();
                    break;
                case "breathe_id":
                    this.mRecordId = ((Integer) value).intValue();
                    break;
                case "breathe_start_time":
                    this.mStartTime = ((Long) value).longValue();
                    break;
            }
            return this;
        }

        @Override
        public BreatheRecord build() {
            // The heart rate is collected as an int and narrowed here, keeping its low 16 bits;
            // values up to 32767 pass unchanged.
            return new BreatheRecord(this.mRecordId, this.mStartTime, this.mEndTime, this.mDuration, (short) this.mCurrentHeartRate, this.mSerialNumber);
        }
    }

    /**
     * Only the duration and the breath count are set; the id, times and heart rate keep their
     * defaults. Partial minutes are dropped before multiplying, so 150000 ms gives 2 × 7 = 14
     * breaths, and any duration under 60000 ms gives 0.
     */
    public BreatheRecord(int duration) {
        this.mDuration = duration;
        // seven breaths per minute of duration
        this.mBreatheCount = millisecToMinute(duration) * 7;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BreatheRecord breatheRecord = (BreatheRecord) obj;
        // All seven fields must match. The serial number, sync status and uuid from CommColumn are
        // not compared, so records with different serial numbers but identical values are equal.
        if (this.mRecordId == breatheRecord.mRecordId && this.mStartTime == breatheRecord.mStartTime && this.mEndTime == breatheRecord.mEndTime && this.mDuration == breatheRecord.mDuration && this.mCurrentHeartRate == breatheRecord.mCurrentHeartRate && this.mBreatheCount == breatheRecord.mBreatheCount && this.mBreatheTotalTimesToday == breatheRecord.mBreatheTotalTimesToday) {
            return true;
        }
        return false;
    }

    /**
     * Hashes exactly the fields equals compares, so equal records always produce equal hash codes.
     */
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.mRecordId), Long.valueOf(this.mStartTime), Long.valueOf(this.mEndTime), Integer.valueOf(this.mDuration), Short.valueOf(this.mCurrentHeartRate), Integer.valueOf(this.mBreatheCount), Long.valueOf(this.mBreatheTotalTimesToday));
    }
}
