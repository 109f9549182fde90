/*
 * Exposes the standing-activity table through a lazily created shared repository whose methods
 * forward to one DAO. Reads come back in three forms: LiveData for observed lists, Single for
 * one-shot queries, and plain synchronous List or Cursor results. Writes are either a direct
 * blocking insert or a Completable that holds back the same insert until subscription.
 */
package com.meizu.wearable.health.data.repository;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.StandingActivity;
import com.meizu.wearable.health.data.dao.StandingActivityDao;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public class StandingActivityRepository implements BaseRepository<StandingActivity>
{
    private HealthRoomDatabase mHealthRoomDatabase;

    private StandingActivityDao mStandingActivityDao;

    /**
     * Set by the first getInstance call and reused afterwards; the public constructor still allows
     * separate instances that are not cached.
     */
    private static StandingActivityRepository sInstance;

    public StandingActivityRepository(Application application)
    {
        mHealthRoomDatabase = HealthRoomDatabase.getDatabase(application);
        mStandingActivityDao = mHealthRoomDatabase.standingActivityDao();
    }

    public static StandingActivityRepository getInstance(Application application)
    {
        if (sInstance == null)
        {
            // Unlike the sleep repositories, the Application is passed as it is, since it is
            // already application-scoped.
            sInstance = new StandingActivityRepository(application);
        }
        return sInstance;
    }

    public LiveData<List<StandingActivity>> getStandingActivityListLiveData()
    {
        return mStandingActivityDao.getStandingActivityListLiveData();
    }

    public LiveData<List<StandingActivity>> getStandingActivityListLiveData(long startTime, long endTime)
    {
        return mStandingActivityDao.getStandingActivityListLiveData(startTime, endTime);
    }

    public List<StandingActivity> getDailyStandingActivity(long startTime, long endTime)
    {
        // Synchronous: the query runs on the calling thread and returns only once the rows are
        // loaded, unlike the LiveData and Single variants beside it.
        return mStandingActivityDao.getDailyStandingActivity(startTime, endTime);
    }

    public LiveData<List<StandingActivity>> getDailyStandingActivityLiveData(long startTime, long endTime)
    {
        return mStandingActivityDao.getDailyStandingActivityLiveData(startTime, endTime);
    }

    public Single<List<StandingActivity>> getDailyStandingActivitySingle(long startTime, long endTime)
    {
        return mStandingActivityDao.getDailyStandingActivitySingle(startTime, endTime);
    }

    public Single<List<StandingActivity>> getEveryDayStandingActivitySingle(long startTime, long endTime)
    {
        return mStandingActivityDao.getEveryDayStandingActivitySingle(startTime, endTime);
    }

    /**
     * 获取最早的一条站立记录
     */
    public Single<StandingActivity> getFirstRecordSingle()
    {
        return mStandingActivityDao.getFirstRecordSingle();
    }

    /**
     * 获取最晚的一条站立记录
     */
    public Single<StandingActivity> getLastRecordSingle()
    {
        return mStandingActivityDao.getLastRecordSingle();
    }

    public LiveData<StandingActivity> getLatestPastDailyStandingRecord(long startTime, long endTime)
    {
        return mStandingActivityDao.getLatestPastDailyStandingRecord(startTime, endTime);
    }

    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long timeStamp)
    {
        return mStandingActivityDao.getRecordCursorMoreThenTimeStamp(timeStamp, 1000);
    }

    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(List<StandingActivity> entities)
    {
        return mStandingActivityDao.insertOrReplaceAndReturnIdsList(entities);
    }

    /**
     * 插入单条数据
     */
    public void insertStandingActivity(final StandingActivity standingActivity)
    {
        // Runs the insert right away on the caller's thread.
        mStandingActivityDao.insert(standingActivity);
    }

    public Completable insertStandingActivityCompletable(final StandingActivity standingActivity)
    {
        // fromCallable holds back the insert until subscription and repeats it on each new
        // subscription; an exception from the DAO reaches the subscriber as onError rather than
        // being thrown here.
        return Completable.fromCallable(new Callable<Void>()
        {
            @Override
            public Void call() throws Exception
            {
                mStandingActivityDao.insert(standingActivity);
                // Completable ignores the callable's value, so the null only satisfies
                // Callable<Void>.
                return null;
            }
        });
    }
}
