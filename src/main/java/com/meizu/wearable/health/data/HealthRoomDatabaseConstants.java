/*
 * Collects the string names for the health database file, its tables and their columns, plus int
 * codes for sleep stages checked through an annotation. Nothing here runs; every member is a
 * compile-time constant, so each value is inlined into the classes that read it, and changing one
 * needs those classes recompiled. Most record kinds get a table-name constant followed by its
 * column names, while some groups hold only keys with no table name. Several groups reuse the same
 * string, such as "time", "increment", "goal" and "exercise_type_id", which does not clash as long
 * as those columns sit in different tables.
 */
package com.meizu.wearable.health.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * All members are public static final, so callers use them through the class name without an
 * instance.
 */
public class HealthRoomDatabaseConstants {
    /*database config information*/
    public static final String HEALTH_ROOM_DATABASE_NAME = "health_room_database.db";

    /*heart rate record table config information*/
    public static final String HEART_RATE_RECORD_TABLE_NAME = "heart_rate_record_table";
    /**
     * These column names carry a heart_rate prefix, so they stay distinct even when a query joins
     * this table with others that also have id or time columns.
     */
    public static final String HEART_RATE_RECORD_COL_ID = "heart_rate_record_id";
    public static final String HEART_RATE_RECORD_COL_TIME = "heart_rate_record_time";
    public static final String HEART_RATE_RECORD_COL_VALUE = "heart_rate_value";
    public static final String HEART_RATE_RECORD_COL_EXERCISE_STATUS = "heart_rate_exercise_status";

    /*heart rate abnormal record*/
    public static final String HEART_RATE_ABNORMAL_RECORD_TABLE_NAME = "heart_rate_abnormal_record_table";
    /**
     * An abnormal entry is stored as a span, with a status, a maximum and a minimum value and
     * start and end times, rather than as a single timed value like the table above.
     */
    public static final String HEART_RATE_ABNORMAL_RECORD_COL_ID = "heart_rate_abnormal_record_id";
    public static final String HEART_RATE_ABNORMAL_RECORD_COL_STATUS = "heart_rate_abnormal_status";
    public static final String HEART_RATE_ABNORMAL_RECORD_COL_MAX_VALUE = "heart_rate_maximum_value";
    public static final String HEART_RATE_ABNORMAL_RECORD_COL_MIN_VALUE = "heart_rate_minimum_value";
    public static final String HEART_RATE_ABNORMAL_RECORD_COL_START_TIME = "heart_rate_abnormal_start_time";
    public static final String HEART_RATE_ABNORMAL_RECORD_COL_END_TIME = "heart_rate_abnormal_end_time";

    /*heart rate interval record*/
    public static final String HEART_RATE_INTERVAL_MAX_VALUE = "heart_rate_interval_max_value";
    /**
     * The interval keys come with no table-name constant of their own; they name max, min, average
     * and start and end values, and their meaning is fixed by whatever code reads them.
     */
    public static final String HEART_RATE_INTERVAL_MIN_VALUE = "heart_rate_interval_min_value";
    public static final String HEART_RATE_INTERVAL_AVERAGE_VALUE = "heart_rate_interval_avg_value";
    public static final String HEART_RATE_INTERVAL_START_TIME = "heart_rate_interval_start_time";
    public static final String HEART_RATE_INTERVAL_END_TIME = "heart_rate_interval_end_time";


    /*heart rate variability*/
    public static final String HEART_RATE_VARIABILITY_RECORD_TABLE_NAME = "heart_rate_variability_record_table";
    /**
     * Mirrors the heart rate record columns of id, value and time, but has no exercise-status
     * column.
     */
    public static final String HEART_RATE_VARIABILITY_RECORD_COL_ID = "heart_rate_variability_record_id";
    public static final String HEART_RATE_VARIABILITY_RECORD_COL_VALUE = "heart_rate_variability_value";
    public static final String HEART_RATE_VARIABILITY_RECORD_COL_TIME = "heart_rate_variability_time";

    /*heart rate variability interval record*/
    public static final String HEART_RATE_VARIABILITY_INTERVAL_MAX_VALUE = "heart_rate_variability_interval_max_value";
    public static final String HEART_RATE_VARIABILITY_INTERVAL_MIN_VALUE = "heart_rate_variability_interval_min_value";
    public static final String HEART_RATE_VARIABILITY_INTERVAL_AVG_VALUE = "heart_rate_variability_interval_avg_value";
    public static final String HEART_RATE_VARIABILITY_INTERVAL_START_TIME = "heart_rate_variability_interval_start_time";
    public static final String HEART_RATE_VARIABILITY_INTERVAL_END_TIME = "heart_rate_variability_interval_end_time";

