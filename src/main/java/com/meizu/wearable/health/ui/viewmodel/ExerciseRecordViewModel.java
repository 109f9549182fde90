/*
 * Publishes fitness exercise records, their totals and deletion results through three
 * MutableLiveData fields, fed from a shared ExerciseRecordRepository. Each load or delete method
 * subscribes to a repository stream on the computation scheduler and receives on the main thread.
 * It hands the result to a private post method and registers the subscription with autoDispose.
 * The observe methods post a reset value (null, or -1 for deletions) and return the same LiveData.
 * Because postValue calls are queued and the later one wins, calling observe after a load has
 * already delivered replaces that data with the reset value.
 */
package com.meizu.wearable.health.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meizu.wear.base.BaseViewModel;
import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.data.bean.FitnessExerciseRecord;
import com.meizu.wearable.health.data.bean.FitnessExerciseRecordTotal;
import com.meizu.wearable.health.data.repository.ExerciseRecordRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExerciseRecordViewModel extends BaseViewModel {

    public ExerciseRecordRepository repository;
    public MutableLiveData<List<FitnessExerciseRecord>> records = new MutableLiveData<>();
    public MutableLiveData<FitnessExerciseRecordTotal> total = new MutableLiveData<>();
    /**
     * Holds -1 until a deletion is reported, and postDeletedCount only ever stores counts above
     * zero.
     */
    public MutableLiveData<Integer> deletedCount = new MutableLiveData<>();

    public ExerciseRecordViewModel(Application app) {
        super(app);
        repository = ExerciseRecordRepository.getInstance(app.getApplicationContext());
    }

    public void loadFitnessExerciseRecords(int version, int exerciseType) {
        Disposable disposable = repository.getFitnessExerciseRecord(version, exerciseType)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postGroupedRecords, ExerciseRecordViewModel::onRecordsError);
        autoDispose(disposable);
    }

    /**
     * Posts the records with a time header entry placed before each run of records sharing the same time.
     */
    private void postGroupedRecords(List<FitnessExerciseRecord> exerciseRecords) throws Exception {
        // The grouped list is built fresh. For times [A, A, B] the result is header A, record,
        // record, header B, record: five entries. Runs are found by comparing each record only
        // with the previous time, so equal times must already sit next to each other, or the same
        // time gets a second header.
        List<FitnessExerciseRecord> groupedRecords = new ArrayList<>();
        if (exerciseRecords.size() > 0) {
            String last = exerciseRecords.get(0).mTime;
            groupedRecords.add(new FitnessExerciseRecord(exerciseRecords.get(0).mTime));
            // The loop starts again at index zero: the first record's time equals last, so no
            // second header is added, but its record entry still is.
            for (int i = 0; i < exerciseRecords.size(); i++) {
                if (!last.equals(exerciseRecords.get(i).mTime)) {
                    last = exerciseRecords.get(i).mTime;
                    groupedRecords.add(new FitnessExerciseRecord(exerciseRecords.get(i).mTime));
                }
                groupedRecords.add(new FitnessExerciseRecord(exerciseRecords.get(i).mExerciseRecord));
            }
        }
        // An empty input posts an empty list, not null, so observers can tell a finished empty
        // load from the reset posted by observeRecords.
        records.postValue(groupedRecords);
    }

    public static void onRecordsError(Throwable t) throws Exception {
    }

    public LiveData<List<FitnessExerciseRecord>> observeRecords() {
        records.postValue(null);
        return records;
    }

    public void loadRecordTotal(int version, int exerciseType) {
        Disposable disposable = repository.getExerciseRecordTotalData(version, exerciseType)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postTotal, ExerciseRecordViewModel::onTotalError);
        autoDispose(disposable);
    }

    private void postTotal(FitnessExerciseRecordTotal fitnessExerciseRecordTotal) throws Exception {
        total.postValue(fitnessExerciseRecordTotal);
    }

    public static void onTotalError(Throwable t) throws Exception {
    }

    public LiveData<FitnessExerciseRecordTotal> observeTotal() {
        // Clears any total left from an earlier load before handing the LiveData to a new
        // observer.
        total.postValue(null);
        return total;
    }

    public LiveData<Integer> observeDeletedCount() {
        deletedCount.postValue(-1);
        return deletedCount;
    }

    public LiveData<List<ExerciseRecord>> getRecentTenRecords() {
        // Unlike the other loads, this returns the repository's LiveData directly, with no
        // subscription to register.
        return repository.getRecentTenExerciseRecord();
    }

    public void deleteRecord(long id) {
        Disposable disposable = repository.delete(id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postDeletedCount, ExerciseRecordViewModel::onDeleteError);
        autoDispose(disposable);
    }

    private void postDeletedCount(Integer deletedRecordCount) throws Exception {
        // Null or zero counts are dropped, so deleting an id that matched no row leaves
        // deletedCount unchanged.
        if (deletedRecordCount != null && deletedRecordCount > 0) {
            deletedCount.postValue(deletedRecordCount);
        }
    }

    public static void onDeleteError(Throwable t) throws Exception {
    }
}
