/*
 * Forwards breathing-record queries and inserts to the breathe DAO taken from HealthRoomDatabase
 * in the constructor. A shared instance is available through getInstance. Range reads return
 * LiveData or an RxJava Single, grouped by hour, day or month or reduced to a daily average
 * duration. First, last and latest-past record lookups and the BaseRepository cursor and
 * batch-insert methods complete the set.
 */
package com.meizu.wearable.health.data.repository;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.BreatheRecord;
import com.meizu.wearable.health.data.dao.BreatheRecordDao;

import io.reactivex.Single;

import java.util.List;

public class BreatheRecordRepository implements BaseRepository<BreatheRecord> {
    private static BreatheRecordRepository sInstance;
    private BreatheRecordDao mBreatheRecordDao;

    public BreatheRecordRepository(Application application) {
        mBreatheRecordDao = HealthRoomDatabase.getDatabase(application).breatheDao();
    }

    /**
     * Creates the instance lazily on the first call. Every later call returns it unchanged,
     * whatever application is passed.
     */
    public static BreatheRecordRepository getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new BreatheRecordRepository(application);
        }
        return sInstance;
    }

    public LiveData<List<BreatheRecord>> getBreatheRecordListLiveData(long startTime, long endTime) {
        return mBreatheRecordDao.getBreatheRecordListLiveData(startTime, endTime);
    }

    public Single<List<BreatheRecord>> getBreatheRecordGroupByMonth(long startTime, long endTime) {
        return mBreatheRecordDao.getBreatheRecordGroupByMonth(startTime, endTime);
    }

    public Single<List<BreatheRecord>> getBreatheRecordGroupByDay(long startTime, long endTime) {
        return mBreatheRecordDao.getBreatheRecordGroupByDay(startTime, endTime);
    }

    public Single<List<BreatheRecord>> getBreatheRecordGroupByHour(long startTime, long endTime) {
        return mBreatheRecordDao.getBreatheRecordGroupByHour(startTime, endTime);
    }

    public Single<Long> getDailyAverageBreatheDuration(long startTime, long endTime) {
        return mBreatheRecordDao.getDailyAverageBreatheDuration(startTime, endTime);
    }

    public Single<BreatheRecord> getLastBreatheRecord() {
        return mBreatheRecordDao.getLastBreatheRecord();
    }

    /**
     * Exposed under a different name from the DAO method it calls, getFirstBreatheRecord.
     */
    public Single<BreatheRecord> getFirstBreatheRecordSingle() {
        return mBreatheRecordDao.getFirstBreatheRecord();
    }

    /**
     * Forwards to the DAO's getLastPastBreatheRecord with the same start/end bounds and returns
     * the result as LiveData.
     */
    public LiveData<BreatheRecord> getLatestPastBreatheRecordRecord(long startTime, long endTime) {
        return mBreatheRecordDao.getLastPastBreatheRecord(startTime, endTime);
    }

    /**
     * Passes the shared limit of 1000 to the DAO. The caller must close the Cursor it receives.
     */
    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long timeStamp) {
        return mBreatheRecordDao.getRecordCursorMoreThenTimeStamp(timeStamp, MAX_LIMIT_COUNT_ONE_TIME);
    }

    /**
     * Synchronous insert on the calling thread.
     */
    public void insert(BreatheRecord breatheRecord) {
        mBreatheRecordDao.insert(breatheRecord);
    }

    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(List<BreatheRecord> breatheRecordList) {
        return mBreatheRecordDao.insertOrReplaceAndReturnIdsList(breatheRecordList);
    }
}
