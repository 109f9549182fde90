/*
 * Holds one sampled point of an exercise: a timestamp, position, heart rate, altitude, step count
 * and distance tied to a parent id, plus the serial number inherited from CommColumn. Instances
 * come either from the constructors and setters or from the nested Builder. The Builder takes
 * key/value pairs through withValue() and then build() passes every collected value to the full
 * constructor, narrowing heart rate to short on the way.
 */
package com.meizu.wearable.health.data.bean;

public class ExerciseDataDetail extends CommColumn {

	private long mExerciseDataId;

	private long mExerciseDataParentId;
	
	private long mExerciseDataTimeStamp;
	
	/**
	 * -1 is the starting value for longitude and latitude in objects made through the shorter
	 * constructors; the full constructor and the setters replace it with whatever they are given.
	 */
	private double mExerciseDataLongitude = -1;
	
	private double mExerciseDataLatitude = -1;

	/**
	 * Held as a short, so values arrive already narrowed; the Builder keeps an int and casts it
	 * only in build().
	 */
	private short mExerciseDataRealTimeHeartRate;
	
	private float mExerciseDataDetailAltitude;
	
	private int mExerciseDataDetailSteps;
	
	private float mExerciseDataDetailDistance;
	
	public ExerciseDataDetail(){}
	
	public ExerciseDataDetail(long exerciseDataId){
		this.mExerciseDataId = exerciseDataId;
	}
	
	public ExerciseDataDetail(long exerciseDataId, long exerciseDataParentId){
		this.mExerciseDataId = exerciseDataId;
		this.mExerciseDataParentId = exerciseDataParentId;
	}
	
	/**
	 * Copies every column value, including the inherited serial number, into the new object.
	 * build() relies on this constructor, so adding a field means adding a parameter here and an
	 * argument in build().
	 */
	public ExerciseDataDetail(long exerciseDataId, long exerciseDataParentId,
			long exerciseDataTimeStamp, double exerciseDataLongitude,
			double exerciseDataLatitude, short exerciseDataRealTimeHeartRate,
			float exerciseDataDetailAltitude, int exerciseDataDetailSteps,
			float exerciseDataDetailDistance, String serialNumber){
		super();
		this.mExerciseDataId = exerciseDataId;
		this.mExerciseDataParentId = exerciseDataParentId;
		this.mExerciseDataTimeStamp = exerciseDataTimeStamp;
		this.mExerciseDataLongitude = exerciseDataLongitude;
		this.mExerciseDataLatitude = exerciseDataLatitude;
		this.mExerciseDataRealTimeHeartRate = exerciseDataRealTimeHeartRate;
		this.mExerciseDataDetailAltitude = exerciseDataDetailAltitude;
		this.mExerciseDataDetailSteps = exerciseDataDetailSteps;
		this.mExerciseDataDetailDistance = exerciseDataDetailDistance;
		this.mSerialNumber = serialNumber;
	}


	public float getExerciseDataDetailAltitude() {
		return mExerciseDataDetailAltitude;
	}


	public float getExerciseDataDetailDistance() {
		return mExerciseDataDetailDistance;
	}


	public int getExerciseDataDetailSteps() {
		return mExerciseDataDetailSteps;
	}


	public long getExerciseDataId() {
		return mExerciseDataId;
	}


	public double getExerciseDataLatitude() {
		return mExerciseDataLatitude;
	}


	public double getExerciseDataLongitude() {
		return mExerciseDataLongitude;
	}

	public long getExerciseDataParentId() {
		return mExerciseDataParentId;
	}


	public short getExerciseDataRealTimeHeartRate() {
		return mExerciseDataRealTimeHeartRate;
	}


	public long getExerciseDataTimeStamp() {
		return mExerciseDataTimeStamp;
	}


	public void setExerciseDataDetailAltitude(float exerciseDataDetailAltitude) {
		this.mExerciseDataDetailAltitude = exerciseDataDetailAltitude;
	}


	public void setExerciseDataDetailDistance(float exerciseDataDetailDistance) {
		this.mExerciseDataDetailDistance = exerciseDataDetailDistance;
	}


