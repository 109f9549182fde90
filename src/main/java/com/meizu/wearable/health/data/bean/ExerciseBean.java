/*
 * Holds one exercise entry's display and target settings in mutable fields with plain getters and
 * setters and no validation, so every field stays null, 0 or false until a setter assigns it.
 */
package com.meizu.wearable.health.data.bean;

public class ExerciseBean {
    private String mExerciseIcon;
    private String mExerciseName;
    private int mExerciseTypeId;
    /**
     * Kept as a long and returned unchanged by getUseTime(); nothing here fixes its unit.
     */
    private long mUseTime;
    /**
     * The only boolean field, read through isShow() and written through setShow(); it stays false
     * until setShow(true) is called.
     */
    private boolean isShow;
    private String mTargetName;
    private int mTargetTypeId;
    /**
     * Stored independently of mTargetTypeId and mTargetValueUnit, and no setter checks that the
     * three agree, so callers must keep them consistent.
     */
    private int mTargetValue;
    private String mTargetValueUnit;

    public String getExerciseIcon() {
        return mExerciseIcon;
    }

    public void setExerciseIcon(String exerciseIcon) {
        mExerciseIcon = exerciseIcon;
    }

    public String getExerciseName() {
        return mExerciseName;
    }

    public void setExerciseName(String exerciseName) {
        mExerciseName = exerciseName;
    }

    public int getExerciseTypeId() {
        return mExerciseTypeId;
    }

    public void setExerciseTypeId(int exerciseTypeId) {
        mExerciseTypeId = exerciseTypeId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getTargetName() {
        return mTargetName;
    }

    public void setTargetName(String targetName) {
        mTargetName = targetName;
    }

    public int getTargetTypeId() {
        return mTargetTypeId;
    }

    public void setTargetTypeId(int targetTypeId) {
        mTargetTypeId = targetTypeId;
    }

    public int getTargetValue() {
        return mTargetValue;
    }

    public void setTargetValue(int targetValue) {
        mTargetValue = targetValue;
    }

    public String getTargetValueUnit() {
        return mTargetValueUnit;
    }

    public void setTargetValueUnit(String targetValueUnit) {
        mTargetValueUnit = targetValueUnit;
    }

    public long getUseTime() {
        return mUseTime;
    }

    public void setUseTime(long useTime) {
        mUseTime = useTime;
    }
}
