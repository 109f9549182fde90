/*
 * Holds the summary values of one exercise session: type and goal, distance, duration, steps,
 * heart rate, calories, status, start and end times, recovery heart rates, a GPS signal flag and
 * altitude, plus the serial number inherited from CommColumn. Callers either fill it step by step
 * with the short constructors and setters, or pass key/value pairs to the nested Builder. The
 * Builder's build() then sends every value through the twenty-argument constructor. The class is
 * marked Serializable.
 */
package com.meizu.wearable.health.data.bean;

import java.io.Serializable;

public class ExerciseRecord extends CommColumn implements Serializable {

	private long mExerciseRecordId;

	private byte mExerciseRecordColTypeId;

	private String mExerciseRecordColTypeName;

	private byte mExerciseRecordColGoalId;

	private String mExerciseRecordColGoalName;

	private int mExerciseRecordColGoalValue;

	private float mExerciseRecordDistance;

	private long mExerciseRecordTime;

	private int mExerciseRecordSteps;

	/**
	 * Held as a short; the Builder receives it as an int, so values above 32767 wrap when built.
	 */
	private short mExerciseRecordHeartRate;

	private float mExerciseRecordCalorie;

	private float mTotalCalorie;

	private byte mExerciseRecordStatus;

	private long mExerciseRecordStartTime;

	private long mExerciseRecordEndTime;

	/** heart rate restore in one min and three min**/
	private short mExerciseRecordOneMinResHeartRate;

	/**
	 * -1 is the starting value here and in the Builder, so it survives whenever no three-minute
	 * value is supplied, while the one-minute value starts at 0.
	 */
	private short mExerciseRecordThreeMinResHeartRate = -1;

	/**
	 * Held as a byte and passed through unchanged; nothing here gives meaning to particular
	 * values.
	 */
	private byte mLowGPSSignalStrength;

	private float mExerciseAltitude;

	public ExerciseRecord(){}


	/**
	 * Sets only type, goal, status and start time. Id, distance, time, steps, heart rate,
	 * calories, end time, altitude and one-minute recovery stay 0, and three-minute recovery stays
	 * -1, until setters fill them.
	 */
	public ExerciseRecord(byte exerciseRecordColTypeId, String exerciseRecordColTypeName,
            byte exerciseRecordColGoalId, String exerciseRecordColGoalName, int exerciseRecordColGoalValue,
            byte exerciseRecordStatus, long exerciseRecordStartTime){
		super();
		this.mExerciseRecordColTypeId = exerciseRecordColTypeId;
		this.mExerciseRecordColTypeName = exerciseRecordColTypeName;
		this.mExerciseRecordColGoalId = exerciseRecordColGoalId;
		this.mExerciseRecordColGoalName = exerciseRecordColGoalName;
		this.mExerciseRecordColGoalValue = exerciseRecordColGoalValue;
		this.mExerciseRecordStatus = exerciseRecordStatus;
		this.mExerciseRecordStartTime = exerciseRecordStartTime;
	}

	/**
	 * Sets only the id; every other field keeps its default, including -1 for three-minute
	 * recovery.
	 */
	public ExerciseRecord(long exerciseRecordId){
		this.mExerciseRecordId = exerciseRecordId;
	}

