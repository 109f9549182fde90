package com.meizu.wear.watchsettings.data;

import android.content.Context;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mwear.RpcServerPduReceiver;

/**
 * Takes the preferences the watch sends on its settings paths (the local sync paths of
 * WatchSettingsSyncDataTargetPackage) and answers each with the sync result.
 */
public class WatchSettingsPduReceiver extends RpcServerPduReceiver {
    @Override
    public Object buildResponse(Context context, PduProtos$Pdu pdu) {
        return WatchSettingsDataManager.getInstance(context).decodePdu(pdu);
    }
}
