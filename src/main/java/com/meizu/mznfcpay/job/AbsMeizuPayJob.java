/*
 * Base for background jobs that hand a typed result to a Response on the main thread. Subclasses
 * do their work in doInBackground, store the outcome in data and post it with
 * deliverResponseOnUiThread. A thrown error is never retried and triggers onCancel instead, which
 * posts whatever data holds, possibly null. Calling cancel drops the response, so any later
 * delivery is only logged.
 */
package com.meizu.mznfcpay.job;

import android.os.Handler;
import android.os.Looper;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.mzpay.log.MPLog;

public abstract class AbsMeizuPayJob<T> extends Job {

    public Response<T> mResponse;
    public T data;
    private boolean mCanceledByUser = false;

    private Handler mUiHandler = new Handler(Looper.getMainLooper());

    public AbsMeizuPayJob(Params params) {
        this(params, null);
    }

    public AbsMeizuPayJob(Params params, Response<T> response) {
        super(params);
        // getTag runs here, before the subclass constructor body, so implementations must not
        // depend on instance fields; the tag is what cancelByTags matches.
        params.addTags(getTag());
        this.mResponse = response;
    }

    public void cancel() {
        MPLog.logTaggedDebug(getTag(), "cancel()");
        mCanceledByUser = true;
        mResponse = null;
    }

    public void deliverResponse() {
        if (!mCanceledByUser) {
            // Read into a local so a cancel clearing the field between the check and the call
            // cannot cause a null dereference.
            Response<T> response = mResponse;
            if (response != null) {
                response.onResponse(data);
                return;
            }
        }
        MPLog.logTaggedDebug(getTag(), "deliverResponse:" + mResponse + " mCanceledByUser: " + mCanceledByUser);
    }

    public void deliverResponseOnUiThread() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                deliverResponse();
            }
        });
    }

    public abstract void doInBackground() throws Throwable;

    public boolean isCanceledByUser() {
        return mCanceledByUser;
    }

    @Override
    public void onAdded() {
        MPLog.logTaggedDebug(getTag(), "onAdded");
    }

    @Override
    public void onCancel(int reason, Throwable throwable) {
        MPLog.logTaggedDebug(getTag(), "onCancel");
        deliverResponseOnUiThread();
    }

    @Override
    public void onRun() throws Throwable {
        MPLog.logTaggedDebug(getTag(), "onRun() in...");
        doInBackground();
        MPLog.logTaggedDebug(getTag(), "onRun() !!!");
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        MPLog.logTaggedDebug(getTag(), "shouldReRunOnThrowable");
        return RetryConstraint.CANCEL;
    }

    public abstract String getTag();
}