	/**
	 * Assigns all nineteen own fields and the inherited serial number. build() calls it with every
	 * Builder field, so a new field needs a parameter here and a matching argument there, in the
	 * same position.
	 */
	public ExerciseRecord(long exerciseRecordId,
                          byte exerciseRecordColTypeId, String exerciseRecordColTypeName,
                          byte exerciseRecordColGoalId, String exerciseRecordColGoalName,
                          int exerciseRecordColGoalValue, float exerciseRecordDistance,
                          long exerciseRecordTime, int exerciseRecordSteps,
                          float exerciseRecordCalorie, float totalCalorie,
                          short exerciseRecordHeartRate, byte exerciseRecordStatus,
                          long exerciseRecordStartTime, long exerciseRecordEndTime,
            short exerciseRecordOneMinResHeartRate, short exerciseRecordThreeMinResHeartRate,
            byte lowGPSSignalStrength, float exerciseAltitude, String serialNumber){
		super();
		this.mExerciseRecordId = exerciseRecordId;
		this.mExerciseRecordColTypeId = exerciseRecordColTypeId;
		this.mExerciseRecordColTypeName = exerciseRecordColTypeName;
		this.mExerciseRecordColGoalId = exerciseRecordColGoalId;
		this.mExerciseRecordColGoalName = exerciseRecordColGoalName;
		this.mExerciseRecordColGoalValue = exerciseRecordColGoalValue;
		this.mExerciseRecordDistance = exerciseRecordDistance;
		this.mExerciseRecordTime = exerciseRecordTime;
		this.mExerciseRecordSteps = exerciseRecordSteps;
		this.mExerciseRecordCalorie = exerciseRecordCalorie;
		// Stored separately from the exercise calorie above; nothing here derives one from the
		// other.
		this.mTotalCalorie = totalCalorie;
		this.mExerciseRecordHeartRate = exerciseRecordHeartRate;
		this.mExerciseRecordStatus = exerciseRecordStatus;
		this.mExerciseRecordStartTime = exerciseRecordStartTime;
		this.mExerciseRecordEndTime = exerciseRecordEndTime;
		this.mExerciseRecordOneMinResHeartRate = exerciseRecordOneMinResHeartRate;
		this.mExerciseRecordThreeMinResHeartRate = exerciseRecordThreeMinResHeartRate;
		this.mLowGPSSignalStrength = lowGPSSignalStrength;
		this.mExerciseAltitude = exerciseAltitude;
		this.mSerialNumber = serialNumber;
	}

	public float getExerciseAltitude() {
		return mExerciseAltitude;
	}

	public float getExerciseRecordCalorie() {
		return mExerciseRecordCalorie;
	}


	public byte getExerciseRecordColGoalId() {
		return mExerciseRecordColGoalId;
	}

	public String getExerciseRecordColGoalName() {
		return mExerciseRecordColGoalName;
	}


	public int getExerciseRecordColGoalValue() {
		return mExerciseRecordColGoalValue;
	}


	public byte getExerciseRecordColTypeId() {
		return mExerciseRecordColTypeId;
	}


	public String getExerciseRecordColTypeName() {
		return mExerciseRecordColTypeName;
	}


	public float getExerciseRecordDistance() {
		return mExerciseRecordDistance;
	}


	public long getExerciseRecordEndTime() {
		return mExerciseRecordEndTime;
	}


	public short getExerciseRecordHeartRate() {
		return mExerciseRecordHeartRate;
	}


	public long getExerciseRecordId() {
		return mExerciseRecordId;
	}


	public short getExerciseRecordOneMinResHeartRate() {
		return mExerciseRecordOneMinResHeartRate;
	}


	public long getExerciseRecordStartTime() {
		return mExerciseRecordStartTime;
	}


	public byte getExerciseRecordStatus() {
		return mExerciseRecordStatus;
	}


	public int getExerciseRecordSteps() {
		return mExerciseRecordSteps;
	}


	public short getExerciseRecordThreeMinResHeartRate() {
		return mExerciseRecordThreeMinResHeartRate;
	}


	public long getExerciseRecordTime() {
		return mExerciseRecordTime;
	}

	public byte getLowGPSSignalStrength() {
		return mLowGPSSignalStrength;
	}

	public float getTotalCalorie() {
        return mTotalCalorie;
    }

    public void setExerciseAltitude(float exerciseAltitude) {
		this.mExerciseAltitude = exerciseAltitude;
	}


	public void setExerciseRecordCalorie(float exerciseRecordCalorie) {
		this.mExerciseRecordCalorie = exerciseRecordCalorie;
	}


