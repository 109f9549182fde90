/*
 * Sends typed preference values (int, long, string, bytes) to connected peers as protobuf
 * requests, and applies typed preference updates that arrive from them. Each sync call builds a
 * keyed message stamped with the current time. It picks the request path from a target package's
 * RPC path table and sends it through the message client. The reply's success flag clears the key
 * from the data store's failed-sync record and fires a one-shot listener registered under the same
 * key. Incoming PDUs are routed by path prefix to a parser that writes the value into the data
 * store, and the key is echoed back in a reply.
 */
package com.meizu.wear.watchsettings.data;

import android.app.Application;
import android.content.Context;
import android.util.ArrayMap;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.settings.sync.WatchSettingsSyncResultProtos;
import com.meizu.wear.watchsettings.data.parser.AbsWatchSettingsDataParser;
import com.meizu.wear.watchsettings.data.parser.WatchSettingsIntDataParser;
import com.meizu.wear.watchsettings.data.parser.WatchSettingsLongDataParser;
import com.meizu.wear.watchsettings.data.parser.WatchSettingsStringDataParser;
import com.meizu.wear.watchsettings.utils.Logger;

public class WatchSettingsDataSyncEngine {
    private static final String TAG = "WatchSettingsDataSyncEngine";

    /**
     * Process-wide singleton, set by the first getInstance call; later calls reuse it and ignore
     * their arguments.
     */
    public static WatchSettingsDataSyncEngine instance;

    /**
     * Holds at most one pending callback per setting key; every access synchronizes on the map
     * itself, and an entry is removed when it is notified.
     */
    public ArrayMap<String, SyncDataWitchRpcListener> listeners = new ArrayMap<>();
    public Context context;
    public IWatchSettingsData dataStore;
    public MessageClient messageClient;
    /**
     * Keeps the application context because the message client is created from it cast to
     * Application; if the application context is not an Application, this cast throws
     * ClassCastException.
     */
    public WatchSettingsDataSyncEngine(Context context, IWatchSettingsData dataStore){
        this.context = context.getApplicationContext();
        this.dataStore = dataStore;
        messageClient = MWear.createMessageClient((Application)this.context);
    }

    /**
     * Synchronized so that threads racing on first use create only one engine; the context and
     * dataStore passed after that are ignored.
     */
    public static synchronized WatchSettingsDataSyncEngine getInstance(Context context, IWatchSettingsData dataStore){
        if(instance == null){
            instance = new WatchSettingsDataSyncEngine(context.getApplicationContext(), dataStore);
        }
        return instance;
    }


    public interface SyncDataWitchRpcListener{
        void onSyncComplete(String key, boolean result);
    }


    /**
     * The first listener for a key wins: another registration while one is pending is dropped. A
     * null listener is never stored, so notifyListener finds nothing for that key.
     */
    public final void registerListener(String key, SyncDataWitchRpcListener listener){
        synchronized (listeners) {
            if (listeners.get(key) == null && listener != null) {
                listeners.put(key, listener);
            }
        }
    }

    /**
     * Looks the key up in the package's RPC table; an unknown or empty key yields null, which is
     * logged and used as the request path.
     */
    public final String getSyncPath(WatchSettingsSyncDataTargetPackage dataTargetPackage, String typePathKey){
        String path = dataTargetPackage.rpcPaths.get(typePathKey);
        Logger.logDebug(TAG, "sync path:"+path);
        return path;
    }

    /**
     * Removes the listener before calling it, so each registration fires at most once; the call
     * happens after the lock is released, so the map is not held while listener code runs.
     */
    public final void notifyListener(String key, boolean result){
        SyncDataWitchRpcListener listener = null;
        synchronized (listeners) {
            if(listeners.size() > 0){
                listener = listeners.remove(key);
            }
        }
        if(listener != null){
            listener.onSyncComplete(key, result);
        }
    }

    /**
     * A successful reply removes the key from the store's failed-sync record, and a failed one
     * leaves it there; in both cases the key's listener, if any, receives the flag.
     */
    private void onSyncResult(WatchSettingsSyncResultProtos.SyncResult syncResult){
        boolean result = syncResult.getIsSucceed();
        String key = syncResult.getKey();
        Logger.logDebug(TAG, "rpc sync result, key:"+key + ", syncResult:"+result);
        if(syncResult.getIsSucceed()){
            dataStore.consumeSyncFailedKey(key);
        }

        notifyListener(syncResult.getKey(), result);
    }

