/*
 * Declares calorie consumption queries on top of BaseDao's writes, returning Flowable, Single,
 * LiveData, Cursor or plain results. Range queries take start and end longs and return single
 * values, an average, or lists per day, per week, per month or per type.
 */
package com.meizu.wearable.health.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.bean.CalorieConsumption;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface CalorieConsumptionDao extends BaseDao<CalorieConsumption> {
    /**
     * Compile-time constant, since interface fields are implicitly static final, that selects
     * every column of one calorie row. Its :recordId placeholder matches the recordId parameters
     * below.
     */
    String mSeleteById = "SELECT * FROM calorie_record_table WHERE calorie_id= :recordId";

    Flowable<CalorieConsumption> getCalorieConsumption(long recordId);

    CalorieConsumption getCalorieConsumptionById(long recordId);

    LiveData<CalorieConsumption> getCalorieConsumptionLiveDataById(long id);

    void deleteAll();

    LiveData<List<CalorieConsumption>> getDayCalorieConsumptionListLiveData(long startTime, long endTime);

    /**
     * Overloads getCalorieConsumption by arity: the one-long form returns a Flowable, while this
     * two-long form returns the entity itself, synchronously.
     */
    CalorieConsumption getCalorieConsumption(long start, long end);

    LiveData<CalorieConsumption> getCalorieConsumptionLiveData(long start, long end);

    LiveData<CalorieConsumption> getLatestPastCalorieConsumptionRecord(long start, long end);

    public Single<CalorieConsumption> getLastRecordSingle();

    public Single<CalorieConsumption> getFirstRecordSingle();

    public Single<Float> getAverageCalorieConsumption(long startTime, long endTime);

    public Single<List<CalorieConsumption>> getEveryDayCalorieConsumptionListSingle(long startTime, long endTime);

    List<CalorieConsumption> getWeeklyCalorieConsumptionList(long startTime, long endTime);

    public Single<List<CalorieConsumption>> getMonthlyCalorieConsumptionListSingle(long startTime, long endTime);

    Single<List<CalorieConsumption>> getCalorieConsumptionListGroupByTypeSingle(long startTime, long endTime);

    Cursor getRecordCursorMoreThenTimeStamp(long timeStamp, int limit);
}
