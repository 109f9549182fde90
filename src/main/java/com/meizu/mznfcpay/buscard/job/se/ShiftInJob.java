/*
 * Declares the shift-in applet job by passing the "shiftin" category, AID, order number and app
 * code to AbsAppletManageJob. It overrides only the tag and the extra info, so all run behaviour
 * is inherited from the base class.
 */
package com.meizu.mznfcpay.buscard.job.se;

import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.job.se.AbsAppletManageJob;
import com.meizu.mznfcpay.model.TsmRespModel;

/*
 *  进卡
 */
public class ShiftInJob extends AbsAppletManageJob {
    public static final String TAG = "ShiftInJob";

    private static final String CATEGORY_SHIFT_IN = "shiftin";
    public ShiftInJob(String aid, String spOrderNumber, String appCode, Response<TsmRespModel> response) {
        super(aid, CATEGORY_SHIFT_IN, response);
        this.appCode = appCode;
        this.spOrderNumber = spOrderNumber;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String getExtraInfo() {
        // No extra info is sent beyond the common fields set in the constructor.
        return null;
    }
}
