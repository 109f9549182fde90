/*
 * Checks whether an applet can be shifted out. It first queries all order records for the account
 * and app code and scans the orders made after the last open. Any unfinished order delivers a
 * failure result right away and skips the secure element. Otherwise the base applet-management
 * flow runs, and a null or unsuccessful result becomes an SEJobException. Orders with status
 * "1011" do not block the check; they only set a flag that deliverResponse turns into a true data
 * value on the result.
 */
package com.meizu.mznfcpay.buscard.job.se;

import com.google.gson.Gson;
import com.meizu.mznfcpay.buscard.trade.OrderInfo;
import com.meizu.mznfcpay.buscard.trade.OrderListModel;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.job.se.AbsAppletManageJob;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.model.TsmRespParser;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.List;

public class VerifyShiftJob extends AbsAppletManageJob {
    public static final String TAG = "VerifyShiftJob";
    private static final String CATEGORY = "verifyShift";
    /**
     * Set during doInBackground and read later in deliverResponse, so it must be set before any
     * delivery happens.
     */
    private boolean hasShiftOutFailedOrder = false;

    public VerifyShiftJob(String aid, String appCode, Response<TsmRespModel> response){
        super(aid, CATEGORY, response);
        this.appCode = appCode;
    }

    @Override
    public void deliverResponse() {
        // 有迁出失败的订单时设置标记，用于区分
        if (data != null && hasShiftOutFailedOrder) {
            data.setData(true);
        }
        super.deliverResponse();
    }

    @Override
    public void doInBackground() throws Throwable {
        MPLog.logInfoTagged(TAG, "checking failed orders");
        String respMsg = mTsmApiProxy.queryOrderRecordsDefault(
                aid, mAccountId, appCode, "all"
        );
        MPLog.logInfoTagged(TAG, "orderJson: " + respMsg);
        TsmRespModel model = new Gson().fromJson(respMsg, TsmRespModel.class);
        // Stays null when the response is missing or not successful. It becomes an empty list when
        // the order list itself fails to parse, so the two cases are logged differently.
        List<OrderInfo> listNewest = null;
        if (model != null && model.isSuccess()) {
            OrderListModel orderListModel = TsmRespParser.parseWithClass(respMsg, OrderListModel.class);
            if (orderListModel != null) {
                listNewest = orderListModel.getOrdersAfterLastOpen();
            } else {
                listNewest = new ArrayList<>();
            }
        }

        boolean abnormalOrderFound = false;
        if (listNewest != null) {
            MPLog.logInfoTagged(TAG, "listNewest size: " + listNewest.size());
            if (listNewest.size() > 0) {
                for (OrderInfo orderInfo : listNewest) {
                    // This status is tested first, so such an order is never also counted as
                    // unfinished.
                    if ("1011".equals(orderInfo.orderStatus)) {
                        // 迁出失败
                        hasShiftOutFailedOrder = true;
                    } else if (orderInfo.isUnFinished()) {
                        abnormalOrderFound = true;
                    }
                }
            }
            MPLog.logInfoTagged(TAG, "abnormalOrderFound : "  + abnormalOrderFound
            + ", hasShiftOutFailedOrder: " + hasShiftOutFailedOrder);
        } else {
            MPLog.logInfoTagged(TAG, "listNewest null");
        }

        if (abnormalOrderFound) {
            // 有未完成的订单，直接返回fail状态
            MPLog.logInfoTagged(TAG, "failed orders found");
            data = TsmRespModel.newFailedInstance("有未完成订单，暂不可迁出");
            deliverResponse();
        } else {
            MPLog.logInfoTagged(TAG, "no failed orders, checking SE");
            // 無未完成訂單, 繼續去 SE 發起認證
            super.doInBackground();
            // The base flow fills data; both checks turn a missing or failed result into an
            // exception carrying its message.
            if (data == null) {
                throw new SEJobException("t is null");
            }
            if (!data.isSuccess()) {
                throw new SEJobException(data.getResultMsg());
            }

        }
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
