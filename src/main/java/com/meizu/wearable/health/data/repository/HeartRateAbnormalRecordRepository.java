/*
 * Forwards heart-rate abnormal record reads and writes to the DAO of HealthRoomDatabase through
 * the instance the first getInstance call creates. The BaseRepository overrides serve generic
 * cursor reads and batch upserts, while getHeartRateAbnormalRecordListSingle and insert serve
 * direct callers.
 */
package com.meizu.wearable.health.data.repository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.HeartRateAbnormalRecord;
import com.meizu.wearable.health.data.dao.HeartRateAbnormalRecordDao;

import io.reactivex.Single;

import java.util.List;

public class HeartRateAbnormalRecordRepository implements BaseRepository<HeartRateAbnormalRecord> {
    private static HeartRateAbnormalRecordRepository sInstance;

    private HeartRateAbnormalRecordDao mHeartRateAbnormalRecordDao;
    private HealthRoomDatabase mDb;

    /**
     * The parameter may be any Context; later calls ignore it and return the first instance.
     */
    public static HeartRateAbnormalRecordRepository getInstance(Context application) {
        if (sInstance == null) {
            sInstance = new HeartRateAbnormalRecordRepository(application);
        }
        return sInstance;
    }

    public HeartRateAbnormalRecordRepository(Context context) {
        mDb = HealthRoomDatabase.getDatabase(context);
        mHeartRateAbnormalRecordDao = mDb.heartRateAbnormalRecordDao();
    }

    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long timeStamp) {
        new StringBuilder().append("timeStamp > ").append(timeStamp);
        // 1000 is fixed here; the returned Cursor stays open until the caller closes it.
        return mHeartRateAbnormalRecordDao.getRecordCursorMoreThenTimeStamp(timeStamp, 1000);

    }

    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(
            List<HeartRateAbnormalRecord> heartRateAbnormalRecords) {
        return mHeartRateAbnormalRecordDao
                .insertOrReplaceAndReturnIdsList(heartRateAbnormalRecords);
    }

    /**
     * Maps onto the DAO's ByPeriod query and returns its Single unchanged.
     */
    @SuppressLint("RestrictedApi")
    public Single<List<HeartRateAbnormalRecord>> getHeartRateAbnormalRecordListSingle(final long startTimeStamp, final long endTimeStamp) {
        return mHeartRateAbnormalRecordDao.getHeartRateAbnormalRecordListSingleByPeriod(startTimeStamp, endTimeStamp);
    }

    /**
     * Writes on the calling thread and returns no id.
     */
    public void insert(HeartRateAbnormalRecord heartRateAbnormalRecord) {
        mHeartRateAbnormalRecordDao.insert(heartRateAbnormalRecord);
    }

}
