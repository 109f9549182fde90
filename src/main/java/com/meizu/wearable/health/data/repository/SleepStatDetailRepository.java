/*
 * Gives callers one shared, lazily created entry point to the sleep-detail table of the health
 * database, passing each call unchanged to the DAO taken from that database.
 */
package com.meizu.wearable.health.data.repository;

import android.content.Context;
import android.database.Cursor;

import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.SleepStatDetail;
import com.meizu.wearable.health.data.dao.SleepStatDetailDao;

import java.util.List;

public class SleepStatDetailRepository implements BaseRepository<SleepStatDetail>
{
    private HealthRoomDatabase mHealthRoomDatabase;

    private SleepStatDetailDao mSleepStatDetailDao;

    /**
     * Set on the first getInstance call and reused afterwards; the context passed on later calls
     * is not used.
     */
    private static SleepStatDetailRepository sInstance;

    public SleepStatDetailRepository(Context context)
    {
        mHealthRoomDatabase = HealthRoomDatabase.getDatabase(context);
        mSleepStatDetailDao = mHealthRoomDatabase.sleepStatDetailDao();
    }

    public static SleepStatDetailRepository getInstance(Context context)
    {
        if (sInstance == null)
        {
            // Only the application context is handed to the database, never the caller's own
            // context.
            sInstance = new SleepStatDetailRepository(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long timeStamp)
    {
        // The fixed second argument of 1000 is the same value every repository here passes along
        // with the timestamp.
        return mSleepStatDetailDao.getRecordCursorMoreThenTimeStamp(timeStamp, 1000);
    }

    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(List<SleepStatDetail> entities)
    {
        return mSleepStatDetailDao.insertOrReplaceAndReturnIdsList(entities);
    }
}
