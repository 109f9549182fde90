/*
 * Parses two JSON card-list responses, one for SNB cards and one for other cards, and finds the
 * entry whose instance_id equals a given AID. The constructor keeps each "card_list" array, or
 * null if parsing fails. getSpecifyAidInstallState searches once, trying the SNB list first, and
 * caches the matched index in mSpecifyIndex and which list matched in mSnbSearched.
 * getSpecifyAidActivionState only reads that cached result, so it must be called after the install
 * lookup.
 */
package com.meizu.cardwallet.data.snbdata;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnbSECardList {
    private static final String TAG = "SnbSECardList";

    /**
     * AID to look up, compared with each entry's instance_id by exact equals.
     */
    private final String mSpecifyAid;
    private final String mSnbCardListStr;
    private final String mNoneSnbCardListStr;
    private JSONArray mSnbCardList;//{[],...} -> [{"instance_id": "" , "activation_status": "" , "install_status": ""}]
    private JSONArray mNoneSnbCardList;//{[],...} -> [{"instance_id": "" , "install_status": ""}]
    //is the expected instance_id is in mSnbCardList, not in mNoneSnbCardList.
    public boolean mSnbSearched = false;
    /**
     * Index of the match within whichever list matched. It stays -1 until
     * getSpecifyAidInstallState finds an entry, and once set it is not searched for again.
     */
    private int mSpecifyIndex = -1;

    public SnbSECardList(String specifyAid, String snbCardListStr, String noneSnbCardListStr) {
        mSpecifyAid = specifyAid;
        mSnbCardListStr = snbCardListStr;
        mNoneSnbCardListStr = noneSnbCardListStr;

        try {
            // A null or malformed string, or one without a "card_list" array, is caught by the
            // broad handler and leaves the list null; both lookups then skip that list.
            JSONObject snbCardListJson = new JSONObject(mSnbCardListStr);
            mSnbCardList = snbCardListJson.getJSONArray("card_list");
        } catch (Exception e) {
            mSnbCardList = null;
            e.printStackTrace();
        }

        try {
            JSONObject noneSnbCardListJson = new JSONObject(mNoneSnbCardListStr);
            mNoneSnbCardList = noneSnbCardListJson.getJSONArray("card_list");
        } catch (Exception e) {
            mNoneSnbCardList = null;
            e.printStackTrace();
        }
    }

    /**
     * Call getSpecifyAidInstallState first. While the index is still -1 or the match is in the
     * non-SNB list, "0" is returned. A matching entry without activation_status gives
     * "".
     */
    public final String getSpecifyAidActivionState() {
        String status = "0";
        // mSnbSearched becomes true only with a match in the SNB list, so the index is
        // non-negative here.
        if (mSnbSearched && mSnbCardList != null && mSpecifyIndex < mSnbCardList.length()) {
            try {
                JSONObject jObj = mSnbCardList.getJSONObject(mSpecifyIndex);
                status = jObj.optString("activation_status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.w(TAG, "getSpecifyAidActivionState: mSpecifyAid = " + mSpecifyAid +
                    ", mSpecifyIndex = " + mSpecifyIndex + ", mCardList = " + mSnbCardList +
                    ", mCardList.length = " + (mSnbCardList == null ? 0 : mSnbCardList.length()));
        }
        return status;
    }

    public final String getSpecifyAidInstallState() {
        // Searches only while no index is cached, so repeat calls reuse the first match. An entry
        // that is not a JSON object has its stack trace printed and the loop moves on.
        if (mSnbCardList != null && mSpecifyIndex < 0) {
            for (int i = 0; i < mSnbCardList.length(); i++) {
                JSONObject jObj;
                try {
                    jObj = mSnbCardList.getJSONObject(i);
                    String specifyAid = jObj.optString("instance_id");
                    // A null target AID matches nothing, so both searches leave the index at -1
                    // and the method returns "0".
                    if (mSpecifyAid != null && mSpecifyAid.equals(specifyAid)) {
                        mSpecifyIndex = i;
                        mSnbSearched = true;//SNB search
                        break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The non-SNB list is searched only when the SNB search found nothing. A match here sets
        // the index but leaves mSnbSearched false, which makes getSpecifyAidActivionState return
        // "0".
        if (!mSnbSearched && mNoneSnbCardList != null && mSpecifyIndex < 0) {
            for (int i = 0; i < mNoneSnbCardList.length(); i++) {
                JSONObject jObj;
                try {
                    jObj = mNoneSnbCardList.getJSONObject(i);
                    String specifyAid = jObj.optString("instance_id");
                    if (mSpecifyAid != null && mSpecifyAid.equals(specifyAid)) {
                        mSpecifyIndex = i;
                        break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        String status = "0";

        // Reached when neither list holds the AID, or when both lists failed to parse.
        if (mSpecifyIndex < 0) {
            return status;
        }
        // Example: with SNB list [{"instance_id":"A0"},{"instance_id":"A1","install_status":"2"}]
        // and target "A1", the index is 1, mSnbSearched is true and the result is "2". An entry
        // with no install_status gives "".
        if ((mSnbCardList != null && mSpecifyIndex < mSnbCardList.length()) ||
                (mNoneSnbCardList != null && mSpecifyIndex < mNoneSnbCardList.length())) {
            try {
                // mSnbSearched selects the list that the cached index belongs to.
                status = mSnbSearched ?
                        mSnbCardList.getJSONObject(mSpecifyIndex).optString("install_status") :
                        mNoneSnbCardList.getJSONObject(mSpecifyIndex).optString("install_status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.w(TAG, "getSpecifyAidInstallState: mSpecifyAid = " + mSpecifyAid +
                    ", mSpecifyIndex = " + mSpecifyIndex + ", mSnbCardList = " + mSnbCardList +
                    ", mNoneSnbCardList = " + mNoneSnbCardList + ", mSnbCardList.length = " +
                    (mSnbCardList == null ? 0 : mSnbCardList.length()) +
                    ", mNoneSnbCardList.length = " +
                    (mNoneSnbCardList == null ? 0 : mNoneSnbCardList.length()));
        }

        return status;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Concatenates the two raw response strings with no separator; a null string appends
        // "null".
        sb.append(mSnbCardListStr);
        sb.append(mNoneSnbCardListStr);
        return sb.toString();
    }
}
