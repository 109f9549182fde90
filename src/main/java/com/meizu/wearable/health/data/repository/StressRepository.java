/*
 * Wraps the stress-record DAO in a lazily created shared repository whose methods forward without
 * changing arguments or results. Two result families sit side by side, StressRecord rows and
 * StressRange summaries, each offered as LiveData to observe or Single to read once, while
 * averages come back as a single Byte. Writes follow the standing repository: a blocking insert, a
 * Completable that holds it back until subscription, and a batch insert that returns row ids.
 */
package com.meizu.wearable.health.data.repository;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.StressRange;
import com.meizu.wearable.health.data.bean.StressRecord;
import com.meizu.wearable.health.data.dao.StressDao;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public class StressRepository implements BaseRepository<StressRecord>
{
    private HealthRoomDatabase mHealthRoomDatabase;

    private StressDao mStressDao;

    /**
     * The first getInstance call stores the instance; after that the argument is ignored.
     */
    private static StressRepository sInstance;

    public StressRepository(Application application)
    {
        mHealthRoomDatabase = HealthRoomDatabase.getDatabase(application);
        mStressDao = mHealthRoomDatabase.stressDao();
    }

    public static StressRepository getInstance(Application application)
    {
        if (sInstance == null)
        {
            sInstance = new StressRepository(application);
        }
        return sInstance;
    }

    public Single<Byte> getAverageStress(long startTime, long endTime)
    {
        // The average is typed Byte, so it arrives as one boxed byte; the LiveData variant below
        // takes the same range.
        return mStressDao.getAverageStress(startTime, endTime);
    }

    public LiveData<Byte> getAverageStressLiveData(long startTime, long endTime)
    {
        return mStressDao.getAverageStressLiveData(startTime, endTime);
    }

    public Single<List<StressRange>> getDailyStressRangeListSingle(long startTime, long endTime)
    {
        return mStressDao.getDailyStressRangeListSingle(startTime, endTime);
    }

    public LiveData<List<StressRecord>> getDayStressListLiveData()
    {
        return mStressDao.getDayStressListLiveData();
    }

    public LiveData<List<StressRange>> getDayStressRangeListLiveData(long startTime, long endTime)
    {
        // The day, daily and monthly range queries here differ only in the DAO method they call;
        // the repository adds no grouping of its own.
        return mStressDao.getDayStressRangeListLiveData(startTime, endTime);
    }

    public Single<List<StressRange>> getDayStressRangeListSingle(long startTime, long endTime)
    {
        return mStressDao.getDayStressRangeListSingle(startTime, endTime);
    }

    public LiveData<List<StressRecord>> getDayStressRecordListLiveData(long startTime, long endTime)
    {
        return mStressDao.getDayStressRecordListLiveData(startTime, endTime);
    }

    /**
     * 获取最早的一条压力记录
     */
    public Single<StressRecord> getFirstRecordSingle()
    {
        return mStressDao.getFirstRecordSingle();
    }

    /**
     * 获取最晚的一条压力记录
     */
    public Single<StressRecord> getLastRecordSingle()
    {
        return mStressDao.getLastRecordSingle();
    }

    public LiveData<StressRecord> getLatestStressRecordLiveData(long startTime, long endTime)
    {
        return mStressDao.getLatestStressRecordLiveData(startTime, endTime);
    }

    public LiveData<StressRecord> getLatestStressRecordRecordCountRecord(long startTime, long endTime)
    {
        // Forwards as named and, like getLatestStressRecordLiveData, yields one observed record
        // for the given range.
        return mStressDao.getLatestStressRecordRecordCountRecord(startTime, endTime);
    }

    public Single<List<StressRange>> getMonthlyStressRangeListSingle(long startTime, long endTime)
    {
        return mStressDao.getMonthlyStressRangeListSingle(startTime, endTime);
    }

    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long timeStamp)
    {
        // Uses the same fixed 1000 second argument as every repository's cursor read; closing the
        // Cursor is left to the caller.
        return mStressDao.getRecordCursorMoreThenTimeStamp(timeStamp, 1000);
    }

    public Single<StressRange> getStressRangeSingle(long startTime, long endTime)
    {
        // Returns one StressRange for the whole span, in contrast to the list-returning range
        // methods.
        return mStressDao.getStressRangeSingle(startTime, endTime);
    }

    public LiveData<List<StressRecord>> getStressRecordListLiveData(long startTime, long endTime)
    {
        return mStressDao.getStressRecordListLiveData(startTime, endTime);
    }

    public LiveData<List<StressRecord>> getWeekStressListLiveData()
    {
        return mStressDao.getWeekStressListLiveData();
    }

    public Single<List<StressRecord>> getWeekStressListSingle(long startTime, long endTime)
    {
        return mStressDao.getWeekStressListSingle(startTime, endTime);
    }

    public LiveData<List<StressRecord>> getYearStressListLiveData()
    {
        return mStressDao.getYearStressListLiveData();
    }

    public Single<List<StressRecord>> getYearStressListSingle(long startTime, long endTime)
    {
        return mStressDao.getYearStressListSingle(startTime, endTime);
    }

    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(List<StressRecord> entities)
    {
        return mStressDao.insertOrReplaceAndReturnIdsList(entities);
    }

    /**
     * 插入单条数据
     */
    public void insertStressRecord(final StressRecord stressRecord)
    {
        // Inserts at once on the calling thread and blocks until the DAO returns.
        mStressDao.insert(stressRecord);
    }

    public Completable insertStressRecordCompletable(final StressRecord stressRecord)
    {
        // Nothing is written until a subscriber subscribes; each subscription inserts again, and a
        // DAO exception is delivered as onError.
        return Completable.fromCallable(new Callable<Void>()
        {
            @Override
            public Void call() throws Exception
            {
                mStressDao.insert(stressRecord);
                // Completable discards the returned null; it only satisfies the Void return type.
                return null;
            }
        });
    }
}
