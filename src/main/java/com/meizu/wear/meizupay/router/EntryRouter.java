/*
 * Routes the "telecom-meizupay" action to the Meizu Pay home screen. Before doing so, it clears
 * cached remote device info whenever the node ID passed in differs from the last one stored in
 * shared preferences.
 */
package com.meizu.wear.meizupay.router;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;
import com.meizu.wear.base.router.TaskDistribution;
import com.meizu.wear.meizupay.MeizuPayHomeActivity;
import com.meizu.wear.meizupay.remote.RemoteManager;

public class EntryRouter implements TaskDistribution {
    /**
     * Preference key holding the node ID that was seen on the previous call; it is compared
     * against the incoming node ID.
     */
    private static final String SP_KEY_LAST_NODE_ID = "SP_KEY_LAST_NODE_ID";

    @Override
    public void distribution(final Context context, String action, Object... args) {
        if ("telecom-meizupay".equals(action)) {
            if (args != null && args.length > 0 && (args[0] instanceof String)) {
                String nodeId = (String) args[0];
                // Only a non-empty node ID that differs from the stored one causes a reset. A
                // repeated ID, or a first argument that is missing or not a String, leaves the
                // cache and the stored ID as they are.
                if (!TextUtils.isEmpty(nodeId) && !TextUtils.equals(nodeId, DefaultSharedPrefs.getStringOrNull(SP_KEY_LAST_NODE_ID))) {
                    RemoteManager.clearLastDeviceInfo();
                    DefaultSharedPrefs.putString2(SP_KEY_LAST_NODE_ID, nodeId);
                }
            }
            // Runs for this action whatever the arguments held.
            context.startActivity(new Intent(context, MeizuPayHomeActivity.class));
        }
    }
}
