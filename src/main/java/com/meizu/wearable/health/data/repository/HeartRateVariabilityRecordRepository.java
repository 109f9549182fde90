/*
 * Forwards heart-rate variability reads and writes to the DAO of HealthRoomDatabase through the
 * instance the first getInstance call creates, and keeps the database for callers that need it.
 * The BaseRepository overrides serve generic cursor reads and batch upserts, while the list query
 * and insert serve direct callers.
 */
package com.meizu.wearable.health.data.repository;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.HeartRateVariabilityRecord;
import com.meizu.wearable.health.data.dao.HeartRateVariabilityRecordDao;

import io.reactivex.Single;

import java.util.List;

public class HeartRateVariabilityRecordRepository implements BaseRepository<HeartRateVariabilityRecord> {
    private static HeartRateVariabilityRecordRepository sInstance;

    private HeartRateVariabilityRecordDao mHeartRateVariabilityRecordDao;
    /**
     * Held as the plain RoomDatabase type, so getRoomDatabase offers only that API.
     */
    private RoomDatabase mDb;

    /**
     * Later calls ignore their argument and return the first instance.
     */
    public static HeartRateVariabilityRecordRepository getInstance(Context application) {
        if (sInstance == null) {
            sInstance = new HeartRateVariabilityRecordRepository(application);
        }
        return sInstance;
    }

    public HeartRateVariabilityRecordRepository(Context application) {
        HealthRoomDatabase db = HealthRoomDatabase.getDatabase(application);
        mHeartRateVariabilityRecordDao = db.heartRateVariabilityRecordDao();
        mDb = db;
    }

    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long timeStamp) {
        new StringBuilder().append("timeStamp > ").append(timeStamp);
        // 1000 is fixed here; the caller must close the returned Cursor.
        return mHeartRateVariabilityRecordDao.getRecordCursorMoreThenTimeStamp(timeStamp, 1000);
    }

    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(List<HeartRateVariabilityRecord> heartRateVariabilityRecord) {
        return mHeartRateVariabilityRecordDao.insertOrReplaceAndReturnIdsList(heartRateVariabilityRecord);
    }

    /**
     * Calls the DAO's ByPeriod query with the window unchanged and returns its Single.
     */
    public Single<List<HeartRateVariabilityRecord>> getHeartRateVariabilityRecordListSingle(long startTimeStamp, long endTimeStamp) {
        return mHeartRateVariabilityRecordDao.getHeartRateVariabilityRecordListSingleByPeriod(startTimeStamp, endTimeStamp);
    }

    public RoomDatabase getRoomDatabase() {
        return mDb;
    }

    /**
     * Writes on the calling thread; no id is returned.
     */
    public void insert(HeartRateVariabilityRecord heartRateVariabilityRecord) {
        mHeartRateVariabilityRecordDao.insert(heartRateVariabilityRecord);
    }
}
