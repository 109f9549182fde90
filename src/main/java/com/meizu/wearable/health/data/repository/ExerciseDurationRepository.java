/*
 * Routes exercise-duration reads and writes from callers to the DAO of HealthRoomDatabase, using
 * the object getInstance returns. Each method forwards its arguments unchanged and returns the DAO
 * result as-is. Plain values and inserts therefore run on the calling thread, while Single and
 * LiveData results leave the timing to their subscriber or observer. The two BaseRepository
 * overrides let generic code read rows newer than a timestamp and write a batch back.
 */
package com.meizu.wearable.health.data.repository;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.ExerciseDuration;
import com.meizu.wearable.health.data.dao.ExerciseDurationDao;

import io.reactivex.Single;

import java.util.List;

public class ExerciseDurationRepository implements BaseRepository<ExerciseDuration> {

    private ExerciseDurationDao mExerciseDurationDao;
    private HealthRoomDatabase mHealthRoomDatabase;
    /**
     * Set by the first getInstance call and never cleared in this class; the public constructor
     * does not touch it.
     */
    private static ExerciseDurationRepository sInstance;

    /**
     * Fetches the DAO once here through exerciseTimeDao, so every method below uses the same DAO
     * object.
     */
    public ExerciseDurationRepository(Application application) {
        mHealthRoomDatabase = HealthRoomDatabase.getDatabase(application);
        mExerciseDurationDao = mHealthRoomDatabase.exerciseTimeDao();
    }

    /**
     * Only the first call's application is used; later calls return the stored instance and ignore
     * their argument.
     */
    public static ExerciseDurationRepository getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new ExerciseDurationRepository(application);
        }
        return sInstance;
    }

    /**
     * Emits the average computed by the DAO query; startTime and endTime are passed through
     * without any check on their order.
     */
    public Single<Float> getAverageExerciseDuration(long startTime, long endTime){
        return mExerciseDurationDao.getAverageExerciseDuration(startTime, endTime);
    }

    /**
     * The daily, every-day and monthly lists take the same window and differ only in the DAO query
     * they call: the daily and monthly forms are LiveData, and the every-day form is a one-shot
     * Single.
     */
    public LiveData<List<ExerciseDuration>> getDailyExerciseDurationListLiveData(long startTime,
            long endTime) {
        return mExerciseDurationDao.getDailyExerciseDurationListLiveData(startTime, endTime);
    }

    public Single<List<ExerciseDuration>> getEveryDayExerciseDurationList(long startTime, long endTime){
        return mExerciseDurationDao.getEveryDayExerciseDurationList(startTime, endTime);
    }

    /**
     * Blocks the caller until the DAO returns; whatever the DAO yields for a window with no row
     * comes back unchanged.
     */
    public ExerciseDuration getExerciseDuration(long startTimeStamp, long endTimeStamp){
        return mExerciseDurationDao.getExerciseDuration(startTimeStamp, endTimeStamp);
    }

    public LiveData<List<ExerciseDuration>> getExerciseDurationListGroupByTypeLiveData(
            long startTime, long endTime) {
        return mExerciseDurationDao.getExerciseDurationListGroupByTypeLiveData(startTime, endTime);
    }

    public Single<List<ExerciseDuration>> getExerciseDurationListGroupByTypeSingle(long startTime, long endTime){
        return mExerciseDurationDao.getExerciseDurationListGroupByTypeSingle(startTime, endTime);
    }

    public LiveData<List<ExerciseDuration>> getExerciseDurationListLiveData(long startTime, long endTime){
        return mExerciseDurationDao.getExerciseDurationListLiveData(startTime, endTime);
    }

    public LiveData<ExerciseDuration> getExerciseDurationLiveData(long startTimeStamp, long endTimeStamp){
        return mExerciseDurationDao.getExerciseDurationLiveData(startTimeStamp, endTimeStamp);
    }

    /**
     * The first and last record are not bounded by any window.
     */
    public Single<ExerciseDuration> getFirstRecordSingle() {
        return mExerciseDurationDao.getFirstRecordSingle();
    }

    public Single<ExerciseDuration> getLastRecordSingle() {
        return mExerciseDurationDao.getLastRecordSingle();
    }

    public LiveData<ExerciseDuration> getLatestPastExerciseDurationRecord(long startTime, long endTime){
        return mExerciseDurationDao.getLatestPastExerciseDurationRecord(startTime, endTime);
    }

    public LiveData<List<ExerciseDuration>> getMonthlyExerciseDurationListLiveData(long startTime,
            long endTime) {
        return mExerciseDurationDao.getMonthlyExerciseDurationListLiveData(startTime, endTime);
    }

    /**
     * The second DAO argument is fixed at 1000 and cannot be set by callers; the caller owns the
     * returned Cursor and must close it.
     */
    @Override
    public Cursor getRecordCursorMoreThenTimeStamp(long startTimeStamp) {
        return mExerciseDurationDao.getRecordCursorMoreThenTimeStamp(startTimeStamp, 1000);
    }

    /**
     * Single-row write on the calling thread that returns no id, unlike the batch method below.
     */
    public void insertExerciseDuration(final ExerciseDuration exerciseDuration){
        mExerciseDurationDao.insert(exerciseDuration);
    }

    @Override
    public List<Long> insertOrReplaceAndReturnIdsList(List<ExerciseDuration> exerciseDurationList) {
        return mExerciseDurationDao.insertOrReplaceAndReturnIdsList(exerciseDurationList);
    }

}
