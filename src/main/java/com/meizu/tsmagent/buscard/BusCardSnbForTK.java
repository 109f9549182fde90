/*
 * Base for bus cards issued through SnowballManager's wallet provider in two provider calls,
 * appletManage then issueCard, each sent as JSON built by JsonUtil. Subclasses set subtitle,
 * issuer, spId and the order response, and call init. They then build the parameters with
 * buildAppletManageParam and buildPersoParam, store them with the setters, and run the two calls.
 * Each call parses result_code and hands the code and reply string to an ITaskCallback before
 * returning. getSeCardList reports SE state first, so a subclass can skip issuing.
 */
package com.meizu.tsmagent.buscard;

import android.content.Context;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.tsmagent.SnowballManager;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.tsmagent.buscard.utils.ITaskCallback;
import com.meizu.tsmagent.data.Card;
import com.meizu.tsmagent.data.result.BaseResult;
import com.meizu.tsmagent.data.snbdata.AppletManageReqParam;
import com.meizu.tsmagent.data.snbdata.GetOrdernoResponse;
import com.meizu.tsmagent.data.snbdata.PersoRequestParam;
import com.meizu.tsmagent.data.snbdata.SnbSECardList;
import com.meizu.tsmagent.data.snbdata.TopupRequestParam;
import com.meizu.tsmagent.se.SEManager;
import com.elterix.business.common.IWalletServiceProvider;

import java.util.HashMap;

import org.json.JSONObject;

abstract class BusCardSnbForTK extends Card {
    /**
     * Grows on each prependTag call, so subclass prefixes accumulate in front of the base tag.
     */
    public String tag2 = "BusCardSnb";

    public SnowballManager snowballManager;
    public IWalletServiceProvider walletProvider;

    public String spId = null;
    public String issueTitle = null;
    public String topupTitle = null;
    public GetOrdernoResponse ordernoResponse = null;
    public HashMap<String, String> headers = null;
    public AppletManageReqParam appletManageParam = null;
    public PersoRequestParam persoParam = null;
    public TopupRequestParam topupParam = null;

    public BusCardSnbForTK(Context context) {
        super(context);
        // walletProvider is the same object SnowballManager holds, so both paths share one
        // provider.
        walletProvider = (snowballManager = SnowballManager.getInstance(this.context)).getWalletServiceProvider3();
        cardNumber = "0000000000000000";
    }

    @Override
    public final void prependTag(String tag) {
        // The prefix goes on both this class's tag2 and, with a BusCardSnb: suffix, the parent's
        // tag.
        tag2 = tag + tag2;
        super.prependTag(tag + "BusCardSnb:");
    }

    public void appletManage(final ITaskCallback callback) {
        String requestParam = JsonUtil.toJson(appletManageParam, true);
        if (Constants.D) {
            new StringBuilder().append("appletManage: requestParam = ").append(requestParam);
        }
        String responseParam = null;
        int result = 0;
        try {
            responseParam = walletProvider.appletManage(requestParam);
            JSONObject jsnResponseParam = new JSONObject(responseParam);
            // A reply without result_code gives "" from optString, so parseInt throws and the
            // catch sets -6000001.
            result = Integer.parseInt(jsnResponseParam.optString("result_code"));
            Log.i(tag2, "appletManage: result = " + result);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, a BaseResult carrying the code and exception text replaces the
            // reply, so the callback always receives a string.
            result = -6000001;
            BaseResult retResult = new BaseResult();
            retResult.setResult_code("" + result);
            retResult.setResult_msg("appletManage Exception: " + e.toString());
            responseParam = retResult.toString();
        }

        // The callback runs on this thread before appletManage returns; SztBusCardForTK relies on
        // this when it reads resultCode right after the call.
        if (result == 0) {
            callback.onResult(0, responseParam);
        } else {
            callback.onResult(result, responseParam);
        }
    }

    /***
     * 返回0，未装SNB的applet；否则返回SnbSECardList给出的安装状态
     */
    public String getSeCardList() {
        // One-element arrays serve as out-parameters for the two SnowballManager calls.
        String[] cardsList = new String[1];
        String[] responseNoneSnbList = new String[1];
        snowballManager.getCardsList(null, cardsList);
        // The card-list string from getCardsList is passed as readCardInfo's instanceId argument.
        snowballManager.readCardInfo(responseNoneSnbList, cardsList[0]);

        // "0" comes only when both lookups left their slot null.
        if (cardsList[0] == null && responseNoneSnbList[0] == null) { //未装SNB的applet
            return "0";
        }

        SnbSECardList snbResultsForCheckCard = new SnbSECardList(subtitle, cardsList[0], responseNoneSnbList[0]);
        // Otherwise SnbSECardList decides the state for this subtitle; SztBusCardForTK treats "2"
        // as already personalised.
        return snbResultsForCheckCard.getSpecifyAidInstallState();
    }

