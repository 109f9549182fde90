/*
 * Keeps the card AID sets in shared preferences: opened cards, opened default cards, supported bus
 * cards and the default card. Reads go through DefaultSharedPrefs and log the result, and the
 * bus-card set also merges a built-in local list. Both writers add the fixed PAYGW_AID before
 * storing.
 */
package com.meizu.mznfcpay.common.util;

import android.text.TextUtils;

import com.meizu.nfcpay.cardaid.CardAidsList;
import com.mzpay.log.MPLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class AllCardAids {
    /**
     * Filled lazily by getDefaultCardAid. While the pref is absent it stays null, so each call
     * reads preferences again. Once set, it is never refreshed here.
     */
    public static String cachedDefaultCardAid;

    private static final String BUS_CARD_AIDS = "SUPPORT_BUS_CARD_LIST";
    private static final String OPENED_CARDS = "OPENED_CARD_LIST";
    private static final String OPENED_DEFAULT_CARDS = "OPENED_DEFAULT_CARD_LIST";

    private static final String PAYGW_AID = "535A542E57414C4C45542E454E56";

    public static Set<String> getOpenedCardAids() {
        Set<String> aids = DefaultSharedPrefs.getStringSet2(OPENED_CARDS);
        MPLog.logTaggedDebug("AllCardAids", "getAllOpenedCardAids " + aids);
        return aids;
    }

    public static Set<String> getOpenedDefaultCardAids() {
        Set<String> aids = DefaultSharedPrefs.getStringSet2(OPENED_DEFAULT_CARDS);
        MPLog.logTaggedDebug("AllCardAids", "getAllOpenedDefaultCardAids " + aids);
        return aids;
    }

    /**
     * Parses the stored JSON string array, then adds the type-1 local list, and the HashSet drops
     * duplicates. On a parse error the trace is printed, entries added before it are kept, and the
     * local list is still merged in.
     */
    public static HashSet<String> getBusCardAids() {
        String json = DefaultSharedPrefs.getStringOrNull(BUS_CARD_AIDS);
        HashSet<String> aids = new HashSet<String>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    aids.add(array.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // 本地列表
        List<String> localAids = CardAidsList.getInstanceByType(1).getAids();
        aids.addAll(localAids);

        MPLog.logTaggedDebug("AllCardAids", "getAllBusAids " + aids);
        return aids;
    }

    public static String getDefaultCardAid() {
        if (cachedDefaultCardAid == null) {
            cachedDefaultCardAid = DefaultSharedPrefs.getStringOrNull("default_card_aid");
        }
        MPLog.logTaggedDebug("AllCardAids", "getSettingsDefaultCardAid " + cachedDefaultCardAid);
        return cachedDefaultCardAid;
    }

    /**
     * Modifies the caller's set in place before storing it.
     */
    public static void addOpenedCardAid(HashSet<String> aids) {
        aids.add(PAYGW_AID);
        DefaultSharedPrefs.putStringSet2(OPENED_CARDS, aids);
    }

    public static void addOpenedDefaultCardAid(HashSet<String> aids) {
        aids.add(PAYGW_AID);
        DefaultSharedPrefs.putStringSet2(OPENED_DEFAULT_CARDS, aids);
    }
}
