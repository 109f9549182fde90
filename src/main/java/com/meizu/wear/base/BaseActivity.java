/*
 * Gives activities a shared lifecycle base with three parts: a main-thread handler that only
 * delivers while the activity is alive, a list of tasks run on the next resume, and an RxJava
 * container that is disposed on destroy. onResume sets resumed and drains pendingTasks, onPause
 * clears the flag, and onDestroy removes handler work and disposes subscriptions before calling
 * super. onStart and onStop report the concrete class's simple name to a usage-stats proxy.
 */
package com.meizu.wear.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meizu.statsapp.v3.UsageStatsProxy3;

import flyme.support.v7.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
   // Messages are dropped once the activity is finishing or destroyed.
   public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void dispatchMessage(Message msg) {
         if (BaseActivity.this.isActivityAlive()) {
            super.dispatchMessage(msg);
         }

      }
   };
   /**
    * This is set after super.onResume and cleared before super.onPause, so it reads false during
    * both super calls.
    */
   public boolean resumed = false;
   public final List<Runnable> pendingTasks = new ArrayList<>();
   public final CompositeDisposable disposables = new CompositeDisposable();

   @Override
   public void onBackPressed() {
      // super may already have finished the activity; the check keeps finish from being called
      // twice.
      // A popped fragment or a back callback that handles the press keeps the activity open.
      boolean atRoot = !this.getOnBackPressedDispatcher().hasEnabledCallbacks();
      super.onBackPressed();
      if (atRoot && this.isActivityAlive()) {
         this.finish();
      }

   }

   @Override
   public void onDestroy() {
      // Passing a null token removes every pending post, including delayed ones. Dispose then
      // cancels each added Disposable, and anything added to the container after this point is
      // disposed at once.
      this.mainHandler.removeCallbacksAndMessages(null);
      this.disposables.dispose();
      super.onDestroy();
   }

   @Override
   public void onPause() {
      this.resumed = false;
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.resumed = true;

      // Tasks run in the order they were added, and null entries are skipped. A task must not
      // change pendingTasks, because the for-each iterator stays live until the loop ends.
      for (Runnable r : this.pendingTasks) {
         if (r != null) {
            r.run();
         }
      }

      this.pendingTasks.clear();
   }

   @Override
   public void onStart() {
      super.onStart();
      UsageStatsProxy3.getInstance().onPageStart(this.getClass().getSimpleName());
   }

   @Override
   public void onStop() {
      super.onStop();
      UsageStatsProxy3.getInstance().onPageStop(this.getClass().getSimpleName());
   }

   /**
    * When the activity is finishing or destroyed, the runnable is never queued at all, rather than
    * being dropped later at dispatch.
    */
   public final void postToMain(Runnable runnable) {
      if (this.isActivityAlive()) {
         this.mainHandler.post(runnable);
      }

   }

   public void postToMainDelayed(Runnable runnable, long delay) {
      if (this.isActivityAlive()) {
         this.mainHandler.postDelayed(runnable, delay);
      }

   }

   public void addDisposables(Disposable... disposable) {
      this.disposables.addAll(disposable);
   }

   public boolean isActivityAlive() {
      return !this.isFinishing() && !this.isDestroyed();
   }

   /**
    * This only cancels posts that have not run yet, and the caller must pass the same Runnable
    * instance that was handed to postToMain or postToMainDelayed.
    */
   public void removePendingCallback(Runnable runnable) {
      this.mainHandler.removeCallbacks(runnable);
   }
}
