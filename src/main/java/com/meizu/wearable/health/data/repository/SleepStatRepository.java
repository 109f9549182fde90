/*
 * Wraps the sleep-summary DAO in a lazily created shared repository: the constructor fetches the
 * DAO once and every method forwards to it directly, returning RxJava Single, LiveData, a Cursor
 * or id lists exactly as the DAO gives them. Time ranges go as startTime/endTime longs straight to
 * the queries, so their units and bounds are set by the DAO, not here.
 */
package com.meizu.wearable.health.data.repository;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.data.bean.SleepStatWithDetail;
import com.meizu.wearable.health.data.dao.SleepStatDao;

import io.reactivex.Single;

import java.util.List;

public class SleepStatRepository implements BaseRepository<SleepStat>
{
    private HealthRoomDatabase mHealthRoomDatabase;

    private SleepStatDao mSleepStatDao;

    /**
     * Filled by the first getInstance call; the context given on later calls is ignored.
     */
    private static SleepStatRepository sInstance;

    public SleepStatRepository(Context context)
    {
        mHealthRoomDatabase = HealthRoomDatabase.getDatabase(context);
        mSleepStatDao = mHealthRoomDatabase.sleepStatDao();
    }

    public static SleepStatRepository getInstance(Context context)
    {
        if (sInstance == null)
        {
            // getApplicationContext means the database gets the application context whatever
            // context the first caller passes.
            sInstance = new SleepStatRepository(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * 获取最早的一条睡眠总结
     */
    public Single<SleepStat> getFirstRecordSingle()
    {
        // The Single is returned untouched with no scheduler applied here, so the subscriber
        // decides which thread runs the query.
        return mSleepStatDao.getFirstRecordSingle();
    }

    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(List<SleepStat> entities)
    {
        return mSleepStatDao.insertOrReplaceAndReturnIdsList(entities);
    }

    /**
     * 获取最晚的一条睡眠总结
     */
    public Single<SleepStat> getLastRecordSingle()
    {
        return mSleepStatDao.getLastRecordSingle();
    }

    public LiveData<List<SleepStatWithDetail>> getLatestSleepStatWithDetailLiveData()
    {
        // The lower bound 0 covers every stored time, and the upper bound is read from the clock
        // once, when this method runs, so the returned LiveData keeps that fixed end time; call
        // the method again to move it.
        return mSleepStatDao.getLatestSleepStatWithDetailLiveData(0L, System.currentTimeMillis());
    }

    /**
     * 获取指定时间段的睡眠记录，并按天汇总夜间睡眠数据
     */
    public Single<List<SleepStat>> getNightSleepGroupByDayListSingle(long startTime, long endTime)
    {
        return mSleepStatDao.getNightSleepGroupByDayListSingle(startTime, endTime);
    }

    /**
     * 获取指定时间段的睡眠记录，并按月汇总夜间睡眠数据
     */
    public Single<List<SleepStat>> getNightSleepGroupByMonthListSingle(long startTime, long endTime)
    {
        return mSleepStatDao.getNightSleepGroupByMonthListSingle(startTime, endTime);
    }

    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long timeStamp)
    {
        // Uses the same fixed 1000 as the other repositories' cursor reads; the returned Cursor is
        // the caller's to close.
        return mSleepStatDao.getRecordCursorMoreThenTimeStamp(timeStamp, 1000);
    }

    /**
     * 获取指定时间段的睡眠平均时长
     */
    public Single<SleepStat> getSleepAverageDurationGroupByDaySingle(long startTime, long endTime)
    {
        return mSleepStatDao.getSleepAverageDurationGroupByDaySingle(startTime, endTime);
    }

    /**
     * 获取指定时间段的睡眠记录，并按月汇总睡眠平均时长
     */
    public Single<List<SleepStat>> getSleepAvgDurationGroupByMonthListSingle(long startTime, long endTime)
    {
        return mSleepStatDao.getSleepAvgDurationGroupByMonthListSingle(startTime, endTime);
    }

    /**
     * 获取指定时间段的睡眠总结列表
     */
    public Single<List<SleepStat>> getSleepStatListSingle(long startTime, long endTime)
    {
        // The DAO method called here is named getSleepStatListSingleBetweenTime, not the same as
        // this wrapper.
        return mSleepStatDao.getSleepStatListSingleBetweenTime(startTime, endTime);
    }

    /**
     * 获取指定时间段的睡眠总结以及睡眠记录
     */
    public Single<List<SleepStatWithDetail>> getSleepStatWithDetailListSingle(long startTime, long endTime)
    {
        return mSleepStatDao.getSleepStatWithDetailListSingle(startTime, endTime);
    }

    /**
     * 获取指定时间段的睡眠记录，并按天汇总睡眠时长
     */
    public Single<List<SleepStat>> getSleepSumDurationGroupByDayListSingle(long startTime, long endTime)
    {
        return mSleepStatDao.getSleepSumDurationGroupByDayListSingle(startTime, endTime);
    }
}
