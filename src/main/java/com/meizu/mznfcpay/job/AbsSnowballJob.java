/*
 * Base for background jobs that first resolve an account token into mAccountId and then run
 * doInBackground, with a shared TsmApiProxy instance for subclasses. Results go out through the
 * data field and a main-thread post, as in the other job base; any error cancels the job without
 * retry, and onCancel posts a delivery too. Because deliverResponse clears mResponse after its
 * first call and posts run in order on the main looper, a job that delivers and then fails still
 * reaches its listener only once.
 */
package com.meizu.mznfcpay.job;

import android.os.Handler;
import android.os.Looper;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.meizu.mznfcpay.account.FlymeTokenCache;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.utils.FlymeEnviroment;
import com.meizu.mznfcpay.utils.TsmApiProxy;
import com.mzpay.log.MPLog;

public abstract class AbsSnowballJob<T> extends Job{
    private static final String TAG = "SnowballJob";
    public Handler mUiHandler;
    public Response<T> mResponse;
    public T data;
    public String mAccountId;
    public TsmApiProxy mTsmApiProxy;

    public AbsSnowballJob(Params params, Response<T> response) {
        super(params);
        params.addTags(getTag());
        // Bound to the main looper, so deliveries run on the UI thread. A plain handler keeps the
        // posted answer: nothing holds a finished job, so a weak one could lose it to a GC.
        mUiHandler = new Handler(Looper.getMainLooper());
        mTsmApiProxy = TsmApiProxy.getInstance();
        mResponse = response;
    }

    public abstract void doInBackground() throws Throwable;

    public abstract String getTag();


    public void deliverResponse() {
        if (mResponse != null) {
            mResponse.onResponse(data);
            mResponse = null;
        }
    }

    public void deliverResponseOnUiThread() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                deliverResponse();
            }
        });
    }

    @Override
    public void onAdded() {
        MPLog.logTaggedDebug(getTag(), "onAdded");
    }

    @Override
    public void onCancel(int i, Throwable throwable) {
        MPLog.logTaggedDebug(getTag(), "onCancel reason: " + i);
        if (throwable != null) {
            throwable.printStackTrace();
        }
        deliverResponseOnUiThread();
    }

    @Override
    public void onRun() throws Throwable {
        // When signed in, a token is fetched from the provider, otherwise the stored cached token
        // is used; if either lookup throws, doInBackground is skipped and the job ends through
        // onCancel with data unset.
        if (FlymeEnviroment.isLogined()) {
            mAccountId = new FlymeTokenProvider().getTokenQuietly(false);
        } else {
            mAccountId = FlymeTokenCache.getInstance().getStoredToken();
        }
        doInBackground();
        MPLog.logTaggedDebug(getTag(), "onFinish");
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        MPLog.logTaggedDebug(getTag(), "shouldReRunOnThrowable");
        return RetryConstraint.CANCEL;
    }
}
