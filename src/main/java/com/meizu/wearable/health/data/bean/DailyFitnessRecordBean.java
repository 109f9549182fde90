/*
 * A LiveData whose value is the object itself. It keeps one day's fitness summary items (calories,
 * distance, exercise duration, standing activity and step count) plus a list of exercise records.
 * Every mutator calls setValue(this), so observers are notified with the same instance each time
 * and cannot tell old from new by reference. setValue must be called on the main thread, so the
 * mutators must be too. By default the calorie goal is 200, exercise duration 30 and standing 12,
 * while distance and steps use -1.
 */
package com.meizu.wearable.health.data.bean;

import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.Objects;

public class DailyFitnessRecordBean extends MediatorLiveData<DailyFitnessRecordBean> {
    public FitnessRecordItem calorieRecord = new FitnessRecordItem("", 0.0f, 200.0f, -1);
    public FitnessRecordItem distanceRecord = new FitnessRecordItem("", 0.0f, -1.0f, -1);
    public FitnessRecordItem exerciseDurationRecord = new FitnessRecordItem("", 0.0f, 30.0f, -1);
    /**
     * Grows only through addExerciseRecord. The getter returns this live list, so changes made
     * through it skip the setValue notification.
     */
    public ArrayList<FitnessRecordItem> exerciseRecords = new ArrayList<>();
    public FitnessRecordItem standingActivityRecord = new FitnessRecordItem("", 0.0f, 12.0f, -1);
    public FitnessRecordItem stepCountRecord = new FitnessRecordItem("", 0.0f, -1.0f, -1);

    /**
     * This is an inner, non-static class, so each item holds a reference to its enclosing bean,
     * and code outside the bean needs an instance of it to create one.
     */
    public class FitnessRecordItem {
        public float data;
        public int icon;
        public float goal;
        public String title;

        public FitnessRecordItem() {
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            FitnessRecordItem fitnessRecordItem = (FitnessRecordItem) obj;
            // All four fields are compared. Floats are compared through Float.equals, so NaN
            // equals NaN while 0.0f and -0.0f differ.
            if (this.icon != fitnessRecordItem.icon || !Objects.equals(this.title, fitnessRecordItem.title) || !Objects.equals(Float.valueOf(this.data), Float.valueOf(fitnessRecordItem.data)) || !Objects.equals(Float.valueOf(this.goal), Float.valueOf(fitnessRecordItem.goal))) {
                return false;
            }
            return true;
        }

        /**
         * The goal is left out of the hash. This still keeps the equals contract, because equal
         * items always agree on title, data and icon and so hash alike.
         */
        public int hashCode() {
            return Objects.hash(this.title, Float.valueOf(this.data), Integer.valueOf(this.icon));
        }

        public String toString() {
            return "FitnessRecordItem{title='" + this.title + "', data='" + this.data + "', goal='" + this.goal + "', icon=" + this.icon + '}';
        }

        public FitnessRecordItem(String title, float data, float goal, int icon) {
            this.title = title;
            this.data = data;
            this.icon = icon;
            this.goal = goal;
        }
    }

    public void addExerciseRecord(String title, float data, float goal, int icon) {
        this.exerciseRecords.add(new FitnessRecordItem(title, data, goal, icon));
        // setValue with the same object still dispatches to active observers, which is how the
        // list addition becomes visible.
        setValue(this);
    }

    public void setCalorieRecord(String title, float data, float goal, int icon) {
        // The item-taking setCalorieRecord can store null. In that case a fresh item is created
        // here before its fields are written.
        if (this.calorieRecord == null) {
            this.calorieRecord = new FitnessRecordItem();
        }
        this.calorieRecord.title = title;
        this.calorieRecord.data = data;
        this.calorieRecord.goal = goal;
        this.calorieRecord.icon = icon;
        setValue(this);
    }

    public void setDistanceRecord(String title, float data, float goal, int icon) {
        // No null check here, unlike the calorie, duration and standing setters. In the code
        // shown, distance and steps have no item-taking setter, so they are null only if the
        // public field is assigned null.
        this.distanceRecord.title = title;
        this.distanceRecord.data = data;
        this.distanceRecord.goal = goal;
        this.distanceRecord.icon = icon;
        setValue(this);
    }

    public void setExerciseDurationRecord(String title, float data, float goal, int icon) {
        if (this.exerciseDurationRecord == null) {
            this.exerciseDurationRecord = new FitnessRecordItem();
        }
        this.exerciseDurationRecord.title = title;
        this.exerciseDurationRecord.data = data;
        this.exerciseDurationRecord.goal = goal;
        this.exerciseDurationRecord.icon = icon;
        setValue(this);
    }

    public void setStandingActivityRecord(String title, float data, float goal, int icon) {
        if (this.standingActivityRecord == null) {
            this.standingActivityRecord = new FitnessRecordItem();
        }
        this.standingActivityRecord.title = title;
        this.standingActivityRecord.data = data;
        this.standingActivityRecord.goal = goal;
        this.standingActivityRecord.icon = icon;
        setValue(this);
    }

    public void setStepCountRecord(String title, float data, float goal, int icon) {
        this.stepCountRecord.title = title;
        this.stepCountRecord.data = data;
        this.stepCountRecord.goal = goal;
        this.stepCountRecord.icon = icon;
        setValue(this);
    }

    /**
     * Replaces the item reference itself, which may be null. Until the next four-argument
     * setCalorieRecord call recreates it, getCalorieRecord returns null.
     */
    public void setCalorieRecord(FitnessRecordItem calorieRecord) {
        this.calorieRecord = calorieRecord;
        setValue(this);
    }

    public void setExerciseDurationRecord(FitnessRecordItem exerciseDurationRecord) {
        this.exerciseDurationRecord = exerciseDurationRecord;
        setValue(this);
    }

    public void setStandingActivityRecord(FitnessRecordItem standingActivityRecord) {
        this.standingActivityRecord = standingActivityRecord;
        setValue(this);
    }

    public FitnessRecordItem getCalorieRecord() {
        return this.calorieRecord;
    }

    public FitnessRecordItem getDistanceRecord() {
        return this.distanceRecord;
    }

    public FitnessRecordItem getExerciseDurationRecord() {
        return this.exerciseDurationRecord;
    }

    public ArrayList<FitnessRecordItem> getExerciseRecords() {
        return this.exerciseRecords;
    }

    public FitnessRecordItem getStandingActivityRecord() {
        return this.standingActivityRecord;
    }

    public FitnessRecordItem getStepCountRecord() {
        return this.stepCountRecord;
    }
}
