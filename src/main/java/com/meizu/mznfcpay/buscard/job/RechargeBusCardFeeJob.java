/*
 * Queries transaction amount data for a card through queryTransactionAmountType2 and delivers it
 * as a RechargeCouponInfo on the UI thread. Failures are turned into a RechargeCouponInfo that
 * carries only an error message.
 */
package com.meizu.mznfcpay.buscard.job;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.google.gson.Gson;
import com.meizu.cardwallet.buscard.model.RechargeCouponInfo;
import com.meizu.cardwallet.buscard.model.SnbResultModel;
import com.meizu.cardwallet.buscard.utils.SnbResultParser;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.job.AbsSnowballJob;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.wear.meizupay.R;

public class RechargeBusCardFeeJob extends AbsSnowballJob<RechargeCouponInfo> {

    public static final String TAG = "RechargeBusCardFeeJob";
    private String aid;
    private String appCode;

    public RechargeBusCardFeeJob(String aid, String appCode, Response<RechargeCouponInfo> callback) {
        super(new Params(Priority.mediumPriority).groupBy(TAG).setRequiresNetwork(true), callback);
        this.aid = aid;
        this.appCode = appCode;

    }

    @Override
    public void doInBackground() throws Throwable {
        String resultStr = mTsmApiProxy.queryTransactionAmountType2(aid, appCode, mAccountId);
        String resultMsg = null;
        // A null reply, or one that parses to null, leaves both data and resultMsg null; a
        // non-success reply keeps the server's message.
        if (resultStr != null){
            SnbResultModel resultModel = (new Gson()).fromJson(resultStr, SnbResultModel.class);
            if (resultModel != null) {
                if (!resultModel.isSuccess()){
                    resultMsg = resultModel.getResultMsg();
                }else{
                    data = SnbResultParser.parseSnbObject(resultStr, RechargeCouponInfo.class);
                }
            }
        }


        // After this block data is never null. It holds either the parsed info or a new
        // RechargeCouponInfo whose errMsg is the server message, or the generic unknown-error
        // string when that message is empty.
        if (data == null){
            if (TextUtils.isEmpty(resultMsg)){
                resultMsg = MeizuPayApp.get().getString(R.string.error_msg_unknow);
            }
            data = new RechargeCouponInfo();
            data.errMsg = resultMsg;
        }
        deliverResponseOnUiThread();
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
