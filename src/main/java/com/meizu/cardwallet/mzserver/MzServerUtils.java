/*
 * Builds signed requests to a remote wallet server for card enrollment, QR cards, OTP, push
 * details, issuer and product info, transfer data and bank notifications, and turns its JSON
 * replies into Android Bundle arrays. Each request method builds a RequestParams from three parts:
 * the CPLC headers from initReqHeadParam, a parameter map from a matching private builder, and a
 * StringParser. RequestRemoteServer then returns an int status, where callers here treat 0 as
 * success, and places the response text in outResp[0]. Every parameter builder ends in
 * initNonceParam, which appends device fields, a millisecond nonce and a native signature over
 * that nonce. Issuer and card-product replies are cached through SharedPreferenceUtil. IP,
 * coordinates, region names and their last refresh time live in static fields shared by
 * getRiskInfo and getLocation.
 */
package com.meizu.cardwallet.mzserver;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meizu.cardwallet.CardWalletAppContext;
import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.cardwallet.data.mzserverdata.AppListResp;
import com.meizu.cardwallet.data.mzserverdata.CardProductInfoResp;
import com.meizu.cardwallet.data.mzserverdata.CheckOpenedCardResp;
import com.meizu.cardwallet.data.mzserverdata.EnrollResp;
import com.meizu.cardwallet.data.mzserverdata.IPResp;
import com.meizu.cardwallet.data.mzserverdata.IssuerInfoResp;
import com.meizu.cardwallet.data.mzserverdata.OpenedAppListResp;
import com.meizu.cardwallet.data.snbdata.GetExceptionOrdersResp;
import com.meizu.cardwallet.data.snbdata.GetRechargeRecordResp;
import com.meizu.cardwallet.error.ErrorCode;
import com.meizu.cardwallet.utils.Logger;
import com.meizu.cardwallet.utils.MzReflectHelper;
import com.meizu.cardwallet.utils.SharedPreferenceUtil;
import com.meizu.mznfcpay.common.constant.MzServerConstants$DeleteCardReason;
import com.meizu.mznfcpay.common.constant.MzServerConstants$DeleteCardStatus;
import com.meizu.mznfcpay.common.constant.MzServerConstants$TncStatus;
import com.meizu.mznfcpay.common.util.NfcUtils;
import com.meizu.mznfcpay.common.util.PhoneUtilsExt;
import com.meizu.tsmagent.tee.TEEManager;
import com.mzpay.log.MPLog;
import com.elterix.net.RequestParams;
import com.elterix.net.parser.StringParser;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the constructor is private, so the class is only used through its
 * static methods. Callers pass a String[] of at least one slot wherever an outResp parameter
 * appears, because results are written to index 0.
 */
@Deprecated
public final class MzServerUtils {

    /**
     * One tag is shared by every MPLog and Logger call in this class, so all of its log lines can
     * be filtered together.
     */
    private static final String TAG = "MzServerUtils_CS";

    private MzServerUtils() {
        super();
    }

    /**
     * Uses the application context from CardWalletAppContext rather than a caller's Context, so
     * builders without a Context parameter can still fill the "imei" and "dest_imei" fields.
     */
    private final static String getImei() {
        return PhoneUtilsExt.getDeviceId(CardWalletAppContext.getContext());
    }

    /**
     * Like getImei, this reads through the application context; the value fills the "sn" and
     * "dest_sn" fields of the request builders.
     */
    private final static String getSn() {
        return PhoneUtilsExt.getSerialNumber(CardWalletAppContext.getContext());
    }

