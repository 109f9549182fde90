/*
 * Finds the install state of one applet instance in two card lists given as JSON text, one for SNB
 * cards and one for other cards, each an object with a card_list array. The constructor parses
 * both texts once and keeps a null array for any text that fails to parse.
 * getSpecifyAidInstallState searches the SNB list first and then the other list, matching by
 * instance_id. It caches the position found in specifyIndex and the list it came from in
 * snbMatched, so later calls skip the search and reuse that position.
 */
package com.meizu.tsmagent.data.snbdata;

import android.util.Log;

import com.meizu.cardwallet.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnbSECardList {
    private static final String TAG = "SnbSECardList";


    /**
     * The raw strings are kept even when parsing fails, so toString still shows the input.
     */
    public final String snbCardListJson;
    public final String noneSnbCardListJson;
    public final String specifyAid;
    public boolean snbMatched = false;

    /**
     * These are public and mutable. Each is null when its text was not valid JSON or had no
     * card_list array.
     */
    public JSONArray snbCardList;
    public JSONArray noneSnbCardList;

    public SnbSECardList(String specifyAid, String snbCardListString, String noneSnbCardListString) {
        this.specifyAid = specifyAid;
        snbCardListJson = snbCardListString;
        noneSnbCardListJson = noneSnbCardListString;

        try {
            JSONObject jsonObject = new JSONObject(snbCardListString);
            snbCardList = jsonObject.getJSONArray("card_list");
        } catch (Exception e) {
            snbCardList = null;
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(noneSnbCardListString);
            noneSnbCardList = jsonObject.getJSONArray("card_list");
        } catch (Exception e) {
            noneSnbCardList = null;
            e.printStackTrace();
        }
    }

    /**
     * -1 means not found yet, so each call searches again. Once the index is set it is never
     * reset.
     */
    public int specifyIndex = -1;

    public final String getSpecifyAidInstallState() {
        // "0" is returned when the AID is in neither list or the cached index no longer fits.
        String state = "0";

        if (snbCardList != null && specifyIndex < 0) { // 优先查找SNB卡
            for (int i = 0; i < snbCardList.length(); i++) {
                try {
                    JSONObject item = snbCardList.getJSONObject(i);
                    String currentInstanceId = item.optString("instance_id");
                    // A null specifyAid matches nothing, so the method then returns "0".
                    if (specifyAid != null && specifyAid.equals(currentInstanceId)) {
                        specifyIndex = i;
                        snbMatched = true;
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The other list is searched only when no SNB entry matched. An index found here stays
        // tied to that list because snbMatched remains false.
        if (!snbMatched && noneSnbCardList != null && specifyIndex < 0) { // 若没找到再从nonSNB卡中查找
            for (int i = 0; i < noneSnbCardList.length(); i++) {
                try {
                    JSONObject item = noneSnbCardList.getJSONObject(i);
                    String currentInstanceId = item.optString("instance_id");
                    if (specifyAid != null && specifyAid.equals(currentInstanceId)) {
                        specifyIndex = i;
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (specifyIndex < 0) { // 没有找到指定AID的安装状态
            return state;
        }

        // Guards the cached index against a list that is missing or too short; in that case it
        // logs both lists and returns "0". For example, index 3 with an SNB list of length 2 and
        // no other list ends here.
        if (snbCardList == null || specifyIndex >= snbCardList.length()) {
            if (noneSnbCardList == null || specifyIndex >= noneSnbCardList.length()) {
                Log.w(TAG, "getSpecifyAidInstallState: mSpecifyAid = " + specifyAid
                        + ", mSpecifyIndex = " + specifyIndex + ", mSnbCardList = " + snbCardList
                        + ", mNoneSnbCardList = " + noneSnbCardList + ", mSnbCardList.length = "
                        + (snbCardList == null ? 0 : snbCardList.length()) + ", mNoneSnbCardList.length = "
                        + (noneSnbCardList == null ? 0 : noneSnbCardList.length()));
                return state;
            }
        }

        try {
            // snbMatched picks the list the index belongs to, since the same number can point into
            // either array.
            if (snbMatched) {
                if (snbCardList != null) {
                    state = snbCardList.getJSONObject(specifyIndex).optString("install_status");
                }
            } else {
                if (noneSnbCardList != null) {
                    state = noneSnbCardList.getJSONObject(specifyIndex).optString("install_status");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return state;
    }

    @Override
    public final String toString() {
        // Joins both raw strings with no separator between them.
        return snbCardListJson + noneSnbCardListJson;
    }
}
