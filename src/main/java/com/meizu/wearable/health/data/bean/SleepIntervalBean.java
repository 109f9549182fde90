/*
 * Mutable holder for one sleep interval's time range and heart-rate and blood-oxygen bounds. It
 * has no constructor and no emptiness flag, so every field reads 0 until its setter is called. It
 * does not check that start precedes end or that minimums are below maximums.
 */
package com.meizu.wearable.health.data.bean;

public class SleepIntervalBean {
  private long mStartTime;
  private long mEndTime;
  private int mMinHeartRate;
  private int mMaxHeartRate;
  private int mMinSpo2;
  private int mMaxSpo2;

  public long getEndTime() {
    return mEndTime;
  }

  public int getMaxHeartRate() {
    return mMaxHeartRate;
  }

  public int getMaxSpo2() {
    return mMaxSpo2;
  }

  public int getMinHeartRate() {
    return mMinHeartRate;
  }

  public int getMinSpo2() {
    return mMinSpo2;
  }

  public long getStartTime() {
    return mStartTime;
  }

  public void setEndTime(long endTime) {
    this.mEndTime = endTime;
  }

  public void setMaxHeartRate(int maxHeartRate) {
    this.mMaxHeartRate = maxHeartRate;
  }

  public void setMaxSpo2(int maxSpo2) {
    this.mMaxSpo2 = maxSpo2;
  }

  public void setMinHeartRate(int minHeartRate) {
    this.mMinHeartRate = minHeartRate;
  }

  public void setMinSpo2(int minSpo2) {
    this.mMinSpo2 = minSpo2;
  }

  public void setStartTime(long startTime) {
    this.mStartTime = startTime;
  }
}