    /*step record table config information*/
    public static final String STEP_RECORD_TABLE_NAME = "step_record_table";
    /**
     * STEP_RECORD_COL_TIME is the bare string "time", the same value used by the calorie, exercise
     * duration, stress, sleep detail and standing groups, so a query joining two of these tables
     * must qualify it with the table name.
     */
    public static final String STEP_RECORD_COL_ID = "step_id";
    public static final String STEP_RECORD_COL_TIME = "time";
    public static final String STEP_RECORD_COL_COUNT = "step_count";
    public static final String STEP_RECORD_COL_INCREMENT = "increment";
    public static final String STEP_RECORD_COL_GOAL = "goal";
    public static final String STEP_RECORD_COL_TYPE_ID = "exercise_type_id";

    /*calorie consumption record table config information*/
    public static final String CALORIE_RECORD_TABLE_NAME = "calorie_record_table";
    public static final String CALORIE_RECORD_COL_ID = "calorie_id";
    public static final String CALORIE_RECORD_COL_TIME = "time";
    public static final String CALORIE_RECORD_COL_CONSUMPTION = "calorie_consumption";
    /**
     * Both the calorie group and the exercise duration group pair a value column with a _temp twin
     * of the same prefix; the two strings are separate, so renaming one leaves its twin unchanged.
     */
    public static final String CALORIE_RECORD_COL_CONSUMPTION_TEMP = "calorie_consumption_temp";
    public static final String CALORIE_RECORD_COL_INCREMENT = "increment";
    public static final String CALORIE_RECORD_COL_GOAL = "goal";
    public static final String CALORIE_RECORD_COL_TYPE_ID = "exercise_type_id";

    /**
     * This group has no heading comment; its type-id value "exercise_type_id" equals the one in
     * the step, calorie and exercise record groups.
     */
    public static final String EXERCISE_DURATION_RECORD_TABLE_NAME = "exercise_duration_record_table";
    public static final String EXERCISE_DURATION_RECORD_COL_ID = "exercise_duration_id";
    public static final String EXERCISE_DURATION_RECORD_COL_TIME = "time";
    public static final String EXERCISE_DURATION_RECORD_COL_DURATION = "exercise_duration";
    public static final String EXERCISE_DURATION_RECORD_COL_DURATION_TEMP = "exercise_duration_temp";
    public static final String EXERCISE_DURATION_RECORD_COL_INCREMENT = "increment";
    public static final String EXERCISE_DURATION_RECORD_COL_GOAL = "goal";
    public static final String EXERCISE_DURATION_RECORD_COL_TYPE_ID = "exercise_type_id";

    /*blood oxygen record*/
    public static final String BLOOD_OXYGEN_RECORD_TABLE_NAME = "blood_oxygen_record_table";
    /**
     * These values mix capital letters, unlike the interval keys below that spell blood_oxygen in
     * lower case; SQLite compares identifiers without regard to case, but code that matches keys
     * as Java strings does not.
     */
    public static final String BLOOD_OXYGEN_RECORD_COL_ID = "blood_Oxygen_record_id";
    public static final String BLOOD_OXYGEN_RECORD_COL_TIME = "blood_Oxygen_record_time";
    public static final String BLOOD_OXYGEN_RECORD_COL_VALUE = "blood_Oxygen_record_value";

    /*blood  oxygen interval record*/
    public static final String BLOOD_OXYGEN_INTERVAL_MAX_VALUE = "blood_oxygen_interval_max_value";
    public static final String BLOOD_OXYGEN_INTERVAL_MIN_VALUE = "blood_oxygen_interval_min_value";
    public static final String BLOOD_OXYGEN_INTERVAL_AVERAGE_VALUE = "blood_oxygen_interval_avg_value";
    public static final String BLOOD_OXYGEN_INTERVAL_START_TIME = "blood_oxygen_interval_start_time";
    public static final String BLOOD_OXYGEN_INTERVAL_END_TIME = "blood_oxygen_interval_end_time";

    /*stress record define*/
    public static final String STRESS_RECORD_TABLE_NAME = "stress_record_table";
    public static final String STRESS_RECORD_COL_ID = "stress_id";
    public static final String STRESS_RECORD_COL_LEVEL = "stress_level";
    public static final String STRESS_RECORD_COL_TIME = "time";