	public void setExerciseRecordColGoalId(byte exerciseRecordColGoalId) {
		this.mExerciseRecordColGoalId = exerciseRecordColGoalId;
	}

	public void setExerciseRecordColGoalName(String exerciseRecordColGoalName) {
		this.mExerciseRecordColGoalName = exerciseRecordColGoalName;
	}


	public void setExerciseRecordColGoalValue(int exerciseRecordColGoalValue) {
		this.mExerciseRecordColGoalValue = exerciseRecordColGoalValue;
	}


	public void setExerciseRecordColTypeId(byte exerciseRecordColTypeId) {
		this.mExerciseRecordColTypeId = exerciseRecordColTypeId;
	}


	public void setExerciseRecordColTypeName(String exerciseRecordColTypeName) {
		this.mExerciseRecordColTypeName = exerciseRecordColTypeName;
	}


	public void setExerciseRecordDistance(float exerciseRecordDistance) {
		this.mExerciseRecordDistance = exerciseRecordDistance;
	}


	public void setExerciseRecordEndTime(long exerciseRecordEndTime) {
		this.mExerciseRecordEndTime = exerciseRecordEndTime;
	}


	public void setExerciseRecordHeartRate(short exerciseRecordHeartRate) {
		this.mExerciseRecordHeartRate = exerciseRecordHeartRate;
	}


	/**
	 * Lets a caller attach an id after using the session constructor, which leaves the id at 0.
	 */
	public void setExerciseRecordId(long exerciseRecordId) {
		this.mExerciseRecordId = exerciseRecordId;
	}


	public void setExerciseRecordOneMinResHeartRate(
            short exerciseRecordOneMinResHeartRate) {
		this.mExerciseRecordOneMinResHeartRate = exerciseRecordOneMinResHeartRate;
	}


	public void setExerciseRecordStartTime(long exerciseRecordStartTime) {
		this.mExerciseRecordStartTime = exerciseRecordStartTime;
	}


	public void setExerciseRecordStatus(byte exerciseRecordStatus) {
		this.mExerciseRecordStatus = exerciseRecordStatus;
	}


	public void setExerciseRecordSteps(int exerciseRecordSteps) {
		this.mExerciseRecordSteps = exerciseRecordSteps;
	}


	public void setExerciseRecordThreeMinResHeartRate(
            short exerciseRecordThreeMinResHeartRate) {
		this.mExerciseRecordThreeMinResHeartRate = exerciseRecordThreeMinResHeartRate;
	}


	public void setExerciseRecordTime(long exerciseRecordTime) {
		this.mExerciseRecordTime = exerciseRecordTime;
	}


	public void setLowGPSSignalStrength(byte lowGPSSignalStrength) {
		this.mLowGPSSignalStrength = lowGPSSignalStrength;
	}

	public void setTotalCalorie(float totalCalorie) {
        this.mTotalCalorie = totalCalorie;
    }

    /**
     * Gathers record columns by key. Ids, status, heart rates and the GPS flag are held as int so
     * that withValue() can unbox Integer values, and build() narrows them to the entity's byte and
     * short types.
     */
    public static class Builder implements EntityBuilder<ExerciseRecord>{

		private long mExerciseRecordId;

		private int mExerciseRecordColTypeId;

		private String mExerciseRecordColTypeName;

		private int mExerciseRecordColGoalId;

		private String mExerciseRecordColGoalName;

		private int mExerciseRecordColGoalValue;

		private float mExerciseRecordDistance;

		private long mExerciseRecordTime;

		private int mExerciseRecordSteps;

		private int mExerciseRecordHeartRate;

		private float mExerciseRecordCalorie;

		private float mTotalCalorie;

		private int mExerciseRecordStatus;

		private long mExerciseRecordStartTime;

		private long mExerciseRecordEndTime;

		/**heart rate restore in one minute and three minutes*/
		private int mExerciseRecordOneMinResHeartRate;

		private int mExerciseRecordThreeMinResHeartRate = -1;

