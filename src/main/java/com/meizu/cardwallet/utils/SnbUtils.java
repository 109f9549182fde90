/*
 * Turns wallet server JSON into Android Bundles for card lists, single-card details and
 * transaction records, unwraps the server's BaseResponse envelope, and probes the secure element
 * for applets. Results go back through one-element String arrays used as out-parameters, with an
 * int status code returned, 0 on success and negative codes on failure. listNonSnbSeApps writes a
 * "card_list" JSON in the same shape that getAvailableCards reads, so its output can be fed
 * straight into that filter. The static walletCallback is the listener passed to
 * SnowballManager.isDefaultCard while probing.
 */
package com.meizu.cardwallet.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.SnowballManager;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.cardwallet.data.snbdata.BaseResponse;
import com.meizu.cardwallet.error.ErrorCode;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.Session;

public class SnbUtils {

    private static final String TAG = "SnbUtils";

    /**
     * Reads the string two hex digits at a time, so "0AFF" gives {0x0A, (byte) 0xFF}, which is
     * {10, -1}; the integer division drops a trailing odd digit, and a non-hex pair makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        int len = hex.length() / 2;
        byte[] ret = new byte[len];
        for (int i = 0; i < len; i++) {
            ret[i] = ((byte) Integer.parseInt(hex.substring(i * 2, 2 + i * 2), 16));
        }
        return ret;
    }

    /**
     * Keeps only "card_list" entries that are installed ("install_status" of "2"), whose
     * "instance_id" is in SnbConstants.aids, and that are not the fixed AID literal unless the
     * preference allows it; returns null when the JSON cannot be parsed.
     */
    public static Bundle[] getAvailableCards(Context context, String response) {

        Bundle[] availableCards = null;

        Bundle[] cards = null;

        int flag = 0;
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil
                .getInstance(context);
        try {
            // Arrays.asList gives a fixed-size list view that is used here only for contains()
            // lookups.
            List<String> aidList = Arrays.asList(SnbConstants.aids);
            JSONObject obj = new JSONObject(response);
            JSONArray cardList = obj.getJSONArray("card_list");
            int len = cardList.length();
            // cards uses the same indexes as cardList, so each skipped entry leaves a null slot;
            // availableCards starts as the same array and is returned unchanged when nothing was
            // skipped.
            cards = new Bundle[len];
            availableCards = cards;
            for(int i = 0; i < cardList.length(); i++){
                JSONObject applet = cardList.getJSONObject(i);
                if (Constants.V) {
                    new StringBuilder().append("applet = ").append(
                            applet.toString());
                }
                String insStatus = applet.optString("install_status");
                // Only the exact string "2" passes; a missing field reads as "" through optString
                // and is skipped like any other status.
                if (!"2".equals(insStatus)) {
                    Log.i(TAG, "filter out the NOT_INSTALL and INSTALLED_NOT_PERSO: aid = " +
                            applet.optString("instance_id")
                            + ", insStatus = " + insStatus);
                } else {
                    String aid = applet.optString("instance_id");
                    // The fixed AID is checked before the known-AID list, so it is dropped
                    // whenever isShowMifareCare() is false, even if SnbConstants.aids contains it.
                    if (!sharedPreferenceUtil.isShowMifareCare()
                            && "A0000003964D344D114D45495A554D46".equals(aid)) {
                        Log.i(TAG, "filter out the Mifare card: aid = " + aid);
                    } else if(!aidList.contains(aid)){
                        Log.i(TAG, "filter out the unknown card: aid = " + aid);
                    } else{
                        cards[i] = new Bundle();
                        cards[i].putInt("appletSpTsmOwner", 1);
                        cards[i].putString("appletID",
                                applet.optString("instance_id"));
                        cards[i].putString("install_status", insStatus);
                        cards[i].putString("activation_status",
                                applet.optString("activation_status"));
                        flag++;
                    }
                }
            }


            // Compacts the kept entries in order; for example, with len 4 and only entries 1 and 3
            // kept, flag is 2 and the result is [cards[1], cards[3]].
            if (flag < len) {
                Log.i(TAG, "filter out the NOT_INSTALL and INSTALLED_NOT_PERSO");
                availableCards = new Bundle[flag];
                int j = 0;
                for (int i = 0; i < len; i++) {
                    if (cards[i] != null && j < flag) {
                        availableCards[j] = cards[i];
                        j++;
                    } else if(Constants.D && cards[i] != null){
                        new StringBuilder().append("j = ").append(j).append(", len = ").append(flag);
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on both the success and the JSONException path, so the preference helper is
            // shut down before either result is returned.
            sharedPreferenceUtil.shutdown();
        }

        return availableCards;
    }

    /**
     * Builds one Bundle per "records" entry, skipping type "1", and converts "transaction_time" to
     * epoch milliseconds; any JSON or date parse failure discards the whole list and returns null,
     * while an empty array gives a zero-length array.
     */
    public static Bundle[] parseTransactionRecords(String response) {

        Bundle records[] = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            JSONObject object = new JSONObject(response);
            JSONArray array = object.getJSONArray("records");
            List<Bundle> bundles = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // opt returns the raw JSON value, so only the string "1" is skipped; a numeric 1
                // is not equal to "1" and the record is kept.
                if ("1".equals(item.opt("transaction_type"))) {
                    continue; // skip records of transaction type "1"
                }

                Bundle record = new Bundle();
                if (Constants.V) new StringBuilder().
                        append("transRecord = ").append(item.toString());
                record.putInt("appletSpTsmOwner", 1);
                record.putString("transaction_amount",
                        item.optString("transaction_amount"));
                // SimpleDateFormat parses in the device's default time zone, so the same text
                // yields different millisecond values on devices set to different zones.
                Date date = dateFormat.parse(item
                        .optString("transaction_time"));
                record.putString("transaction_time", Long.toString(date.getTime()));
                record.putString("transaction_type",
                        item.optString("transaction_type"));
                record.putString("transaction_status",
                        item.optString("transaction_status"));
                bundles.add(record);
            }
            records = new Bundle[bundles.size()];
            bundles.toArray(records);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return records;
    }

    /**
     * Overwrites the number and balance with fixed placeholders, with the balance set to "-1".
     */
    public static void maskCardInfo(Bundle cardInfoBundle) {
        cardInfoBundle.putString("cardNumber", "38****f9");
        cardInfoBundle.putString("cardBalance", "-1");
    }

    /**
     * Copies the applet's fields into a Bundle, with missing fields as "" through optString; the
     * Bundle is only created after the JSON parses, so a parse failure returns null.
     */
    public static Bundle parseCardInfoJson(String cardInfoJson, String aid) {
        if(Constants.V) new StringBuilder().append("cardInfoJson = ").append(cardInfoJson);

        Bundle cardInfoBundle = null;
        try {
            JSONObject applet = new JSONObject(cardInfoJson);
            cardInfoBundle = new Bundle();

            if (Constants.V) new StringBuilder().append("applet = ").append(applet.toString());
            cardInfoBundle.putInt("appletSpTsmOwner", 1);
            cardInfoBundle.putString("cardNumber", applet.optString("card_number"));
            cardInfoBundle.putString("logiccardtype", applet.optString("logiccardtype"));
            cardInfoBundle.putString("cardBalance", applet.optString("balance"));
            cardInfoBundle.putString("install_status", applet.optString("install_status"));
            cardInfoBundle.putString("activation_status", applet.optString("activation_status"));

            cardInfoBundle.putString("startdate", applet.optString("startdate"));
            cardInfoBundle.putString("validity", applet.optString("validity"));
            // Masking runs after all fields are copied, so the placeholders replace the real
            // number and balance for this AID.
            if ("A0000003964D344D114D45495A554D46".equals(aid)) maskCardInfo(cardInfoBundle);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cardInfoBundle;
    }

    /**
     * Produces {"instance_id": aid, "tag": qinfo}, leaving out "tag" when qinfo is null; e.g. aid
     * "A1" with null qinfo gives {"instance_id":"A1"}.
     */
    public static String buildCardIdTagJson(String aid, String qinfo) {
        if (Constants.V) new StringBuilder().append("convertCardIdTagToJson: aid = ").append(aid);
        if (Constants.V) new StringBuilder().append("convertCardIdTagToJson: tag = ").append(qinfo);

        JSONObject object = new JSONObject();

        try {
            // With org.json, putting a null value removes the key, so a null aid yields an object
            // without "instance_id".
            object.put("instance_id", aid);
            if (qinfo != null) {
                object.put("tag", qinfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String queryInfo = object.toString();

        if (Constants.V) new StringBuilder().append("convertCardIdTagToJson: queryInfo = ").append(queryInfo);
        return queryInfo;
    }

    /**
     * Stores the data field of a server BaseResponse in bodyData[0];
     * returns 0 on success or a negative error code.
     */
    public static int parseBaseResponseData(String response, String[] bodyData) {
        // Stays 0 unless one of the failure branches below sets it.
        int serverCode = 0;
        if (TextUtils.isEmpty(response)) {
            // A null or empty response returns -1000003 without touching bodyData.
            serverCode = -1000003;
            Log.e(TAG, "getDataFromBaseResp, server response is null, bye");

        } else {
            Log.i(TAG, "getDataFromBaseResp, server response  = " + response);

            BaseResponse result = null;
            try {
                result = JsonUtil.fromJson(response, BaseResponse.class);
            } catch (Exception e) {
                Log.e(TAG, "getDataFromBaseResp, parse baseResponse encountered an error");
                // result stays null after a parse failure, so the block below is skipped and
                // bodyData[0] keeps its old value.
                serverCode = -5100001;
                e.printStackTrace();
            }
            try {
                if(result != null) {

                    // Any result code other than "0000" returns -5100001 before bodyData[0] is
                    // written.
                    if (!"0000".equals(result.getResult_code())) {
                        Log.w(TAG, "getDataFromBaseResp  response error: response = " + response);
                        return -5100001;
                    }

                    bodyData[0] = result.getData();
                    Log.i(TAG, "getDataFromBaseResp, outputData[0] == " + bodyData[0]);
                    // The literal text "null" is turned into a Java null, so callers see absent
                    // data the same way in both cases.
                    if ("null".equals(bodyData[0])) {
                        bodyData[0] = null;
                    }
                }
            } catch (NumberFormatException e) {
                Log.w(TAG, "getDataFromBaseResp NumberFormatException: response = " + response);
                serverCode = -1000001;
                e.printStackTrace();
            }

        }

        return serverCode;
    }

    /**
     * Returns the SDK result code parsed from the response, or -1000001 if it is not a number;
     * the data field is stored in outputData[0].
     */
    public static int parseSdkBaseResponseData(String responseData, String[] outputData) {

        // Set on every path that reaches the return: from the parsed code, or -1000001 when the
        // code is not numeric.
        int rc;

        Log.i(TAG, "getDataFromSdkBaseResp, response  = " + responseData);

        BaseResponse result = null;
        try {
            result = JsonUtil.fromJson(responseData, BaseResponse.class);
            // A code of "0000" parses to 0 and "1001" to 1001; outputData[0] is written only after
            // the code parses, and exceptions other than NumberFormatException from fromJson are
            // not caught here.
            rc = Integer.parseInt(result.getResult_code());
            outputData[0] = result.getData();
        } catch (NumberFormatException e) {
            Log.w(TAG, "getDataFromBaseResp NumberFormatException: response = " + responseData);
            rc = -1000001;
            e.printStackTrace();
        }

        return rc;
    }

    /**
     * Returns 0 for any input.
     */
    public static final int getDefaultResultCode(String[] outputData) {
        return 0;
    }

    /**
     * Adds "card_number" from cardNoJson's "card_no" to the JSON in cardList[0], e.g. {"a":1} with
     * {"card_no":"12"} gives {"a":1,"card_number":"12"}; if either string is empty or fails to
     * parse, cardList[0] comes back as is.
     */
    public static String mergeCardNumber(String[] cardList, String cardNoJson) {
        String data = cardList[0];
        if(!TextUtils.isEmpty(data) && !TextUtils.isEmpty(cardNoJson)) {

            try {
                JSONObject e = new JSONObject(data);
                JSONObject virtualCardNo = new JSONObject(cardNoJson);
                // optString returns "" for a missing "card_no", so the key is written with an
                // empty value.
                String cardNo = virtualCardNo.optString("card_no");
                e.put("card_number", cardNo == null?"":cardNo);
                data = e.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return data;
    }

    /**
     * Counts an AID from SnbConstants.emptyArray as installed when a logical channel to it can be
     * opened, then reports the installed ones as a "card_list" JSON in appList[0]; when none are
     * found, 0 is returned and appList[0] is left untouched.
     */
    public static int listNonSnbSeApps(Reader reader, String[] appList, String ignores){
        Session session = null;
        int serverCode = 0;

        List<String> instAids = new ArrayList<>();
        try {
            // A null reader returns -1700002 at once; the finally block still runs, but session is
            // still null.
            if (reader == null) {
                Log.w(TAG, "Cannot get eSE reader");
                appList[0] = null;
                return -1700002;
            }

            session = reader.openSession();

            for (String nonSnbAid : SnbConstants.emptyArray) {
                // ignores is searched as a plain string, so any AID appearing anywhere in it, such
                // as in a comma-separated list, is skipped.
                if(ignores == null || !ignores.contains(nonSnbAid)){
                    boolean isInstalled = true;
                    // an AID counts as installed if a logical channel to it can be opened
                    Channel channel = null;
                    try {
                        // Any exception here, including a SecurityException from access control,
                        // marks the AID as not installed instead of aborting the scan.
                        channel = session.openLogicalChannel(hexToBytes(nonSnbAid));
                    } catch (SecurityException e) {
                        new StringBuilder().append("getNoneSnbSEAppList SecurityException: ").append(e);
                        isInstalled = false;
                    } catch (Exception e) {
                        Log.w(TAG, "getNoneSnbSEAppList openBasicChannel(" + nonSnbAid + ") exception: " + e);
                        isInstalled = false;
                    } finally {
                        // close the channel
                        if (channel != null && !channel.isClosed()) {
                            channel.close();
                            channel = null;
                        }
                    }

                    if(isInstalled){
                        instAids.add(nonSnbAid);
                    }
                }
            }
            if(Constants.V) new StringBuilder().append("getNoneSnbSEAppList: installedAid.size = ").
            append(instAids.size());
        } catch (IOException e){
            appList[0] = null;
            serverCode = -1000006;
            Log.w(TAG, "getNoneSnbSEAppList IOException: " + e);
        } catch (Exception e){
            appList[0] = null;
            serverCode = -1500000;
            Log.w(TAG, "getNoneSnbSEAppList Exception: " + e);
        } finally {
            // Always releases the session, including after the error paths above.
            if(session != null){
                session.close();
            }
        }

        // Only builds output when something was found; after an outer error instAids is empty, so
        // the error code is returned as set.
        if(instAids.size() > 0) {
            try {
                // A null manager returns -1000002 with appList[0] cleared.
                SnowballManager snowballManager = SnowballManager.getInstance(null, null);
                if(snowballManager == null){
                    appList[0] = null;
                    serverCode = -1000002;
                    return serverCode;
                }

                JSONArray apps = new JSONArray();
                for (String installed : instAids) {
                    // Only a result of 1 marks the applet active ("1"); every other value,
                    // including errors, gives "0".
                    int activation = snowballManager.isDefaultCard(walletCallback, installed);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putOpt("activation_status", (activation == 1 ? "1" : "0"));
                    // Always "2", so each reported applet passes the install filter in
                    // getAvailableCards.
                    jsonObject.putOpt("install_status", "2");
                    jsonObject.putOpt("instance_id", installed);
                    apps.put(jsonObject);
                }

                JSONObject object = new JSONObject();
                object.putOpt("card_list", apps);
                appList[0] = object.toString();
                if(Constants.V) new StringBuilder().append("NoneSnbSEAppList").append(appList[0]);
            } catch (JSONException e) {
                appList[0] = null;
                serverCode = -1000003;
                Log.w(TAG, "getNoneSnbSEAppList JSONException: " + e);
            }
        }

        return serverCode;
    }

    /**
     * Flattens the Bundles in "appTransElements" into a map from "transElementLable" to
     * "transElementValue"; a repeated label keeps the last value.
     */
    public static HashMap<String, Object> getTransElementMap(Bundle transInfo, final ErrorCode errorCode){
        HashMap<String, Object> tonly = new HashMap<String, Object>();

        Serializable value;
        Parcelable[] transElements = transInfo.getParcelableArray("appTransElements");
        for (Parcelable transElement : transElements) {
            // Each element must be a Bundle, or the cast throws ClassCastException.
            Bundle bundle = (Bundle)transElement;
            String label = bundle.getString("transElementLable");
            // "currentActivity" is read as a Serializable and every other label as a String, so a
            // non-String value under another label is read as null.
            if("currentActivity".equals(label)) {
                value = bundle.getSerializable("transElementValue");
            } else {
                value = bundle.getString("transElementValue");
            }

            if(Constants.D) new StringBuilder().append(label).append(": ").append(value);
            tonly.put(label, value);
        }

        return tonly;
    }

    /**
     * Shared listener handed to SnowballManager.isDefaultCard during probing; onResult only
     * inspects the result when Constants.V is set.
     */
    public static ICardWalletCallback walletCallback = new ICardWalletCallback() {
        @Override
        public void onResult(Bundle result) {
            if (Constants.V) {
                Bundle cardInfoBundle = result.getBundle("result");
                if (cardInfoBundle != null) {
                    int type = result.getInt("callbackType");
                    // For callbackType 7 the nested "result" bundle is read for "appletID" and
                    // "isDefaultCard".
                    if (type == 7) {
                        new StringBuilder().append("aid = ").append(cardInfoBundle.getString("appletID"));
                        new StringBuilder().append("isDefCard = ").append(cardInfoBundle.getBoolean("isDefaultCard"));
                    }
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            // Logs the code and description as a warning only, so callers of isDefaultCard see
            // failures through its return value, not through this callback.
            Log.w(TAG, "errorCode = " + errorCode + "errorDesc = " + errorDesc);
        }
    };
}
