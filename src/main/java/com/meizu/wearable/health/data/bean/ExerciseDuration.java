/*
 * Holds one exercise duration entry: a record id, a duration, an increment, a goal, a time and an
 * exercise type id, plus the serial number inherited from CommColumn. The nested Builder gathers
 * these by key through withValue(). Its build() passes them to the full constructor, narrowing the
 * goal to short and the type id to byte.
 */
package com.meizu.wearable.health.data.bean;

import com.meizu.wearable.health.ui.utils.MzUtils;

public class ExerciseDuration extends CommColumn {

	private int mRecordId;
	
	private int mDuration;
	
	private short mGoal;
	
	private long mTime;
	
	private byte mExerciseTypeId;

    private int mIncrement;
	public ExerciseDuration() {
		super();
	}

    /**
     * Prints only the duration, increment, formatted time, type id and serial number; the record
     * id and goal are left out, and the time text comes from MzUtils.formatHourMinute.
     */
    @Override
    public String toString() {
        return "ExerciseDuration{" +
                "duration='" + mDuration + '\'' +
                "mIncrement='" + mIncrement + '\'' +
                ", time='" + MzUtils.formatHourMinute(mTime) + '\'' +
                ", mExerciseTypeId='" + mExerciseTypeId + '\'' +
                ", mSerialNumber=" + mSerialNumber +
                '}';
    }

    /**
     * Sets every own field and the inherited serial number; build() calls it with all Builder
     * values, so a new field needs a parameter here and an argument in build().
     */
    public ExerciseDuration(int recordId, int duration, short goal,
			long time, byte exerciseTypeId, int increment, String serialNumber) {
		super();
		this.mRecordId = recordId;
		this.mDuration = duration;
		this.mGoal = goal;
		this.mTime = time;
		this.mExerciseTypeId = exerciseTypeId;
		this.mIncrement = increment;
		this.mSerialNumber = serialNumber;
	}


	public int getDuration() {
		return mDuration;
	}


	public byte getExerciseTypeId() {
		return mExerciseTypeId;
	}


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
		this.mDuration = duration;
	}


	public void setExerciseTypeId(byte exerciseTypeId) {
		this.mExerciseTypeId = exerciseTypeId;
	}


	public void setGoal(short goal) {
		this.mGoal = goal;
	}

	public void setIncrement(int increment) {
		this.mIncrement = increment;
	}

	public void setRecordId(int recordId) {
		this.mRecordId = recordId;
	}

	public void setTime(long time) {
		this.mTime = time;
	}
	
	public static class Builder implements EntityBuilder<ExerciseDuration>{
		
		private int mRecordId;
		
		private int mDuration;
		
		private int mGoal;
		
		private long mTime;
		
		private int mExerciseTypeId;

		private int mIncrement;

		private String mSerialNumber;

		public Builder(){
		}

		/**
		 * Each known key sets one field and unknown keys are ignored. The casts unbox an exact
		 * wrapper, so the int keys need an Integer and "time" needs a Long; a null for any key
		 * except "serialNumber" throws.
		 */
		@Override
		public EntityBuilder withValue(String key, Object value) {
			switch (key) {
				case "exercise_duration_id":
					mRecordId = (int) value;
					break;
				case "exercise_duration":
					mDuration = (int) value;
					break;
				case "increment":
					mIncrement = (int) value;
					break;
				case "goal":
					mGoal = (int) value;
					break;
				case "time":
					mTime = (long) value;
					break;
				case "serialNumber":
					mSerialNumber = (String) value;
					break;
				case "exercise_type_id":
					mExerciseTypeId =  (int) value;
					break;
				default:
					break;
			}
			return this;
		}

		/**
		 * Narrowing casts keep only the low bits: a goal of 70000 becomes 4464, and a type id of
		 * 200 becomes -56.
		 */
		@Override
		public ExerciseDuration build() {
			return new ExerciseDuration(mRecordId, mDuration, (short)mGoal, mTime,
					(byte)mExerciseTypeId, mIncrement, mSerialNumber);
		}

	}
	
}
