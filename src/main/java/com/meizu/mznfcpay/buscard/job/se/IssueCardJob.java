/*
 * Issues a bus card on the secure element and keeps the local card row and its trade in step.
 * doInBackground marks both as in progress, then queries the applet; if it is already
 * personalized, the job reports success without further calls. Otherwise it runs the amsd command
 * through manageAppletWithoutExtra and, only if that succeeds, sends the issue request built with
 * AppletManageRequest. Every failure path marks card and trade failed, the issue success path
 * marks the card status, and each path that returns normally ends in one deliverResponse. DbgUtils
 * flags can short-circuit all this with a fixed result after four seconds.
 */
package com.meizu.mznfcpay.buscard.job.se;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.model.CardQueryEntity;
import com.meizu.mznfcpay.buscard.trade.TradeDaoImpl;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.common.util.ThreadUtils;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.job.se.AbsAppletManageJob;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.model.TsmRespParser;
import com.meizu.mznfcpay.utils.AppletManageRequest;
import com.mzpay.log.MPFileLog;

public class IssueCardJob extends AbsAppletManageJob {
    private static final String TAG = "IssueCardJob";

    private static final String CATEGORY_ISSUE = "issuecard";
    private static final String CATEGORY_LOAD = "load";
    private CardDaoImpl mCardDao;
    private TradeDaoImpl mTradeDao;
    /**
     * Stays -1 until setOrderAmount is called and goes into the issue request as it is.
     */
    private int orderAmount = -1;

    private String phoneNumber;
    /**
     * Holds the same value as spOrderNumber and is the key for every trade status update.
     */
    private String orderNo;
    private String amsdCmd;
    private String amsdAid;
    public IssueCardJob(String aid, String spOrderNo, String appCode, String phoneNumber, String amsdCmd,
                        String amsdAid, Response<TsmRespModel> response) {
        super(aid, CATEGORY_ISSUE, response);
        this.orderNo = spOrderNo;
        this.appCode = appCode;
        this.phoneNumber = phoneNumber;
        this.spOrderNumber = spOrderNo;
        this.amsdCmd = amsdCmd;
        this.amsdAid = amsdAid;
        mCardDao = new CardDaoImpl(MeizuPayApp.get());
        mTradeDao = new TradeDaoImpl(MeizuPayApp.get());
    }

    /**
     * Sets the activate status column to 5 and the trade to "3" with status "1001".
     */
    private void markIssueCardFailed() {
        ContentValues values = new ContentValues(1);
        values.put("card_activate_status", 5);
        mCardDao.updateCardByAid(aid, values);
        mTradeDao.updateTradeStatus(orderNo, "3", "1001");
    }

    /**
     * Passes 1 and -1 to updateCardStatus and, unlike the failure path, leaves the trade row as
     * markIssueCardOnGoing set it.
     */
    private void markIssueCardSuccess() {
        mCardDao.updateCardStatus(aid,1,-1);
    }

    private void markIssueCardOnGoing() {
        ContentValues values = new ContentValues(1);
        values.put("card_activate_status", 1);
        mCardDao.updateCardByAid(aid, values);
        mTradeDao.updateTradeStatus(orderNo, "3", "10000001");
    }

    @Override
    public void doInBackground() throws Throwable {
        // Runs first, so card and trade already show progress if a later call throws.
        markIssueCardOnGoing();

        if (DbgUtils.debugBusBuyIssueFail) {
            data = TsmRespModel.newFailedInstance("DEV test");
            ThreadUtils.sleep(4000);
            markIssueCardFailed();
            deliverResponse();
            return;
        } else if (DbgUtils.debugBusBuyUi) {
            data = TsmRespModel.newSuccessInstance("DEV OK");
            ThreadUtils.sleep(4000);
            markIssueCardSuccess();
            deliverResponse();
            return;
        }

        String queryResult = mTsmApiProxy.queryCardInfo(aid,"card_number",
                "balance");
        CardQueryEntity cardQueryEntity = TsmRespParser.parseWithClass(queryResult,CardQueryEntity.class);
        // Stays "0" unless the entity parses and reports personalized; a null parse counts as not
        // personalized.
        String status = "0";
        if(cardQueryEntity != null){
            if(cardQueryEntity.hasPersonalized()){
                status = "2";
            }
        }
        if("2".equals(status)){
            // An already personalized card is reported as success without touching the card or
            // trade rows again, so they keep the ongoing values.
            data = TsmRespModel.newSuccessInstance("INSTALLED_ADN_PERSO");
        }else{
            String amsdResult = mTsmApiProxy.manageAppletWithoutExtra(amsdCmd, amsdAid, mAccountId, null, null, null);
            TsmRespModel amsdtsm = new Gson().fromJson(amsdResult, TsmRespModel.class);
            // A null or failed amsd reply stops the issue; data becomes the failed model, or null
            // when parsing failed.
            if(amsdtsm == null || !amsdtsm.isSuccess()){
                data = amsdtsm;
                if(amsdtsm == null){
                    MPFileLog.logArgs("[INSTALLED_NOT_PERSO] create amsd fail:"+amsdResult);
                }else if(!amsdtsm.isSuccess()){
                    MPFileLog.logArgs("[INSTALLED_NOT_PERSO] create amsd fail:"+data.getResultMsg());
                }
                markIssueCardFailed();
                deliverResponse();
                return;
            }
            MPFileLog.logArgs("[NOT_INSTALLED] issue card start.spOrderNumber:"+spOrderNumber);
            // getExtraInfo adds the phone number as mob_num JSON, or null when none was given.
            String jsonResult = mTsmApiProxy.manageApplet(AppletManageRequest.create()
                    .setActionType(CATEGORY_ISSUE)
                    .setAid(aid)
                    .setAccountId(mAccountId)
                    .setSpOrderNo(spOrderNumber)
                    .setCityCode(appCode)
                    .setExtraInfo(getExtraInfo())
                    .setOrderAmount(orderAmount));

            MPFileLog.logArgs("[NOT_INSTALLED] issue card result:"+jsonResult);
            Gson jsonParser = new Gson();
            data = jsonParser.fromJson(jsonResult, TsmRespModel.class);
            // Null and failed replies are handled alike and differ only in what is logged.
            if(data == null){
                markIssueCardFailed();
                MPFileLog.logArgs("[NOT_INSTALLED] issue card fail:"+jsonResult);
            }else if(!data.isSuccess()){
                markIssueCardFailed();
                MPFileLog.logArgs("[NOT_INSTALLED] issue card fail:"+data.getResultMsg());
            }else{
                markIssueCardSuccess();
            }
        }
        deliverResponse();
    }
    @Override
    public String getExtraInfo() {
        // Example: phoneNumber "123" gives {"mob_num":"123"}, while null or empty gives null.
        if (phoneNumber != null && phoneNumber.length() > 0) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("mob_num", phoneNumber);
            return jsonObject.toString();
        }
        return null;
    }

    public IssueCardJob setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
        return this;
    }

    @Override
    public String getTag() {
        // The tag is TAG followed directly by the AID with no separator.
        return TAG + aid;
    }

}
