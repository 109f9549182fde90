/*
 * One stored blood-oxygen reading: a record id, a timestamp and a value held in a single byte,
 * plus the serial number inherited from CommColumn. The nested Builder implements EntityBuilder. A
 * caller feeds it named column values through withValue, then build() narrows the collected int
 * value to a byte and calls the four-argument constructor.
 */
package com.meizu.wearable.health.data.bean;

public class BloodOxygenRecord extends CommColumn {
    private int mBloodOxygenRecordId;
    private long mBloodOxygenRecordTime;
    /**
     * A byte holds -128 to 127; toString widens it to int before printing.
     */
    private byte mBloodOxygenRecordValue;

    public BloodOxygenRecord() {
    }

    public int getBloodOxygenRecordId() {
        return this.mBloodOxygenRecordId;
    }

    public long getBloodOxygenRecordTime() {
        return this.mBloodOxygenRecordTime;
    }

    public byte getBloodOxygenRecordValue() {
        return this.mBloodOxygenRecordValue;
    }

    public void setBloodOxygenRecordId(int recordId) {
        this.mBloodOxygenRecordId = recordId;
    }

    public void setBloodOxygenRecordTime(long recordTime) {
        this.mBloodOxygenRecordTime = recordTime;
    }

    public void setBloodOxygenRecordValue(byte recordValue) {
        this.mBloodOxygenRecordValue = recordValue;
    }

    public String toString() {
        return "BloodOxygenRecord{mBloodOxygenRecordId=" + this.mBloodOxygenRecordId + ", mBloodOxygenRecordValue=" + ((int) this.mBloodOxygenRecordValue) + ", mBloodOxygenRecordTime=" + this.mBloodOxygenRecordTime + ", mSerialNumber=" + this.mSerialNumber + "}";
    }

    public BloodOxygenRecord(int recordId, byte recordValue, long recordTime, String serialNumber) {
        this.mBloodOxygenRecordId = recordId;
        this.mBloodOxygenRecordValue = recordValue;
        this.mBloodOxygenRecordTime = recordTime;
        this.mSerialNumber = serialNumber;
    }

    public static class Builder implements EntityBuilder<BloodOxygenRecord> {
        private int mBloodOxygenRecordId;
        private long mBloodOxygenRecordTime;
        private int mBloodOxygenRecordValue;
        private String mSerialNumber;

        @Override
        public EntityBuilder withValue(String name, Object value) {
            // The result of this call is discarded, so its only effect is that a null name throws
            // NullPointerException before the switch.
            name.hashCode();
            // Names that match no case are ignored and leave the builder unchanged. Each known
            // name expects one boxed type: a Long for the time and an Integer for the value and
            // the id. Any other type fails with ClassCastException.
            switch (name) {
                case "serialNumber":
                    this.mSerialNumber = (String) value;
                    break;
                case "blood_Oxygen_record_value":
                    this.mBloodOxygenRecordValue = ((Integer) value).intValue();
                    break;
                case "blood_Oxygen_record_time":
                    this.mBloodOxygenRecordTime = ((Long) value).longValue();
                    break;
                case "blood_Oxygen_record_id":
                    this.mBloodOxygenRecordId = ((Integer) value).intValue();
                    break;
            }
            return this;
        }

        @Override
        public BloodOxygenRecord build() {
            // The cast keeps only the low eight bits: a collected value of 98 stays 98, but 300
            // becomes 44.
            return new BloodOxygenRecord(this.mBloodOxygenRecordId, (byte) this.mBloodOxygenRecordValue, this.mBloodOxygenRecordTime, this.mSerialNumber);
        }
    }
}
