/*
 * Gives callers exercise-record access over the DAO of HealthRoomDatabase through the instance
 * getInstance creates on its first call. Time-window reads return the DAO's LiveData or Single
 * directly. The fitness totals, fitness list, delete and single-record insert instead wrap a
 * Callable in RxRoom.createSingle, so their DAO call runs only when the Single is subscribed.
 * insertOrReplaceAndReturnIdsList and the cursor method run at once on the calling thread.
 */
package com.meizu.wearable.health.data.repository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RxRoom;

import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.data.bean.FitnessExerciseRecord;
import com.meizu.wearable.health.data.bean.FitnessExerciseRecordTotal;
import com.meizu.wearable.health.data.dao.ExerciseRecordDao;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public class ExerciseRecordRepository implements BaseRepository<ExerciseRecord> {

    private ExerciseRecordDao mExerciseRecordDao;
    private HealthRoomDatabase mDb;
    private static ExerciseRecordRepository sInstance;

    /**
     * Later calls return the first instance and ignore their context.
     */
    public static ExerciseRecordRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ExerciseRecordRepository(context);
        }
        return sInstance;
    }

    /**
     * Takes any Context and passes it to HealthRoomDatabase.getDatabase; the DAO is fetched once
     * here and reused by every method.
     */
    public ExerciseRecordRepository(Context context) {
        mDb = HealthRoomDatabase.getDatabase(context);
        mExerciseRecordDao = mDb.exerciseRecordDao();
    }

    /**
     * exerciseStatus is forwarded as given; this class does not interpret its value.
     */
    public LiveData<List<ExerciseRecord>> getAllExerciseRecordLiveDataByTimeAndExerciseStatus(
            long startTimeStamp, long endTimeStamp, int exerciseStatus) {
        return mExerciseRecordDao.getAllExerciseRecordLiveDataByTimeAndExerciseStatus(
                startTimeStamp, endTimeStamp, exerciseStatus);
    }

    public LiveData<List<ExerciseRecord>> getExerciseRecordListLiveData(long startTimeStamp,
            long endTimeStamp) {
        return mExerciseRecordDao.getExerciseRecordListLiveData(startTimeStamp, endTimeStamp);
    }

    /**
     * Returns the DAO's own Single rather than an RxRoom wrapper, so its timing follows the DAO.
     */
    @SuppressLint("RestrictedApi")
    public Single<List<ExerciseRecord>> getExerciseRecordListSingle(final long startTimeStamp,
            final long endTimeStamp) {
        return mExerciseRecordDao.getExerciseRecordListSingle(startTimeStamp, endTimeStamp);
    }

    @SuppressLint("RestrictedApi")
    public Single<FitnessExerciseRecordTotal> getExerciseRecordTotalData(
            final int startExerciseType, final int endExerciseType) {
        return RxRoom.createSingle(new Callable<FitnessExerciseRecordTotal>() {
            @Override
            public FitnessExerciseRecordTotal call() throws Exception {
                return getExerciseRecordDao().getExerciseRecordTotalData(startExerciseType,
                        endExerciseType);
            }
        });
    }

    /**
     * Same deferred pattern as getExerciseRecordTotalData, bounded by a start and end exercise
     * type instead of timestamps.
     */
    @SuppressLint("RestrictedApi")
    public Single<List<FitnessExerciseRecord>> getFitnessExerciseRecord(
            final int startExerciseType, final int endExerciseType) {
        return RxRoom.createSingle(new Callable<List<FitnessExerciseRecord>>() {
            @Override
            public List<FitnessExerciseRecord> call() throws Exception {
                return getExerciseRecordDao().getFitnessExerciseRecord(startExerciseType,
                        endExerciseType);
            }
        });
    }

    /**
     * Takes no window; which records come back is decided by the DAO query.
     */
    public LiveData<List<ExerciseRecord>> getRecentTenExerciseRecord() {
        return mExerciseRecordDao.getRecentTenExerciseRecord();
    }

    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long startTimeStamp) {
        // 1000 is a fixed second argument; the caller owns the returned Cursor and must close it.
        return mExerciseRecordDao.getRecordCursorMoreThenTimeStamp(startTimeStamp, 1000);
    }

    public LiveData<List<ExerciseRecord>> getTimeIntervalExerciseStepCountListLiveData(long startTime,
            long endTime) {
        return mExerciseRecordDao.getTimeIntervalExerciseStepCountListLiveData(startTime, endTime);
    }

    /**
     * Nothing is deleted until the Single is subscribed. The DAO's Integer result is then emitted
     * as-is, whether or not a row had that id.
     */
    @SuppressLint("RestrictedApi")
    public Single<Integer> delete(final long exerciseRecordId) {
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return getExerciseRecordDao().delete(exerciseRecordId);
            }
        });
    }

    /**
     * Even for one record the DAO returns a list of ids, which the Single emits unchanged.
     */
    @SuppressLint("RestrictedApi")
    public Single<List<Long>> insertAndReturnIdsList(final ExerciseRecord exerciseRecord) {
        return RxRoom.createSingle(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                return getExerciseRecordDao().insertAndReturnIdsList(exerciseRecord);
            }
        });
    }

    /**
     * Unlike insertAndReturnIdsList, this writes immediately on the calling thread.
     */
    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(List<ExerciseRecord> exerciseRecords) {
        return mExerciseRecordDao.insertOrReplaceAndReturnIdsList(exerciseRecords);
    }

    /**
     * The anonymous Callables reach the DAO through this accessor, reading the field when they
     * run.
     */
    private ExerciseRecordDao getExerciseRecordDao() {
        return mExerciseRecordDao;
    }

}
