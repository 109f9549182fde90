/*
 * Shows exercise-duration data once the first and last stored records are known. The view model is
 * created in onCreateView, and the load starts in onViewCreated. loadDurations fetches both
 * records off the main thread and hands them, on the main thread, to the onDurationsReady hook.
 * Subclasses override that hook.
 */
package com.meizu.wearable.health.ui.fragment.health.exerciseduration;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.data.bean.ExerciseDuration;
import com.meizu.wearable.health.ui.viewmodel.ExerciseDurationViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ExerciseDurationBaseFragment extends BaseFragment {
    /**
     * Created in onCreateView before the base view is built, so it exists by the time
     * onViewCreated starts the load.
     */
    protected ExerciseDurationViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(ExerciseDurationViewModel.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadDurations();
    }

    /**
     * Hook for subclasses; the base version does nothing. It runs on the main thread after both
     * records have arrived.
     */
    public void onDurationsReady(ExerciseDuration first, ExerciseDuration last) {
        // override
    }

    private void onDurationsLoaded(final Pair<ExerciseDuration, ExerciseDuration> pair) throws Exception {
        onDurationsReady(pair.first, pair.second);
    }

    /**
     * Each source's error is replaced by a record stamped with the current time, so Single.zip
     * still emits a pair. The work subscribes on the io scheduler, delivers on the main thread,
     * and the subscription is handed to autoDispose.
     */
    private void loadDurations() {
        // On error, fall back to a record stamped with the current time
        Function<Throwable, ExerciseDuration> defaultValue =
                t -> {
                    ExerciseDuration duration = new ExerciseDuration();
                    duration.setTime(System.currentTimeMillis());
                    return duration;
                };
        autoDispose(
                Single.zip(
                        viewModel.getFirstRecord().onErrorReturn(defaultValue),
                        viewModel.getLastRecord().onErrorReturn(defaultValue),
                        (first, last) -> Pair.create(first, last))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDurationsLoaded));
    }
}
