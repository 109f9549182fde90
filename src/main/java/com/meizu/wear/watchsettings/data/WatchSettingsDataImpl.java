/*
 * MMKV-backed store for watch settings that uses one multi-process instance with ID
 * "watch_settings". The plain setters always mark a write as pending. They store the value, add
 * the key to the "sync_failed_keys" string set, and save its write time and type tag under key +
 * "_action_time" and key + "_data_type". Within this class, consumeSyncFailedKey is the only
 * method that takes a key back out of that set.
 */
package com.meizu.wear.watchsettings.data;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

public class WatchSettingsDataImpl implements IWatchSettingsData{
    /**
     * Guards read-modify-write of the pending set within this process. Value writes do not take
     * this lock.
     */
    public final Object lock = new Object();
    public MMKV mmkv;
    public Context context;

    public WatchSettingsDataImpl(Context context){
        this.context = context;
        // MULTI_PROCESS_MODE lets other processes of the app open the same file.
        mmkv = MMKV.mmkvWithID("watch_settings",MMKV.MULTI_PROCESS_MODE);
    }

    public int getInt(String key,int defValue){
        return mmkv.getInt(key,defValue);
    }

    public long getLong(String key, long defValue) {
        return mmkv.getLong(key,defValue);
    }

    public String getString(String key, String defValue){
        return mmkv.getString(key,defValue);
    }

    public void setString(String key, String value){
        setStringTracked(key,value,true);
    }

    /**
     * With syncFailed false only the value is written, and the old type tag and time stay as they
     * were.
     */
    public void setStringTracked(String key, String value, boolean syncFailed) {
        mmkv.edit().putString(key,value).apply();
        if(syncFailed){
            addSyncFailedKey(key);
            setActionTime(key,System.currentTimeMillis());
            setDataType(key,"string");
        }
    }

    /**
     * Returns true only if the key was pending and has now been removed. The set is copied before
     * the removal and written back whole.
     */
    public boolean consumeSyncFailedKey(String key) {
        synchronized (lock){
            Set<String> syncFailedSet = new HashSet<>(mmkv.getStringSet("sync_failed_keys", new HashSet<>()));
            if(syncFailedSet.contains(key)){
                syncFailedSet.remove(key);
                mmkv.edit().putStringSet("sync_failed_keys",syncFailedSet).apply();
                return true;
            }else {
                return false;
            }
        }
    }

    public Set<String> getSyncFailedKeys() {
        synchronized (lock){
            return mmkv.getStringSet("sync_failed_keys", new HashSet<>());
        }
    }

    public final void addSyncFailedKey(String key){
        synchronized (lock){
            // Copied into a new HashSet before adding, then written back whole. Adding a key that
            // is already present leaves the set unchanged.
            Set<String> syncFailedSet = new HashSet<>(mmkv.getStringSet("sync_failed_keys", new HashSet<>()));
            syncFailedSet.add(key);
            mmkv.edit().putStringSet("sync_failed_keys",syncFailedSet).apply();
        }
    }

    public void setIntTracked(String key, int value,boolean syncFailed) {
        mmkv.edit().putInt(key,value).apply();
        if(syncFailed){
            addSyncFailedKey(key);
            setActionTime(key,System.currentTimeMillis());
            setDataType(key,"int");
        }
    }

    public void setLongTracked(String key, long value, boolean syncFailed) {
        mmkv.edit().putLong(key,value).apply();
        if(syncFailed){
            addSyncFailedKey(key);
            setActionTime(key,System.currentTimeMillis());
            setDataType(key,"long");
        }
    }

    public boolean isLongData(String key) {
        // A key never written through a tracked setter has no tag, so all three isXData checks
        // return false for it.
        return "long".equals(mmkv.getString(key + "_data_type", ""));
    }

    @Override
    public void setLong(String key, long value) {
        setLongTracked(key,value,true);
    }

    public boolean isStringData(String key) {
        return "string".equals(mmkv.getString(key + "_data_type", ""));
    }

    public boolean isIntData(String key) {
        return "int".equals(mmkv.getString(key + "_data_type", ""));
    }

    public void setInt(String key,int value){
        setIntTracked(key,value,true);
    }

    public long getActionTime(String key) {
        // Returns 0 when no time was recorded.
        return mmkv.getLong(key + "_action_time",0);
    }

    public void setActionTime(String key,long time) {
        mmkv.edit().putLong(key + "_action_time",time).apply();
    }

    public final void setDataType(String key,String type){
        mmkv.edit().putString(key + "_data_type",type).apply();
    }

    /**
     * Removes only the value; the key's type tag, action time and pending entry all remain.
     */
    public void remove(String key){
        mmkv.edit().remove(key).apply();
    }
}