    /**
     * cardInfo and cvn2 end up inside the cipheredData JSON, while issuerId and cardType go into a
     * separate issuerInfo JSON. fullDeviceNumber is used only as a fallback inside riskInfo when
     * no SIM number can be read. Building riskInfo may make a blocking IP lookup first, so this
     * runs network work on the calling thread.
     */
    public static final int addQrcardRequest(Context context, String url, String accessToken, String cardInfo, String cvn2, String issuerId,
                                             String cardType, String panAlias, String fullDeviceNumber, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url)
                .setHeaders(initReqHeadParam())
                .setParams(getAddQrcardReqParam(context, accessToken, cardInfo, cvn2,
                        issuerId, cardType, panAlias, fullDeviceNumber))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "addQrcardRequest requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("addQrcardRequest", requestParam, outResp);
    }

    /**
     * Returns one Bundle per transaction element, each marked must-show. forQrCard together with
     * useQrElements selects the QR credit list. forQrCard alone selects three of the standard
     * credit elements, and otherwise the full credit list is used. The keys written here must
     * match what convertTransElementsBundleToHashMap reads back, including the spelling
     * "transElementLable".
     */
    private static final Bundle[] buildCreditTransElements(boolean forQrCard, boolean useQrElements) {
        int[] ids;
        String[] labels;
        if (forQrCard) {
            if (useQrElements) {
                ids = MzServerConstants.CREDIT_QR_TRANS_ELEMENT_IDS;
                labels = MzServerConstants.CREDIT_QR_TRANS_ELEMENT_LABELS;
            } else {
                // first, third and fourth of the credit elements
                int[] creditIds = MzServerConstants.CREDIT_TRANS_ELEMENT_IDS;
                // Indexes 0, 2 and 3 are picked and element 1 is skipped, so the standard credit
                // arrays must hold at least four entries. buildPreEntryptData repeats exactly this
                // selection, so the labels requested here are the ones it later looks up.
                ids = new int[]{creditIds[0], creditIds[2], creditIds[3]};
                String[] creditLabels = MzServerConstants.CREDIT_TRANS_ELEMENT_LABELS;
                labels = new String[]{creditLabels[0], creditLabels[2], creditLabels[3]};
            }
        } else {
            ids = MzServerConstants.CREDIT_TRANS_ELEMENT_IDS;
            labels = MzServerConstants.CREDIT_TRANS_ELEMENT_LABELS;
        }
        // The loop runs over ids.length and reads labels[i], so each chosen id array and its label
        // array must have the same length.
        Bundle[] bundles = new Bundle[ids.length];
        for (int i = 0; i < ids.length; i++) {
            bundles[i] = new Bundle();
            bundles[i].putInt("transElementID", ids[i]);
            bundles[i].putBoolean("transElementIsMustShow", true);
            bundles[i].putString("transElementLable", labels[i]);
        }
        return bundles;
    }

    /**
     * This is the debit counterpart of buildCreditTransElements and uses the same flag logic. The
     * only difference is the reduced non-QR set: it keeps the first two standard debit elements
     * instead of three picked credit elements.
     */
    private static final Bundle[] buildDebitTransElements(boolean forQrCard, boolean useQrElements) {
        int[] ids;
        String[] labels;
        if (forQrCard) {
            if (useQrElements) {
                ids = MzServerConstants.DEBIT_QR_TRANS_ELEMENT_IDS;
                labels = MzServerConstants.DEBIT_QR_TRANS_ELEMENT_LABELS;
            } else {
                // first two of the debit elements
                int[] debitIds = MzServerConstants.DEBIT_TRANS_ELEMENT_IDS;
                // Needs at least two standard debit entries. buildPreEntryptData does not use this
                // reduced pair: for a debit QR card without QR elements it reads the full debit
                // label list.
                ids = new int[]{debitIds[0], debitIds[1]};
                String[] debitLabels = MzServerConstants.DEBIT_TRANS_ELEMENT_LABELS;
                labels = new String[]{debitLabels[0], debitLabels[1]};
            }
        } else {
            ids = MzServerConstants.DEBIT_TRANS_ELEMENT_IDS;
            labels = MzServerConstants.DEBIT_TRANS_ELEMENT_LABELS;
        }
        // Each Bundle gets the same three keys as the credit version, so a reader can handle debit
        // and credit arrays the same way.
        Bundle[] bundles = new Bundle[ids.length];
        for (int i = 0; i < ids.length; i++) {
            bundles[i] = new Bundle();
            bundles[i].putInt("transElementID", ids[i]);
            bundles[i].putBoolean("transElementIsMustShow", true);
            bundles[i].putString("transElementLable", labels[i]);
        }
        return bundles;
    }

    /**
     * Chooses the label list from the card type and the two flags, then joins the wallet-supplied
     * values for those labels with '|'. A debit card uses the QR debit list only when both flags
     * are set, and the full debit list otherwise. A credit card follows the same three-way choice
     * as buildCreditTransElements. On failure it returns null and leaves the reason in errorCode,
     * so callers must test for null before using the string.
     */
    public static final String buildPreEntryptData(String cardType, boolean forQrCard, boolean useQrElements,
                                                   HashMap<String, String> transElements, ErrorCode errorCode) {
        StringBuilder sb = new StringBuilder();
        int[] ids;
        String[] labels;
        if ("DEBIT".equals(cardType)) {
            if (forQrCard && useQrElements) {
                ids = MzServerConstants.DEBIT_QR_TRANS_ELEMENT_IDS;
                labels = MzServerConstants.DEBIT_QR_TRANS_ELEMENT_LABELS;
            } else {
                ids = MzServerConstants.DEBIT_TRANS_ELEMENT_IDS;
                labels = MzServerConstants.DEBIT_TRANS_ELEMENT_LABELS;
            }
        } else {
            // Any type other than DEBIT or CREDIT, including a null cardType, ends here. The
            // equals calls on string literals never throw on null. The error code -2200002 is the
            // same one convertTransElementsToBundleArray uses for an unknown type.
            if (!"CREDIT".equals(cardType)) {
                MPLog.x(TAG, "Unknow: cardType=" + cardType + ", forQrCard=" + forQrCard);
                errorCode.setErrCode(-2200002);
                errorCode.setErrDesc("Unknow: cardType=" + cardType + ", forQrCard=" + forQrCard);
                return null;
            }
            if (forQrCard) {
                if (useQrElements) {
                    ids = MzServerConstants.CREDIT_QR_TRANS_ELEMENT_IDS;
                    labels = MzServerConstants.CREDIT_QR_TRANS_ELEMENT_LABELS;
                } else {
                    int[] creditIds = MzServerConstants.CREDIT_TRANS_ELEMENT_IDS;
                    ids = new int[]{creditIds[0], creditIds[2], creditIds[3]};
                    String[] creditLabels = MzServerConstants.CREDIT_TRANS_ELEMENT_LABELS;
                    labels = new String[]{creditLabels[0], creditLabels[2], creditLabels[3]};
                }
            } else {
                ids = MzServerConstants.CREDIT_TRANS_ELEMENT_IDS;
                labels = MzServerConstants.CREDIT_TRANS_ELEMENT_LABELS;
            }
        }
        // values joined with '|', the last element is left out
        for (int i = 0; i < ids.length - 1; i++) {
            // Values are looked up by label, not id, so the map from
            // convertTransElementsBundleToHashMap must use the same label strings. For example,
            // labels A, B and C with values 1 and 2 give "1|2|" before trimming, and C is never
            // read. A missing value at index i sets code -2200020 - i, so index 1 gives -2200021.
            String value = transElements.get(labels[i]);
            if (value == null) {
                MPLog.x(TAG, "buildPreEntryptData: " + labels[i] + " is null");
                errorCode.setErrCode(-2200020 - i);
                errorCode.setErrDesc("Get transaction elements " + labels[i] + " is null from wallet.");
                return null;
            }
            sb.append(value);
            sb.append('|');
        }
        // Drops the trailing separator added after the last value, so "1|2|" becomes "1|2".
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Reads the "appTransElements" parcelable array and casts every entry to Bundle, mapping
     * "transElementLable" to "transElementValue". When two entries share a label, the later one
     * wins because HashMap.put replaces the value. A missing value is stored as null, and
     * buildPreEntryptData then rejects it. A missing array sets code -2000004 and returns null.
     */
    public static final HashMap<String, String> convertTransElementsBundleToHashMap(Bundle bundle, ErrorCode errorCode) {
        Parcelable[] transElements = bundle.getParcelableArray("appTransElements");
        if (transElements == null) {
            MPLog.x(TAG, "transElements = null");
            errorCode.setErrCode(-2000004);
            errorCode.setErrDesc("Get transaction elements is null from wallet.");
            return null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        for (Parcelable element : transElements) {
            Bundle elementBundle = (Bundle) element;
            String label = elementBundle.getString("transElementLable");
            String value = elementBundle.getString("transElementValue");
            map.put(label, value);
            if (Constants.V) MPLog.d(TAG, label + ": " + value);
        }
        return map;
    }

    /**
     * A switch on a String throws NullPointerException for a null cardType, unlike
     * buildPreEntryptData, which reports null as an unknown type. An unknown type returns an empty
     * array rather than null, so callers must check errorCode or the array length to tell failure
     * from an empty result.
     */
    public static final Bundle[] convertTransElementsToBundleArray(String cardType, boolean forQrCard, boolean useQrElements,
                                                                   ErrorCode errorCode) {
        if (Constants.D) MPLog.d(TAG, "convertTransElementsToBundleArray: cardType = " + cardType);
        switch (cardType) {
            case "DEBIT":
                return buildDebitTransElements(forQrCard, useQrElements);
            case "CREDIT":
                return buildCreditTransElements(forQrCard, useQrElements);
            default:
                MPLog.x(TAG, "Unknow cardType: " + cardType);
                errorCode.setErrCode(-2200002);
                errorCode.setErrDesc("Unknow cardType: " + cardType);
                return new Bundle[0];
        }
    }

    /**
     * recoverPwd travels as a "recover-pwd" header added after the two CPLC headers. The body
     * marks the card as DELETED for the reason USER_DELETION, using the names of those enum
     * constants.
     */
    public static final int cardDeleteRequest(String url, String accessToken, String vcrn, String[] outResp, String recoverPwd) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url)
                .setHeaders(initReqHeadParam())
                .setParams(getCardDeleteRequestParam(accessToken, vcrn))
                .addHeader("recover-pwd", recoverPwd)
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "cardDeleteRequest requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("cardDeleteRequest", requestParam, outResp);
    }

    /**
     * pin and cvn2 are packed with cardInfo into the cipheredCardInfo JSON by
     * getcardEnrollRequestParam, where a null pin or cvn2 becomes an empty string. The request
     * also carries teeId and riskInfo, so it may wait on the IP lookup inside getRiskInfo.
     */
    public static final int cardEnrollRequest(Context context, String url, String accessToken, String cardInfo,
                                              String pin, String cvn2, String panAlias, String fullDeviceNumber, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getcardEnrollRequestParam(context, accessToken, cardInfo,
                        pin, cvn2, panAlias, fullDeviceNumber))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "cardEnrollRequest requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("cardEnrollRequest", requestParam, outResp);
    }

    /**
     * Only the ciphered PAN and the access token are sent, besides the device and signature fields
     * added by initNonceParam.
     */
    public static final int checkBin(String url, String accessToken, String cipheredPan, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url)
                .setHeaders(initReqHeadParam())
                .setParams(getCheckBinReqParam(accessToken, cipheredPan))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "checkBin requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("checkBin", requestParam, outResp);
    }

    /**
     * The OTP value is sent together with the virtual card reference it belongs to, under the key
     * "virtualCardRefId".
     */
    public static final int checkOTP(String url, String accessToken, String otpValue, String vcrn, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url)
                .setHeaders(initReqHeadParam())
                .setParams(getCheckOTPReqParam(accessToken, otpValue, vcrn))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "checkOTP requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("checkOTP", requestParam, outResp);
    }

    /**
     * Unlike most builders, the delete-QR-card parameters also carry the device "imei".
     */
    public static final int delQrcardRequest(String url, String accessToken, String virtualCardRefId, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url)
                .setHeaders(initReqHeadParam())
                .setParams(getDelQrcardReqParam(accessToken, virtualCardRefId))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "delQrcardRequest requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("delQrcardRequest", requestParam, outResp);
    }

    /**
     * The event string is sent unchanged here. getPushDetailInfoByVirtualId, by contrast, first
     * maps its event to a numeric code through getEventValue.
     */
    public static final int deviceManageRequest(String url, String accessToken, String event, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getDeviceManageRequestParam(accessToken, event))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "deviceManageRequest requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("deviceManageRequest", requestParam, outResp);
    }

    public static final int getAppList(String url, String accessToken, String spId, String outResp[]) {
        // Only this method replaces a null url with a built-in endpoint. Every other method passes
        // a null url straight to the RequestParams builder.
        if (null == url) url = "https://nfc.wallet.example/bank/getAppList.do";
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getAppListReqParam(accessToken, spId))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "getAppList requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("getAppList", requestParam, outResp);
    }

    /**
     * This is the only request method here that sends no access token; its sp_id is fixed to "0".
     * The parameters are logged through Logger.debug instead of behind the Constants.D check.
     */
    public static final int getIgnoredAidList(String url, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getIgnoredAidListReqParam())
                .setParser(new StringParser()).build();
        Logger.debug(TAG, "getIgnoredAidList requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("getIgnoredAidList",
                requestParam, outResp);
    }

    public static final int getOpenedAppList(String url, String accessToken, String spId, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getOpenedAppListReqParam(accessToken, spId))
                .setParser(new StringParser()).build();
        // The url and the returned status are logged on every call, not only when Constants.D is
        // set.
        if (Constants.D) MPLog.d(TAG, "getOpenedAppList requestParam = " + requestParam.toString());
        MPLog.d(TAG, "getOpenedAppList request url = " + url);
        int ret = RequestRemoteServer.requestRemoteServer("getOpenedAppList", requestParam, outResp);
        MPLog.d(TAG, "getOpenedAppList response = " + ret);
        return ret;
    }

    /**
     * Asks for one pushed item by infoId and timeStamp. The event is passed unchanged, unlike the
     * by-virtual-id variant, which maps it to a number.
     */
    public static final int getPushDetailInfo(String url, String accessToken, String spId, String event,
                                              String infoId, String timeStamp, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getPushDetailInfoReqParam(accessToken, spId, event, infoId, timeStamp))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "getPushDetailInfo requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("getPushDetailInfo", requestParam, outResp);
    }

    /**
     * The event goes through getEventValue, so an unknown event is still sent, with the value
     * "-1", rather than failing.
     */
    public static final int getPushDetailInfoByVirtualId(String url, String accessToken, String spId, String event,
                                                         String vcrn, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getPushDetailInfoByVirtualIdReqParam(accessToken, spId, event, vcrn))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "getPushDetailInfoByVirtualId requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("getPushDetailInfoByVirtualId", requestParam, outResp);
    }

    /**
     * Lists pushed items for the service provider; the timeStamp is passed through as given.
     */
    public static final int getPushDetailInfoList(String url, String accessToken, String spId, String timeStamp,
                                                  String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getPushDetailInfoListReqParam(accessToken, spId, timeStamp))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "getPushDetailInfoList requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("getPushDetailInfoList", requestParam, outResp);
    }

    /**
     * getMessageDetails and getTransactionDetails send identical parameters (vcrn, fromDate and
     * the signature fields). Only the url and the request name given to RequestRemoteServer tell
     * them apart. Neither sends an access token.
     */
    public static int getMessageDetails(String url, String vcrn, String fromDate, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getTransactionDetailsParams(vcrn, fromDate))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "getMessageDetails requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("getMessageDetails", requestParam, outResp);
    }

    public static int getTransactionDetails(String url, String vcrn, String fromDate, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getTransactionDetailsParams(vcrn, fromDate))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "getTransactionDetails requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("getTransactionDetails", requestParam, outResp);
    }

    /**
     * Sends the QR token with the device identifiers, teeId and an "nfcSupport" value of "true" or
     * "false". getRiskInfo is called with no fallback number, so riskInfo holds fullDeviceNumber
     * only when a SIM number can be read.
     */
    public static int getUnionPaycode(Context context, String url, String accessToken, String qrToken,
                                      String virtualCardRefId, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getUnionPaycodeParam(context, accessToken, qrToken, virtualCardRefId))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "getUnionPaycode requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("getUnionPaycode", requestParam, outResp);
    }

    /**
     * otpMethod is forwarded as given to select how the OTP is delivered, with the virtual card
     * reference under "virtualCardRefId".
     */
    public static final int getOTPRequest(String url, String accessToken, String otpMethod, String vcrn, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getOTPRequestParam(accessToken, otpMethod, vcrn))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "getOTPRequest requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("getOTPRequest", requestParam, outResp);
    }

    /**
     * No access token is sent. All message fields are wrapped by getBankMessageDetailParam into
     * one "notificationDetail" JSON string whose details array has exactly one entry.
     */
    public static int uploadBankMessageDetail(String url, String messageIdentifier, String tokenType, String tokenId,
                                              String messageDate, String expirationDate, String content, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getBankMessageDetailParam(messageIdentifier, tokenType, tokenId,
                        messageDate, expirationDate, content))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "uploadBankMessageDetail requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("uploadBankMessageDetail", requestParam, outResp);
    }

    /**
     * The transaction fields and the optional message list become a single "notificationDetail"
     * JSON string built by getBankTransactionDetailParam. No access token is sent.
     */
    public static int uploadBankTransactionDetail(String url, String transactionIdentifier, String orderNo,
                                                  String tokenType, String transactionType, String tokenId,
                                                  String transactionDate, String currencyCode, String merchantName,
                                                  String amount, String[] messages, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getBankTransactionDetailParam(transactionIdentifier, orderNo, tokenType, transactionType,
                        tokenId, transactionDate, currencyCode, merchantName, amount, messages))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "uploadBankTransactionDetail requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("uploadBankTransactionDetail", requestParam, outResp);
    }

    public static Bundle[] convertAppListToBundleArray(String cardList) {
        // Uses 1 as the service-provider owner written into every Bundle.
        return convertAppListToBundleArray(cardList, 1);
    }

    /**
     * The result depends on the input. A null input returns null. A parse failure, a code other
     * than 200, or a missing value or card list returns an empty array. Otherwise one Bundle is
     * returned per app, in reply order, so null means no input and an empty array means nothing
     * usable. spId is copied into each Bundle as "appletSpTsmOwner".
     */
    public static Bundle[] convertAppListToBundleArray(String cardList, int spId) {
        if (cardList == null) {
            MPLog.x(TAG, "cardList is null");
            return null;
        }
        // This empty array is what every failure after the null check returns.
        Bundle[] bundle = new Bundle[0];
        AppListResp appListResp;
        try {
            appListResp = JsonUtil.fromJson(cardList, AppListResp.class);
        } catch (Exception e) {
            MPLog.x(TAG, "convertAppListToBundleArray: fromJson failed");
            e.printStackTrace();
            return bundle;
        }
        if (appListResp != null && appListResp.getCode() == 200) {
            AppListResp.Value value = appListResp.getValue();
            if (value != null) {
                AppListResp.App[] appList = value.getCardList();
                if (appList != null) {
                    bundle = new Bundle[appList.length];
                    int index = 0;
                    for (AppListResp.App app : appList) {
                        Bundle bundle2 = new Bundle();
                        bundle[index++] = bundle2;

                        {
                            bundle2.putInt("appletSpTsmOwner", spId);
                            bundle2.putString("appletName", app.getCardName());
                            bundle2.putString("appletID", app.getInstanceId());

                            bundle2.putString("appletDescription", app.getCardDesc());
                            bundle2.putString("appletIcon", app.getCardIcon());
                            bundle2.putString("appletLogo", app.getCardLogo());
                            bundle2.putString("cardServicePhone", app.getServicePhone());
                            bundle2.putString("appletType", app.getType());

                            bundle2.putString("applyCardFee", app.getCardApplyFee());
                            // The original fee field is always an empty string, whatever the reply
                            // contains.
                            bundle2.putString("applyCardFeeOrigin", "");
                            bundle2.putString("cardPromotionFlag", app.getActivityFlag());

                            bundle2.putString("protocalTitle", app.getProtocol_title());
                            bundle2.putString("protocolUrl", app.getProtocol_url());
                            bundle2.putString("userRule", app.getUser_rule());
                            bundle2.putString("userRuleDesc", app.getUser_rule_desc());
                            bundle2.putString("shiftProtocolTitle", app.getTransfer_protocol_title());
                            bundle2.putString("shiftProtocolUrl", app.getTransfer_protocol_url());

                            try {
                                // PaymentChannelList is an inner class, so it is created through
                                // the parsed appListResp instance. A serialization failure here or
                                // for the top-up list only leaves that one key unset; the rest of
                                // the Bundle is kept.
                                AppListResp.PaymentChannelList paymentChannelList = appListResp.new PaymentChannelList();
                                paymentChannelList.setPaymentChannelList(app.getPaymentChannelList());
                                bundle2.putString("paymentChannelList", JsonUtil.toJson(paymentChannelList, true));
                            } catch (Exception e) {
                                MPLog.x(TAG, "convertAppListToBundleArray： paymentChannelList toJson failed");
                            }

                            try {
                                AppListResp.TopupAmountList topupAmountList = appListResp.new TopupAmountList();
                                topupAmountList.setTopupAmountList(app.getTopupAmountList());
                                bundle2.putString("topupAmountList", JsonUtil.toJson(topupAmountList, true));
                            } catch (Exception e) {
                                MPLog.x(TAG, "convertAppListToBundleArray： topupAmountList toJson failed");
                            }
                        }
                    }
                }
            }
        }
        return bundle;
    }

    /**
     * Unlike convertAppListToBundleArray, this method takes an already parsed reply. It returns
     * null, not an empty array, for a null reply, a code other than 200, or a missing card list.
     * Every Bundle gets owner 2.
     */
    public static Bundle[] convertOpenedAppListToBundleArray(OpenedAppListResp resp) {
        if (resp == null) {
            MPLog.x(TAG, "openedAppListResp is null");
            return null;
        }
        Bundle[] bundle = null;
        if (200 == resp.getCode()) {
            OpenedAppListResp.Value value = resp.getValue();
            if (value != null) {
                OpenedAppListResp.OpenedApp[] appList = value.getCardList();
                if (appList != null) {
                    bundle = new Bundle[appList.length];
                    int index = 0;
                    for (OpenedAppListResp.OpenedApp app : appList) {
                        Bundle bundle2 = new Bundle();
                        bundle[index++] = bundle2;

                        {
                            bundle2.putInt("appletSpTsmOwner", 2);
                            bundle2.putString("appletApplyTime", app.getApplyTime());

                            // A DEBIT card gets the debit call-center number and any other type
                            // gets the credit one. Despite the variable name, the value stored
                            // under "servicePhoneNo" is that phone number.
                            String bankCardType = "DEBIT".equals(app.getCardType()) ? app.getDebitCallCenterNumber() : app.getCreditCallCenterNumber();
                            bundle2.putString("servicePhoneNo", bankCardType);
                            bundle2.putString("serviceEmail", app.getDebitEmail());
                            bundle2.putString("serviceTcUrl", app.getDebitTcUrl());
                            bundle2.putString("serviceWebSite", app.getDebitWebsite());
                            bundle2.putString("issuerDescription", app.getIssuersDescription());
                            bundle2.putString("issuerId", app.getIssuerId());
                            bundle2.putString("issuerLogo", app.getIssuersLogo());
                            bundle2.putString("issuerName", app.getIssuersName());
                            bundle2.putString("tcOption", app.getTcOption());

                            bundle2.putString("appletIcon", app.getCardIcon());
                            bundle2.putString("appletMzIcon", app.getCardMzIcon());
                            bundle2.putString("appletMzDefaultIcon", app.getCardMzDefaultIcon());
                            bundle2.putString("cardProductId", app.getCardProductId());
                            bundle2.putString("appletName", app.getCardName());
                            bundle2.putString("bankCardType", app.getCardType());

                            // The card reference id goes under "cardAliasPan" and the virtual card
                            // reference under "virtualCardAliasPan". convertApplyCardInfoToBundle
                            // writes the same keys from an enrollment reply, so readers can treat
                            // both sources the same way.
                            bundle2.putString("cardAliasPan", app.getCardReferenceId());
                            bundle2.putString("cardExpDate", app.getExpDate());
                            bundle2.putString("cardLastDigits", app.getLastDigits());
                            bundle2.putString("virtualCardAliasPan", app.getVirtualCardRefId());
                            bundle2.putString("virtualCardNumber", app.getVirtualCardNum());
                            bundle2.putString("cardStatus", app.getCardStatus());

                            bundle2.putString("appletID", app.getInstanceId());
                            bundle2.putString("panAlias", app.getPanAlias());
                        }
                    }
                }
            }
        }
        return bundle;
    }

    /**
     * Null input returns null, and a parse failure or a missing order list returns an empty array.
     * Each order becomes one Bundle in list order, keyed by its business serial number as
     * "orderNo", with type, status, status text, amount and time.
     */
    public static Bundle[] convertExceptionOrderListToBundleArray(String cardList) {
        if (cardList == null) {
            MPLog.x(TAG, "cardList is null");
            return null;
        }
        Bundle[] bundle = new Bundle[0];
        GetExceptionOrdersResp resp;
        try {
            resp = JsonUtil.fromJson(cardList, GetExceptionOrdersResp.class);
        } catch (Exception e) {
            MPLog.x(TAG, "convertExceptionOrderListToBundleArray: fromJson failed");
            e.printStackTrace();

            return bundle;
        }

        List<GetExceptionOrdersResp.Order> orders = resp.getOrders();

        if (orders != null) {
            bundle = new Bundle[orders.size()];
            GetExceptionOrdersResp.Order order;
            Bundle bundle2;
            for (int i = 0; i < orders.size(); i++) {
                order = orders.get(i);
                bundle2 = new Bundle();
                bundle[i] = bundle2;
                bundle2.putString("orderNo", order.getBiz_serial_no());
                bundle2.putString("orderType", order.getOrder_type());
                bundle2.putString("orderStatus", order.getOrder_status());
                bundle2.putString("orderStatusDesc", order.getOrder_status_desc());
                bundle2.putString("orderMoney", order.getOrder_amount());
                bundle2.putString("orderTime", order.getOrder_time());
            }

        }
        return bundle;
    }

    /**
     * Works like convertExceptionOrderListToBundleArray but reads recharge records, and it has no
     * status-description key.
     */
    public static Bundle[] convertOrderListToBundleArray(String cardList) {
        if (cardList == null) {
            MPLog.x(TAG, "records is null");
            return null;
        }
        Bundle[] bundle = new Bundle[0];
        GetRechargeRecordResp resp;
        try {
            resp = JsonUtil.fromJson(cardList, GetRechargeRecordResp.class);
        } catch (Exception e) {
            MPLog.x(TAG, "convertOrderListToBundleArray: fromJson failed");
            e.printStackTrace();

            return bundle;
        }
        List<GetRechargeRecordResp.Order> orders = resp.getOrders();

        if (orders != null) {
            bundle = new Bundle[orders.size()];
            GetRechargeRecordResp.Order order;
            Bundle bundle2;
            for (int i = 0; i < orders.size(); i++) {
                order = orders.get(i);
                bundle2 = new Bundle();
                bundle[i] = bundle2;

                bundle2.putString("orderNo", order.getBiz_serial_no());
                bundle2.putString("orderType", order.getOrder_type());
                bundle2.putString("orderStatus", order.getOrder_status());
                bundle2.putString("orderMoney", order.getOrder_amount());
                bundle2.putString("orderTime", order.getOrder_time());
            }

        }
        return bundle;
    }

    /**
     * 如果issuerId对应的信息有缓存在手机本地，则直接返回本地缓存；并且通知后台要更新。
     * 如果没有本地缓存，则联网更新数据，并且返回应答的信息。
     */
    public static final int getIssuersInfo(final Context context, final String url, final String accessToken, final String issuerId, String[] outResp) {
        // How the issuer info is found depends on which arguments are null. With a null outResp
        // and a context, it starts a background refresh and returns 0 at once. With both present,
        // it reads the cache, fetches synchronously on a miss, or returns the cached copy and
        // refreshes in the background on a hit. With a null context it always fetches and needs a
        // non-null outResp, because outResp[0] is written.
        if (Constants.D) MPLog.d(TAG, "getIssuersInfo begin...");

        if (outResp == null && context != null) {
            //异步请求发行方信息，缓存到本地
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    String[] resp = new String[1];
                    int res = getIssuersInfo(url, accessToken, issuerId, resp);

                    if (Constants.D) MPLog.d(TAG, "getIssuersInfo: update: resp = " + resp[0]);

                    /** 有网络，去更新发行方信息 */
                    if (res == 0 && resp[0] != null) {
                        MPLog.o(TAG, "1-update the issuer info: " + issuerId);
                        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance(context);
                        preferenceUtil.updateIssuerInfo(issuerId, resp[0]);
                    }
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // The caller gets 0 before the background fetch has even started, so it cannot learn
            // whether the refresh worked.
            return 0;
        } else if (context != null) {
            SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance(context);
            // The cache is keyed by issuerId. A null result from the cache is the signal to fetch
            // synchronously below.
            outResp[0] = preferenceUtil.getIssuerInfo(issuerId);
            Logger.debug(TAG, String.format("cached issuer info: %s", outResp[0]));

            int res;
            //如果没有缓存的时候，先获取 getIssuerInfo
            if (outResp[0] == null) {
                res = getIssuersInfo(url, accessToken, issuerId, outResp);
                if (Constants.D) MPLog.d(TAG, "1-getIssuersInfo: response = " + outResp[0]);

                /** 有网络，去更新发行方信息 */
                if (res == 0 && outResp[0] != null) {
                    MPLog.o(TAG, "2-update the issuer info: " + issuerId);
                    preferenceUtil.updateIssuerInfo(issuerId, outResp[0]);
                }
            } else {
                if (Constants.D)
                    MPLog.d(TAG, "3-update the issuer info: " + issuerId);
                //获取到缓存后再异步更新缓存
                getIssuersInfo(context, url, accessToken, issuerId, null);
                res = 0;
            }

            return res;
        } else {
            // With no context there is no cache, so the slot is cleared first and then filled only
            // by the network reply.
            outResp[0] = null;
            int res = getIssuersInfo(url, accessToken, issuerId, outResp);
            if (Constants.D) MPLog.d(TAG, "2-getIssuersInfo: response = " + outResp[0]);

            return res;
        }
    }

    /**
     * The network step for issuer info. The public overload adds the caching around it.
     */
    private static final int getIssuersInfo(String url, String accessToken, String issuerId, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url)
                .setHeaders(initReqHeadParam())
                .setParams(getIssuersInfoReqParam(accessToken, issuerId))
                .setParser(new StringParser()).build();
        if (Constants.D)
            MPLog.d(TAG, "getIssuersInfo requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("getIssuersInfo", requestParam, outResp);
    }

    /**
     * Fetches through the caching getIssuersInfo at a fixed endpoint and ignores its status, so a
     * failure shows up only as an unparsable or empty outResp[0]. Exceptions are printed and
     * swallowed, and whatever bundle exists by then is returned. That is null when parsing or
     * reading the value fails before the Bundle is created.
     */
    public static Bundle convertIssuersInfoToBundle(Context context, String accessToken, String cardType, String issuerId) {
        if (context == null || issuerId == null) {
            MPLog.x(TAG, "convertIssuersInfoToBundle: issuerId is null");
            return null;
        }

        String[] outResp = new String[1];
        Bundle bundle = null;
        try {
            /** 根据issuerId，获取发行方信息 */
            getIssuersInfo(context,
                    "https://nfc.wallet.example/bank/getIssuersInfo.do",
                    accessToken, issuerId, outResp);

            IssuerInfoResp issuerInfoResp = JsonUtil.fromJson(outResp[0], IssuerInfoResp.class);
            IssuerInfoResp.Value value = issuerInfoResp.getValue();

            bundle = new Bundle();
            bundle.putInt("appletSpTsmOwner", 2);

            // Only DEBIT selects the debit contact fields; any other value, including null,
            // selects the credit ones.
            boolean isDebit = "DEBIT".equals(cardType);
            bundle.putString("servicePhoneNo",
                    isDebit ? value.getDebitCallCenterNumber() : value.getCreditCallCenterNumber());
            bundle.putString("serviceEmail", isDebit ? value.getDebitEmail() : value.getCreditEmail());
            bundle.putString("serviceTcUrl", isDebit ? value.getDebitTcUrl() : value.getCreditTcUrl());
            bundle.putString("serviceWebSite", isDebit ? value.getDebitWebsite() : value.getCreditWebsite());

            bundle.putString("issuerDescription", value.getDescription());
            bundle.putString("issuerId", value.getIssuerId());
            bundle.putString("issuerLogo", value.getLogo());
            bundle.putString("issuerName", value.getName());
            bundle.putString("tcOption", value.getTcOption());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Fetches the issuer info through the caching getIssuersInfo at a fixed endpoint, parses it
     * and hands it to the private overload. The fetch status is not checked; a failed fetch comes
     * through as a null or unusable issuer reply.
     */
    public static Bundle convertApplyCardInfoToBundle(Context context, String accessToken, String issuerId, CardProductInfoResp cardProductInfoResp,
                                                      EnrollResp enrollResp, String cardType) {
        if (context == null || issuerId == null || cardProductInfoResp == null) {
            MPLog.x(TAG, "2-issuerInfoResp is null");
            return null;
        }

        String[] resp = new String[1];
        /** 根据issuerId，获取发行方信息 */
        getIssuersInfo(context, "https://nfc.wallet.example/bank/getIssuersInfo.do",
                accessToken, issuerId, resp);

        IssuerInfoResp issuerInfoResp = JsonUtil.fromJson(resp[0], IssuerInfoResp.class);

        return convertApplyCardInfoToBundle(context, accessToken, issuerInfoResp, cardProductInfoResp, enrollResp, cardType);
    }

    /**
     * enrollResp is not part of the null guard, but every step after the guard is inside the try.
     * Any exception, including a null enrollResp or a missing value, sets bundle back to null. So,
     * unlike convertIssuersInfoToBundle, the result is either complete or null.
     */
    private static Bundle convertApplyCardInfoToBundle(Context context, String accessToken, IssuerInfoResp issuerInfoResp,
                                                       CardProductInfoResp cardProductInfoResp, EnrollResp enrollResp, String cardType) {
        if (context == null || issuerInfoResp == null || cardProductInfoResp == null) {
            MPLog.x(TAG, "3-issuerInfoResp is null");
            return null;
        }

        boolean isDebit = "DEBIT".equals(cardType);

        Bundle bundle = null;
        try {
            bundle = new Bundle();
            bundle.putInt("appletSpTsmOwner", 2);

            // The access token is stored in the Bundle under the account key "flymeID", beside the
            // card data.
            bundle.putString("flymeID", accessToken);
            bundle.putString("bankCardType", cardType);
            IssuerInfoResp.Value ivalue = issuerInfoResp.getValue();
            bundle.putString("servicePhoneNo",
                    isDebit ? ivalue.getDebitCallCenterNumber() : ivalue.getCreditCallCenterNumber());
            bundle.putString("serviceEmail", isDebit ? ivalue.getDebitEmail() : ivalue.getCreditEmail());
            bundle.putString("serviceTcUrl", isDebit ? ivalue.getDebitTcUrl() : ivalue.getCreditTcUrl());
            bundle.putString("serviceWebSite", isDebit ? ivalue.getDebitWebsite() : ivalue.getCreditWebsite());

            bundle.putString("issuerDescription", ivalue.getDescription());
            bundle.putString("issuerId", ivalue.getIssuerId());
            bundle.putString("issuerLogo", ivalue.getLogo());
            bundle.putString("issuerName", ivalue.getName());
            bundle.putString("tcOption", ivalue.getTcOption());

            // Card metadata gives the real card's reference, expiry and last digits. Virtual card
            // metadata gives the virtual reference, number and QR token fields used later for QR
            // payment.
            EnrollResp.CardMetadata cardMetadata = enrollResp.getValue().getCardMetadata();
            EnrollResp.VirtualCardMetadata virtualCardMetadata = enrollResp.getValue().getVirtualCardMetadata();
            bundle.putString("cardAliasPan", cardMetadata.getCardReferenceId());
            bundle.putString("cardExpDate", cardMetadata.getExpDate());
            bundle.putString("cardLastDigits", cardMetadata.getLastDigits());
            bundle.putString("virtualCardAliasPan", virtualCardMetadata.getVirtualCardRefId());
            bundle.putString("virtualCardNumber", virtualCardMetadata.getVirtualCardNum());
            bundle.putString("qrToken", virtualCardMetadata.getQrToken());
            bundle.putString("qrTokenId", virtualCardMetadata.getQrTokenId());

            CardProductInfoResp.Value cardProvalue = cardProductInfoResp.getValue();
            bundle.putString("appletIcon", cardProvalue.getCardIcon());
            bundle.putString("appletMzIcon", cardProvalue.getCardMzIcon());
            bundle.putString("appletMzDefaultIcon", cardProvalue.getCardMzDefaultIcon());

            bundle.putString("cardProductId", cardProvalue.getCardProductId());
            bundle.putString("appletName", cardProvalue.getCardName());
            // This put replaces the "bankCardType" written from the cardType argument, so the
            // product's own type wins. The issuer contact fields above are still chosen by the
            // argument.
            bundle.putString("bankCardType", cardProvalue.getCardType());
        } catch (Exception e) {
            e.printStackTrace();
            bundle = null;
        }
        return bundle;
    }

    /**
     * Always asks the network first and falls back to the cache, which is the reverse of
     * getIssuersInfo. It blocks the calling thread for the fetch. A successful non-empty reply is
     * cached; on failure outResp[0] is replaced with whatever the cache holds for cardProductId.
     * The method returns nothing, so the result is only in outResp[0].
     */
    public static void getCardProductInfo(final Context context, final String url, final String accessToken, final String cardProductId, String[] outResp) {
        int ret = getCardProductInfoFromServer(url, accessToken, cardProductId, outResp);
        if (Constants.D)
            MPLog.d(TAG, "getCardProductInfo: response = " + outResp[0]);

        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance(context);
        if (ret == 0 && !TextUtils.isEmpty(outResp[0])) {
            MPLog.o(TAG, "update the card product info: " + cardProductId);
            preferenceUtil.updateCardProductInfo(cardProductId, outResp[0]);
        } else {
            outResp[0] = preferenceUtil.getCardProductInfo(cardProductId);
            MPLog.j(TAG, "use cache product info , info id : " + cardProductId + " content : " + outResp[0]);
        }
    }

    /**
     * The network step for card-product info; caching is done by getCardProductInfo. The name
     * passed to RequestRemoteServer is "getCardProductsInfo".
     */
    private final static int getCardProductInfoFromServer(String url, String accessToken, String cardProductId, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url)
                .setHeaders(initReqHeadParam())
                .setParams(getCardProductsInfoReqParam(accessToken, cardProductId))
                .setParser(new StringParser()).build();
        if (Constants.D)
            MPLog.d(TAG, "getCardProductsInfo requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("getCardProductsInfo", requestParam, outResp);
    }

    /**
     * Creates a new anonymous HashMap subclass on each call with the CPLC under two header names,
     * one with an underscore and one with a hyphen. NativeMzServerUtils.getCplc is called once for
     * each header.
     */
    private static HashMap<String, String> initReqHeadParam() {
        return new HashMap<String, String>() {
            {
                put("x_client_cplc", NativeMzServerUtils.getCplc());
                put("x-client-cplc", NativeMzServerUtils.getCplc());
            }
        };
    }

    private final static HashMap<String, String> getCardProductsInfoReqParam(String accessToken, String cardProductId) {
        final HashMap<String, String> params = new HashMap<String, String>(2);
        // Every builder writes the literal text "null" for a missing token, so "access_token" is
        // always present with a non-null string value. The capacity hints such as 2 here are soon
        // passed, because initNonceParam adds five or six more entries.
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("cardProductId", cardProductId);
        initNonceParam(params, true);
        return params;
    }

    private final static HashMap<String, String> getHasOpenedCardReqParam(String accessToken, String spId) {
        final HashMap<String, String> params = new HashMap<String, String>(6);
        params.put("access_token", accessToken == null ? "null" : accessToken);

        // Sent as "sp_id". hasOpenedCard uses it to ask whether a card is already opened for that
        // provider.
        params.put("sp_id", spId);

        initNonceParam(params, true);
        return params;
    }

    private final static HashMap<String, String> getIssuersInfoReqParam(String accessToken, String issuerId) {
        final HashMap<String, String> params = new HashMap<String, String>(2);
        params.put("access_token", accessToken == null ? "null" : accessToken);

        params.put("issuerId", issuerId);

        initNonceParam(params, true);
        return params;
    }

    private final static HashMap<String, String> getAppListReqParam(String accessToken, String spId) {
        final HashMap<String, String> params = new HashMap<String, String>(3);
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("sp_id", spId);

        // The reported version is that of the named package, as read by NativeMzServerUtils, not
        // necessarily this component's own version.
        String versionName = NativeMzServerUtils.getVersionName("com.meizu.mznfcpay");
        params.put("version", versionName);
        initNonceParam(params, true);
        return params;
    }

    private final static HashMap<String, String> getOpenedAppListReqParam(String accessToken, String spId) {
        final HashMap<String, String> params = new HashMap<String, String>(3);
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("sp_id", spId);

        initNonceParam(params, true);
        return params;
    }

    private final static HashMap<String, String> getCheckOTPReqParam(String accessToken, String otpValue, String vcrn) {
        final HashMap<String, String> params = new HashMap<String, String>(3);
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("otpValue", otpValue);
        params.put("virtualCardRefId", vcrn);

        initNonceParam(params, true);
        return params;
    }

    private final static HashMap<String, String> getCardDeleteRequestParam(String accessToken, String vcrn) {
        final HashMap<String, String> params = new HashMap<String, String>(3);
        params.put("access_token", accessToken == null ? "null" : accessToken);
        // The enum names are sent as text, so renaming those constants would change what the
        // server receives.
        params.put("status", MzServerConstants$DeleteCardStatus.DELETED.name());
        params.put("reason", MzServerConstants$DeleteCardReason.USER_DELETION.name());
        params.put("virtualCardRefId", vcrn);

        initNonceParam(params, true);
        return params;
    }

    private final static HashMap<String, String> getIgnoredAidListReqParam() {
        final HashMap<String, String> params = new HashMap<String, String>(7);
        // The ignored-AID request has no account context, so it is sent with sp_id "0" and no
        // token.
        params.put("sp_id", "0");

        initNonceParam(params, true);
        return params;
    }

    private final static HashMap<String, String> getDelQrcardReqParam(String accessToken, String virtualCardRefId) {
        final HashMap<String, String> params = new HashMap<String, String>();
        // The delete-QR-card request identifies the device by "imei" in addition to the CPLC
        // fields that initNonceParam adds.
        params.put("imei", getImei());
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("virtualCardRefId", virtualCardRefId);

        initNonceParam(params, true);
        return params;
    }

    /**
     * Shared by getMessageDetails and getTransactionDetails, so changing it changes both requests.
     */
    private static HashMap<String, String> getTransactionDetailsParams(String vcrn, String fromDate) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("virtualCardRefId", vcrn);
        params.put("fromDate", fromDate);

        initNonceParam(params, true);
        return params;
    }

    /**
     * Produces a "details" array holding one message object. Android's JSONObject.put drops the
     * key when its value is null, so null fields are simply absent. If a JSONException occurs, the
     * request still goes out, with an empty details array and no message.
     */
    private static HashMap<String, String> getBankMessageDetailParam(String messageIdentifier, String tokenType,
                                                                     String tokenId, String messageDate,
                                                                     String expirationDate, String content) {
        String notificationDetail;
        try {
            JSONObject detailObject = new JSONObject();
            JSONArray details = new JSONArray();
            JSONObject messageObject = new JSONObject();
            messageObject.put("messageIdentifier", messageIdentifier);
            messageObject.put("tokenId", tokenId);
            messageObject.put("tokenType", tokenType);
            messageObject.put("messageDate", messageDate);
            messageObject.put("expirationDate", expirationDate);
            messageObject.put("content", content);
            details.put(messageObject);
            detailObject.put("details", details);
            notificationDetail = detailObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            notificationDetail = "{\"details\":[]}";
        }
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("notificationDetail", notificationDetail);

        initNonceParam(params, true);
        return params;
    }

    /**
     * Produces the same "details" layout as the bank message builder, but for one transaction
     * object. A null field is dropped from that object, and a JSON failure sends an empty details
     * array instead.
     */
    private static HashMap<String, String> getBankTransactionDetailParam(String transactionIdentifier, String orderNo,
                                                                         String tokenType, String transactionType,
                                                                         String tokenId, String transactionDate,
                                                                         String currencyCode, String merchantName,
                                                                         String amount, String[] messages) {
        String notificationDetail;
        try {
            JSONObject detailObject = new JSONObject();
            JSONArray details = new JSONArray();
            JSONObject transactionObject = new JSONObject();
            JSONArray messageArray = new JSONArray();
            transactionObject.put("transactionIdentifier", transactionIdentifier);
            transactionObject.put("transactionType", transactionType);
            transactionObject.put("tokenId", tokenId);
            transactionObject.put("tokenType", tokenType);
            transactionObject.put("transactionDate", transactionDate);
            transactionObject.put("currencyCode", currencyCode);
            transactionObject.put("merchantName", merchantName);
            transactionObject.put("amount", amount);
            transactionObject.put("orderNo", orderNo);
            // A null messages array still yields a "message" key, holding an empty array, and the
            // entries keep their given order.
            if (messages != null) {
                for (String message : messages) {
                    messageArray.put(message);
                }
            }
            transactionObject.put("message", messageArray);
            details.put(transactionObject);
            detailObject.put("details", details);
            notificationDetail = detailObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            notificationDetail = "{\"details\":[]}";
        }
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("notificationDetail", notificationDetail);

        initNonceParam(params, true);
        return params;
    }

    /**
     * Packs issuerId and cardType into issuerInfo, and cardInfo with the optional cvn2 into
     * cipheredData. putOpt leaves out a null value, so a null cvn2 or issuerId simply has no key.
     * The hand-formatted strings are used only when building the JSON throws.
     */
    private static HashMap<String, String> getAddQrcardReqParam(Context context, String accessToken,
                                                                String cardInfo, String cvn2, String issuerId,
                                                                String cardType, String panAlias, String fullDeviceNumber) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("sn", getSn());
        params.put("imei", getImei());

        params.put("panAlias", panAlias);

        String issuerInfo;
        try {
            JSONObject issuerInfoObject = new JSONObject();
            issuerInfoObject.putOpt("issuerId", issuerId);
            issuerInfoObject.putOpt("cardType", cardType);

            issuerInfo = issuerInfoObject.toString();
        } catch (JSONException e) {
            issuerInfo = String.format("{\"issuerId\": \"%s\", \"cardType\": \"%s\"}",
                    issuerId, cardType);
        }

        String cipheredCardInfo;
        try {
            JSONObject cipheredCardInfoObject = new JSONObject();
            cipheredCardInfoObject.putOpt("cardInfo", cardInfo);
            if (null != cvn2)
                cipheredCardInfoObject.putOpt("cvn2", cvn2);

            cipheredCardInfo = cipheredCardInfoObject.toString();
        } catch (JSONException e) {
            cipheredCardInfo = String.format("{\"cardInfo\": \"%s\"}", cardInfo);
            if (null != cvn2) {
                cipheredCardInfo += String.format(", \"cvn2\": \"%s\"", cvn2);
            }
            cipheredCardInfo += "}";

            e.printStackTrace();
        }

        params.put("issuerInfo", issuerInfo);
        params.put("cipheredData", cipheredCardInfo);
        // riskInfo may block on the IP lookup in initLocationIP. fullDeviceNumber is used there
        // only when no SIM number can be read.
        params.put("riskInfo", getRiskInfo(context, fullDeviceNumber));
        // The terms status is always sent as ACCEPTED; no argument controls it.
        params.put("tncStatus", MzServerConstants$TncStatus.ACCEPTED.name());

        initNonceParam(params, true);
        return params;
    }

    /**
     * The online-pay signature request sends the applet aid, the transaction number tn and the
     * verify mode, with the imei and no access token.
     */
    private static HashMap<String, String> getOnlinePayVerifySignParam(String aid, String tn, String vrfMode) {
        final HashMap<String, String> params = new HashMap<String, String>(4);
        params.put("imei", getImei());
        params.put("aid", aid);
        params.put("tn", tn);
        params.put("vrfMode", vrfMode);

        initNonceParam(params, true);
        return params;
    }

    /**
     * Re-enrolls by naming the old virtual card reference and a new PAN alias. riskInfo is built
     * without a fallback number, and the device is identified by imei and teeId.
     */
    private final static HashMap<String, String> getRecardEnrollRequestParam(Context context, String accessToken,
                                                                             String oldVcrn, String newPanAlias) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("virtualCardRefId", oldVcrn);
        params.put("panAlias", newPanAlias);
        params.put("riskInfo", getRiskInfo(context, null));
        params.put("imei", getImei());
        params.put("teeId", TEEManager.getInstance().getTeeId());

        initNonceParam(params, true);
        return params;
    }

    /**
     * Only the ciphered PAN and the token go into the BIN check, on top of the fields from
     * initNonceParam.
     */
    private final static HashMap<String, String> getCheckBinReqParam(String accessToken, String cipheredPan) {
        final HashMap<String, String> params = new HashMap<String, String>(3);
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("cipheredPan", cipheredPan);

        initNonceParam(params, true);
        return params;
    }

    /**
     * pin and cvn2 are always present in the cipher JSON, replaced by empty strings when null. A
     * null encryptedCardInfo leaves out the cardInfo key through putOpt. The concatenated string
     * below is used only when the JSON build failed and cipheredCardInfo is still null.
     */
    private final static HashMap<String, String> getcardEnrollRequestParam(Context context, String accessToken,
                                                                           String encryptedCardInfo, String encryptedPin, String encryptedCvn,
                                                                           String panAlias, String fullDeviceNumber) {
        final HashMap<String, String> params = new HashMap<String, String>(6);
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("sn", getSn());
        params.put("imei", getImei());

        params.put("panAlias", panAlias);

        String cipheredCardInfo = null;
        try {
            JSONObject cipherJson = new JSONObject();
            cipherJson.putOpt("cardInfo", encryptedCardInfo);
            cipherJson.putOpt("pin", null == encryptedPin ? "" : encryptedPin);
            cipherJson.putOpt("cvn2", null == encryptedCvn ? "" : encryptedCvn);
            cipheredCardInfo = cipherJson.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (null == cipheredCardInfo) cipheredCardInfo = "{\"cardInfo\":" + encryptedCardInfo +
                ", \"pin\":" + (null == encryptedPin ? "\"\"" : encryptedPin) + "}";

        params.put("cipheredCardInfo", cipheredCardInfo);
        params.put("riskInfo", getRiskInfo(context, fullDeviceNumber));
        params.put("tncStatus", MzServerConstants$TncStatus.ACCEPTED.name());
        // The TEE id is read from TEEManager at build time and sent with the enrollment.
        params.put("teeId", TEEManager.getInstance().getTeeId());

        initNonceParam(params, true);
        return params;
    }

    private final static HashMap<String, String> getDeviceManageRequestParam(String accessToken, String event) {
        final HashMap<String, String> params = new HashMap<String, String>(3);
        params.put("access_token", accessToken == null ? "null" : accessToken);

        // The device-management event is sent unchanged under "event".
        params.put("event", event);

        initNonceParam(params, true);
        return params;
    }


    /**
     * Lists push details for a provider from a given timeStamp, which is sent as given.
     */
    private final static HashMap<String, String> getPushDetailInfoListReqParam(String accessToken, String spId, String timeStamp) {
        final HashMap<String, String> params = new HashMap<String, String>(6);
        params.put("access_token", accessToken == null ? "null" : accessToken);

        params.put("sp_id", spId);
        params.put("timeStamp", timeStamp);

        initNonceParam(params, true);
        return params;
    }

    private final static HashMap<String, String> getPushDetailInfoReqParam(String accessToken, String spId,
                                                                           String event, String infoId, String timeStamp) {
        final HashMap<String, String> params = new HashMap<String, String>(6);
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("sp_id", spId);
        params.put("event", event);
        params.put("infoId", infoId);
        params.put("timeStamp", timeStamp);

        initNonceParam(params, true);
        return params;
    }

    private final static HashMap<String, String> getPushDetailInfoByVirtualIdReqParam(String accessToken, String spId,
                                                                                      String event, String vcrn) {

        final HashMap<String, String> params = new HashMap<String, String>(6);
        params.put("access_token", accessToken == null ? "null" : accessToken);

        params.put("sp_id", spId);
        // The event is mapped to a numeric code first; see getEventValue.
        params.put("event", getEventValue(event));
        params.put("virtualCardRefId", vcrn);
        initNonceParam(params, true);
        return params;

    }

    /**
     * Adds the CPLC only when isCpicAuth is true; every caller here passes true. It then adds
     * model, SHA1 and pkg, sets the nonce to the current time in milliseconds as decimal text, and
     * adds a native signature computed over that nonce. For example, a time of 1234567 ms gives
     * nonce "1234567", and the sign is made from that same string. The map passed in is changed
     * and also returned.
     */
    private final static HashMap<String, String> initNonceParam(HashMap<String, String> params, boolean isCpicAuth) {
        if (isCpicAuth) {
            params.put("cplc", NativeMzServerUtils.getCplc());
        }
        params.put("model", NativeMzServerUtils.getModel());
        params.put("SHA1", NativeMzServerUtils.getSHA1());
        params.put("pkg", NativeMzServerUtils.getPkg());

        // Two requests built in the same millisecond get the same nonce.
        String nonce = "" + System.currentTimeMillis();

        params.put("nonce", nonce);
        String sign = NativeMzServerUtils.doGetSignData(nonce);
        params.put("sign", sign);
        if (Constants.D) MPLog.d(TAG, "sign data: " + sign);
        return params;
    }

    /**
     * Maps event names to the codes sent by getPushDetailInfoByVirtualId: PERSO_RESULT to 0,
     * DELETE to 1, DOWNLOAD to 2, WIPEOUT to 3 and LOCK_DEVICE to 5. No case yields 4. An unknown
     * name is logged and gives "-1", and a null event throws NullPointerException from the switch.
     */
    private final static String getEventValue(String event) {
        String eventValue;
        switch (event) {
            case "PERSO_RESULT":
                eventValue = "0";
                break;
            case "DELETE":
                eventValue = "1";
                break;
            case "DOWNLOAD":
                eventValue = "2";
                break;
            case "WIPEOUT":
                eventValue = "3";
                break;
            case "LOCK_DEVICE":
                eventValue = "5";
                break;
            default:
                eventValue = "-1";
                MPLog.x(TAG, String.format("unknkown event: %s", event));
                break;
        }
        return eventValue;
    }

    /**
     * Parses the bytes as an X.509 certificate, hashes its re-encoded form with SHA-1 and writes
     * two lowercase hex digits per byte, giving 40 characters. For example, byte 0x0A gives b =
     * 10, below 16, so "0" and then "a" are appended. Any failure returns the text "null".
     */
    private final static String parseSignToSHA1(byte[] signBytes) {
        String tmp = "null";
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate) factory
                    .generateCertificate(new ByteArrayInputStream(signBytes));

            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            byte[] certEncode = certificate.getEncoded();
            if (certEncode == null) {
                return tmp;
            }
            sha1.update(certEncode);
            byte[] digest = sha1.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                int b = digest[i] & 0xff;
                if (b < 0x10) sb.append("0");
                sb.append(Long.toString(b, 16));
            }
            tmp = sb.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Builds the riskInfo JSON from fixed device fields, the cached location and IP, and the SIM
     * numbers. Any exception returns "{}", so the request is still sent.
     */
    private static String getRiskInfo(Context context, String fullDeviceNumber) {
        try {
            JSONObject riskInfoObject = new JSONObject();
            riskInfoObject.putOpt("deviceType", "1");
            riskInfoObject.putOpt("deviceName", NativeMzServerUtils.getModel());
            riskInfoObject.putOpt("applyChannel", "01");
            riskInfoObject.putOpt("captureMethod", "manual");


            // 拼接字符串
            initLocationIP();
            // Each coordinate gets two decimals, with "+" only when it is above zero. For example,
            // latitude 22.271 and longitude -113.5 give "+22.27/-113.50". A coordinate that was
            // never fetched is 0 and prints as "0.00" with no sign.
            String sb = String.format("%s%.2f/%s%.2f",
                    LATITUDE > 0 ? "+" : "", LATITUDE,
                    LONGITUDE > 0 ? "+" : "", LONGITUDE);
            Logger.debug(TAG, String.format("extensiveDeviceLocation = %s", sb));

            riskInfoObject.putOpt("extensiveDeviceLocation", sb);
            riskInfoObject.putOpt("deviceLocation", sb);
            // A null IP, such as before the first successful lookup, leaves "sourceIP" out,
            // because putOpt skips null values.
            riskInfoObject.putOpt("sourceIP", IP);

            String simNo = getSimNo(context);
            // With no readable SIM number, the caller's fullDeviceNumber is used if given, and the
            // SIM count is reported as 1. Otherwise the number string is used, and a comma, which
            // getSimNo puts between two numbers, raises the count to 2.
            if (TextUtils.isEmpty(simNo)) {
                if (null != fullDeviceNumber) {
                    riskInfoObject.putOpt("fullDeviceNumber", fullDeviceNumber);
                }
                riskInfoObject.putOpt("deviceSIMNumber", "1");
            } else {
                riskInfoObject.putOpt("fullDeviceNumber", simNo);
                riskInfoObject.putOpt("deviceSIMNumber", simNo.contains(",") ? "2" : "1");
            }

            return riskInfoObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "{}";
    }

    /**
     * Sends the QR token and virtual card reference with the device identifiers, teeId and
     * "nfcSupport" as text. riskInfo is built with no fallback number.
     */
    private static HashMap<String, String> getUnionPaycodeParam(Context context, String accessToken, String qrToken, String virtualCardRefId) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("imei", getImei());
        params.put("sn", getSn());
        params.put("qrToken", qrToken);
        params.put("virtualCardRefId", virtualCardRefId);
        params.put("nfcSupport", String.valueOf(NfcUtils.isNfcSupported(context)));
        params.put("teeId", TEEManager.getInstance().getTeeId());

        params.put("riskInfo", getRiskInfo(context, null));

        initNonceParam(params, true);
        return params;
    }

    /**
     * The card number comes from getMfUid, so this needs a TEE id of at least 36 characters. The
     * email account and password are sent as plain parameters.
     */
    private final static HashMap<String, String> getVerifyMzCardReqParam(String accessToken, String emailAccount, String emailPwd) {
        final HashMap<String, String> params = new HashMap<String, String>(6);
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("cardNo", getMfUid());
        params.put("email_account", emailAccount);
        params.put("email_pwd", emailPwd);

        initNonceParam(params, true);
        return params;
    }

    // card number: CRC32 of a part of the TEE id, as 8 hex digits
    private final static String getMfUid() {
        String teeId = TEEManager.getInstance().getTeeId();
        // Takes characters 24 through 35 of the TEE id, 12 characters in all; a shorter id throws
        // StringIndexOutOfBoundsException. getBytes uses the platform default charset, and %08X
        // pads to eight uppercase hex digits, so a CRC of 0x1A2B gives "00001A2B".
        String mfuid = teeId.substring(24, 36);
        CRC32 crc32 = new CRC32();
        crc32.update(mfuid.getBytes());
        long value = crc32.getValue() & 0xFFFFFFFF;

        return String.format("%08X", value);
    }

    /**
     * The imei and sn are nested as a JSON string under "data" rather than sent as top-level
     * fields. If building that JSON fails, only the part added before the failure is sent.
     */
    private final static HashMap<String, String> getShiftCardListReqParam(String accessToken) {
        final HashMap<String, String> params = new HashMap<String, String>(2);
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("version", NativeMzServerUtils.getVersionName("com.meizu.mznfcpay"));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imei", getImei());
            jsonObject.put("sn", getSn());
        } catch (JSONException e) {
            MPLog.d(TAG, "Get shift card data params fail:" + e.getMessage());
        }
        params.put("data", jsonObject.toString());

        initNonceParam(params, true);
        return params;
    }

    /**
     * The parameter order here is (instanceId, balance, orderId, accessToken), while
     * uploadTransferData takes (instanceId, orderId, balance, ...). The call in uploadTransferData
     * reorders them, so both signatures must change together.
     */
    private final static HashMap<String, String> getUploadTransferDataReqParam(String instanceId,
                                                                               int balance, String orderId, String accessToken) {
        final HashMap<String, String> params = new HashMap<String, String>(2);
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("version", NativeMzServerUtils.getVersionName("com.meizu.mznfcpay"));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imei", getImei());
            jsonObject.put("sn", getSn());
            jsonObject.put("instance_id", instanceId);
            jsonObject.put("card_balance", balance);
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            MPLog.d(TAG, "Get upload transfer data params fail:" + e.getMessage());
        }
        params.put("data", jsonObject.toString());

        initNonceParam(params, true);
        return params;
    }

    /**
     * Uses "dest_imei" and "dest_sn" for this device, and sends the op code as a JSON number
     * inside "data".
     */
    private final static HashMap<String, String> getUpdateTransferDataReqParam(String instanceId,
                                                                               int op, String orderId, String accessToken) {
        final HashMap<String, String> params = new HashMap<String, String>(2);
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("version", NativeMzServerUtils.getVersionName("com.meizu.mznfcpay"));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dest_imei", getImei());
            jsonObject.put("dest_sn", getSn());
            jsonObject.put("instance_id", instanceId);
            jsonObject.put("order_id", orderId);
            jsonObject.put("op", op);
        } catch (JSONException e) {
            MPLog.d(TAG, "Get update transfer data params fail:" + e.getMessage());
        }
        params.put("data", jsonObject.toString());

        initNonceParam(params, true);
        return params;
    }

    /**
     * The three transfer-data methods use built-in endpoints instead of a url argument, and they
     * skip the debug parameter log.
     */
    public static final int getShiftCardList(String accessToken, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl("https://nfc.wallet.example/oauth/bus/getTransferData.do")
                .setHeaders(initReqHeadParam())
                .setParams(getShiftCardListReqParam(accessToken))
                .setParser(new StringParser())
                .build();
        return RequestRemoteServer.requestRemoteServer("getShiftCardList", requestParam, outResp);
    }

    public static final int uploadTransferData(String instanceId, String orderId,
                                               int balance, String accessToken, String[] outResp) {
        // The upload request wraps the card balance and the order id into the "data" JSON built by
        // getUploadTransferDataReqParam.
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl("https://nfc.wallet.example/oauth/bus/uploadTransferData.do")
                .setHeaders(initReqHeadParam())
                .setParams(getUploadTransferDataReqParam(instanceId, balance, orderId, accessToken))
                .setParser(new StringParser())
                .build();
        return RequestRemoteServer.requestRemoteServer("uploadTransferData", requestParam, outResp);
    }

    public static final int updateTransferData(String instanceId, int op, String orderId, String accessToken, String[] outResp) {
        // Sends the op code with the instance and order ids so the server can update that transfer
        // record.
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl("https://nfc.wallet.example/oauth/bus/updateTransferData.do")
                .setHeaders(initReqHeadParam())
                .setParams(getUpdateTransferDataReqParam(instanceId, op, orderId, accessToken))
                .setParser(new StringParser())
                .build();
        return RequestRemoteServer.requestRemoteServer("updateTransferData", requestParam, outResp);
    }

    /**
     * The card number is not an argument; it is taken from the TEE id inside the parameter
     * builder.
     */
    public static final int verifyMzCard(String url, String accessToken,
                                         String emailAccount, String emailPwd, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url)
                .setHeaders(initReqHeadParam())
                .setParams(getVerifyMzCardReqParam(accessToken, emailAccount, emailPwd))
                .setParser(new StringParser()).build();
        if (Constants.D)
            MPLog.d(TAG, "verifyMzCard requestParam = " + requestParam.toString());

        return RequestRemoteServer.requestRemoteServer("verifyMzCard", requestParam, outResp);
    }

    /**
     * Like the verify request, this sends the card number from getMfUid, but with no email fields.
     */
    private final static HashMap<String, String> getMzCardInfoReqParam(String accessToken) {
        final HashMap<String, String> params = new HashMap<String, String>(6);
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("cardNo", getMfUid());

        initNonceParam(params, true);
        return params;
    }

    /**
     * Asks for the card's information using only the access token and the card number derived from
     * the TEE id.
     */
    public static final int getMzCardInfo(String url, String accessToken, String[] outResp) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url)
                .setHeaders(initReqHeadParam())
                .setParams(getMzCardInfoReqParam(accessToken))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "getMzCardInfo requestParam = " + requestParam.toString());

        return RequestRemoteServer.requestRemoteServer("getMzCardInfo", requestParam, outResp);
    }

    /**
     * otpMethod and the virtual card reference are sent as given, with no mapping.
     */
    private final static HashMap<String, String> getOTPRequestParam(String accessToken, String otpMethod, String vcrn) {
        final HashMap<String, String> params = new HashMap<String, String>(3);
        params.put("access_token", accessToken == null ? "null" : accessToken);
        params.put("otpMethod", otpMethod);
        params.put("virtualCardRefId", vcrn);

        initNonceParam(params, true);
        return params;
    }

    /**
     * Sends no access token, only the imei and the cipheredData JSON. A null cvn2 is sent as an
     * empty string, so the key is always present.
     */
    private final static HashMap<String, String> getQrcardSmsReqParam(String cardInfo, String cvn2) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("imei", getImei());

        String cipheredData;
        try {
            JSONObject cipheredDataObject = new JSONObject();
            cipheredDataObject.putOpt("cardInfo", cardInfo);
            cipheredDataObject.putOpt("cvn2", cvn2 == null ? "" : cvn2);
            cipheredData = cipheredDataObject.toString();
        } catch (JSONException e) {
            cipheredData = String.format("{\"cardInfo\": \"%s\", \"cvn2\": \"%s\"}",
                    cardInfo, cvn2 == null ? "" : cvn2);
            e.printStackTrace();
        }
        params.put("cipheredData", cipheredData);

        initNonceParam(params, true);
        return params;
    }

    /**
     * Sends the SMS request for the QR card with the parameters from getQrcardSmsReqParam.
     */
    public final static int getQrcardSmsRequest(String url, String cardInfo, String cvn2,
                                                String[] outResp) {
        RequestParams requestParams = new RequestParams.Builder()
                .setUrl(url)
                .setHeaders(initReqHeadParam())
                .setParams(getQrcardSmsReqParam(cardInfo, cvn2))
                .setParser(new StringParser())
                .build();

        if (Constants.D)
            MPLog.d(TAG, "getQrcardSmsRequest requestParam = " + requestParams.toString());
        return RequestRemoteServer.requestRemoteServer("checkBin", requestParams, outResp);
    }

    public static int getOnlinePayVerifySign(String url, String aid, String tn,
                                             String vrfMode, String[] outResp) {
        // The online-pay signature request uses the common CPLC headers, and the debug log prints
        // it only when Constants.D is set.
        RequestParams requestParams = new RequestParams.Builder()
                .setUrl(url)
                .setHeaders(initReqHeadParam())
                .setParams(getOnlinePayVerifySignParam(aid, tn, vrfMode))
                .setParser(new StringParser())
                .build();
        if (Constants.D)
            MPLog.d(TAG, "getOnlinePayVerifySign requestParam = " + requestParams.toString());
        return RequestRemoteServer.requestRemoteServer("getOnlinePayVerifySign", requestParams, outResp);
    }

    /**
     * Once a true answer is stored in preferences, every later call returns true without a network
     * request. A false answer is never stored, so it is asked again each time. Any non-zero status
     * returns false, as does a reply without code 200 and a true value.
     */
    public static final boolean hasOpenedCard(String url, String accessToken, String spId, Context context) {
        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance(context);
        boolean hasOpened = preferenceUtil.getCupCardOpenedStatus();
        if (hasOpened) {
            return true;
        }
        String[] resp = new String[1];

        int ret = MzServerUtils.hasOpenedCard(url, accessToken, spId, resp);
        if (ret != 0) return false;

        CheckOpenedCardResp checkOpenedCardResp = JsonUtil.fromJson(resp[0],
                CheckOpenedCardResp.class);
        if (checkOpenedCardResp != null && checkOpenedCardResp.getCode() == 200 && checkOpenedCardResp.getValue()) {
            hasOpened = true;
            preferenceUtil.updateCupCardOpenedStatus(true);
        }

        return hasOpened;
    }

    /**
     * The network step; hasOpenedCard adds the preference cache around it.
     */
    private static final int hasOpenedCard(String url, String accessToken, String spId, String outResp[]) {
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getHasOpenedCardReqParam(accessToken, spId))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "hasOpenedCard requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("hasOpenedCard", requestParam, outResp);
    }

    /**
     * Both initLocationIP and initLocationCity write this timestamp, so a refresh by either one
     * restarts the 60 s window checked by the other.
     */
    private static long LAST_TIME;

    private static String IP = null;
    private static double LONGITUDE;
    private static double LATITUDE;
    private static String COUNTRY = null;
    private static String PROVINCE = null;
    private static String CITY = null;
    /**
     * Holds 60 000 and is compared with differences of System.currentTimeMillis, so the window is
     * 60 seconds.
     */
    private static final int SECONDS60 = 60 * 1000;

    /**
     * Returns early only when the IP is known, both coordinates are non-zero and the last attempt
     * was under 60 s ago. For example, after a success at t = 0, a call at t = 30 000 returns at
     * once and a call at t = 61 000 fetches again. A coordinate of exactly 0 forces a fetch on
     * every call. The timestamp is set before the request, so a failed attempt also counts as the
     * last attempt.
     */
    private static void initLocationIP() {
        final long timeLong = System.currentTimeMillis();
        if (null != IP && 0 != LATITUDE && 0 != LONGITUDE
                && timeLong - LAST_TIME < SECONDS60)
            return;
        LAST_TIME = timeLong;

        // This GET carries no CPLC headers and no nonce parameters, unlike the signed requests.
        RequestParams requestParams = new RequestParams.Builder()
                .setUrl("https://netadmin.wallet.example/c/network/ip?nonce=1&sign=SIGN_PLACEHOLDER")
                .setParser(new StringParser())
                .build();
        if (Constants.D)
            MPLog.d(TAG, "initLocationIP requestParam = " + requestParams.toString());


        try {
            String[] outResp = new String[1];
            int res = RequestRemoteServer.requestRemoteServerGet("initLocationIP", requestParams, outResp);
            if (res != 0 || outResp[0] == null) return;

            IPResp ipResp = JsonUtil.fromJson(outResp[0], IPResp.class);

            String ip = ipResp.getValue().getIp();
            if (ip == null) return;
            if (Constants.D) MPLog.d(TAG, "initLocationIP: ip = " + ip);

            // IP is assigned before the coordinates are parsed. If parseDouble throws on a missing
            // or non-numeric value, the new IP is kept while the coordinates keep their older
            // values.
            IP = ip;
            LATITUDE = Double.parseDouble(ipResp.getValue().getLatitude());
            LONGITUDE = Double.parseDouble(ipResp.getValue().getLongitude());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same endpoint as initLocationIP but keeps only country, province and city. It is
     * skipped only when all three are non-null and the shared timestamp is less than 60 s old.
     */
    private static void initLocationCity() {
        final long timeLong = System.currentTimeMillis();
        if (null != COUNTRY && null != PROVINCE && null != CITY
                && timeLong - LAST_TIME < SECONDS60)
            return;
        LAST_TIME = timeLong;

        RequestParams requestParams = new RequestParams.Builder()
                .setUrl("https://netadmin.wallet.example/c/network/ip?nonce=1&sign=SIGN_PLACEHOLDER")
                .setParser(new StringParser())
                .build();
        if (Constants.D)
            MPLog.d(TAG, "initLocation requestParam = " + requestParams.toString());


        try {
            String[] outResp = new String[1];
            int res = RequestRemoteServer.requestRemoteServerGet("initLocationIP", requestParams, outResp);
            if (res != 0 || outResp[0] == null) return;

            IPResp ipResp = JsonUtil.fromJson(outResp[0], IPResp.class);

            String ip = ipResp.getValue().getIp();
            if (ip == null) return;
            if (Constants.D) MPLog.d(TAG, "initLocation: ip = " + ip);

            COUNTRY = ipResp.getValue().getCountry();
            PROVINCE = ipResp.getValue().getProvince();
            CITY = ipResp.getValue().getCity();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Joins the three parts with no separator. Java string concatenation turns a null part into
     * "null", so before any successful lookup the result is "nullnullnull".
     */
    public static String getLocation() {
        initLocationCity();
        return COUNTRY + PROVINCE + CITY;
    }

    public final static int recardEnrollRequest(Context context, String url, String accessToken,
                                                String oldVcrn, String panAlias, String[] outResp) {
        // The re-enrollment request is built by getRecardEnrollRequestParam, whose riskInfo may
        // first wait on the IP lookup.
        RequestParams requestParam = new RequestParams.Builder()
                .setUrl(url).setHeaders(initReqHeadParam())
                .setParams(getRecardEnrollRequestParam(context, accessToken, oldVcrn, panAlias))
                .setParser(new StringParser()).build();
        if (Constants.D) MPLog.d(TAG, "recardEnrollRequest requestParam = " + requestParam.toString());
        return RequestRemoteServer.requestRemoteServer("recardEnrollRequest", requestParam, outResp);

    }

    /**
     * Gets a TelephonyManager through reflection on its static from(Context) method. On multi-SIM
     * devices it reads the gsm.sim.state property, expecting two comma-separated slot states. For
     * each slot whose state is LOADED, it reads the line number through that slot's first
     * subscription id. Two numbers are joined as "A,B", one number is returned alone and none
     * gives null. Any exception also returns null.
     */
    public static String getSimNo(Context context) {
        String simNo = null;
        try {
            Object tm = MzReflectHelper.invokeStaticMethod(TelephonyManager.class.getName(), "from",
                    new Class[]{Context.class}, context);
            if ((boolean) MzReflectHelper.invokeNoArgMethod(tm, "isMultiSimEnabled")) {
                String info = (String) MzReflectHelper.invokeStaticMethod("android.os.SystemProperties",
                        "get", new Class[]{String.class}, "gsm.sim.state");
                Logger.debug(TAG, String.format("getSimNo: prop sim status: %s", info));
                if (info == null) {
                    Logger.debug(TAG, "getSimNo: gsm.sim.state failed");
                    // When the property cannot be read, the default line number is returned and
                    // the per-slot lookup is skipped.
                    return ((TelephonyManager) tm).getLine1Number();
                } else {
                    String[] infoArr = info.split(",");
                    // "LOADED,ABSENT" splits into two states and continues, while a value with one
                    // state or more than two states returns null.
                    if (infoArr.length != 2) return null;

                    simNo = "";
                    String simNo2 = "";
                    if ("LOADED".equals(infoArr[0].trim())) {
                        int[] subIds = (int[]) MzReflectHelper.invokeStaticMethod(
                                "android.telephony.SubscriptionManager", "getSubId",
                                new Class[]{int.class}, 0);
                        simNo = (String) MzReflectHelper.invokeMethod(tm,
                                "getLine1Number", new Class[]{int.class}, subIds[0]);
                        Logger.debug(TAG, String.format("getSimNo: slot0: subId = %d, simNo = %s",
                                subIds[0], simNo));
                    }
                    if ("LOADED".equals(infoArr[1].trim())) {
                        int[] subIds = (int[]) MzReflectHelper.invokeStaticMethod(
                                "android.telephony.SubscriptionManager", "getSubId",
                                new Class[]{int.class}, 1);
                        simNo2 = (String) MzReflectHelper.invokeMethod(tm,
                                "getLine1Number", new Class[]{int.class}, subIds[0]);
                        Logger.debug(TAG, String.format("getSimNo: slot1: subId = %d, simNo = %s",
                                subIds[0], simNo2));
                    }

                    // Empty strings count as missing numbers. For example, slot 0 "" and slot 1
                    // "B" give "B", "A" and "B" give "A,B", and two empty slots give null.
                    if (TextUtils.isEmpty(simNo) || TextUtils.isEmpty(simNo2)) {
                        if (TextUtils.isEmpty(simNo)) {
                            if (TextUtils.isEmpty(simNo2)) {
                                simNo = null;
                            } else {
                                simNo = simNo2;
                            }
                        }
                    } else {
                        simNo = simNo + "," + simNo2;
                    }
                }
            } else {
                Logger.debug(TAG, "getSimNo: isMultiSimEnabled true");
                // When multi-SIM is not enabled, the default line number is returned directly.
                return ((TelephonyManager) tm).getLine1Number();
            }
            Logger.debug(TAG, "Get sim No:" + simNo);
        } catch (SecurityException e) {
            simNo = null;
            e.printStackTrace();
        } catch (Exception e) {
            simNo = null;
            e.printStackTrace();
        }
        return simNo;
    }

}
