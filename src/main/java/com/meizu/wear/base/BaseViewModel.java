/*
 * A ViewModel base that runs work on the Rx io scheduler or the Android main thread, with an
 * optional delay. Each scheduled task is tracked in one composite, so onCleared cancels any task
 * not yet run. Tasks remove themselves from the composite when they finish, so it holds only
 * pending or running work plus anything passed to autoDispose.
 */
package com.meizu.wear.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BaseViewModel extends AndroidViewModel {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void autoDispose(Disposable... disposable) {
        compositeDisposable.addAll(disposable);
    }

    /**
     * postDelay is in milliseconds, and zero schedules with no delay.
     */
    public void io(Runnable runnable, long postDelay) {
        schedule(Schedulers.io(), runnable, postDelay);
    }

    public void io(Runnable runnable) {
        io(runnable, 0);
    }

    @Override
    public void onCleared() {
        compositeDisposable.dispose();
        super.onCleared();
    }

    public void postOnMainThread(Runnable runnable, long postDelay) {
        schedule(AndroidSchedulers.mainThread(), runnable, postDelay);
    }

    private void schedule(Scheduler scheduler, final Runnable runnable, long postDelay) {
        // The holder is added to the composite before the task is scheduled. If it were added
        // afterwards, a task that finished at once would delete it first, and the later add would
        // leave it in the composite for good.
        final SerialDisposable task = new SerialDisposable();
        compositeDisposable.add(task);
        task.replace(scheduler.scheduleDirect(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    // This sits in finally so the entry is dropped even if the runnable throws.
                    // CompositeDisposable.delete removes the entry without disposing it.
                    compositeDisposable.delete(task);
                }
            }
        }, postDelay, TimeUnit.MILLISECONDS));
    }

    public void postOnMainThread(Runnable runnable) {
        postOnMainThread(runnable, 0);
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }
}
