/*
 * Process-wide entry point for reading, writing and syncing watch settings. One instance, built on
 * the application context, pairs a WatchSettingsDataImpl store with WatchSettingsDataSyncEngine
 * and a map of change listeners. The setWithSync methods store a value first. They then either
 * sync it and notify listeners once the engine reports success, or notify at once when no sync is
 * asked for. syncFailedKeys resends keys still in the store's pending set, routing each by its
 * name prefix.
 */
package com.meizu.wear.watchsettings.data;

import android.content.Context;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class WatchSettingsDataManager {
    /**
     * Set once by getInstance; because that method is static and synchronized, two threads cannot
     * create separate instances.
     */
    public static WatchSettingsDataManager instance;
    public WatchSettingsDataSyncEngine syncEngine;
    public IWatchSettingsData dataStore;
    public Context context;
    /**
     * Maps each observer, meaning the list of keys it watches, to its listener. Access is guarded
     * by synchronizing on the map itself.
     */
    public HashMap<SettingsChangedObserver, OnSettingsChangedListener> observers = new HashMap<>();

    public WatchSettingsDataManager(Context context) {
        this.context = context;
        this.dataStore = new WatchSettingsDataImpl(context);
        // The engine receives this manager's own store instance.
        syncEngine = WatchSettingsDataSyncEngine.getInstance(context,dataStore);
    }


    public synchronized static WatchSettingsDataManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so a passed Activity is not retained.
            instance = new WatchSettingsDataManager(context.getApplicationContext());
        }
        return instance;
    }

    // Resends every stored key that is still marked as not synced
    public synchronized void syncFailedKeys(){
        Set<String> failedKeys = dataStore.getSyncFailedKeys();
        if(failedKeys == null || failedKeys.size() <= 0){
            return;
        }
        for(String k : failedKeys){
            // Keys without the "health_settings_" or "watch_settings_" prefix are skipped and stay
            // pending.
            WatchSettingsSyncDataTargetPackage target = targetPackageFor(k);
            if(target == null){
                continue;
            }
            // The type comes from the tag saved at write time, so a key with no tag sends nothing.
            // The MAX_VALUE defaults apply only when the value is absent.
            if(dataStore.isIntData(k)){
                syncEngine.syncInt(k,dataStore.getInt(k,Integer.MAX_VALUE),target);
            }else if(dataStore.isStringData(k)){
                syncEngine.syncString(k,dataStore.getString(k,null),target);
            }else if(dataStore.isLongData(k)){
                syncEngine.syncLong(k,dataStore.getLong(k,Long.MAX_VALUE),target);
            }
        }
    }

    /**
     * Removes the first entry whose listener is the same object. A listener that is not registered
     * is ignored.
     */
    public void remove(OnSettingsChangedListener listener) {
        synchronized (observers) {
            if(observers.containsValue(listener)){
                SettingsChangedObserver observer = null;
                Set<SettingsChangedObserver> keys = observers.keySet();
                for (SettingsChangedObserver key : keys) {
                    if(observers.get(key) == listener){
                        observer = key;
                        break;
                    }
                }
                if(observer != null){
                    observers.remove(observer);
                }
            }
        }
    }

    /**
     * Sends without storing locally or marking the key pending; a null target means SETTINGS.
     */
    public void sendString(String settingsKey, String value, WatchSettingsSyncDataTargetPackage target) {
        if (target == null) target = WatchSettingsSyncDataTargetPackage.SETTINGS;
        syncEngine.syncString(settingsKey, value, target);
    }

    public final WatchSettingsSyncDataTargetPackage targetPackageFor(String key){
        // Example: "health_settings_x" maps to HEALTH, "watch_settings_wear_habit_hand" maps to
        // SETTINGS, and "other" maps to null.
        if(key.startsWith("health_settings_")){
            return WatchSettingsSyncDataTargetPackage.HEALTH;
        }else if(key.startsWith("watch_settings_")){
            return WatchSettingsSyncDataTargetPackage.SETTINGS;
        }
        return null;
    }

    public void setIntDefault(String key, int value){
        setIntForTarget(key,value,WatchSettingsSyncDataTargetPackage.SETTINGS);
    }

    public void setIntForTarget(String key,int value,WatchSettingsSyncDataTargetPackage target){
        setIntWithSync(key, value, target, true);
    }

    /**
     * Listeners run while the key set is being iterated, so they must not add or remove listeners
     * from inside onSettingChanged.
     */
    public final void notifyObservers(String key, Object value){
        synchronized (observers){
            Set<SettingsChangedObserver> allObservers = observers.keySet();
            for(SettingsChangedObserver observer : allObservers){
                // Every matching observer is told; the listener runs while the observers lock is
                // held.
                if(observer.keys.contains(key)){
                    OnSettingsChangedListener l = observers.get(observer);
                    l.onSettingChanged(key,value);
                }
            }
        }
    }

    public void addListenerForKey(OnSettingsChangedListener listener, String key){
        ArrayList<String> keys = new ArrayList<>(1);
        keys.add(key);
        addListenerForKeys(listener, keys);
    }

    /**
     * A listener already registered is not added again, even with different keys. The keys list is
     * stored as given, not copied.
     */
    public void addListenerForKeys(OnSettingsChangedListener listener, List<String> keys){
        synchronized (observers) {
            if(!observers.containsValue(listener)){
                SettingsChangedObserver observer = new SettingsChangedObserver(keys);
                observers.put(observer, listener);
            }
        }
    }

    /**
     * The value is stored, and marked pending by the store, before any sync starts, so an unsent
     * value stays for syncFailedKeys. On success listeners get the value read back from the store,
     * or -1 if it is missing. On failure no listener is told. With syncToRemote false, listeners
     * get the passed value at once.
     */
    public void setIntWithSync(String key, int value, WatchSettingsSyncDataTargetPackage target, boolean syncToRemote){
        if(target == null){
            target = WatchSettingsSyncDataTargetPackage.SETTINGS;
        }
            dataStore.setInt(key, value);
        if(syncToRemote){
            syncEngine.syncIntWithListener(key, value, target, new WatchSettingsDataSyncEngine.SyncDataWitchRpcListener() {
                @Override
                public void onSyncComplete(String key, boolean success) {
                    if(success){
                        notifyObservers(key, getInt(key, -1));
                    }
                }
            });
        }else {
            notifyObservers(key, value);
        }
    }

    /**
     * Sends the key's own name as its value: key "k" sends the string "k".
     */
    public void sendKey(String key, WatchSettingsSyncDataTargetPackage target) {
        sendString(key, key, target);
    }


    public void sendKeyDefault(String key) {
        sendKey(key, null);
    }

    public int getInt(String key, int defaultValue) {
        return dataStore.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return dataStore.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return dataStore.getString(key, defaultValue);
    }

    public void handlePdu(final PduProtos$Pdu pdu) {
        syncEngine.handlePdu(pdu);
    }

    public MessageLite decodePdu(final PduProtos$Pdu pdu) {
        return syncEngine.buildReply(pdu);
    }

    public void removeKey(String key) {
        // Deletes only the stored value; nothing is sent and no listener is told.
        dataStore.remove(key);
    }

    public void setBytes(String key, byte[] bytes) {
        setBytesForTarget(key, bytes, WatchSettingsSyncDataTargetPackage.SETTINGS);
    }

    /**
     * Bytes are neither stored locally nor marked pending; they go only to the engine.
     */
    public void setBytesForTarget(String key, byte[] bytes, WatchSettingsSyncDataTargetPackage targetPackage) {
        syncEngine.syncBytes(key, bytes, targetPackage);
    }

    public void setLongDefault(String key, long value){
        setLongForTarget(key, value, WatchSettingsSyncDataTargetPackage.SETTINGS);
    }

    public void setLongForTarget(String key,long value,WatchSettingsSyncDataTargetPackage target){
        setLongWithSync(key, value, target,true);
    }

    /**
     * Unlike setIntWithSync, this passes a null target to the engine unchanged.
     */
    public void setLongWithSync(String key, long value, WatchSettingsSyncDataTargetPackage target, boolean syncToRemote) {
        dataStore.setLong(key, value);
        if(syncToRemote){
            syncEngine.syncLongWithListener(key, value, target, new WatchSettingsDataSyncEngine.SyncDataWitchRpcListener() {
                @Override
                public void onSyncComplete(String key, boolean success) {
                    if(success){
                        notifyObservers(key,getLong(key,-1L));
                    }
                }
            });
        }else {
            notifyObservers(key,value);
        }
    }

    public void setStringWithSync(String key, String value, WatchSettingsSyncDataTargetPackage target, boolean syncToRemote) {
        dataStore.setString(key, value);
        if(syncToRemote){
            syncEngine.syncStringWithListener(key, value, target, new WatchSettingsDataSyncEngine.SyncDataWitchRpcListener() {
                @Override
                public void onSyncComplete(String key, boolean success) {
                    if(success){
                        notifyObservers(key, getString(key, ""));
                    }
                }
            });
        }else {
            notifyObservers(key, value);
        }
    }

    public void setStringDefault(String key, String value) {
        setStringForTarget(key, value, WatchSettingsSyncDataTargetPackage.SETTINGS);
    }

    public void setStringForTarget(String key, String value, WatchSettingsSyncDataTargetPackage targetPackage) {
        setStringWithSync(key, value,targetPackage,true);
    }

    public static class SettingsChangedObserver {
        public List<String> keys;

        public SettingsChangedObserver(List<String> keys){
            this.keys = keys;
        }
    }

    public interface OnSettingsChangedListener{
        /**
         * Called under the observers lock, on whichever thread ran the setter or the sync
         * callback.
         */
        void onSettingChanged(String key,Object value);
    }
}
