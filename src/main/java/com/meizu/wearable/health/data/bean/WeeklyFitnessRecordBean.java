/*
 * Acts as its own LiveData value: each setter and addDailyCalorieConsumptionItem changes a field
 * and then calls setValue(this), so observers receive this same instance after every change. Until
 * a setter runs, the weekly totals hold fixed non-zero initial values, and the getters return
 * those values.
 */
package com.meizu.wearable.health.data.bean;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.Constants;

import java.util.ArrayList;

public class WeeklyFitnessRecordBean extends LiveData<WeeklyFitnessRecordBean> {
    /**
     * Non-static inner class, so each item keeps a reference to the bean that created it.
     */
    public class DailyCalorieConsumptionItem {
        public Constants.DAY day;
        public float percent;

        public DailyCalorieConsumptionItem(Constants.DAY day, float percent) {
            this.day = day;
            this.percent = percent;
        }
    }

    public ArrayList<DailyCalorieConsumptionItem> dailyCalorieConsumptionItems = new ArrayList<>();
    public float weeklyCalorieConsumption = 980.8f;
    public float weeklyStepCount = 456789f;
    public float weeklyDistance = 340.96f;
    public float weeklyExerciseDurationMillis = 90.0f;

    public void addDailyCalorieConsumptionItem(Constants.DAY day, float percent) {
        dailyCalorieConsumptionItems.add(new DailyCalorieConsumptionItem(day, percent));
        // LiveData.setValue must be called on the main thread, so this method and every setter
        // here carry the same requirement.
        setValue(this);
    }

    public WeeklyFitnessRecordBean() {
    }

    public void setWeeklyCalorieConsumption(float weeklyCalorieConsumption) {
        this.weeklyCalorieConsumption = weeklyCalorieConsumption;
        setValue(this);
    }

    public void setWeeklyDistance(float weeklyDistance) {
        this.weeklyDistance = weeklyDistance;
        setValue(this);
    }

    public void setWeeklyExerciseDurationMillis(float weeklyExerciseDurationMillis) {
        this.weeklyExerciseDurationMillis = weeklyExerciseDurationMillis;
        setValue(this);
    }

    public void setWeeklyStepCount(float weeklyStepCount) {
        this.weeklyStepCount = weeklyStepCount;
        setValue(this);
    }

    /**
     * Returns the live list, not a copy; adding to it directly changes the bean without calling
     * setValue, so observers are not notified.
     */
    public ArrayList<DailyCalorieConsumptionItem> getDailyCalorieConsumptionItemList() {
        return dailyCalorieConsumptionItems;
    }

    public float getWeeklyCalorieConsumption() {
        return weeklyCalorieConsumption;
    }

    public float getWeeklyDistance() {
        return weeklyDistance;
    }

    public float getWeeklyExerciseDurationMillis() {
        return weeklyExerciseDurationMillis;
    }

    public float getWeeklyStepCount() {
        return weeklyStepCount;
    }
}
