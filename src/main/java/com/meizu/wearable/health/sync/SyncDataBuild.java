/*
 * Declares fourteen tables for synchronization and hands the declarations to the shared
 * SyncDataManager. registerModels builds one SyncDataModel per table from a table name, that
 * table's repository and an ordered list of columns, each tagged PRIMARYKEY, SYNC or LASTANCHOR
 * and given a Java class. In each model built here the first column is the only PRIMARYKEY and
 * exactly one column, always a Long, is LASTANCHOR. registerSyncAdapter separately initialises the
 * manager with a context and the default adapter factory. The singleton keeps the Application used
 * to fetch every repository.
 */
package com.meizu.wearable.health.sync;

import android.app.Application;
import android.content.Context;

import com.meizu.wearable.health.data.repository.BloodOxygenRecordRepository;
import com.meizu.wearable.health.data.repository.BreatheRecordRepository;
import com.meizu.wearable.health.data.repository.CaloriesConsumptionRepository;
import com.meizu.wearable.health.data.repository.ExerciseDataDetailRepository;
import com.meizu.wearable.health.data.repository.ExerciseDurationRepository;
import com.meizu.wearable.health.data.repository.ExerciseRecordRepository;
import com.meizu.wearable.health.data.repository.HeartRateAbnormalRecordRepository;
import com.meizu.wearable.health.data.repository.HeartRateRecordRepository;
import com.meizu.wearable.health.data.repository.HeartRateVariabilityRecordRepository;
import com.meizu.wearable.health.data.repository.SleepStatDetailRepository;
import com.meizu.wearable.health.data.repository.SleepStatRepository;
import com.meizu.wearable.health.data.repository.StandingActivityRepository;
import com.meizu.wearable.health.data.repository.StepCountRepository;
import com.meizu.wearable.health.data.repository.StressRepository;
import com.meizu.wearable.health.sync.interfacesimpl.DefaultSyncDataAdapterFactory;

public class SyncDataBuild {
    private static SyncDataBuild instance;
    private Application application;
    public SyncDataBuild(Application application){
        this.application = application;
    }

