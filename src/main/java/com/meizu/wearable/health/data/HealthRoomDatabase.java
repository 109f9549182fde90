/*
 * Builds and holds one Room database for the app's health records and hands out one DAO per record
 * kind. getDatabase creates the instance on its first call from the application context and
 * registers a callback; getInstance only returns what getDatabase stored, so it yields null until
 * then. When Room first creates the database file, the callback's onCreate reads the stored
 * instance and starts PopulateDbAsync, whose background work returns at once.
 */
package com.meizu.wearable.health.data;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meizu.wearable.health.data.dao.BloodOxygenRecordDao;
import com.meizu.wearable.health.data.dao.BreatheRecordDao;
import com.meizu.wearable.health.data.dao.CalorieConsumptionDao;
import com.meizu.wearable.health.data.dao.ExerciseDataDetailDao;
import com.meizu.wearable.health.data.dao.ExerciseDurationDao;
import com.meizu.wearable.health.data.dao.ExerciseRecordDao;
import com.meizu.wearable.health.data.dao.HeartRateAbnormalRecordDao;
import com.meizu.wearable.health.data.dao.HeartRateRecordDao;
import com.meizu.wearable.health.data.dao.HeartRateVariabilityRecordDao;
import com.meizu.wearable.health.data.dao.SleepStatDao;
import com.meizu.wearable.health.data.dao.SleepStatDetailDao;
import com.meizu.wearable.health.data.dao.StandingActivityDao;
import com.meizu.wearable.health.data.dao.StepCountDao;
import com.meizu.wearable.health.data.dao.StressDao;

/**
 * Room.databaseBuilder supplies the concrete subclass, which implements each abstract DAO getter
 * below; callers reach DAOs only through an instance from getDatabase.
 */
public abstract class HealthRoomDatabase extends RoomDatabase{
    public abstract StepCountDao stepCountDao();

    public abstract HeartRateRecordDao heartRateRecordDao();

    public abstract HeartRateAbnormalRecordDao heartRateAbnormalRecordDao();

    public abstract HeartRateVariabilityRecordDao heartRateVariabilityRecordDao();

    public abstract CalorieConsumptionDao calorieConsumptionDao();

    public abstract BloodOxygenRecordDao bloodOxygenRecordDao();

    public abstract StressDao stressDao();

    public abstract ExerciseDurationDao exerciseTimeDao();

    public abstract ExerciseRecordDao exerciseRecordDao();

    public abstract SleepStatDao sleepStatDao();

    public abstract SleepStatDetailDao sleepStatDetailDao();

    public abstract ExerciseDataDetailDao exerciseDataDetailsDao();

    public abstract StandingActivityDao standingActivityDao();

    public abstract BreatheRecordDao breatheDao();

    /**
     * volatile lets the unsynchronized getInstance see the value written inside the synchronized
     * getDatabase; it stays null until getDatabase first runs.
     */
    private static volatile HealthRoomDatabase INSTANCE;

    /**
     * Only onCreate adds behaviour; onDestructiveMigration and onOpen just call the superclass.
     */
    private static RoomDatabase.Callback sRoomDatabaseCallback = new RoomDatabase.Callback(){
        @Override
        public void onCreate(@androidx.annotation.NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);
            // Room opens the database lazily, on first access after build() has returned and
            // INSTANCE is assigned, so getInstance is expected to be non-null here; the task's
            // constructor reads two DAOs from it.
            new PopulateDbAsync(getInstance()).execute();
        }

        @Override
        public void onDestructiveMigration(@androidx.annotation.NonNull SupportSQLiteDatabase db) {
            super.onDestructiveMigration(db);
        }

        @Override
        public void onOpen(@androidx.annotation.NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
        }
    };

    /**
     * Synchronized on the class so concurrent first calls build only one database; the application
     * context is kept rather than the caller's, so no Activity is held, and on later calls the
     * context argument is ignored.
     */
    public static synchronized HealthRoomDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                    HealthRoomDatabase.class, HealthRoomDatabaseConstants.HEALTH_ROOM_DATABASE_NAME)
                            .addCallback(sRoomDatabaseCallback)
                            .build();
        }
        return INSTANCE;
    }

    public static HealthRoomDatabase getInstance() {
        return INSTANCE;
    }


    /**
     * Background task started once when the database is created.
     * Its background work is currently empty.
     */
    public static class PopulateDbAsync extends AsyncTask<Void, Void, Void> {

        private final ExerciseRecordDao mExerciseRecordDao;
        private final ExerciseDataDetailDao mExerciseDataDetailDao;

        public PopulateDbAsync(HealthRoomDatabase db) {
            mExerciseRecordDao = db.exerciseRecordDao();
            mExerciseDataDetailDao = db.exerciseDataDetailsDao();
        }

        @Override
        public Void doInBackground(final Void... params) {
            return null;
        }
    }
}
