/*
 * Static helpers that convert between byte arrays and hex strings, flatten a string map into a
 * JSON object, read a code and data out of a BaseResponse JSON, and build a card-list JSON for an
 * eSE reader. The last two return an int status and hand their text back through element 0 of a
 * String array the caller supplies, which must therefore have at least one slot. Each failure has
 * its own negative code. In getNoneSnbSeAppList the code starts at 0 and stays 0 when no step
 * fails.
 */
package com.meizu.tsmagent.utils;

import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.tsmagent.SnowballManager;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.cardwallet.data.snbdata.BaseResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.Session;

public class SnbUtils {
    private static final String Tag = "SnbUtils";

    /**
     * Writes two lowercase hex digits per byte, from offset to the end of src; an offset at or
     * past the length gives an empty string.
     */
    public static String bytesToHex(byte[] src, int offset) {
        StringBuffer stringBuffer = new StringBuffer();
        String temp = null;
        for (int i = offset; i < src.length; i++) {
            // OR-ing in 0xFFFFFF00 sets the top 24 bits, so toHexString always yields eight digits
            // and substring(6) keeps the last two with any leading zero: byte 0x0A becomes
            // 0xFFFFFF0A, then "ffffff0a", then "0a".
            temp = Integer.toHexString((0x000000FF & src[i]) | 0xFFFFFF00)
                    .substring(6);
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }

    /**
     * Uses the same encoding over the half-open range [offset, end), then uppercases, so bytes
     * 0xAB, 0x01 with offset 0 and end 2 give "AB01".
     */
    public static String bytesToHexRange(byte[] src, int offset, int end) {
        StringBuffer stringBuffer = new StringBuffer();
        String temp = null;
        for (int i = offset; i < end; i++) {
            temp = Integer.toHexString((0x000000FF & src[i]) | 0xFFFFFF00)
                    .substring(6);
            stringBuffer.append(temp);
        }
        return stringBuffer.toString().toUpperCase();
    }

    /**
     * Reads each pair of characters as one base-16 byte: "0A1F" gives {0x0A, 0x1F}, and "FF"
     * parses to 255, which the cast turns into -1. An odd trailing character is ignored, and a
     * pair that is not hex throws NumberFormatException.
     */
    public static byte[] hexToBytes(String s) {
        int len = s.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            data[i] = (byte) Integer.parseInt(s.substring(pos, pos + 2), 16);
        }
        return data;
    }

    public static String mapToJson(Map<String, String> rm) {
        Iterator<String> it = rm.keySet().iterator();
        JSONObject jb = new JSONObject();
        String rt = null;

        try {
            String key = null;
            while (it.hasNext()) {
                key = it.next();
                // putOpt skips any entry whose key or value is null, so such entries are left out
                // rather than written as JSON null.
                jb.putOpt(key, rm.get(key));
            }
            rt = jb.toString();

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure drops the partial object and returns the empty object text instead.
            rt = "{}";
        }
        return rt;
    }

    public static int parseBaseResponse(String response,
                                        String[] dataFromSdkBaseResp) {
        Log.i(Tag, "getDataFromSdkBaseResp, response  = " + response);
        int result_code;
        try {
            BaseResponse baseResponse = JsonUtil.fromJson(response,
                    BaseResponse.class);
            // The data slot is written only after the code parses. A result_code that is not
            // numeric or is missing (Integer.parseInt(null) also throws NumberFormatException)
            // returns -1000001 and leaves the slot as it was. No other exception is caught here,
            // so others reach the caller.
            result_code = Integer.parseInt(baseResponse
                    .getResult_code());
            dataFromSdkBaseResp[0] = baseResponse.getData();
        } catch (NumberFormatException e) {
            Log.w(Tag, "getDataFromBaseResp NumberFormatException: response = "
                    + response);
            result_code = -1000001;
            e.printStackTrace();
        }

        return result_code;
    }

    /**
     * Returns -1700002 with a null slot when there is no reader; otherwise it returns the code of
     * the last failing step, or 0.
     */
    public static int getNoneSnbSeAppList(Reader reader, String[] snb_init_1,
                                          String snbPackageName) {
        int result_code = 0;
        if (reader == null) {
            Log.w(Tag, "Cannot get eSE reader");
            snb_init_1[0] = null;
            result_code = -1700002;
            return result_code;
        }

        List<String> installedAid = new ArrayList<String>();
        Session session = null;
        try {
            // A session is opened and then closed in finally. An IOException gives -1000006 and
            // any other exception gives -1500000; in both cases the slot is nulled and the method
            // carries on rather than returning.
            session = reader.openSession();
            if (Constants.V)
                new StringBuilder().append("getNoneSnbSEAppList: installedAid.size = ").append(installedAid.size());
        } catch (IOException e) {
            snb_init_1[0] = null;
            result_code = -1000006;
            Log.w(Tag, "getNoneSnbSEAppList IOException: " + e);
        } catch (Exception e) {
            snb_init_1[0] = null;
            result_code = -1500000;
            Log.w(Tag, "getNoneSnbSEAppList Exception: " + e);
        } finally {
            if (session != null) {
                session.close();
            }
        }

        // Runs only when installedAid has entries; otherwise the slot keeps whatever it already
        // held and the current code is returned.
        if (installedAid.size() > 0) {
            try {
                SnowballManager snowballManager = SnowballManager.getInstance(null);
                // A null manager ends the call with -1000002 and a null slot.
                if (snowballManager == null) {
                    snb_init_1[0] = null;
                    result_code = -1000002;
                    return result_code;
                }
                JSONArray cardList = new JSONArray();
                // Each AID becomes {"activation_status": "1" when the manager reports it as the
                // default card, else "0"; "install_status": "2"; "instance_id": aid}, and the list
                // is wrapped as {"card_list": [...]}.
                for (String aid : installedAid) {
                    boolean isdefaultcard = snowballManager
                            .isDefaultCard(aid);
                    JSONObject jsonObject = new JSONObject();
                    String activation_status = isdefaultcard ? "1" : "0";
                    jsonObject.putOpt("activation_status", activation_status);
                    jsonObject.putOpt("install_status", "2");
                    jsonObject.putOpt("instance_id", aid);
                    cardList.put(jsonObject);
                }
                JSONObject array = new JSONObject();
                array.putOpt("card_list", cardList);
                snb_init_1[0] = array.toString();
                new StringBuilder().append("NoneSnbSEAppList").append(snb_init_1[0]);
            } catch (JSONException e) {
                // A JSON failure nulls the slot and returns -1000003, replacing any earlier code.
                snb_init_1[0] = null;
                result_code = -1000003;
                Log.w(Tag, "getNoneSnbSEAppList JSONException: " + e);
            }
        }
        return result_code;
    }
}