    /**
     * Synchronized, so concurrent first calls create a single instance; the Application passed on
     * any later call is ignored.
     */
    public static synchronized SyncDataBuild getInstance(Application application){
        if(instance == null){
            instance = new SyncDataBuild(application);
        }
        return instance;
    }
    /**
     * Builds all fourteen models, fetching each repository through its getInstance with the stored
     * Application, then adds them to the manager in one chain.
     */
    public void registerModels(){
        // Exercise sessions: 19 columns keyed by a Long id, with exercise_end_time, not the start
        // time, as the LASTANCHOR column. The 17 SYNC columns cover type, goal, distance, time,
        // steps, calories, heart rate, status, start time, recovery heart rates, GPS signal and
        // altitude; type and goal each appear both as a Byte id and as a String name.
        SyncDataModel exerciseRecord = new SyncDataModel.Builder("exercise_record_table", ExerciseRecordRepository.getInstance(application))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.PRIMARYKEY, "exercise_record_id", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_type_id", Byte.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_type_name", String.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_goal_id", Byte.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_goal_name", String.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_goal_value", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_distance", Float.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_time", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_steps", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_calorie_consumption", Float.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "total_calorie", Float.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_heart_rate", Short.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_status", Byte.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_start_time", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.LASTANCHOR, "exercise_end_time", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_onemin_restore_heart_rate", Short.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_threemin_restore_heart_rate", Short.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "low_gps_signal_strength", Byte.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_altitude", Float.class))
                .build();

        // Per-sample exercise points keyed by a Long id; exercise_record_id has the same name and
        // Long type as the primary key of the exercise table above, which ties each sample to its
        // session. The sample timestamp is the LASTANCHOR column; longitude and latitude are
        // Double, altitude and distance Float, steps Integer and heart rate Short.
        SyncDataModel exerciseDataDetail = new SyncDataModel.Builder("exercise_data_details_table", ExerciseDataDetailRepository.getInstance(application))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.PRIMARYKEY, "exercise_data_dtl_id", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_record_id", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.LASTANCHOR, "exercise_data_dtl_timestamp", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_data_dtl_longitude", Double.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_data_dtl_latitude", Double.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_data_dtl_real_time_heart_rate", Short.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_data_detail_altitude", Float.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_data_detail_steps", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_data_detail_distance", Float.class))
                .build();

        // Heart-rate readings in four columns: Integer key, Short value, record time as
        // LASTANCHOR, and a Byte exercise status.
        SyncDataModel heartRateRecord = new SyncDataModel.Builder("heart_rate_record_table", HeartRateRecordRepository.getInstance(application))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.PRIMARYKEY, "heart_rate_record_id", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "heart_rate_value", Short.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.LASTANCHOR, "heart_rate_record_time", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "heart_rate_exercise_status", Byte.class))
                .build();

        // Abnormal heart-rate spans: Short maximum and minimum, a Byte status, and a Long start
        // time synced as ordinary data, while the end time is the LASTANCHOR column.
        SyncDataModel heartRateAbnormal = new SyncDataModel.Builder("heart_rate_abnormal_record_table",HeartRateAbnormalRecordRepository.getInstance(application))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.PRIMARYKEY, "heart_rate_abnormal_record_id", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "heart_rate_maximum_value", Short.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "heart_rate_minimum_value", Short.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "heart_rate_abnormal_start_time", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.LASTANCHOR, "heart_rate_abnormal_end_time", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "heart_rate_abnormal_status", Byte.class))
                .build();

        // Three columns only: Integer key, Short value and time as LASTANCHOR.
        SyncDataModel heartRateVariability = new SyncDataModel.Builder("heart_rate_variability_record_table",HeartRateVariabilityRecordRepository.getInstance(application))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.PRIMARYKEY, "heart_rate_variability_record_id", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "heart_rate_variability_value", Short.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.LASTANCHOR, "heart_rate_variability_time", Long.class))
                .build();

        // Blood-oxygen readings keep their value in a Byte; every column name here keeps the
        // capital O as written.
        SyncDataModel bloodOxygen = new SyncDataModel.Builder("blood_oxygen_record_table",BloodOxygenRecordRepository.getInstance(application))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.PRIMARYKEY, "blood_Oxygen_record_id", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "blood_Oxygen_record_value", Byte.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.LASTANCHOR, "blood_Oxygen_record_time", Long.class))
                .build();

        // Breathing sessions: as with the exercise and abnormal heart-rate tables, the end time
        // rather than the start time is the LASTANCHOR column; duration is Integer and heart rate
        // Short.
        SyncDataModel breathe = new SyncDataModel.Builder("breathe_record_table", BreatheRecordRepository.getInstance(application))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.PRIMARYKEY, "breathe_id", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "breathe_start_time", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.LASTANCHOR, "breathe_end_time", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "breathe_duration", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "breathe_heart_rate", Short.class))
                .build();

        // Exercise-duration entries share the goal, time and increment column names used by the
        // stand, step and calorie tables, with time as LASTANCHOR; here goal is Short,
        // exercise_type_id Byte, and both duration and increment Integer.
        SyncDataModel exerciseDuration = new SyncDataModel.Builder("exercise_duration_record_table",ExerciseDurationRepository.getInstance(application))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.PRIMARYKEY, "exercise_duration_id", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_duration", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "goal", Short.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.LASTANCHOR, "time", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_type_id", Byte.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "increment", Integer.class))
                .build();

        // Stand entries use the exercise-duration layout without exercise_type_id: five columns,
        // Short goal, Integer duration and increment, time as LASTANCHOR.
        SyncDataModel standRecord = new SyncDataModel.Builder("stand_record_table", StandingActivityRepository.getInstance(application))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.PRIMARYKEY, "stand_id", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "stand_duration", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "goal", Short.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.LASTANCHOR, "time", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "increment", Integer.class))
                .build();

        // Step entries follow the same layout, but goal and exercise_type_id are declared Integer
        // here, where the duration and calorie tables use Short and Byte for them.
        SyncDataModel stepRecord = new SyncDataModel.Builder("step_record_table", StepCountRepository.getInstance(application))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.PRIMARYKEY, "step_id", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "step_count", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "goal", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.LASTANCHOR, "time", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_type_id", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "increment", Integer.class))
                .build();

        // Calorie entries: consumption and increment are both Float, unlike the Integer increments
        // of the duration, stand and step tables; goal is Short and exercise_type_id Byte.
        SyncDataModel calorieRecord = new SyncDataModel.Builder("calorie_record_table",CaloriesConsumptionRepository.getInstance(application))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.PRIMARYKEY, "calorie_id", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "calorie_consumption", Float.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "goal", Short.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.LASTANCHOR, "time", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "exercise_type_id", Byte.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "increment", Float.class))
                .build();

        // Stress readings: one of three tables keyed by a Long id, together with the two exercise
        // tables; level is Integer and time is LASTANCHOR.
        SyncDataModel stressRecord = new SyncDataModel.Builder("stress_record_table",StressRepository.getInstance(application))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.PRIMARYKEY, "stress_id", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "stress_level", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.LASTANCHOR, "time", Long.class))
                .build();

        // Nightly sleep summaries in 15 columns: end_time is LASTANCHOR, start_time is synced as
        // data, night and quality are Byte, and the durations and counts for deep, light, REM and
        // awake, the total duration and the wake count during sleep are all Integer.
        SyncDataModel sleepStat = new SyncDataModel.Builder("sleep_stat_table", SleepStatRepository.getInstance(application))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.PRIMARYKEY, "sleep_stat_id", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "night", Byte.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "start_time", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.LASTANCHOR, "end_time", Long.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "quality", Byte.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "total_duration", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "deep_sleep_duration", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "light_sleep_duration", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "rem_duration", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "awake_duration", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "deep_sleep_count", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "light_sleep_count", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "rem_count", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "awake_count", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "number_of_wake_in_sleep", Integer.class))
                .build();

        // Sleep detail rows; sleep_stat_id has the same name and Integer type as the summary
        // table's primary key, type is Integer, and time is LASTANCHOR.
        SyncDataModel sleepStatDetail = new SyncDataModel.Builder("sleep_stat_detail_table", SleepStatDetailRepository.getInstance(application))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.PRIMARYKEY, "sleep_stat_detail_id", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "sleep_stat_id", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.SYNC, "type", Integer.class))
                .addColumn(new SyncDataModel.SyncColumn(SyncDataModel.ColumnId.LASTANCHOR, "time", Long.class))
                .build();

        // Adds the fourteen models in one chained expression, in the order they were built above.
        SyncDataManager.getInstance()
                .addSyncModel(exerciseRecord)
                .addSyncModel(exerciseDataDetail)
                .addSyncModel(heartRateRecord)
                .addSyncModel(heartRateAbnormal)
                .addSyncModel(heartRateVariability)
                .addSyncModel(bloodOxygen)
                .addSyncModel(breathe)
                .addSyncModel(exerciseDuration)
                .addSyncModel(standRecord)
                .addSyncModel(stepRecord)
                .addSyncModel(calorieRecord)
                .addSyncModel(stressRecord)
                .addSyncModel(sleepStat)
                .addSyncModel(sleepStatDetail);
    }

    /**
     * Kept apart from registerModels: passes the given context and a new
     * DefaultSyncDataAdapterFactory to the manager's init.
     */
    public void registerSyncAdapter(final Context context){
        SyncDataManager.getInstance().init(context, new DefaultSyncDataAdapterFactory());
    }
}
