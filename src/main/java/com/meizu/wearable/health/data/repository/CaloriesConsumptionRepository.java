/*
 * Wraps the calorie-consumption DAO and forwards reads and writes to it. Reads are offered as
 * LiveData, RxJava Single, or plain values and lists returned synchronously. Most reads take a
 * start/end timestamp range and group results by day, week, month or type, or average them. Writes
 * are available as a direct insert, a deferred Completable insert, and the batch insert-or-replace
 * from BaseRepository. The constructor keeps both the database and the DAO taken from it, and a
 * shared instance is available through getInstance.
 */
package com.meizu.wearable.health.data.repository;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.CalorieConsumption;
import com.meizu.wearable.health.data.dao.CalorieConsumptionDao;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public class CaloriesConsumptionRepository implements BaseRepository<CalorieConsumption> {
    private static CaloriesConsumptionRepository sInstance;
    private CalorieConsumptionDao mCalorieConsumptionDao;

    /**
     * The database is kept alongside its DAO. Within this class it is read only in the
     * constructor.
     */
    private HealthRoomDatabase mHealthRoomDatabase;

    public CaloriesConsumptionRepository(Application application) {
        mHealthRoomDatabase = HealthRoomDatabase.getDatabase(application);
        mCalorieConsumptionDao = mHealthRoomDatabase.calorieConsumptionDao();
    }

    /**
     * Creates the instance lazily on the first call. Later calls return it and ignore their
     * application argument.
     */
    public static CaloriesConsumptionRepository getInstance(Application application) {
        if (null == sInstance) {
            sInstance = new CaloriesConsumptionRepository(application);
        }
        return sInstance;
    }

    public LiveData<CalorieConsumption> getCalorieConsumptionLiveData(long startTime, long endTime) {
        return mCalorieConsumptionDao.getCalorieConsumptionLiveData(startTime, endTime);
    }

    /**
     * Returns its result directly rather than through LiveData or Rx, so the query runs on the
     * calling thread.
     */
    public CalorieConsumption getCalorieConsumption(long startTime, long endTime) {
        return mCalorieConsumptionDao.getCalorieConsumption(startTime, endTime);
    }

    public LiveData<CalorieConsumption> getLatestPastCalorieConsumptionRecord(long startTime, long endTime) {
        return mCalorieConsumptionDao.getLatestPastCalorieConsumptionRecord(startTime, endTime);
    }

    public LiveData<List<CalorieConsumption>> getDayCalorieConsumptionListLiveData(long startTime, long endTime) {
        return mCalorieConsumptionDao.getDayCalorieConsumptionListLiveData(startTime, endTime);
    }

    public Single<List<CalorieConsumption>> getEveryDayCalorieConsumptionListSingle(long startTime, long endTime) {
        return mCalorieConsumptionDao.getEveryDayCalorieConsumptionListSingle(startTime, endTime);
    }


    public Single<List<CalorieConsumption>> getMonthlyCalorieConsumptionListSingle(long startTime, long endTime) {
        return mCalorieConsumptionDao.getMonthlyCalorieConsumptionListSingle(startTime, endTime);
    }

    /**
     * Also synchronous: the list is produced on the calling thread.
     */
    public List<CalorieConsumption> getWeeklyCalorieConsumptionList(long startTime, long endTime) {
        return mCalorieConsumptionDao.getWeeklyCalorieConsumptionList(startTime, endTime);
    }

    /**
     * Runs the DAO insert immediately on the calling thread.
     */
    public void insertCaloriesConsumption(CalorieConsumption calorieConsumption) {
        mCalorieConsumptionDao.insert(calorieConsumption);
    }

    /**
     * Completable.fromCallable defers the insert until subscription and runs it again on every
     * subscription. With no scheduler set, it runs on the subscribing thread. An exception thrown
     * by the insert reaches the subscriber as onError.
     */
    public Completable insertCaloriesConsumptionCompletable(final CalorieConsumption calorieConsumption) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                mCalorieConsumptionDao.insert(calorieConsumption);

                // Completable ignores the Callable's result, so returning null for Void only
                // signals normal completion.
                return null;
            }
        });
    }

    /**
     * Fixes the row limit at MAX_LIMIT_COUNT_ONE_TIME (1000). The caller closes the Cursor.
     */
    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long timeStamp) {
        return mCalorieConsumptionDao.getRecordCursorMoreThenTimeStamp(timeStamp, MAX_LIMIT_COUNT_ONE_TIME);
    }

    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(List<CalorieConsumption> calorieConsumptionList) {
        return mCalorieConsumptionDao.insertOrReplaceAndReturnIdsList(calorieConsumptionList);
    }

    public Single<CalorieConsumption> getFirstRecordSingle() {
        return mCalorieConsumptionDao.getFirstRecordSingle();
    }

    public Single<CalorieConsumption> getLastRecordSingle() {
        return mCalorieConsumptionDao.getLastRecordSingle();
    }

    public Single<List<CalorieConsumption>> getCalorieConsumptionListGroupByTypeSingle(long startTime, long endTime) {
        return mCalorieConsumptionDao.getCalorieConsumptionListGroupByTypeSingle(startTime, endTime);
    }

    public Single<Float> getAverageCalorieConsumption(long startTime, long endTime) {
        return mCalorieConsumptionDao.getAverageCalorieConsumption(startTime, endTime);
    }
}