		/**
		 * Explicitly 0, the same as the Java default, so a record built without the
		 * "low_gps_signal_strength" key gets 0.
		 */
		private int mLowGPSSignalStrength = 0;

		private float mExerciseAltitude;

		private String mSerialNumber;

		public Builder(){
		}

		/**
		 * Sets the field named by the key and returns this for chaining; unknown keys hit default
		 * and change nothing, and a repeated key overwrites the earlier value. The casts demand
		 * exact wrappers: Long for the id and time keys, Integer for the int keys, Float for
		 * distance, calories and altitude. A mismatched type throws ClassCastException, and null
		 * for a primitive field throws NullPointerException.
		 */
		@Override
		public EntityBuilder withValue(String key, Object value) {
			switch (key) {
				case "exercise_record_id":
					mExerciseRecordId = (long) value;
					break;
				// Type and goal ids arrive as Integer but become bytes in build(), so an id of 130
				// ends up as -126.
				case "exercise_type_id":
					mExerciseRecordColTypeId = (int) value;
					break;
				case "exercise_type_name":
					mExerciseRecordColTypeName = (String) value;
					break;
				case "exercise_goal_id":
					mExerciseRecordColGoalId = (int) value;
					break;
				case "exercise_goal_name":
					mExerciseRecordColGoalName = (String) value;
					break;
				case "exercise_goal_value":
					mExerciseRecordColGoalValue = (int) value;
					break;
				case "exercise_distance":
					mExerciseRecordDistance = (float) value;
					break;
				// Kept as its own long, apart from start and end time; build() passes it through
				// without comparing it to their difference.
				case "exercise_time":
					mExerciseRecordTime = (long) value;
					break;
				case "exercise_steps":
					mExerciseRecordSteps = (int) value;
					break;
				case "exercise_heart_rate":
					mExerciseRecordHeartRate = (int) value;
					break;
				case "exercise_calorie_consumption":
					mExerciseRecordCalorie = (float) value;
					break;
				case "total_calorie":
					mTotalCalorie = (float) value;
					break;
				case "exercise_status":
					mExerciseRecordStatus = (int) value;
					break;
				case "exercise_start_time":
					mExerciseRecordStartTime = (long) value;
					break;
				case "exercise_end_time":
					mExerciseRecordEndTime = (long) value;
					break;
				case "exercise_onemin_restore_heart_rate":
					mExerciseRecordOneMinResHeartRate = (int) value;
					break;
				// A value given here replaces the -1 default; without this key the built record
				// keeps -1.
				case "exercise_threemin_restore_heart_rate":
					mExerciseRecordThreeMinResHeartRate = (int) value;
					break;
				case "low_gps_signal_strength":
					mLowGPSSignalStrength = (int) value;
					break;
				case "exercise_altitude":
					mExerciseAltitude = (float) value;
					break;
				case "serialNumber":
					mSerialNumber = (String) value;
					break;
				default:
					break;
			}
			return this;
		}

		@Override
		public ExerciseRecord build() {
			// Narrowing keeps only the low bits: a heart rate of 65600 becomes 64 as a short, and
			// a status of 255 becomes -1 as a byte.
			return new ExerciseRecord(mExerciseRecordId, (byte)mExerciseRecordColTypeId,
					mExerciseRecordColTypeName, (byte)mExerciseRecordColGoalId,
					mExerciseRecordColGoalName, mExerciseRecordColGoalValue, mExerciseRecordDistance,
									mExerciseRecordTime, mExerciseRecordSteps, mExerciseRecordCalorie,
									mTotalCalorie, (short)mExerciseRecordHeartRate, (byte)mExerciseRecordStatus, mExerciseRecordStartTime, mExerciseRecordEndTime,
									(short)mExerciseRecordOneMinResHeartRate, (short)mExerciseRecordThreeMinResHeartRate,
									(byte)mLowGPSSignalStrength, mExerciseAltitude, mSerialNumber);
		}



	}

}
