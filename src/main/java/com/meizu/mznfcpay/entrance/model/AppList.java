/*
 * Keeps a fixed table of ten application slots, at indexes 0 to 9, and picks one when a new card
 * is opened. findByInstanceId scans the table for a matching instance ID. prepareOpenCard compares
 * the table with the cards stored in CardStore and hands out the first slot that no stored card
 * uses. The AppInfo objects are shared static state, so a cardUID written by prepareOpenCard stays
 * on that entry for later callers.
 */
package com.meizu.mznfcpay.entrance.model;

import android.util.SparseArray;

import com.meizu.mznfcpay.common.util.TextUtilsExt;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardStore;
import com.mzpay.log.MPLog;

import java.util.ArrayList;
import java.util.Random;

public class AppList {

    public static SparseArray<AppInfo> apps = new SparseArray<>();

    static {
        apps.put(0, AppInfo.obtain("010300", "A081A8A88D24E4273B26769BA52DBD79"));

        apps.put(1, AppInfo.obtain("010301", "A08235C749025555B6B9643FE9EADBA7"));

        apps.put(2, AppInfo.obtain("010302", "A04050391CCF8214E023B071B81DB497"));

        apps.put(3, AppInfo.obtain("010303", "A019E8BF842E3FB3AF2213034FE84126"));

        apps.put(4, AppInfo.obtain("010304", "A024ACCAAAB2C7E4982B33E0F47CE0EA"));

        apps.put(5, AppInfo.obtain("010305", "A08684F67924DFBF58D0BF9ACED7D4DB"));

        apps.put(6, AppInfo.obtain("010306", "A0CB72876AFE2E4B5234654739F318E3"));

        apps.put(7, AppInfo.obtain("010307", "A01E7128221E4A986A979940D31153D0"));

        apps.put(8, AppInfo.obtain("010308", "A0F3E3376C82C240E23F77BF7AE81664"));

        apps.put(9, AppInfo.obtain("010309", "A05951BB0F73C05F2ADB809C83E9E229"));

    }

    public static AppInfo findByInstanceId(String instanceId) {
        AppInfo apInfo = null;
        // The loop bound matches the ten entries; null means no slot has that instance ID.
        for (int i = 0; i < 10; i++) {
            apInfo = AppList.getApp(i);
            if (apInfo == null) continue;
            if (TextUtilsExt.isEqual(apInfo.instanceID, instanceId)) {
                return apInfo;
            }
        }
        return null;
    }

    public static AppInfo prepareOpenCard() {
        ArrayList<BaseCardItem> itemList = CardStore.getCards2(4);

        // With no stored cards, slot 0 is returned as it is, without a generated cardUID.
        if (itemList == null || itemList.isEmpty()) return AppList.getApp(0);

        if (!itemList.isEmpty()) {
            for (int i = 0; i < 10; i++) {
                AppInfo apInfo = apps.get(i);
                boolean bFound = false;
                for (BaseCardItem item : itemList) {
                    if (item == null) continue;
                    // A slot counts as used when some stored card's AID equals its instance ID.
                    if (TextUtilsExt.isEqual(item.getCardAid(), apInfo.instanceID)) {
                        bFound = true;
                        break;
                    }
                }
                if (!bFound) {
                    // generate the cardUID for this AppInfo, which must be 8 chars of digits.
                    Random random = new Random();
                    // nextInt gives 0 to 89999998, so the UID lies between 10000000 and 99999998
                    // and always has eight digits.
                    int cardUID = random.nextInt(89999999) + 10000000;
                    apInfo.cardUID = String.valueOf(cardUID);
                    MPLog.logDebug("AppList.prepareOpenCard() " + apInfo);
                    return apInfo;
                }
            }
        }
        // Reached only when all ten slots are used.
        return null;
    }

    public static AppInfo getApp(int index) {
        return apps.get(index);
    }
}
