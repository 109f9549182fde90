/*
 * Gives each pay screen one reused loading dialog behind several show and hide aliases, a chain of
 * back methods that subclasses can cut into, and main-thread posting through one handler. The
 * handler and the subscription set live as long as the activity, and onDestroy clears both, so
 * queued work and live subscriptions do not outlast the screen.
 */
package com.meizu.wear.meizupay;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the pay screens: the action bar's up button, one loading dialog, back handling that
 * screens can take over, a main-thread handler and the screen's Rx subscriptions.
 */
public class TmpBaseActivity extends AppCompatActivity {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // The bar is null when the theme has none, and the up arrow is then not shown.
        if (useDefaultActionBar() && actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Screens that take over the screen's default handling return false. */
    public boolean isDefaultBehaviorEnabled() {
        return true;
    }

    /** Screens that set up their own action bar return false. */
    public boolean useDefaultActionBar() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, so it passes the same overridable chain as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /** Back, from the key or the up button; screens busy with a card keep the user here. */
    public void handleBackPressed() {
        // A subclass that overrides a link and does not call the next one keeps the user on the
        // screen.
        onBackAction();
    }

    public void onBackAction() {
        onBackPressed2();
    }

    /**
     * onBackPressed is overridden here, so this is the only path to the framework's default back.
     */
    public void onBackPressed2() {
        super.onBackPressed();
    }

    public void showLoading(String message) {
        // Showing a dialog on a finishing or destroyed activity fails, so the call is dropped
        // then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * This and the other aliases below all end in showLoading or hideLoading, so they share the
     * one dialog.
     */
    public void dismissLoading() {
        hideLoading();
    }

    public void showProgress(String message) {
        showLoading(message);
    }

    public void hideProgress() {
        hideLoading();
    }

    public void showProgressDialog(String message) {
        showLoading(message);
    }

    public void hideProgressDialog() {
        hideLoading();
    }

    public void showWaitingDialog() {
        showLoading(getString(R.string.processing));
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public void runOnUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        // A null token removes every pending runnable and message, delayed ones included.
        handler.removeCallbacksAndMessages(null);
        disposables.dispose();
        super.onDestroy();
    }
}
