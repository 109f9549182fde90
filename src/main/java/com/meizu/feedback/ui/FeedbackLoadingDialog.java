/*
 * Extends LoadingDialog with an optional timeout. setTimeOut stores a duration and a listener, and
 * each onStart schedules a task on a single-thread executor that posts a message to LDHandler
 * after that many milliseconds. LDHandler then dismisses the dialog and calls the listener with
 * the dialog's style. onStop cancels the pending task and onDetachedFromWindow shuts the executor
 * down.
 */
package com.meizu.feedback.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.meizu.common.app.LoadingDialog;
import com.meizu.feedback.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FeedbackLoadingDialog extends LoadingDialog {
    public static final int STYLE_BLACK = 0;
    public static final int STYLE_TRANSPARENT = 1;
    public static final String SUB_TAG = "FeedbackLoadingDialog";
    /**
     * 0 means no timer is scheduled.
     */
    private long mTimeOut = 0;
    private OnTimeOutListener mTimeOutListener = null;
    private ScheduledExecutorService mScheduledExecutorService = null;
    private ScheduledFuture mScheduledFuture = null;
    /**
     * The one-argument constructor leaves this at 0, which is STYLE_BLACK.
     */
    private int mDialogStyle;
    /**
     * One per instance, created by the constructor.
     */
    private LDHandler mHandler;

    public static FeedbackLoadingDialog createFeedbackLoadingDialog(Context context, long timeOut, OnTimeOutListener onTimeOutListener) {
        FeedbackLoadingDialog loadingDialog = new FeedbackLoadingDialog(context);
        // A timeout of 0 skips setTimeOut, leaving the dialog without a timer.
        if (timeOut != 0) {
            loadingDialog.setTimeOut(timeOut, onTimeOutListener);
        }
        return loadingDialog;
    }

    public FeedbackLoadingDialog(Context context) {
        super(context);
        // Handler() binds to the looper of the constructing thread, which is where timeout
        // messages are handled.
        mHandler = new LDHandler(this);
        init(context);
    }

    public FeedbackLoadingDialog(Context context, int dialogStyle) {
        super(context);
        mDialogStyle = dialogStyle;
        mHandler = new LDHandler(this);
        init(context);
    }

    private void init(Context context) {
        initDialogStyle();
    }

    private void initDialogStyle() {
        // Cancel events are routed to the dialog's onBackPressed.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onBackPressed();
            }
        });
        switch (mDialogStyle) {
            // The black style blocks both back and outside taps; the transparent style blocks
            // outside taps but allows back, with lighter text on a transparent background.
            case STYLE_BLACK:
                setCanceledOnTouchOutside(false);
                setCancelable(false);
                break;
            case STYLE_TRANSPARENT:
                setCanceledOnTouchOutside(false);
                setMessageTextColorResource(R.color.black_text_color_30);
                setBackgroundDrawableResource(R.color.transparent);
                setCancelable(true);
                break;
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the field after shutdown means a later onStart creates a new executor.
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdown();
            mScheduledExecutorService = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start schedules a fresh task and replaces mScheduledFuture, so mTimeOut must be set
        // before show for a timer to run.
        if (mTimeOut != 0) {
            if (mScheduledExecutorService == null) {
                mScheduledExecutorService = new ScheduledThreadPoolExecutor(1);
            }
            // after the timeout, the handler dismisses the dialog on the main thread
            mScheduledFuture = mScheduledExecutorService.schedule(new Runnable() {
                @Override
                public void run() {
                    Message message = mHandler.obtainMessage();
                    mHandler.sendMessage(message);
                }
            }, mTimeOut, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mScheduledFuture != null) {
            // Cancels a pending timeout so a dialog stopped before the deadline is not dismissed
            // later and its listener is not called.
            mScheduledFuture.cancel(true);
        }
    }


    public void setTimeOut(long timeOut, OnTimeOutListener onTimeOutListener) {
        mTimeOut = timeOut;
        // A null listener keeps the one already stored, so the duration can change without losing
        // it.
        if (onTimeOutListener != null) {
            mTimeOutListener = onTimeOutListener;
        }
    }


    static public class LDHandler extends Handler {
        /**
         * Weak, so a pending message does not keep the dialog reachable.
         */
        public WeakReference<FeedbackLoadingDialog> mReference;

        public LDHandler(FeedbackLoadingDialog loadingDialog) {
            mReference = new WeakReference<FeedbackLoadingDialog>(loadingDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            FeedbackLoadingDialog loadingDialog = mReference.get();
            loadingDialog.dismiss();
            if (null != loadingDialog.mTimeOutListener) {
                loadingDialog.mTimeOutListener.onTimeOut(loadingDialog, loadingDialog.mDialogStyle);
            }
        }
    }


    public interface OnTimeOutListener {
        void onTimeOut(FeedbackLoadingDialog dialog, int style);
    }
}
