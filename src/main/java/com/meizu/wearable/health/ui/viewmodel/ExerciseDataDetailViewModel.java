/*
 * Exposes the stored detail samples of one exercise record, identified by its id, and lets them be
 * deleted. Reads pass repository results straight through: a LiveData list of details and an
 * unsubscribed Single for the average heart rate. Deletion is the only work started here; it runs
 * on the io scheduler, delivers on the main thread, and its subscription is handed to autoDispose.
 */
package com.meizu.wearable.health.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meizu.wear.base.BaseViewModel;
import com.meizu.wearable.health.data.bean.ExerciseDataDetail;
import com.meizu.wearable.health.data.repository.ExerciseDataDetailRepository;
import com.meizu.wearable.health.data.repository.ExerciseRecordRepository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ExerciseDataDetailViewModel extends BaseViewModel {
    public ExerciseDataDetailRepository exerciseDataDetailRepository;
    public ExerciseRecordRepository exerciseRecordRepository;
    public MutableLiveData<List<ExerciseDataDetail>> exerciseDataDetailsLiveData;
    /**
     * Separate from the subscriptions given to autoDispose; clearDisposables empties only this
     * container, and nothing in this class adds to it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public MutableLiveData<Integer> deleteResultLiveData;

    public ExerciseDataDetailViewModel(Application application) {
        super(application);
        exerciseDataDetailsLiveData = new MutableLiveData<>();
        exerciseDataDetailRepository = ExerciseDataDetailRepository.getInstance(application.getApplicationContext());
        exerciseRecordRepository = ExerciseRecordRepository.getInstance(application.getApplicationContext());

        deleteResultLiveData = new MutableLiveData<>();
    }

    public LiveData<List<ExerciseDataDetail>> getExerciseDataDetails(long exerciseRecordId) {
        return exerciseDataDetailRepository.getAllExerciseDataDetail(exerciseRecordId);
    }

    /**
     * Nothing runs until the caller subscribes, and the caller chooses the threads.
     */
    public Single<Short> loadAverageHeartRate(long exerciseRecordId) {
        return exerciseDataDetailRepository.getAverageHeartRate(exerciseRecordId);
    }

    public void deleteByExerciseRecordId(long exerciseRecordId) {
        // Removes the detail rows for this record id; the exercise record itself is not touched
        // here.
        autoDispose(exerciseDataDetailRepository.deleteAllByExerciseRecordId(exerciseRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        deleteResult -> onDeleteSuccess(deleteResult),
                        error -> onDeleteError(error)
                ));
    }

    public static void onDeleteSuccess(Integer deleteResult) throws Exception {

    }

    public static void onDeleteError(Throwable error) throws Exception {

    }

    public void clearDisposables() {
        disposables.clear();
    }
}
