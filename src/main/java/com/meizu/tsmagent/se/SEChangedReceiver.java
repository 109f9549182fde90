/*
 * Keeps the stored default-card AID in step with broadcasts. A SET_DEFAULT_CARD broadcast is
 * parsed into AIDs. When it is marked default, the first parsed AID is stored; otherwise the
 * stored AID is cleared only if it is among the parsed ones. A CLEAR_DEFAULT_CARD broadcast clears
 * it unconditionally.
 */
package com.meizu.tsmagent.se;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meizu.tsmagent.utils.Logger;

import java.util.List;

public class SEChangedReceiver extends BroadcastReceiver {
    public static final String ACTION_CLEAR_DEFAULT_CARD = "com.meizu.mzpay.action.CLEAR_DEFAULT_CARD";
    private static final String TAG = "SEChangedReceiver";

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.log(TAG, "action = " + action);
        if ("com.meizu.nfc.action.SET_DEFAULT_CARD".equals(action)) {
            // The AID extra is required: if it is missing, getStringExtra returns null and
            // toUpperCase throws.
            String aid = intent.getStringExtra("com.meizu.nfc.EXTRA_AID").toUpperCase();
            boolean booleanExtra = intent.getBooleanExtra("com.meizu.nfc.EXTRA_IS_DEFAULT_CARD", false);
            Object[] formatArgs = new Object[2];
            formatArgs[0] = aid;
            formatArgs[1] = Boolean.valueOf(booleanExtra);
            Logger.log(TAG, String.format("[aid %s, isDefalut %b]", formatArgs));
            // An empty parse result ends handling without touching the stored AID.
            List<String> parseAidsContained4F = SEManager.parseAidsContained4F(aid);
            if (parseAidsContained4F.size() <= 0) {
                Log.w(TAG, "parseAidsContained4F may be occurred exception");
                return;
            } else if (booleanExtra) {
                SEManager.storeDefaultCardAid(context, parseAidsContained4F.get(0));
                return;
            } else {
                String storedDefaultCardAid = SEManager.getStoredDefaultCardAid(context);
                // Prevents clearing a different card's default: if no AID is stored, or the stored
                // AID is not among the deactivated ones, storage is left unchanged.
                if (storedDefaultCardAid == null || !parseAidsContained4F.contains(storedDefaultCardAid)) {
                    Logger.log(TAG, String.format("preDefaultAid: %s \nReceived deactivated aid: %s", new Object[]{storedDefaultCardAid, aid}));
                    return;
                }
                SEManager.storeDefaultCardAid(context, null);
                return;
            }
        } else if ("com.meizu.mzpay.action.CLEAR_DEFAULT_CARD".equals(action)) {
            SEManager.storeDefaultCardAid(context, null);
        } else {
            Log.w(TAG, "unknown action: " + action);
        }
    }
}