    public AppletManageReqParam buildAppletManageParam() {
        AppletManageReqParam param = new AppletManageReqParam();
        param.setInstance_id(subtitle);
        param.setOperation("loadinstall");
        // After init, cardAid holds getPhoneNumber's value, which goes into the mobnum field.
        param.setExtraInfo(buildExtraInfo(issuer, cardAid));

        return param;
    }

    public void init() {
        // init stores the CPLC in cardName and getPhoneNumber's value in cardAid. buildHeaders and
        // buildPersoToken read cardName, so init must run before them.
        cardName = fetchCplc();
        cardAid = getPhoneNumber();

        HashMap<String, String> hashMapHeaderInfo = buildHeaders();
        // Headers capture spId and cardName as they are at this moment; setting spId later does
        // not change the stored map.
        setHeaders(hashMapHeaderInfo);
    }

    public PersoRequestParam buildPersoParam() {
        PersoRequestParam param = new PersoRequestParam();
        param.setInstance_id(subtitle);
        param.setOperation("loadinstall");
        param.setExtraInfo(buildExtraInfo(issuer, cardAid));
        // ordernoResponse must be set before this call, or getBiz_serial_no throws
        // NullPointerException.
        String token = buildPersoToken(spId, ordernoResponse.getBiz_serial_no());
        param.setToken(token);

        return param;
    }

    public void issueCard(final ITaskCallback callback) {
        Log.i(tag2, "person...");
        String requestParam = JsonUtil.toJson(persoParam, true);
        if (Constants.D) {
            new StringBuilder().append("person: requestParam = ").append(requestParam);
        }
        String responseParam = null;
        int result = 0;
        try {
            responseParam = walletProvider.issueCard(requestParam);
            JSONObject jsnResponseParam = new JSONObject(responseParam);
            result = Integer.parseInt(jsnResponseParam.optString("result_code"));
        } catch (Exception e) {
            e.printStackTrace();
            // Personalisation failures use -6000007, distinct from appletManage's -6000001, so
            // callers can tell which step failed.
            result = -6000007;
            BaseResult retResult = new BaseResult();
            retResult.setResult_code("" + result);
            retResult.setResult_msg("person Exception: " + e.toString());
            responseParam = retResult.toString();
        }

        if (result == 0) {
            Log.i(tag2, "person success, response = " + responseParam);
            callback.onResult(0, responseParam);
        } else {
            Log.w(tag2, "person failed, errorCode = " + result);
            callback.onResult(result, responseParam);
        }
    }

    public String fetchCplc() {
        return SEManager.getInstance(context, null).getCplc();
    }

    public final String buildExtraInfo(String issuer, String phoneNumber) {
        String extraInfo = "";

        // For example, issuer "20" and phone "X" give "city_code=20&mobnum=X". A null argument
        // appears as the text "null".
        extraInfo += "city_code=" + issuer;
        extraInfo += "&mobnum=" + phoneNumber;

        return extraInfo;
    }

    public final String buildPersoToken(String spId, String bizSerialNo) {
        String token = "";

        // Result has the form "biz_serial_no=B&device_id=C&sp_id=S", where C is cardName, which
        // holds the CPLC after init.
        token += "biz_serial_no=" + bizSerialNo;
        token += "&device_id=" + cardName;
        token += "&sp_id=" + spId;

        return token;
    }

    public final String getPhoneNumber() {
        return "13000000000";
    }

    public HashMap<String, String> buildHeaders() {
        // Anonymous HashMap subclass filled in its initializer. A null cardName becomes "", but a
        // null spId is stored as null.
        return new HashMap<String, String>() {
            {
                put("x-snbps-spid", spId);
                put("x-snbps-cplc", cardName == null ? "" : cardName);
            }
        };
    }

    public final void setAppletManageParam(AppletManageReqParam appletManageParam) {
        this.appletManageParam = appletManageParam;
    }

    public final void setOrdernoResponse(GetOrdernoResponse ordernoResponse) {
        this.ordernoResponse = ordernoResponse;
    }

    public final void setPersoParam(PersoRequestParam persoParam) {
        this.persoParam = persoParam;
    }

    public final void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }
}
