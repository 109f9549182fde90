/*
 * Generic base for secure-element jobs; it only forwards params and the response to
 * AbsSnowballJob.
 */
package com.meizu.mznfcpay.job.se;

import com.birbit.android.jobqueue.Params;
import com.meizu.mznfcpay.job.AbsSnowballJob;
import com.meizu.mznfcpay.job.Response;

public abstract class AbsSeAccessJob<T> extends AbsSnowballJob<T> {
    public AbsSeAccessJob(Params params, Response<T> response) {
        super(params, response);
    }
}
