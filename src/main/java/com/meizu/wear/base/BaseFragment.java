/*
 * A Fragment base that ties UI-thread work and Rx subscriptions to the fragment's lifetime. Posts
 * go through a main-looper Handler that drops messages once the host activity is gone or the
 * fragment is detached. Work can be held until the next resume, and each disposable handed over is
 * disposed in onDestroy. Page start and stop are reported to the usage stats proxy under the
 * subclass's simple name.
 */
package com.meizu.wear.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meizu.statsapp.v3.UsageStatsProxy3;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {

    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            // The check runs when a message is delivered, not only when it is posted. A delayed
            // message whose activity finished, or whose fragment was detached, in the meantime is
            // dropped instead of run.
            if (!isActivityAlive() || !isAdded()) return;
            super.dispatchMessage(msg);
        }
    };
    /**
     * Filled by runAfterResumed while the fragment is not resumed, and emptied in onResume.
     */
    private final List<Runnable> runAfterResumed = new ArrayList<>();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public boolean isActivityAlive() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public void onDestroy() {
        // A null token matches every pending message and callback, so all queued UI work is
        // cleared before the subscriptions are disposed.
        uiHandler.removeCallbacksAndMessages(null);
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queued runnables run in the order they were added, and the list is then cleared so none
        // runs twice on a later resume.
        for (Runnable runnable : runAfterResumed) {
            if (runnable != null) {
                runnable.run();
            }
        }
        runAfterResumed.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        UsageStatsProxy3.getInstance().onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        UsageStatsProxy3.getInstance().onPageStop(getClass().getSimpleName());
    }

    public void postOnUiThread(Runnable runnable) {
        // When the activity is gone or the fragment is not added, the runnable is dropped without
        // notice rather than queued.
        if (!isActivityAlive() || !isAdded()) return;
        uiHandler.post(runnable);
    }

    public void runAfterResumed(Runnable runnable) {
        if (runnable == null) return;
        // A null runnable is ignored. If the fragment is resumed, the runnable runs at once on the
        // caller's thread; otherwise it waits for the next onResume.
        if (isResumed()) runnable.run();
        else runAfterResumed.add(runnable);
    }

    public void postOnUiThread(Runnable runnable, long postDelayMillis) {
        if (!isActivityAlive() || !isAdded()) return;
        uiHandler.postDelayed(runnable, postDelayMillis);
    }

    public void autoDispose(Disposable... disposable) {
        // After onDestroy has disposed the composite, RxJava's CompositeDisposable disposes any
        // further additions immediately.
        compositeDisposable.addAll(disposable);
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    public void removeOnUiThread(Runnable runnable) {
        // Removes pending posts of this exact runnable instance only. It does not touch the resume
        // queue.
        uiHandler.removeCallbacks(runnable);
    }
}
