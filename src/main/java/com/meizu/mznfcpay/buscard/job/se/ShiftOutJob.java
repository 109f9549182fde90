/*
 * Builds a job for the shiftout applet-management category for one applet AID, storing the order
 * number and app code in fields inherited from the base job; the base class does the work. It
 * never retries after a throwable and reports no extra info.
 */
package com.meizu.mznfcpay.buscard.job.se;

import com.birbit.android.jobqueue.RetryConstraint;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.job.se.AbsAppletManageJob;
import com.meizu.mznfcpay.model.TsmRespModel;

public class ShiftOutJob extends AbsAppletManageJob {
    public static final String TAG = "ShiftOutJob";
    private static final String CATEGORY_SHIFT_OUT = "shiftout";
    /**
     * The two assignments run after the super call, so they set inherited fields that the base
     * constructor cannot have seen.
     */
    public ShiftOutJob(String aid, String spOrderNumber, String appCode,
                       Response<TsmRespModel> response){
        super(aid, CATEGORY_SHIFT_OUT, response);
        this.spOrderNumber = spOrderNumber;
        this.appCode = appCode;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        return new RetryConstraint(false);
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public String getTag() {
        return TAG;
    }

}