	public void setExerciseDataDetailSteps(int exerciseDataDetailSteps) {
		this.mExerciseDataDetailSteps = exerciseDataDetailSteps;
	}


	public void setExerciseDataId(long exerciseDataId) {
		this.mExerciseDataId = exerciseDataId;
	}


	public void setExerciseDataLatitude(double exerciseDataLatitude) {
		this.mExerciseDataLatitude = exerciseDataLatitude;
	}


	public void setExerciseDataLongitude(double exerciseDataLongitude) {
		this.mExerciseDataLongitude = exerciseDataLongitude;
	}


	public void setExerciseDataParentId(long exerciseDataParentId) {
		this.mExerciseDataParentId = exerciseDataParentId;
	}


	public void setExerciseDataRealTimeHeartRate(
			short exerciseDataRealTimeHeartRate) {
		this.mExerciseDataRealTimeHeartRate = exerciseDataRealTimeHeartRate;
	}


	public void setExerciseDataTimeStamp(long exerciseDataTimeStamp) {
		this.mExerciseDataTimeStamp = exerciseDataTimeStamp;
	}


	/**
	 * Collects column values by key name and turns them into an ExerciseDataDetail; call
	 * withValue() for each available key in any order, then build().
	 */
	public static class Builder implements EntityBuilder<ExerciseDataDetail>{

		private long mExerciseDataId;

		private long mExerciseDataParentId;
		
		private long mExerciseDataTimeStamp;
		
		/**
		 * Starts at 0.0 rather than the entity's -1, so a detail built without a longitude or
		 * latitude key reports 0.0 for that coordinate.
		 */
		private double mExerciseDataLongitude;
		
		private double mExerciseDataLatitude;

		/**
		 * Kept as an int so it can take the unboxed Integer from withValue(); build() narrows it
		 * to short, so for example 40000 wraps to -25536.
		 */
		private int mExerciseDataRealTimeHeartRate;
		
		private float mExerciseDataDetailAltitude;
		
		private int mExerciseDataDetailSteps;
		
		private float mExerciseDataDetailDistance;
		
		private String mSerialNumber;

		/**
		 * Stores the value for a known key and returns this for chaining; unknown keys fall to
		 * default and are ignored, and a repeated key keeps its last value. Each cast unboxes an
		 * exact wrapper type, so an Integer given for a long key, or null for any primitive field,
		 * throws at runtime.
		 */
		@Override
		public EntityBuilder withValue(String key, Object value) {
			switch (key) {
				case "exercise_data_dtl_id":
					mExerciseDataId = (long) value;
					break;
				// This key fills the parent id, and it is the same key name ExerciseRecord.Builder
				// reads as a record's own id.
				case "exercise_record_id":
					mExerciseDataParentId = (long) value;
					break;
				case "exercise_data_dtl_timestamp":
					mExerciseDataTimeStamp = (long) value;
					break;
				case "exercise_data_dtl_longitude":
					mExerciseDataLongitude = (double) value;
					break;
				case "exercise_data_dtl_latitude":
					mExerciseDataLatitude = (double) value;
					break;
				case "exercise_data_dtl_real_time_heart_rate":
					mExerciseDataRealTimeHeartRate = (int) value;
					break;
				case "exercise_data_detail_altitude":
					mExerciseDataDetailAltitude = (float) value;
					break;
				case "exercise_data_detail_steps":
					mExerciseDataDetailSteps = (int) value;
					break;
				case "exercise_data_detail_distance":
					mExerciseDataDetailDistance = (float) value;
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
		public ExerciseDataDetail build() {
			return new ExerciseDataDetail(mExerciseDataId, mExerciseDataParentId, mExerciseDataTimeStamp,
					mExerciseDataLongitude, mExerciseDataLatitude, (short)mExerciseDataRealTimeHeartRate,
					mExerciseDataDetailAltitude, mExerciseDataDetailSteps, mExerciseDataDetailDistance,
					mSerialNumber);
		}

	}

}