    /*stress definition*/
    public static final String STRESS_TIME = "time";
    public static final String STRESS_MAX = "stress_max";
    public static final String STRESS_MIN = "stress_min";

    /*sleep stat define*/
    public static final String SLEEP_STAT_TABLE_NAME = "sleep_stat_table";
    public static final String SLEEP_STAT_COL_ID = "sleep_stat_id";
    /**
     * Sleep stat columns use short unprefixed names; each of awake, rem, light and deep has both a
     * duration and a count column, and number_of_wake_in_sleep is a separate string from
     * awake_count.
     */
    public static final String SLEEP_STAT_COL_START_TIME = "start_time";
    public static final String SLEEP_STAT_COL_END_TIME = "end_time";
    public static final String SLEEP_STAT_COL_QUALITY = "quality";
    public static final String SLEEP_STAT_COL_NIGHT = "night";
    public static final String SLEEP_STAT_COL_TOTAL_DURATION = "total_duration";
    public static final String SLEEP_STAT_COL_AWAKE_DURATION = "awake_duration";
    public static final String SLEEP_STAT_COL_REM_DURATION = "rem_duration";
    public static final String SLEEP_STAT_COL_LIGHT_SLEEP_DURATION = "light_sleep_duration";
    public static final String SLEEP_STAT_COL_DEEP_SLEEP_DURATION = "deep_sleep_duration";
    public static final String SLEEP_STAT_COL_AWAKE_COUNT = "awake_count";
    public static final String SLEEP_STAT_COL_REM_COUNT = "rem_count";
    public static final String SLEEP_STAT_COL_LIGHT_SLEEP_COUNT = "light_sleep_count";
    public static final String SLEEP_STAT_COL_DEEP_SLEEP_COUNT = "deep_sleep_count";
    public static final String SLEEP_STAT_COL_NUMBER_OF_WAKE_IN_SLEEP = "number_of_wake_in_sleep";

    /* sleep stat detail */
    public static final String SLEEP_STAT_DETAIL_TABLE_NAME = "sleep_stat_detail_table";
    /**
     * The detail type column is named just "type"; the SleepType codes at the end of this class
     * are the sleep stage ints defined here.
     */
    public static final String SLEEP_STAT_DETAIL_COL_ID = "sleep_stat_detail_id";
    public static final String SLEEP_STAT_DETAIL_COL_TIME = "time";
    public static final String SLEEP_STAT_DETAIL_COL_TYPE = "type";

    /*exercise record service type table config information*/
    public static final String EXERCISE_RECORD_TABLE_NAME = "exercise_record_table";
    /**
     * Goal and type each come as an id and a name, goal also as a value, and the restore heart
     * rate gets two separate columns, one for one minute and one for three.
     */
    public static final String EXERCISE_RECORD_COL_ID = "exercise_record_id";
    public static final String EXERCISE_RECORD_COL_START_TIME = "exercise_start_time";
    public static final String EXERCISE_RECORD_COL_END_TIME = "exercise_end_time";
    public static final String EXERCISE_RECORD_COL_STATUS = "exercise_status";
    public static final String EXERCISE_RECORD_COL_GOAL_ID = "exercise_goal_id";
    public static final String EXERCISE_RECORD_COL_GOAL_NAME = "exercise_goal_name";
    public static final String EXERCISE_RECORD_COL_GOAL_VALUE = "exercise_goal_value";
    public static final String EXERCISE_RECORD_COL_TYPE_ID = "exercise_type_id";
    public static final String EXERCISE_RECORD_COL_TYPE_NAME = "exercise_type_name";
    public static final String EXERCISE_RECORD_COL_TIME = "exercise_time";
    public static final String EXERCISE_RECORD_COL_HEART_RATE = "exercise_heart_rate";
    public static final String EXERCISE_RECORD_COL_STEPS = "exercise_steps";
    public static final String EXERCISE_RECORD_COL_DISTANCE = "exercise_distance";
    public static final String EXERCISE_RECORD_COL_CALORIE = "exercise_calorie_consumption";
    public static final String EXERCISE_RECORD_COL_ONEMIN_RES_HEARTRATE = "exercise_onemin_restore_heart_rate";
    public static final String EXERCISE_RECORD_COL_THREEMIN_RES_HEARTRATE = "exercise_threemin_restore_heart_rate";

