/*
 * One calorie-consumption entry: a record id, the amount consumed, an increment, a goal held as a
 * short, a time and an exercise type held as a byte. The entry can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must use the same field
 * order: id, consumption, goal, time, type, increment. The inherited serial number is not
 * parceled, so it is null after unparceling. The nested Builder collects named column values via
 * withValue, and build() narrows the goal and the type id before calling the seven-argument
 * constructor.
 */
package com.meizu.wearable.health.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.wearable.health.ui.utils.MzUtils;

public class CalorieConsumption extends CommColumn implements Parcelable {
    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild instances; it
     * delegates to the Parcel constructor and allocates typed arrays.
     */
    public static final Parcelable.Creator<CalorieConsumption> CREATOR = new Parcelable.Creator<CalorieConsumption>() {
        @Override
        public CalorieConsumption createFromParcel(Parcel parcel) {
            return new CalorieConsumption(parcel);
        }

        @Override
        public CalorieConsumption[] newArray(int size) {
            return new CalorieConsumption[size];
        }
    };
    private float mCalorieConsumption;
    private byte mExerciseTypeId;
    private short mGoal;
    private float mIncrement;
    private int mRecordId;
    private long mTime;

    public CalorieConsumption(Parcel parcel) {
        // The reads must follow the exact order of writeToParcel, because a Parcel has no field
        // names; swapping two reads would silently mix up values.
        this.mRecordId = parcel.readInt();
        this.mCalorieConsumption = parcel.readFloat();
        // The goal is written as an int, so it is read as an int and narrowed back to short.
        this.mGoal = (short) parcel.readInt();
        this.mTime = parcel.readLong();
        this.mExerciseTypeId = parcel.readByte();
        this.mIncrement = parcel.readFloat();
    }

    public String toString() {
        return "CalorieConsumption{mRecordId=" + this.mRecordId + ", mCalorieConsumption=" + this.mCalorieConsumption + ", mIncrement=" + this.mIncrement + ", mGoal=" + ((int) this.mGoal) + ", mTime=" + MzUtils.formatDateMinute(this.mTime) + ", mExerciseTypeId='" + ((int) this.mExerciseTypeId) + "', mSerialNumber=" + this.mSerialNumber + "}";
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    public float getCalorieConsumption() {
        return this.mCalorieConsumption;
    }

    public byte getExerciseTypeId() {
        return this.mExerciseTypeId;
    }

    public short getGoal() {
        return this.mGoal;
    }

    public float getIncrement() {
        return this.mIncrement;
    }

    public int getRecordId() {
        return this.mRecordId;
    }

    public long getTime() {
        return this.mTime;
    }

    public void setCalorieConsumption(float value) {
        this.mCalorieConsumption = value;
    }

    public void setExerciseTypeId(byte exerciseTypeId) {
        this.mExerciseTypeId = exerciseTypeId;
    }

    public void setGoal(short goal) {
        this.mGoal = goal;
    }

    public void setIncrement(float increment) {
        this.mIncrement = increment;
    }

    public void setRecordId(int recordId) {
        this.mRecordId = recordId;
    }

    public void setTime(long time) {
        this.mTime = time;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.mRecordId);
        parcel.writeFloat(this.mCalorieConsumption);
        // Here the short is widened to int, and the constructor narrows it back, so every short
        // value round-trips unchanged.
        parcel.writeInt(this.mGoal);
        parcel.writeLong(this.mTime);
        parcel.writeByte(this.mExerciseTypeId);
        parcel.writeFloat(this.mIncrement);
    }

    public static class Builder implements EntityBuilder<CalorieConsumption> {
        private float mCalorieConsumption;
        private int mExerciseTypeId;
        private int mGoal;
        private float mIncrement;
        private int mRecordId;
        private String mSerialNumber;
        private long mTime;

        @Override
        public EntityBuilder withValue(String name, Object value) {
            name.hashCode();
            // Keys are column names, and unknown names are ignored. increment and
            // calorie_consumption must be boxed Float, time a Long, and goal, exercise_type_id and
            // calorie_id Integer, or the cast throws ClassCastException.
            switch (name) {
                case "increment":
                    this.mIncrement = ((Float) value).floatValue();
                    break;
                case "goal":
                    this.mGoal = ((Integer) value).intValue();
                    break;
                case "time":
                    this.mTime = ((Long) value).longValue();
                    break;
                case "serialNumber":
                    this.mSerialNumber = (String) value;
                    break;
                case "exercise_type_id":
                    this.mExerciseTypeId = ((Integer) value).intValue();
                    break;
                case "calorie_id":
                    this.mRecordId = ((Integer) value).intValue();
                    break;
                case "calorie_consumption":
                    this.mCalorieConsumption = ((Float) value).floatValue();
                    break;
            }
            return this;
        }

        @Override
        public CalorieConsumption build() {
            // The goal is narrowed to short and the type id to byte, so out-of-range values wrap:
            // a goal of 40000 becomes -25536.
            return new CalorieConsumption(this.mRecordId, this.mCalorieConsumption, (short) this.mGoal, this.mTime, (byte) this.mExerciseTypeId, this.mIncrement, this.mSerialNumber);
        }
    }

    public CalorieConsumption(int recordId, float calorieConsumption, short goal, long time, byte exerciseTypeId, float increment, String serialNumber) {
        this.mRecordId = recordId;
        this.mCalorieConsumption = calorieConsumption;
        this.mGoal = goal;
        this.mTime = time;
        this.mExerciseTypeId = exerciseTypeId;
        this.mIncrement = increment;
        this.mSerialNumber = serialNumber;
    }

    public CalorieConsumption() {
    }
}
