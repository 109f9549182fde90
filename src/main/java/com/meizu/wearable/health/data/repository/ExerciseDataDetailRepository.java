/*
 * Forwards reads and writes for per-exercise detail rows to the DAO taken from HealthRoomDatabase.
 * A shared instance is available through getInstance. Reads return LiveData by exercise record id,
 * RxJava Single averages, and heart-rate interval lists grouped by day, month or period. The
 * delete-by-record and plain list insert are wrapped in RxRoom.createSingle, so they run only when
 * subscribed. Both reach the DAO through the static accessor at the end.
 */
package com.meizu.wearable.health.data.repository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RxRoom;

import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.ExerciseDataDetail;
import com.meizu.wearable.health.data.bean.HeartRateInterval;
import com.meizu.wearable.health.data.dao.ExerciseDataDetailDao;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public class ExerciseDataDetailRepository implements BaseRepository<ExerciseDataDetail>{
    private static ExerciseDataDetailRepository sInstance;
    private HealthRoomDatabase mDb;
    private ExerciseDataDetailDao mExerciseDataDetailDao;

    /**
     * Takes a Context, unlike the Application parameter of the other repositories, and passes it
     * straight to HealthRoomDatabase.getDatabase.
     */
    public ExerciseDataDetailRepository(Context context) {
        mDb = HealthRoomDatabase.getDatabase(context);
        mExerciseDataDetailDao = mDb.exerciseDataDetailsDao();
    }

    /**
     * Creates the instance lazily on the first call. Later calls return it and ignore their
     * context.
     */
    public static ExerciseDataDetailRepository getInstance(Context context) {
        if (null == sInstance) {
            sInstance = new ExerciseDataDetailRepository(context);
        }
        return sInstance;
    }

    public LiveData<List<ExerciseDataDetail>> getAllExerciseDataDetail(final long exerciseRecordId) {
        return mExerciseDataDetailDao.getAllExerciseDataDetailByExerciseRecordId(exerciseRecordId);
    }

    /**
     * Wraps the DAO delete in RxRoom.createSingle, so no rows are removed until the Single is
     * subscribed, and each subscription repeats the delete. SuppressLint silences lint's warning
     * that RxRoom is a library-restricted API. The Integer emitted is whatever the DAO delete
     * returns.
     */
    @SuppressLint("RestrictedApi")
    public Single<Integer> deleteAllByExerciseRecordId(final long recordById) {
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return getExerciseDataDetailDao(ExerciseDataDetailRepository.this).deleteAllByExerciseRecordId(recordById);
            }
        });
    }

    /**
     * Uses the shared limit of 1000. The returned Cursor must be closed by the caller.
     */
    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long timeStamp) {
        return mExerciseDataDetailDao.getRecordCursorMoreThenTimeStamp(timeStamp, MAX_LIMIT_COUNT_ONE_TIME);
    }

    /**
     * Writes immediately on the calling thread, unlike insertAndReturnIdsList below, which defers
     * its write into a Single.
     */
    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(List<ExerciseDataDetail> exerciseDataDetails) {
        return mExerciseDataDetailDao.insertOrReplaceAndReturnIdsList(exerciseDataDetails);
    }

    /**
     * Defers the batch insert until subscription and emits the id list the DAO returns. Every new
     * subscription inserts the same list again.
     */
    @SuppressLint("RestrictedApi")
    public Single<List<Long>> insertAndReturnIdsList(final List<ExerciseDataDetail> detail) {
        return RxRoom.createSingle(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                return getExerciseDataDetailDao(ExerciseDataDetailRepository.this).insertAndReturnIdsList(detail);
            }
        });
    }

    public Single<Short> getAverageHeartRate(long exerciseRecordId) {
        return mExerciseDataDetailDao.getAverageHeartRate(exerciseRecordId);
    }

    public Single<List<HeartRateInterval>> getExerciseHeartRateIntervalListSingleGroupByDay(long startTime, long endTime) {
        return mExerciseDataDetailDao.getExerciseHeartRateIntervalListSingleGroupByDay(startTime, endTime);
    }

    public Single<List<HeartRateInterval>> getExerciseHeartRateIntervalListSingleGroupByMonth(long startTime, long endTime) {
        return mExerciseDataDetailDao.getExerciseHeartRateIntervalListSingleGroupByMonth(startTime, endTime);
    }

    public Single<HeartRateInterval> getExerciseHeartRateIntervalSingleByPeriod(long startTime, long endTime) {
        return mExerciseDataDetailDao.getExerciseHeartRateIntervalSingleByPeriod(startTime, endTime);
    }

    /**
     * Returns the given instance's DAO field. The anonymous Callables above reach the DAO through
     * this accessor using ExerciseDataDetailRepository.this.
     */
    private static ExerciseDataDetailDao getExerciseDataDetailDao(ExerciseDataDetailRepository instance) {
        return instance.mExerciseDataDetailDao;
    }
}