    /**
     * Returns a null Void so it fits a CompletableFuture exceptionally chain; it only prints and
     * logs.
     */
    public static Void handleException(Throwable throwable){
        throwable.printStackTrace();
        Logger.logDebug(TAG, "syncDataWitchRPC exception !");
        return null;
    }

    /**
     * Unchecked cast of the reply; a reply of another type throws ClassCastException, which
     * reaches the exceptionally handler in sendSyncMessage.
     */
    public static WatchSettingsSyncResultProtos.SyncResult castToSyncResult(Object messageLite){
        return (WatchSettingsSyncResultProtos.SyncResult)messageLite;
    }

    /**
     * Decodes the Any payload according to the path's leading type segment and applies it through
     * the matching parser. The key is set only after parsing succeeds, so a parse failure is
     * logged and "" is returned. A path with no int, long or string prefix, such as a "/bytes/..."
     * path, applies nothing and also returns "".
     */
    public String handlePdu(PduProtos$Pdu pdu) {
        Any data = pdu.getData();
        String path = pdu.getPath();
        String key = "";
        AbsWatchSettingsDataParser parser = null;
        try {
            if (WatchSettingsSyncDataTargetPackage.isIntPath(path)) {
                WatchSettingsProtos$PreferenceIntSettings intSettings = WatchSettingsProtos$PreferenceIntSettings.parseFrom(data.getValue());
                if(intSettings == null){
                    return "";
                }
                key = intSettings.getKey();
                parser = new WatchSettingsIntDataParser(context, dataStore, intSettings.getKey(), intSettings.getValue(), intSettings.getActionTime());
            } else if (WatchSettingsSyncDataTargetPackage.isLongPath(path)) {
                WatchSettingsProtos$PreferenceLongSettings longSettings = WatchSettingsProtos$PreferenceLongSettings.parseFrom(data.getValue());
                if(longSettings == null){
                    return "";
                }
                key = longSettings.getKey();
                parser = new WatchSettingsLongDataParser(context, dataStore, longSettings.getKey(), longSettings.getValue(), longSettings.getActionTime());
            } else if (WatchSettingsSyncDataTargetPackage.isStringPath(path)) {
                WatchSettingsProtos$PreferenceStringSettings stringSettings = WatchSettingsProtos$PreferenceStringSettings.parseFrom(data.getValue());
                if(stringSettings == null){
                    return "";
                }
                key = stringSettings.getKey();
                parser = new WatchSettingsStringDataParser(context, dataStore, stringSettings.getKey(), stringSettings.getValue(), stringSettings.getActionTime());
            }

            // The parser stays null for any prefix not checked above.
            if(parser != null){
                parser.apply();
            }
        }catch (InvalidProtocolBufferException e){
            e.printStackTrace();
            Logger.logDebug(TAG, "InvalidProtocolBufferException:"+ e.toString());
        }
        return key;
    }

    /**
     * Applies the PDU first, then replies with the key it returned and a success flag that is set
     * to true in every case.
     */
    public MessageLite buildReply(PduProtos$Pdu pdu){
        String key = handlePdu(pdu);
        return WatchSettingsSyncResultProtos.SyncResult.newBuilder().setKey(key).setIsSucceed(true).build();
    }

    /**
     * This public form passes no key, so a failed request notifies no listener. A successful reply
     * still notifies by the key carried in the reply.
     */
    public final void sendSyncMessage(MessageLite data, WatchSettingsSyncDataTargetPackage dataTargetPackage, String typePathKey){
        sendSyncMessage(data, dataTargetPackage, typePathKey, null);
    }

    /**
     * On success, the key inside the reply selects the listener. The local key is used only when
     * the request or the cast completes exceptionally, to report false to that key's listener.
     */
    private void sendSyncMessage(MessageLite data, WatchSettingsSyncDataTargetPackage dataTargetPackage, String typePathKey, String key){

        messageClient.requestProto("*", getSyncPath(dataTargetPackage, typePathKey), data)
                .thenApply(WatchSettingsDataSyncEngine::castToSyncResult)
                .thenAccept(this::onSyncResult)
                .exceptionally(throwable -> {
                    handleException(throwable);
                    if(key != null){
                        notifyListener(key, false);
                    }
                    return null;
                });
    }

