/*
 * Static factories for wear clients. The message and node factories build a new client on every
 * call, while preference clients are cached per preference name in
 * SyncedPreferenceClient.instances.
 */
package com.meizu.mwear;

import android.content.Context;

import com.meizu.mwear.internal.MessageClientImpl;
import com.meizu.mwear.internal.NodeClientImpl;
import com.meizu.mwear.internal.distributed.SyncedPreferenceClient;

public class MWear {
    /**
     * Returns a fresh MessageClientImpl each time; RpcServerPduReceiver creates one for every
     * response it sends.
     */
    public static MessageClient createMessageClient(Context context) {
        return new MessageClientImpl(context);
    }

    public static NodeClient createNodeClient(Context context) {
        return new NodeClientImpl(context);
    }

    @Deprecated
    public static PreferenceClient createPreferenceClient(Context context,
                                                          String preferenceName) {
        // Returns the client already registered under preferenceName; once one exists, the context
        // passed in later calls is ignored.
        SyncedPreferenceClient syncedPreferenceClient =
                SyncedPreferenceClient.instances.get(preferenceName);
        if (syncedPreferenceClient == null) {
            syncedPreferenceClient =
                    new SyncedPreferenceClient(context, preferenceName);
            SyncedPreferenceClient.instances.put(preferenceName, syncedPreferenceClient);
        }
        return syncedPreferenceClient;
    }
}
