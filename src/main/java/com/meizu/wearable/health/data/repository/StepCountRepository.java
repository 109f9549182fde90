/*
 * Serves step-count records from the health database through one shared repository, each method a
 * direct pass-through to the step DAO. Callers pick the form they need: LiveData lists for the
 * day, week, month and year queries on observing screens, Single results for one-off figures such
 * as the average and weekly values, and synchronous calls for the latest daily record, cursor
 * export and inserts.
 */
package com.meizu.wearable.health.data.repository;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.StepCountRecord;
import com.meizu.wearable.health.data.dao.StepCountDao;

import io.reactivex.Single;

import java.util.List;

public class StepCountRepository implements BaseRepository<StepCountRecord>
{
    private HealthRoomDatabase mHealthRoomDatabase;

    private StepCountDao mStepCountDao;

    /**
     * Cached on the first getInstance call; the Application passed on later calls is ignored.
     */
    private static StepCountRepository sInstance;

    public StepCountRepository(Application application)
    {
        mHealthRoomDatabase = HealthRoomDatabase.getDatabase(application);
        mStepCountDao = mHealthRoomDatabase.stepCountDao();
    }

    public static StepCountRepository getInstance(Application application)
    {
        if (sInstance == null)
        {
            sInstance = new StepCountRepository(application);
        }
        return sInstance;
    }

    /**
     * Parameterless overload; the overload below passes a startTime and endTime through to its DAO
     * counterpart.
     */
    public LiveData<List<StepCountRecord>> getDayStepCountListLiveData()
    {
        return mStepCountDao.getDayStepCountListLiveData();
    }

    public LiveData<List<StepCountRecord>> getDayStepCountListLiveData(long startTime, long endTime)
    {
        return mStepCountDao.getDayStepCountListLiveData(startTime, endTime);
    }

    /**
     * 获取指定时间段内的平均步数
     */
    public Single<Integer> getAverageStepCount(long startTime, long endTime)
    {
        // The result is typed Integer, while getWeeklyStepCount yields Float values.
        return mStepCountDao.getAverageStepCount(startTime, endTime);
    }

    public LiveData<StepCountRecord> getDailyStepCountRecordLiveData(long startTime, long endTime)
    {
        return mStepCountDao.getDailyStepCountRecordLiveData(startTime, endTime);
    }

    public LiveData<List<StepCountRecord>> getDailyStepCountRecordSingle(long startTime, long endTime)
    {
        // Returns LiveData, not an RxJava Single, so callers observe it rather than subscribe to
        // it.
        return mStepCountDao.getDailyStepCountRecordSingle(startTime, endTime);
    }

    /**
     * 获取最早的一条步数记录
     */
    public Single<StepCountRecord> getFirstRecordSingle()
    {
        return mStepCountDao.getFirstRecordSingle();
    }

    /**
     * 获取最晚的一条步数记录
     */
    public Single<StepCountRecord> getLastRecordSingle()
    {
        return mStepCountDao.getLastRecordSingle();
    }

    public StepCountRecord getLatestDailyStepCountRecord(long startTime, long endTime)
    {
        // Synchronous lookup of one record that blocks the calling thread until the query
        // finishes.
        return mStepCountDao.getLatestDailyStepCountRecord(startTime, endTime);
    }

    public LiveData<StepCountRecord> getLatestPastStepCountRecord(long startTime, long endTime)
    {
        return mStepCountDao.getLatestPastStepCountRecord(startTime, endTime);
    }

    public LiveData<List<StepCountRecord>> getMonthStepCountListLiveData()
    {
        return mStepCountDao.getMonthStepCountListLiveData();
    }

    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long timeStamp)
    {
        // Same fixed 1000 argument as the other repositories; the caller must close the returned
        // Cursor.
        return mStepCountDao.getRecordCursorMoreThenTimeStamp(timeStamp, 1000);
    }

    public Single<List<StepCountRecord>> getStepCountListGroupByTypeSingle(long startTime, long endTime)
    {
        return mStepCountDao.getStepCountListGroupByTypeSingle(startTime, endTime);
    }

    public LiveData<List<StepCountRecord>> getWeekStepCountListLiveData()
    {
        return mStepCountDao.getWeekStepCountListLiveData();
    }

    public Single<List<Float>> getWeeklyStepCount(long startTime, long endTime)
    {
        return mStepCountDao.getWeeklyStepCount(startTime, endTime);
    }

    public LiveData<List<StepCountRecord>> getYearStepCountListLiveData()
    {
        return mStepCountDao.getYearStepCountListLiveData();
    }

    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(List<StepCountRecord> entities)
    {
        // Returns the ids the DAO reports for the list; this is the batch counterpart to
        // insertStepCountRecord.
        return mStepCountDao.insertOrReplaceAndReturnIdsList(entities);
    }

    /**
     * 插入单条数据
     */
    public void insertStepCountRecord(final StepCountRecord stepCountRecord)
    {
        // Blocking insert on the caller's thread; this repository has no deferred Completable
        // variant.
        mStepCountDao.insert(stepCountRecord);
    }
}
