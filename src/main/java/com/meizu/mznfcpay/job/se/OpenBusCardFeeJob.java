/*
 * Makes two amount queries for a card given by aid and appCode through the TSM proxy. It combines
 * the parsed card-coupon and recharge-coupon info into one OpenBusCardFeeInfo and delivers it on
 * the UI thread. Each reply is first read as an SnbResultModel. Only a successful reply is parsed
 * into its detail type; a failed or unreadable one records an error message instead. Cancellation
 * is checked once, before either request.
 */
package com.meizu.mznfcpay.job.se;

import com.birbit.android.jobqueue.Params;
import com.google.gson.Gson;
import com.meizu.cardwallet.buscard.model.CardCouponInfo;
import com.meizu.cardwallet.buscard.model.OpenBusCardFeeInfo;
import com.meizu.cardwallet.buscard.model.RechargeCouponInfo;
import com.meizu.cardwallet.buscard.model.SnbResultModel;
import com.meizu.cardwallet.buscard.utils.SnbResultParser;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.common.util.MeizuPayRunningException;
import com.meizu.mznfcpay.job.AbsSnowballJob;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPLog;

public class OpenBusCardFeeJob extends AbsSnowballJob<OpenBusCardFeeInfo> {

    public static final String TAG =  "OpenBusCardFeeJob";

    private String appCode;
    private String aid;

    public OpenBusCardFeeJob(String aid, String appCode, Response<OpenBusCardFeeInfo> response) {
        super(new Params(Priority.mediumPriority).groupBy(TAG).setRequiresNetwork(true), response);
        this.aid = aid;
        this.appCode = appCode;
    }

    @Override
    public void doInBackground() throws Throwable {
        // Throwing here stops the job before either proxy call is made.
        if (isCancelled()) {
            throw new MeizuPayRunningException("QueryCityAndCardListJob has been requested to cancel");
        }
        String cardCouponJson = mTsmApiProxy.queryTransactionAmountType1(aid, appCode, mAccountId);
        MPLog.d(TAG, "cardCoupon " + cardCouponJson);
        String errorMsg = null;
        CardCouponInfo cardCouponInfo = null;
        // A null reply is skipped: it yields neither info nor an error message.
        if (cardCouponJson != null) {
            SnbResultModel snbResultModel = new Gson().fromJson(cardCouponJson, SnbResultModel.class);
            if (snbResultModel == null) {
                // Gson returns null for an empty string, which reaches this branch and sets a
                // generic localized message.
                errorMsg = MeizuPayApp.get().getString(R.string.error_msg_unknow);
            } else if (snbResultModel.isSuccess()) {
                cardCouponInfo = SnbResultParser.parseSnbObject(cardCouponJson, CardCouponInfo.class);
            } else {
                errorMsg = snbResultModel.getResultMsg();
            }
        }

        // The second query runs even if the first one failed.
        String rechargeCouponJson = mTsmApiProxy.queryTransactionAmountType2(aid, appCode, mAccountId);
        MPLog.d(TAG, "rechargeCoupon " + rechargeCouponJson);
        RechargeCouponInfo rechargeCouponInfo = null;
        // An error here overwrites one from the first query, so when both fail only the second
        // message is kept.
        if (rechargeCouponJson != null) {
            SnbResultModel snbResultModel = new Gson().fromJson(rechargeCouponJson, SnbResultModel.class);
            if (snbResultModel == null) {
                errorMsg = MeizuPayApp.get().getString(R.string.error_msg_unknow);
            } else if (snbResultModel.isSuccess()) {
                rechargeCouponInfo = SnbResultParser.parseSnbObject(rechargeCouponJson, RechargeCouponInfo.class);
            } else {
                errorMsg = snbResultModel.getResultMsg();
            }
        }
        // Either info may be null, so callers have to check errMsg to tell a failure from an empty
        // result.
        data = new OpenBusCardFeeInfo(cardCouponInfo, rechargeCouponInfo);
        data.errMsg = errorMsg;
        deliverResponseOnUiThread();
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