    /**
     * These wrappers pass a null listener, so nothing is registered, but the key still travels to
     * sendSyncMessage.
     */
    public void syncInt(String key, int value, WatchSettingsSyncDataTargetPackage dataTargetPackage){
        syncIntWithListener(key, value, dataTargetPackage, null);
    }

    public void syncLong(String key, long value, WatchSettingsSyncDataTargetPackage dataTargetPackage){
        syncLongWithListener(key, value, dataTargetPackage, null);
    }

    public void syncString(String key, String value, WatchSettingsSyncDataTargetPackage dataTargetPackage){
        syncStringWithListener(key, value, dataTargetPackage, null);
    }

    public void syncBytes(String key, byte[] value, WatchSettingsSyncDataTargetPackage dataTargetPackage){
        syncBytesWithListener(key, value, dataTargetPackage, null);
    }

    public void syncIntWithListener(String key, int value, WatchSettingsSyncDataTargetPackage dataTargetPackage,
                           SyncDataWitchRpcListener listener){
        // Integer.MAX_VALUE is treated as "no value": nothing is registered or sent, and no
        // listener is called.
        if(value == Integer.MAX_VALUE){
            Logger.logDebug(TAG, "syncDataWitchRpc, int key:"+ key+", value is Integer.MAX_VALUE ,return.");
            return;
        }
        // The listener is registered before the request goes out, so a reply that arrives quickly
        // can find it.
        registerListener(key, listener);
        sendSyncMessage(WatchSettingsProtos$PreferenceIntSettings.newBuilder()
                        .setKey(key)
                        .setValue(value)
                        .setActionTime(System.currentTimeMillis()).build(),
                dataTargetPackage,
                WatchSettingsSyncDataTargetPackage.getIntKey(dataTargetPackage), key);
    }

    public void syncLongWithListener(String key, long value, WatchSettingsSyncDataTargetPackage dataTargetPackage,
                            SyncDataWitchRpcListener listener){
        // Long.MAX_VALUE means "no value", as in the int case: the call returns without sending or
        // notifying.
        if(value == Long.MAX_VALUE){
            Logger.logDebug(TAG, "syncDataWitchRpc, long key:"+ key+", value is Long.MAX_VALUE ,return.");
            return;
        }
        registerListener(key, listener);
        sendSyncMessage(WatchSettingsProtos$PreferenceLongSettings.newBuilder()
                        .setKey(key)
                        .setValue(value)
                        .setActionTime(System.currentTimeMillis()).build(),
                dataTargetPackage,
                WatchSettingsSyncDataTargetPackage.getLongKey(dataTargetPackage), key);
    }

    public void syncStringWithListener(String key, String value, WatchSettingsSyncDataTargetPackage dataTargetPackage,
                              SyncDataWitchRpcListener listener){
        // A null string is skipped in the same way; an empty string is still sent.
        if(value == null){
            Logger.logDebug(TAG, "syncDataWitchRpc, string key:"+ key+", value is null ,return.");
            return;
        }
        registerListener(key, listener);
        sendSyncMessage(WatchSettingsProtos$PreferenceStringSettings.newBuilder()
                        .setKey(key)
                        .setValue(value)
                        .setActionTime(System.currentTimeMillis()).build(),
                dataTargetPackage,
                WatchSettingsSyncDataTargetPackage.getStringKey(dataTargetPackage), key);
    }

    /**
     * The bytes are copied into a ByteString and sent on the target's bytes RPC path.
     */
    public void syncBytesWithListener(String key, byte[] value, WatchSettingsSyncDataTargetPackage dataTargetPackage,
                             SyncDataWitchRpcListener listener){
        registerListener(key, listener);
        sendSyncMessage(WatchSettingsProtos$ByteData.newBuilder()
                        .setKey(key)
                        .setValue(ByteString.copyFrom(value))
                        .setActionTime(System.currentTimeMillis()).build(),
                dataTargetPackage,
                WatchSettingsSyncDataTargetPackage.getBytesKey(dataTargetPackage), key);
    }
}