    /**
     * These keys use camelCase and no table prefix, unlike the groups around them, so one set of
     * names can serve any table that declares them.
     */
    public static final String COMMON_TABLE_COL_UUID = "uuid";
    public static final String COMMON_TABLE_COL_PARENTUUID = "parentUuid";
    public static final String COMMON_TABLE_COL_SYNCSTATUS = "syncStatus";
    public static final String COMMON_TABLE_COL_PARENTID = "parentId";
    public static final String COMMON_TABLE_COL_SERIAL_NUMBER = "serialNumber";

    public static final String EXERCISE_DATA_DETAILS_TABLE_NAME = "exercise_data_details_table";
    public static final String EXERCISE_DATA_DTL_COL_ID = "exercise_data_dtl_id";
    /**
     * Two naming patterns sit side by side here, EXERCISE_DATA_DETAIL_ and EXERCISE_DATA_DTL_COL_,
     * while every value still starts with exercise_data_; pick a constant by its value rather than
     * by its prefix.
     */
    public static final String EXERCISE_DATA_DETAIL_DISTANCE = "exercise_data_detail_distance";
    public static final String EXERCISE_DATA_DETAIL_STEPS = "exercise_data_detail_steps";
    public static final String EXERCISE_DATA_DETAIL_ALTITUDE = "exercise_data_detail_altitude";
    public static final String EXERCISE_DATA_DTL_COL_LATITUDE = "exercise_data_dtl_latitude";
    public static final String EXERCISE_DATA_DTL_COL_LONGITUDE = "exercise_data_dtl_longitude";
    /**
     * EXERCISE_ALTITUDE ("exercise_altitude") and EXERCISE_DATA_DETAIL_ALTITUDE
     * ("exercise_data_detail_altitude") are different strings, so swapping one for the other names
     * a different column or key.
     */
    public static final String EXERCISE_ALTITUDE = "exercise_altitude";
    public static final String EXERCISE_DATA_DTL_COL_REALTIME_HEARTRATE = "exercise_data_dtl_real_time_heart_rate";
    /**
     * These two values carry no exercise prefix, so they can coincide with a same-named key
     * elsewhere if one is added.
     */
    public static final String LOW_GPS_SIGNAL_STRENGTH = "low_gps_signal_strength";
    public static final String TOTAL_CALORIE = "total_calorie";
    public static final String EXERCISE_DATA_DTL_COL_TIMESTAMP = "exercise_data_dtl_timestamp";

    /*standing activity record*/
    public static final String STANDING_RECORD_TABLE_NAME = "stand_record_table";
    /**
     * The table string is "stand_record_table" although the constants say STANDING, so code should
     * use the constant rather than spell the name from the constant's wording.
     */
    public static final String STANDING_RECORD_COL_ID = "stand_id";
    public static final String STANDING_RECORD_COL_TIME = "time";
    public static final String STANDING_RECORD_COL_DURATION = "stand_duration";
    public static final String STANDING_RECORD_COL_INCREMENT = "increment";
    public static final String STANDING_RECORD_COL_GOAL = "goal";

    /*breathe record*/
    public static final String BREATHE_RECORD_TABLE_NAME = "breathe_record_table";
    public static final String BREATHE_RECORD_COL_ID = "breathe_id";
    /**
     * S_TIME and E_TIME hold breathe_start_time and breathe_end_time.
     */
    public static final String BREATHE_RECORD_COL_S_TIME = "breathe_start_time";
    public static final String BREATHE_RECORD_COL_E_TIME = "breathe_end_time";
    public static final String BREATHE_RECORD_COL_HEARTRATE = "breathe_heart_rate";
    public static final String BREATHE_RECORD_COL_DURATION = "breathe_duration";

    /**
     * The codes are not contiguous: -1 for unknown, then 0, 2, 3 and 4, with no constant for 1; an
     * array indexed directly by code would need five slots for 0 to 4, one of them unused, and -1
     * handled separately.
     */
    public static final int SLEEP_TYPE_UNKNOW = -1;
    public static final int SLEEP_TYPE_AWAKE = 0;
    public static final int SLEEP_TYPE_REM = 2;
    public static final int SLEEP_TYPE_LIGHT = 3;
    public static final int SLEEP_TYPE_DEEP = 4;

    @IntDef(value = {
            SLEEP_TYPE_UNKNOW,
            SLEEP_TYPE_AWAKE,
            SLEEP_TYPE_REM,
            SLEEP_TYPE_LIGHT,
            SLEEP_TYPE_DEEP
    })
    @Retention(RetentionPolicy.RUNTIME)
    public @interface SleepType {
    }
}
